// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), not served: events are kept
// in memory in the order given and logged; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final List<Event> events = new ArrayList<>();

    /** One reported event: its id and attributes (empty when none were given). */
    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;

        Event(String id, Map<String, String> attributes) {
            this.id = id;
            this.attributes = attributes;
        }

        @Override
        public String toString() {
            return id + " " + attributes;
        }
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, new HashMap<>());
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Event event = new Event(eventId, Collections.unmodifiableMap(new HashMap<>(attributes)));
        synchronized (events) {
            events.add(event);
        }
        Log.i(TAG, "onEvent " + event);
    }

    /** Stand-in only: the events reported so far, oldest first. */
    public static List<Event> standInEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Stand-in only: forgets the events reported so far. */
    public static void standInClearEvents() {
        synchronized (events) {
            events.clear();
        }
    }
}
