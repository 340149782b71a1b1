// Stand-in for Rong IMKit (io.rong.imkit.utils.RongDateUtils): message and conversation times:
// today "HH:mm", yesterday "昨天 HH:mm", this year "M月d日 HH:mm", else with the year.
package io.rong.imkit.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class RongDateUtils {
    private RongDateUtils() {
    }

    public static String getConversationFormatDate(long time, Context context) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        boolean thisYear = then.get(Calendar.YEAR) == now.get(Calendar.YEAR);
        String clock = DateFormat.is24HourFormat(context) ? "HH:mm" : "a h:mm";
        String pattern;
        if (sameDay(then, now)) {
            pattern = clock;
        } else {
            now.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(then, now)) pattern = "'昨天' " + clock;
            else if (thisYear) pattern = "M月d日 " + clock;
            else pattern = "yyyy年M月d日 " + clock;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
