package com.caldelia.sheban.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's REST backend: the in-memory state of {@link ApiStandIn} (users, sessions,
 * codes, orders, broadcasts, files) and the views built from it. Not thread-safe on its own;
 * ApiStandIn serialises every call.
 */
final class Db {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY_MS = 24 * HOUR;

    /** Goods the stand-in sells: order_type -> {name, price in fen, amount (VIP months, coins, ranking days)}. */
    static final Map<Integer, Object[]> GOODS = new LinkedHashMap<>();
    /** Coin prices of make_coin_order / check_coin_order: order_type -> {name, coins}. */
    static final Map<Integer, Object[]> COIN_GOODS = new LinkedHashMap<>();
    static {
        GOODS.put(1, new Object[]{"会员1个月", 3000, 1});
        GOODS.put(2, new Object[]{"会员3个月", 7800, 3});
        GOODS.put(3, new Object[]{"会员12个月", 22800, 12});
        GOODS.put(5, new Object[]{"打赏", 0, 0});
        GOODS.put(6, new Object[]{"解锁相册", 2000, 0});
        GOODS.put(7, new Object[]{"查看联系方式", 1000, 0});
        GOODS.put(8, new Object[]{"补差价", 0, 0});
        GOODS.put(9, new Object[]{"续费", 0, 0});
        GOODS.put(10, new Object[]{"红包", 0, 0});
        GOODS.put(19, new Object[]{"邀请码", 1000, 0});
        GOODS.put(21, new Object[]{"60果豆", 600, 60});
        GOODS.put(22, new Object[]{"300果豆", 3000, 300});
        GOODS.put(23, new Object[]{"1380果豆", 12800, 1380});
        GOODS.put(41, new Object[]{"上榜1天", 50, 1});
        GOODS.put(42, new Object[]{"上榜3天", 120, 3});
        GOODS.put(43, new Object[]{"上榜7天", 250, 7});
        COIN_GOODS.put(3, new Object[]{"精彩片刻", 10});
        COIN_GOODS.put(4, new Object[]{"上墙", 50});
        COIN_GOODS.put(5, new Object[]{"红包", 0});
        COIN_GOODS.put(6, new Object[]{"相册", 20});
    }

    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> imTokens = new HashMap<>();
    /** "purpose:phone" -> {code, expiry millis}. */
    final Map<String, Object[]> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Broadcast> broadcasts = new LinkedHashMap<>();
    /** Files sent to common/upload (name) and objects put by OSS (key) -> {content type, bytes}. */
    final Map<String, Object[]> files = new HashMap<>();
    final Map<String, Long> activations = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final JsonObject cityList, registerData, showPrivacy;
    /** city_id -> {city name, province id, province title}. */
    final Map<Integer, Object[]> cities = new HashMap<>();
    String baseUrl = "";
    int nextUid = 100001, nextBroadcast = 1, nextOrder = 1, nextFile = 1;
    /** common/check_update: {need_update, content, download_url}, set by a test. */
    Object[] update = {0, "", ""};
    /** broadcast/get_broadcast's banner_data: {title, img_url, link_url} rows, set by a test. */
    final List<Map<String, Object>> banners = new ArrayList<>();

    static final class User {
        final String uid;
        String phone, psw, pushId, nickname, icon, age, work, isSingle = "0", weight, height, qq, wechat;
        String inviteCode, invitedBy, alipayAccount, alipayName, realityImg, breast, payType, idCard, realName, inCheckMsg;
        int sex = -1, cityId, locCityId, confirmed, coins, shares, chest;
        boolean inviteDone;
        Float lat, lon;
        long created, lastSeen, vipUntil, rankUntil, depositFen, inviteIncomeFen, otherIncomeFen;
        List<String> dateType = new ArrayList<>(), label = new ArrayList<>();
        final Map<String, Integer> privacy = new LinkedHashMap<>();
        final Set<String> blacklist = new LinkedHashSet<>(), likedBy = new LinkedHashSet<>(), reported = new HashSet<>();
        final Set<String> albumUnlocked = new HashSet<>(), contactUnlocked = new HashSet<>();
        final Set<String> confirmInvites = new LinkedHashSet<>(), uploadInvites = new LinkedHashSet<>();
        final Map<Integer, Integer> devicePermissions = new HashMap<>();
        /** Who opened this profile: {uid, time}. */
        final List<Object[]> visits = new ArrayList<>();
        /** Who greeted this user (add_action 4): {uid, time}. */
        final List<Object[]> greetings = new ArrayList<>();
        /** Evaluations of this user: author uid -> comment names. */
        final Map<String, List<String>> comments = new LinkedHashMap<>();
        final List<Media> media = new ArrayList<>();
        final List<Entry> log = new ArrayList<>();

