// Stand-in for Rong IM (io.rong.imlib.RongIMClient): the IM client. It POSTs JSON to the IM cloud
// at the server set with setServerInfo (/im/connect, send, sync, conversations, read), keeps each
// user's messages and conversation list in memory (across logout and another user's connect, as
// the kit keeps them per user), shows the signed-in user's, and syncs on connect, after each send
// and when a chat screen resumes (syncMessages). Network runs on one background thread; state
// changes and callbacks happen on the main looper.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.rong.common.RLog;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public final class RongIMClient {
    private static final String TAG = "RongIMClient";
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Gson GSON = new Gson();
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rong-im");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final List<Runnable> OBSERVERS = new ArrayList<>();
    private static String server;
    private String token;
    private String userId;
    private boolean connected;
    private final Map<String, Map<String, List<Message>>> histories = new HashMap<>();
    private final Map<String, List<Conversation>> conversationLists = new HashMap<>();
    private Map<String, List<Message>> history = new HashMap<>();
    private List<Conversation> conversations = new ArrayList<>();

    static {
        registerMessageType(TextMessage.class);
    }

    public static RongIMClient getInstance() { return INSTANCE; }

    /** The IM cloud's address: the scheme, host and port of naviServer. */
    public static void setServerInfo(String naviServer, String fileServer) {
        // The fileServer argument is ignored in this stub, while the real RongIMClient uses it as
        // the address of its file server.
        try {
            URL url = new URL(naviServer.contains("://") ? naviServer : "http://" + naviServer);
            server = url.getProtocol() + "://" + url.getAuthority();
        } catch (IOException e) {
            throw new IllegalArgumentException(naviServer, e);
        }
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    /** Stand-in hooks for the UI kit: observers run on the main looper when data changes. */
    public static void addObserver(Runnable observer) { OBSERVERS.add(observer); }
    public static void removeObserver(Runnable observer) { OBSERVERS.remove(observer); }

    public static void notifyObservers() {
        for (Runnable observer : new ArrayList<>(OBSERVERS)) observer.run();
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        Wire body = new Wire();
        body.token = token;
        String base = server;
        IO.execute(() -> {
            ErrorCode error;
            try {
                if (base == null) throw new IOException("connect before setServerInfo");
                String uid = call(base, "connect", body).userId;
                Wire pulled = pull(base, token);
                post(() -> {
                    if (!uid.equals(INSTANCE.userId)) INSTANCE.logout();
                    INSTANCE.token = token;
                    INSTANCE.userId = uid;
                    INSTANCE.history = INSTANCE.histories.computeIfAbsent(uid, k -> new HashMap<>());
                    INSTANCE.conversations = INSTANCE.conversationLists.computeIfAbsent(uid, k -> new ArrayList<>());
                    INSTANCE.connected = true;
                    INSTANCE.apply(uid, pulled);
                    if (callback != null) callback.onSuccess(uid);
                });
                return;
            } catch (IOException e) {
                RLog.e(TAG, "connect: " + e.getMessage());
                error = errorOf(e);
            }
            post(() -> {
                if (callback != null && error == ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR) callback.onTokenIncorrect();
                else if (callback != null) callback.onError(error);
            });
        });
        return INSTANCE;
    }

    public String getCurrentUserId() { return connected ? userId : null; }

    public void disconnect() {
        connected = false;
        notifyObservers();
    }

    public void logout() {
        token = userId = null;
        history = new HashMap<>();
        conversations = new ArrayList<>();
        disconnect();
    }

    /** Only logged: this stand-in posts no notifications. */
    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        RLog.i(TAG, "quiet hours from " + startTime + " for " + spanMinutes + " min");
        if (callback != null) callback.onSuccess();
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored in this stub, while the real client sends them with
        // the message as the push notification's text and extra data.
        if (callback != null) callback.onAttached(message);
        String base = server, uid = userId;
        Wire body = new Wire();
        body.token = token;
        body.type = message.getConversationType().getValue();
        body.targetId = message.getTargetId();
        body.objectName = message.getContent().getClass().getAnnotation(MessageTag.class).value();
        body.content = new String(message.getContent().encode(), StandardCharsets.UTF_8);
        message.setSenderUserId(uid);
        message.setMessageDirection(Message.MessageDirection.SEND);
        boolean online = connected;
        IO.execute(() -> {
            ErrorCode error;
            try {
                if (!online) throw new IOException("not connected");
                Wire sent = call(base, "send", body);
                Wire pulled = pull(base, body.token);
                post(() -> {
                    message.setUId(sent.uid);
                    message.setSentTime(sent.sentTime);
                    if (uid.equals(userId)) historyOf(message.getConversationType(), message.getTargetId()).add(message);
                    apply(uid, pulled);
                    if (callback != null) callback.onSuccess(message);
                });
                return;
            } catch (IOException e) {
                RLog.e(TAG, "send: " + e.getMessage());
                error = errorOf(e);
            }
            post(() -> { if (callback != null) callback.onError(message, error); });
        });
    }

    /** Stand-in: fetches what the cloud holds for this user (new messages, conversation list). */
    public void syncMessages() {
        if (!connected) return;
        String base = server, tok = token, uid = userId;
        IO.execute(() -> {
            try {
                Wire pulled = pull(base, tok);
                post(() -> apply(uid, pulled));
            } catch (IOException e) {
                RLog.e(TAG, "sync: " + e.getMessage());
            }
        });
    }

    /** Newest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        for (Conversation c : conversations) {
            if (types.length == 0 || Arrays.asList(types).contains(c.getConversationType())) result.add(c);
        }
        callback.onSuccess(result);
    }

    /** The last count messages of a conversation, oldest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        List<Message> all = historyOf(type, targetId);
        callback.onSuccess(new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size())));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean changed = false;
        for (Conversation c : conversations) {
            if (c.getConversationType() == type && c.getTargetId().equals(targetId) && c.getUnreadMessageCount() > 0) {
                c.setUnreadMessageCount(0);
                changed = true;
            }
        }
        if (changed && connected) {
            Wire body = new Wire();
            body.token = token;
            body.type = type.getValue();
            body.targetId = targetId;
            String base = server;
            IO.execute(() -> {
                try {
                    call(base, "read", body);
                } catch (IOException e) {
                    RLog.e(TAG, "read: " + e.getMessage());
                }
            });
            notifyObservers();
        }
        if (callback != null) callback.onSuccess(changed);
    }

    private void apply(String uid, Wire pulled) {
        if (!uid.equals(userId)) return;
        for (Wire wire : pulled.messages) {
            Message message = wire.toMessage();
            List<Message> list = message == null ? null : historyOf(message.getConversationType(), message.getTargetId());
            if (list != null && list.stream().noneMatch(old -> wire.uid.equals(old.getUId()))) list.add(message);
        }
        conversations.clear();
        for (Wire wire : pulled.conversations) {
            Message latest = wire.latest.toMessage();
            Conversation c = new Conversation();
            c.setConversationType(Conversation.ConversationType.setValue(wire.type));
            c.setTargetId(wire.targetId);
            c.setUnreadMessageCount(wire.unread);
            c.setSentTime(wire.latest.sentTime);
            c.setLatestMessage(latest == null ? null : latest.getContent());
            conversations.add(c);
        }
        notifyObservers();
    }

    private List<Message> historyOf(Conversation.ConversationType type, String targetId) {
        return history.computeIfAbsent(type.getValue() + ":" + targetId, key -> new ArrayList<>());
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static Wire pull(String base, String token) throws IOException {
        Wire body = new Wire();
        body.token = token;
        Wire pulled = call(base, "sync", body);
        pulled.conversations = call(base, "conversations", body).conversations;
        return pulled;
    }

    private static Wire call(String base, String path, Wire body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/im/" + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status == 401) throw new IOException("token incorrect");
            if (status != 200) throw new IOException("IM cloud answered HTTP " + status);
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, Wire.class);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static ErrorCode errorOf(IOException e) {
        String message = String.valueOf(e.getMessage());
        return message.equals("token incorrect") ? ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR
                : message.startsWith("IM cloud") ? ErrorCode.PARAMETER_ERROR
                : message.startsWith("not connected") || message.startsWith("connect before") ? ErrorCode.RC_NET_CHANNEL_INVALID
                : ErrorCode.RC_NET_UNAVAILABLE;
    }

    /** What goes to and comes from the cloud: requests, messages, conversations and lists of them. */
    private static final class Wire {
        String token, userId, uid, targetId, senderUserId, objectName, content;
        int type, direction, unread;
        long sentTime;
        Wire latest;
        List<Wire> messages, conversations;

        Message toMessage() {
            Class<? extends MessageContent> contentType = TYPES.get(objectName);
            try {
                if (contentType == null) throw new ClassNotFoundException("unregistered message type " + objectName);
                Message message = Message.obtain(targetId, Conversation.ConversationType.setValue(type),
                        contentType.getConstructor(byte[].class).newInstance((Object) content.getBytes(StandardCharsets.UTF_8)));
                message.setMessageDirection(Message.MessageDirection.setValue(direction));
                message.setSenderUserId(senderUserId);
                message.setSentTime(sentTime);
                message.setUId(uid);
                return message;
            } catch (ReflectiveOperationException e) {
                RLog.w(TAG, "cannot read " + objectName + ": " + e);
                return null;
            }
        }
    }

    /**
     * This stub defines only five codes; the real RongIMClient.ErrorCode has many more.
     */
    public enum ErrorCode {
        UNKNOWN(-1), RC_NET_CHANNEL_INVALID(30001), RC_NET_UNAVAILABLE(30002),
        RC_CONN_USER_OR_PASSWD_ERROR(31004), PARAMETER_ERROR(33003);

        private final int code;

        ErrorCode(int code) { this.code = code; }

        public int getValue() { return code; }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }
}
