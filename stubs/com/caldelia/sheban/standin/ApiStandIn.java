package com.caldelia.sheban.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST backend (the server behind net/api/*Service and net/api/UserApi): a
 * small HTTP server on 127.0.0.1 with a port chosen at start, holding users, sessions, profiles,
 * photos, broadcasts, comments, blacklists, wallets and orders in memory and answering every
 * endpoint from that state in the {code, msg, data} form net/converter/GsonResponseBodyConverter
 * reads. Every endpoint is a POST relative to {@link #baseUrl()} (e.g. "account/login"); the
 * login token comes in the HTTP header "token". SMS codes are made per request and printed.
 *
 * Codes: 0 ok; 10001 not logged in; 10002 bad parameter; 10003 phone already registered;
 * 10004 wrong or expired SMS code; 10005 wrong account or password; 10006 not found;
 * 10007 not enough balance or coins; 10010 permission gate (data is a GetPermissionResponse body);
 * 10011 blacklisted by the peer; 10012 same sex.
 *
 * Gate rules (code 10010, see Gates):
 * 1. Profile first: a caller whose profile is incomplete (sex, nickname, city, age) gets the
 *    set_self_data gate on peer_info_basic, peer_contact, add_broadcast and get_permission 1-5.
 * 2. A man asking a woman's contact or chat (peer_contact; get_permission 1-3) or her video
 *    (get_permission 4) needs VIP; for contact and chat a paid order type 7 for her also opens it.
 * 3. A woman asking a man's contact or chat needs to have passed confirm_reality.
 * 4. Posting a broadcast (add_broadcast; get_permission 5): a man needs VIP, a woman needs
 *    confirm_reality.
 * get_permission 4 (a video) answers its gate with code 0 and the same body (permission 1), as
 * UrlVideoFragment reads it.
 * 5. A locked album (owner's show_album off) opens to VIPs and to a viewer with a paid order
 *    type 6 for it; peer_img_video answers 10010 otherwise, peer_info_basic sends show_album 0.
 * Contact and chat between the same sex answer 10012, and from someone the peer blacklisted 10011.
 * Not gates: get_permission 6 (burn-after-reading photo) answers code 0 with permission 1 the
 * first time a viewer opens a photo and 0 ("burnt") after, until its owner calls
 * recover_snap_img. Men need an invite code (another user's, or a paid order type 19); women
 * don't.
 *
 * Billing stays unpaid: orders are created and answered, but only a test's call to
 * {@link #markOrderPaid(String)} pays one (VIP months, coins, unlocks, red bags, invite income
 * follow from it); {@link #grantVip(String, int)} makes a user VIP. check_sign_alipay passes only
 * a signature this server made, for a paid order. Order types (Db.GOODS): 1-3 VIP 1/3/12 months,
 * 5 reward, 6 album unlock, 7 contact unlock, 8-9 free amount, 10 red bag (a paid one goes into
 * the chat as a CR:RedPackageMsg and can be received by related_uid within a day), 19 invite code, 21-23 coins; 41-43 are ranking days
 * bought with coins (apply_up_ranking).
 *
 * common/city_list, user/get_register_data and common/get_show_privacy answer the app's own
 * src/main/res/raw files (found from the working directory up, or -Dstandin.raw=DIR): one copy.
 */
public final class ApiStandIn {
    static final int OK = 0, NOT_LOGGED_IN = 10001, BAD_PARAM = 10002, PHONE_TAKEN = 10003, BAD_CODE = 10004,
            BAD_LOGIN = 10005, NOT_FOUND = 10006, NOT_ENOUGH = 10007, GATE = 10010, BLOCKED = 10011, SAME_SEX = 10012;

    interface Handler {
        Object handle(Call c);
    }

    /** An answer other than code 0; data is the body's data (the permission body for 10010). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object data;

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg, "");
    }

    /** One request: its JSON body (form fields for multipart), its caller and the msg to answer. */
    final class Call {
        final String path, token, contentType;
        final JsonObject body;
        final byte[] raw;
        final Db.User user;
        String msg = "ok";

        Call(String path, String token, String contentType, JsonObject body, byte[] raw, Db.User user) {
            this.path = path;
            this.token = token;
            this.contentType = contentType;
            this.body = body;
            this.raw = raw;
            this.user = user;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** A non-empty string, or a BAD_PARAM answer with the given msg. */
        String need(String key, String msg) {
            String s = str(key);
            if (s == null || s.trim().isEmpty()) throw fail(BAD_PARAM, msg);
            return s.trim();
        }

        Integer numOrNull(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return null;
            try {
                return (int) Double.parseDouble(e.getAsString());
            } catch (RuntimeException ex) {
                throw fail(BAD_PARAM, "参数错误: " + key);
            }
        }

        int num(String key, int def) {
            Integer n = numOrNull(key);
            return n == null ? def : n;
        }

        Float flt(JsonObject o, String key) {
            JsonElement e = o == null ? null : o.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsFloat();
        }

        List<String> strs(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return null;
            List<String> list = new ArrayList<>();
            if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsString());
            else list.add(e.getAsString());
            return list;
        }

        int page() {
            return Math.max(1, num("page", 1));
        }

        /** The user named by a uid field, or NOT_FOUND. */
        Db.User peer(String key) {
            String uid = str(key);
            Db.User u = uid == null ? null : db.users.get(uid);
            if (u == null) throw fail(NOT_FOUND, "用户不存在");
            return u;
        }
    }

    final Db db = new Db();
    private final Object lock = new Object();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Object[]> routes = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;

    private ApiStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        db.baseUrl = baseUrl();
        AccountRoutes.register(this);
        UserRoutes.register(this);
        HomeRoutes.register(this);
        ImCloud.install(server, this::uidForImToken);
    }

    /** Binds 127.0.0.1 on a free port and starts answering. */
    public static ApiStandIn start() {
        try {
            ApiStandIn s = new ApiStandIn();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ApiStandIn s = start();
        System.out.println("[api-stand-in] listening at " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** "http://127.0.0.1:PORT/", the Retrofit base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public HttpServer httpServer() {
        return server;
    }

    /** Installs another handler (e.g. Rong IM's cloud under "/im/") on the same server. */
    public void addContext(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    /** The uid an im_token (from login or register) belongs to, or null. */
    public String uidForImToken(String imToken) {
        synchronized (lock) {
            return imToken == null ? null : db.imTokens.get(imToken);
        }
    }

    /** uid, nickname, icon and sex of a user, or null. */
    public Map<String, Object> userPublicInfo(String uid) {
        synchronized (lock) {
            Db.User u = uid == null ? null : db.users.get(uid);
            return u == null ? null : db.publicInfo(u);
        }
    }

    // ---- test hooks ---------------------------------------------------------------------------------

    /** Marks an order paid and applies what it buys; false if there is no such unpaid order. */
    public boolean markOrderPaid(String orderId) {
        synchronized (lock) {
            Db.Order o = db.orders.get(orderId);
            if (o == null || o.paid) return false;
            AccountRoutes.applyPaid(db, o);
            return true;
        }
    }

    public void grantVip(String uid) {
        grantVip(uid, 30);
    }

    /** Makes a user VIP for the given days from now (or from the end of the current VIP). */
    public void grantVip(String uid, int days) {
        synchronized (lock) {
            Db.User u = db.users.get(uid);
            if (u == null) throw new IllegalArgumentException("no user " + uid);
            u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + days * Db.DAY_MS;
        }
    }

    /** Creates a user with a complete profile (and invite code done), for tests; returns the uid. */
    public String createUser(String phone, String password, int sex, String nickname, int cityId) {
        synchronized (lock) {
            if (db.byPhone(phone) != null) throw new IllegalArgumentException("phone taken " + phone);
            Db.User u = db.newUser(phone, password);
            u.sex = sex;
            u.nickname = nickname;
            u.cityId = cityId;
            u.age = "25岁";
            u.inviteDone = true;
            return u.uid;
        }
    }

    /** How many requests an endpoint (e.g. "common/app_active") has answered so far. */
    public int calls(String path) {
        synchronized (lock) {
            return calls.getOrDefault(path, 0);
        }
    }

    /** Puts a user's profile under review (get_self_info: data_in_check 1, in_check_msg msg); null ends it. */
    public void holdForReview(String uid, String msg) {
        synchronized (lock) {
            db.users.get(uid).inCheckMsg = msg;
        }
    }

    /** The last SMS code made for a phone, or null. */
    public String lastCode(String phone) {
        synchronized (lock) {
            return db.lastCodes.get(phone);
        }
    }

    /** How many shares a user reported (user/add_action 5). */
    public int shares(String uid) {
        synchronized (lock) {
            return db.users.get(uid).shares;
        }
    }

    /** The id of the last order a user created, or null. */
    public String lastOrderId(String uid) {
        synchronized (lock) {
            String id = null;
            for (Db.Order o : db.orders.values()) if (o.uid.equals(uid)) id = o.id;
            return id;
        }
    }

    /** What common/check_update answers from now on (need_update 0 none, 1 optional, 2 forced). */
    public void publishUpdate(int needUpdate, String content, String downloadUrl) {
        synchronized (lock) {
            db.update = new Object[]{needUpdate, content, downloadUrl};
        }
    }

    // ---- serving ------------------------------------------------------------------------------------

    /** Registers an endpoint; needsUser answers 10001 without a valid token. */
    void on(String path, boolean needsUser, Handler h) {
        routes.put(path, new Object[]{needsUser, h});
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] in = ex.getRequestBody().readAllBytes();
            if ("PUT".equals(ex.getRequestMethod())) {
                // Aliyun OSS PutObject (common.FileUploader, endpoint = this server): the SDK sends
                // "//key" for an IP endpoint, which URI reads as an authority, so the key is taken
                // from the raw request target; the object is served back by GET under it.
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                String key = ex.getRequestURI().toString().replaceFirst("[?#].*$", "").replaceFirst("^/+", "");
                synchronized (lock) {
                    db.files.put(key, new Object[]{type == null ? "application/octet-stream" : type, in});
                }
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(in)) + "\"");
                send(ex, 200, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            if ("GET".equals(ex.getRequestMethod())) {
                Object[] page;
                synchronized (lock) {
                    page = db.files.containsKey(path) ? db.files.get(path) : AccountRoutes.page(db, path);
                }
                if (page == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, (String) page[0], (byte[]) page[1]);
                return;
            }
            Object[] route = routes.get(path);
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8", answer(404, "no such endpoint: " + path, "").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String answer;
            synchronized (lock) {
                calls.merge(path, 1, Integer::sum);
                answer = call(path, route, ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("Content-Type"), in);
            }
            send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String call(String path, Object[] route, String token, String contentType, byte[] in) {
        try {
            JsonObject body = new JsonObject();
            if (contentType == null || !contentType.startsWith("multipart/")) {
                String text = new String(in, StandardCharsets.UTF_8).trim();
                JsonElement e;
                try {
                    e = text.isEmpty() ? body : JsonParser.parseString(text);
                } catch (RuntimeException bad) {
                    e = null;
                }
                if (e == null || !e.isJsonObject()) throw fail(BAD_PARAM, "请求体不是 JSON 对象");
                body = e.getAsJsonObject();
            }
            Db.User user = db.byToken(token);
            if ((Boolean) route[0] && user == null) throw fail(NOT_LOGGED_IN, "请先登录");
            if (user != null) user.lastSeen = System.currentTimeMillis();
            Call c = new Call(path, token, contentType, body, in, user);
            Object data = ((Handler) route[1]).handle(c);
            return answer(OK, c.msg, data == null ? "" : data);
        } catch (Fail f) {
            return answer(f.code, f.getMessage(), f.data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return answer(BAD_PARAM, "参数错误: " + e, "");
        }
    }

    private String answer(int code, String msg, Object data) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return gson.toJson(m);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