        User(String uid) {
            this.uid = uid;
            privacy.put("show_album", 1);
            privacy.put("hide_self", 0);
            privacy.put("hide_distance", 0);
            privacy.put("show_real_time", 1);
        }
    }

    static final class Session {
        final String token, uid, imToken;

        Session(String token, String uid, String imToken) {
            this.token = token;
            this.uid = uid;
            this.imToken = imToken;
        }
    }

    /** A photo (type 1) or video (type 2) a user recorded; description is the burn flag or the video price. */
    static final class Media {
        String url;
        int type, description, readNum;
        boolean album;
        long time;
        final Set<String> burntBy = new HashSet<>();
    }

    static final class Order {
        String id, uid, relatedUid, content, way, sign, receivedBy;
        int type;
        long fen, created, paidAt, receivedAt;
        boolean paid;
    }

    static final class Broadcast {
        int id, cityId, allowJoin;
        String uid, appointDate, appointTime, content, exContent;
        long created;
        List<String> label, imgs;
        final Map<String, Long> likes = new LinkedHashMap<>(), joins = new LinkedHashMap<>();
    }

    /** A wallet line: kind 0 = order/other log, 1 = invite income. */
    static final class Entry {
        int kind;
        String peer, action, grade, fromType;
        long time, fen;
        boolean increase;
    }

    Db() {
        Path dir = rawDir();
        cityList = readRaw(dir, "city_list");
        registerData = readRaw(dir, "get_register_data");
        showPrivacy = readRaw(dir, "get_show_privacy");
        for (JsonElement p : cityList.getAsJsonArray("data")) {
            JsonObject province = p.getAsJsonObject();
            for (JsonElement c : province.getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                cities.put(city.get("city_id").getAsInt(), new Object[]{city.get("city_name").getAsString(),
                        province.get("province_id").getAsInt(), province.get("title").getAsString()});
            }
        }
    }

