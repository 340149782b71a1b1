// Stand-in for Rong IM's cloud: the IM server of io.rong.imlib.RongIMClient, mounted under /im/ on
// the API stand-in's HttpServer. Requests are POSTed JSON with the user's IM token (401 when no
// user has it). Messages wait in memory until their recipient syncs; each user's conversation
// list (latest message, unread count) is kept here.
package com.caldelia.sheban.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class ImCloud {
    private static final int PRIVATE = 1, SYSTEM = 6, SEND = 1, RECEIVE = 2;
    private static final Gson GSON = new Gson();
    private static final Map<String, List<Msg>> pending = new HashMap<>();
    private static final Map<String, Map<String, Conv>> conversations = new HashMap<>();
    private static long lastSentTime, lastUid;

    /** Registers /im/ on the server, starting from an empty cloud. */
    public static synchronized void install(HttpServer server, Function<String, String> uidForImToken) {
        pending.clear();
        conversations.clear();
        server.createContext("/im/", exchange -> handle(exchange, uidForImToken));
    }

    /** A server-side message to toUid in its SYSTEM conversation with fromUid. */
    public static synchronized void sendSystemMessage(String toUid, String fromUid, String objectName, String contentJson) {
        deliver(toUid, new Msg(SYSTEM, fromUid, fromUid, objectName, contentJson, RECEIVE), true);
    }

    /** A server-side message in the PRIVATE conversation of two users (e.g. a red packet); both sync it. */
    public static synchronized void sendPrivateMessage(String fromUid, String toUid, String objectName, String contentJson) {
        Msg message = new Msg(PRIVATE, fromUid, toUid, objectName, contentJson, SEND);
        deliver(fromUid, message, false);
        deliver(toUid, message.forRecipient(), true);
    }

    private static synchronized Object route(String path, String uid, Msg body) {
        Map<String, Object> result = new HashMap<>();
        if (path.equals("/im/connect")) {
            result.put("userId", uid);
        } else if (path.equals("/im/send") && body.type == PRIVATE) {
            Msg message = new Msg(PRIVATE, uid, body.targetId, body.objectName, body.content, SEND);
            conversation(uid, message).latest = message;
            deliver(body.targetId, message.forRecipient(), true);
            return message;
        } else if (path.equals("/im/sync")) {
            List<Msg> messages = pending.remove(uid);
            result.put("messages", messages != null ? messages : Collections.emptyList());
        } else if (path.equals("/im/conversations")) {
            List<Conv> list = new ArrayList<>(conversations.getOrDefault(uid, new HashMap<>()).values());
            list.sort(Comparator.comparingLong(c -> -c.latest.sentTime));
            result.put("conversations", list);
        } else if (path.equals("/im/read")) {
            Conv conversation = conversations.getOrDefault(uid, new HashMap<>()).get(body.type + ":" + body.targetId);
            if (conversation != null) conversation.unread = 0;
        } else {
            return null;
        }
        return result;
    }

    private static void handle(HttpExchange exchange, Function<String, String> uidForImToken) throws IOException {
        int status = 400;
        Object result = null;
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            Msg body = GSON.fromJson(reader, Msg.class);
            String uid = body.token == null ? null : uidForImToken.apply(body.token);
            if (uid == null) status = 401;
            else if ((result = route(exchange.getRequestURI().getPath(), uid, body)) != null) status = 200;
        } catch (RuntimeException e) {
            status = 400;
        }
        byte[] bytes = GSON.toJson(status == 200 ? result : Collections.emptyMap()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Queues the message for owner's next sync and makes it the latest of owner's conversation. */
    private static void deliver(String owner, Msg message, boolean unread) {
        pending.computeIfAbsent(owner, k -> new ArrayList<>()).add(message);
        Conv conversation = conversation(owner, message);
        conversation.latest = message;
        if (unread) conversation.unread++;
    }

    private static Conv conversation(String owner, Msg message) {
        return conversations.computeIfAbsent(owner, k -> new HashMap<>())
                .computeIfAbsent(message.type + ":" + message.targetId, k -> new Conv(message));
    }

    /** A message as one user sees it (targetId = the other side); also the request body. */
    private static final class Msg {
        String token, uid, targetId, senderUserId, objectName, content;
        int type, direction;
        long sentTime;

        Msg(int type, String senderUserId, String targetId, String objectName, String content, int direction) {
            this.type = type;
            this.senderUserId = senderUserId;
            this.targetId = targetId;
            this.objectName = objectName;
            this.content = content;
            this.direction = direction;
            uid = "M" + (++lastUid);
            sentTime = lastSentTime = Math.max(System.currentTimeMillis(), lastSentTime + 1);
        }

        Msg forRecipient() {
            Msg copy = GSON.fromJson(GSON.toJson(this), Msg.class);
            copy.targetId = senderUserId;
            copy.direction = RECEIVE;
            return copy;
        }
    }

    private static final class Conv {
        final int type;
        final String targetId;
        int unread;
        Msg latest;

        Conv(Msg message) {
            type = message.type;
            targetId = message.targetId;
        }
    }
}