    /**
     * The app's own res/raw folder (one copy of the data the app ships): system property
     * standin.raw, else src/main/res/raw under the working directory or one of its parents.
     */
    static Path rawDir() {
        String dir = System.getProperty("standin.raw");
        if (dir != null) return Paths.get(dir);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path raw = d.resolve("src/main/res/raw");
            if (Files.isRegularFile(raw.resolve("city_list.json"))) return raw;
        }
        throw new IllegalStateException("src/main/res/raw not found from " + Paths.get("").toAbsolutePath());
    }

    private static JsonObject readRaw(Path dir, String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name + ".json")), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- look-ups -------------------------------------------------------------------------------

    User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    User byInviteCode(String code) {
        for (User u : users.values()) if (code.equalsIgnoreCase(u.inviteCode)) return u;
        return null;
    }

    User byToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : users.get(s.uid);
    }

    Media mediaByUrl(String url) {
        for (User u : users.values()) for (Media m : u.media) if (m.url.equals(url)) return m;
        return null;
    }

    User ownerOf(Media m) {
        for (User u : users.values()) if (u.media.contains(m)) return u;
        return null;
    }

    /** Users by uid, skipping uids whose account is gone. */
    List<User> existing(Collection<String> uids) {
        List<User> list = new ArrayList<>();
        for (String uid : uids) if (users.containsKey(uid)) list.add(users.get(uid));
        return list;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    Session newSession(User u) {
        Session s = new Session(hex(16), u.uid, "im" + hex(16));
        sessions.put(s.token, s);
        imTokens.put(s.imToken, u.uid);
        return s;
    }

    void endSessions(String uid) {
        sessions.values().removeIf(s -> {
            if (!s.uid.equals(uid)) return false;
            imTokens.remove(s.imToken);
            return true;
        });
    }

    User newUser(String phone, String psw) {
        User u = new User(String.valueOf(nextUid++));
        u.phone = phone;
        u.psw = psw;
        u.created = u.lastSeen = System.currentTimeMillis();
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append(letters.charAt(random.nextInt(letters.length())));
            u.inviteCode = code.toString();
        } while (byInviteCode(u.inviteCode) != null);
        users.put(u.uid, u);
        return u;
    }

    // ---- rules shared by several endpoints --------------------------------------------------------

    static boolean vip(User u) {
        return u.vipUntil > System.currentTimeMillis();
    }

    /** A profile is complete once sex, nickname, city and age are set. */
    static boolean complete(User u) {
        return u.sex >= 0 && notEmpty(u.nickname) && u.cityId != 0 && notEmpty(u.age);
    }

    /** Men need an invite code (another user's, or a paid order type 19); women don't. */
    static boolean inviteDone(User u) {
        return u.sex == 1 || u.inviteDone;
    }

    static boolean blocked(User a, User b) {
        return a.blacklist.contains(b.uid) || b.blacklist.contains(a.uid);
    }

    /** Shown in lists: another complete profile, not hidden, not blacklisted either way. */
    static boolean listed(User viewer, User u) {
        return u != viewer && complete(u) && u.privacy.get("hide_self") == 0 && (viewer == null || !blocked(viewer, u));
    }

    /** Album is open to its owner, to everyone when show_album is on, to VIPs and to a viewer who paid for it. */
    static boolean albumOpen(User viewer, User owner) {
        return viewer == owner || owner.privacy.get("show_album") == 1 || vip(viewer) || viewer.albumUnlocked.contains(owner.uid);
    }

    /** Income received in all (invite income and the other income); a withdrawal doesn't lower it. */
    static long income(User u) {
        return u.inviteIncomeFen + u.otherIncomeFen;
    }

    static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    // ---- formatting -------------------------------------------------------------------------------

    static String time(long millis) {
        return millis == 0 ? null : TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    static String today() {
        return DAY.format(LocalDate.now());
    }

    static String ago(long millis) {
        long d = Math.max(0, System.currentTimeMillis() - millis);
        if (d < MINUTE) return "刚刚";
        if (d < HOUR) return d / MINUTE + "分钟前";
        if (d < DAY_MS) return d / HOUR + "小时前";
        return d / DAY_MS + "天前";
    }

    static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, Math.abs(fen % 100));
    }

    String cityName(int id) {
        Object[] c = cities.get(id);
        return c == null ? null : (String) c[0];
    }

    /** Distance in km between two users, or null when either position is unknown. */
    static Double km(Float lat1, Float lon1, Float lat2, Float lon2) {
        if (lat1 == null || lon1 == null || lat2 == null || lon2 == null) return null;
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static String distance(User viewer, User u) {
        if (viewer == u || u.privacy.get("hide_distance") == 1) return "";
        Double km = km(viewer.lat, viewer.lon, u.lat, u.lon);
        return km == null ? "" : String.format("%.1fkm", km);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page (1-based) of a list as {has_more, data}. */
    static Map<String, Object> page(List<?> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * size), to = Math.min(all.size(), from + size);
        return map("has_more", to < all.size() ? 1 : 0, "data", new ArrayList<>(all.subList(from, to)));
    }

    // ---- views ------------------------------------------------------------------------------------

    Map<String, Object> publicInfo(User u) {
        return map("uid", u.uid, "nickname", u.nickname, "icon", u.icon, "sex", u.sex);
    }

    List<String> albumImages(User u) {
        List<String> list = new ArrayList<>();
        for (Media m : u.media) if (m.album && m.type == 1) list.add(m.url);
        return list;
    }

    int count(User u, int type) {
        int n = 0;
        for (Media m : u.media) if (m.album && m.type == type) n++;
        return n;
    }

    Map<String, Object> homeRow(User viewer, User u) {
        String distance = distance(viewer, u);
        return map("city_id", u.cityId, "peer_uid", u.uid, "icon", u.icon, "nickname", u.nickname,
                "is_single", u.isSingle, "age", u.age, "work", u.work, "is_confirmed", u.confirmed,
                "distance", distance, "distance_str", distance, "img_num", count(u, 1), "video_num", count(u, 2),
                "sex", u.sex, "is_vip", vip(u) ? 1 : 0, "city_name", cityName(u.cityId),
                "last_log_time", u.privacy.get("show_real_time") == 1 ? ago(u.lastSeen) : null);
    }

    /** The JoinUsers of a broadcast: people who liked or joined it, newest first. */
    List<Map<String, Object>> supporters(Broadcast b) {
        Map<String, Long> all = new HashMap<>(b.likes);
        b.joins.forEach((uid, t) -> all.merge(uid, t, Math::max));
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(all.entrySet());
        sorted.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : sorted) {
            User u = users.get(e.getKey());
            if (u != null) list.add(map("peer_uid", u.uid, "icon", u.icon, "sex", u.sex));
        }
        return list;
    }

    /** InviteData of a broadcast as the viewer sees it. */
    Map<String, Object> inviteData(Broadcast b, User viewer) {
        User o = users.get(b.uid);
        boolean own = viewer == o, joined = b.joins.containsKey(viewer.uid);
        boolean showEx = own || joined || vip(viewer);
        String share = baseUrl + "share/broadcast/" + b.id;
        return map("broadcast_id", b.id, "create_time", time(b.created), "time_distance", ago(b.created),
                "uid", o.uid, "nickname", o.nickname, "sex", o.sex, "icon", o.icon, "is_vip", vip(o) ? 1 : 0,
                "support_num", b.likes.size(), "join_num", b.joins.size(), "label", b.label,
                "content", b.content, "ex_content", showEx ? b.exContent : null, "show_ex_content", showEx ? 1 : 0,
                "appoint_date", b.appointDate, "appoint_time", b.appointTime, "city_id", b.cityId,
                "city_name", cityName(b.cityId), "allow_join", b.allowJoin, "is_confirmed", 0,
                "is_supported", b.likes.containsKey(viewer.uid) ? 1 : 0, "is_joined", joined ? 1 : 0,
                "is_past_due", b.appointDate != null && b.appointDate.compareTo(today()) < 0 ? 1 : 0,
                "img_data", b.imgs, "share_title", o.nickname + "的约会", "share_content", b.content,
                "share_img_url", b.imgs == null || b.imgs.isEmpty() ? o.icon : b.imgs.get(0), "share_url", share);
    }

    /** Class 1, 2 and 3 invitees of a user. */
    List<List<User>> invitees(User u) {
        List<List<User>> levels = new ArrayList<>();
        Set<String> parents = new HashSet<>();
        parents.add(u.uid);
        for (int level = 0; level < 3; level++) {
            List<User> next = new ArrayList<>();
            for (User x : users.values()) if (x.invitedBy != null && parents.contains(x.invitedBy)) next.add(x);
            levels.add(next);
            parents = new HashSet<>();
            for (User x : next) parents.add(x.uid);
        }
        return levels;
    }

    Entry log(User u, int kind, String peer, String action, long fen, boolean increase) {
        Entry e = new Entry();
        e.kind = kind;
        e.peer = peer;
        e.action = action;
        e.fen = fen;
        e.increase = increase;
        e.time = System.currentTimeMillis();
        u.log.add(e);
        return e;
    }

    /** Type names of one list of get_register_data (e.g. female_label_data). */
    List<String> registerNames(String key) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : registerData.getAsJsonObject("data").getAsJsonArray(key)) {
            names.add(e.getAsJsonObject().get("type_name").getAsString());
        }
        return names;
    }

    boolean reportType(int type) {
        for (JsonElement e : registerData.getAsJsonObject("data").getAsJsonArray("report_data")) {
            if (e.getAsJsonObject().get("type_id").getAsInt() == type) return true;
        }
        return false;
    }
}
