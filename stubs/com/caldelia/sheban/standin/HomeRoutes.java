package com.caldelia.sheban.standin;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static com.caldelia.sheban.standin.ApiStandIn.BAD_PARAM;
import static com.caldelia.sheban.standin.ApiStandIn.BLOCKED;
import static com.caldelia.sheban.standin.ApiStandIn.NOT_ENOUGH;
import static com.caldelia.sheban.standin.ApiStandIn.NOT_FOUND;
import static com.caldelia.sheban.standin.ApiStandIn.fail;
import static com.caldelia.sheban.standin.Db.map;

/** Stand-in for the app's REST backend: the homepage/* and broadcast/* endpoints. */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(ApiStandIn s) {
        Db db = s.db;
        s.on("homepage/get_homepage", true, c -> homepage(db, c));
        s.on("homepage/peer_info_basic", true, c -> peerInfo(db, c));
        s.on("homepage/peer_contact", true, c -> {
            Db.User p = c.peer("peer_uid");
            Gates.contact(c.user, p);
            c.msg = p.wechat == null && p.qq == null ? "对方未填写联系方式" : "ok";
            return map("peer_uid", p.uid, "nickname", p.nickname, "wechat", p.wechat, "qq", p.qq);
        });
        s.on("homepage/peer_img_video", true, c -> {
            Db.User u = c.user, p = c.peer("peer_uid");
            if (p != u && p.blacklist.contains(u.uid)) throw fail(BLOCKED, "对方已将你加入黑名单");
            Gates.album(u, p);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Db.Media m : UserRoutes.newest(p.media)) {
                if (m.album) list.add(map("file_type", stripType(u, m), "file_url", m.url, "description", m.description));
            }
            return Db.page(list, c.page(), 12);
        });
        s.on("homepage/recall_peer_info_request", true, c -> {
            Db.User p = c.peer("peer_uid");
            c.msg = p.visits.removeIf(v -> v[0].equals(c.user.uid)) ? "已撤回访问记录" : "没有访问记录";
            return null;
        });
        s.on("homepage/get_comment", true, c -> {
            Db.User u = c.user, p = c.peer("related_uid");
            List<String> names = db.registerNames(p.sex == 1 ? "female_label_data" : "male_label_data");
            Map<String, Integer> counts = UserRoutes.commentCounts(p);
            List<Map<String, Object>> data = new ArrayList<>();
            for (String n : names) data.add(map("comment_name", n, "comment_num", counts.getOrDefault(n, 0)));
            String why = commentBlock(u, p);
            return map("comment_names", names, "comment_data", data, "comment_permission", why == null ? 1 : 0, "comment_msg", why);
        });
        s.on("homepage/add_comment", true, c -> {
            Db.User u = c.user, p = c.peer("related_uid");
            String why = commentBlock(u, p);
            if (why != null) throw fail(BAD_PARAM, why);
            List<String> names = c.strs("comment_names");
            if (names == null || names.isEmpty()) throw fail(BAD_PARAM, "请选择评价");
            if (!db.registerNames(p.sex == 1 ? "female_label_data" : "male_label_data").containsAll(names)) {
                throw fail(BAD_PARAM, "评价不存在");
            }
            p.comments.put(u.uid, new ArrayList<>(new LinkedHashSet<>(names)));
            c.msg = "评价成功";
            return null;
        });
        s.on("homepage/add_report", true, c -> {
            int type = c.num("report_type", 0);
            if (!db.reportType(type)) throw fail(BAD_PARAM, "请选择举报类型");
            // target_type 1 (动态) names a broadcast: its poster is reported.
            Db.Broadcast b = c.num("target_type", 0) == 1 ? db.broadcasts.get(c.num("target_uid", 0)) : null;
            if (c.num("target_type", 0) == 1 && b == null) throw fail(NOT_FOUND, "动态不存在");
            Db.User p = b != null ? db.users.get(b.uid) : c.peer("target_uid");
            if (p == c.user) throw fail(BAD_PARAM, "不能举报自己");
            db.reports.add(map("uid", c.user.uid, "target_uid", p.uid, "report_type", type, "target_type", c.num("target_type", 0),
                    "content", c.str("content"), "img_urls", c.strs("img_urls"), "time", Db.time(System.currentTimeMillis())));
            c.user.reported.add(p.uid);
            c.msg = "举报成功，我们会尽快处理";
            return null;
        });
        s.on("homepage/invite_confirm", true, c -> invite(c, true));
        s.on("homepage/invite_upload", true, c -> invite(c, false));
        s.on("homepage/recover_snap_img", true, c -> {
            int n = 0;
            for (Db.Media m : c.user.media) {
                if (!m.burntBy.isEmpty()) n++;
                m.burntBy.clear();
            }
            c.msg = n > 0 ? "恢复成功" : "没有需要恢复的照片";
            return null;
        });
        s.on("homepage/homepage_ranking", true, c -> {
            long now = System.currentTimeMillis();
            List<Db.User> ranked = new ArrayList<>();
            for (Db.User p : db.users.values()) if (p.rankUntil > now && (p == c.user || Db.listed(c.user, p))) ranked.add(p);
            ranked.sort((a, b) -> Long.compare(b.rankUntil, a.rankUntil));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Db.User p : ranked) list.add(map("nickname", p.nickname, "icon", p.icon, "uid", p.uid));
            return list;
        });
        s.on("homepage/up_ranking_index", true, c -> {
            int cheapest = (int) Db.GOODS.get(41)[1];
            return map("img_url", c.user.icon, "is_coin_enough", c.user.coins >= cheapest ? 1 : 0,
                    "explain_msg", "上榜后显示在首页排行榜，" + cheapest + "果豆起，当前果豆" + c.user.coins);
        });
        s.on("homepage/apply_up_ranking", true, c -> {
            int type = c.num("order_type", 0);
            if (type < 41 || type > 43) throw fail(BAD_PARAM, "不支持的上榜类型");
            Object[] goods = Db.GOODS.get(type);
            if (c.user.coins < (int) goods[1]) throw fail(NOT_ENOUGH, "果豆不足");
            c.user.coins -= (int) goods[1];
            c.user.rankUntil = Math.max(c.user.rankUntil, System.currentTimeMillis()) + (int) goods[2] * Db.DAY_MS;
            c.msg = "上榜成功";
            return null;
        });
        s.on("homepage/get_greeting_list", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] g : UserRoutes.latest(c.user.greetings)) {
                Db.User p = db.users.get((String) g[0]);
                if (p != null && !Db.blocked(c.user, p)) {
                    list.add(map("uid", p.uid, "nickname", p.nickname, "icon", p.icon, "content", Db.ago((long) g[1]) + "向你打了招呼"));
                }
            }
            return list;
        });

        s.on("broadcast/add_broadcast", true, c -> {
            Db.User u = c.user;
            Gates.post(u);
            String content = c.need("content", "请填写约会内容");
            String date = c.need("appoint_date", "请选择约会日期");
            try {
                if (LocalDate.parse(date, Db.DAY).isBefore(LocalDate.now())) throw fail(BAD_PARAM, "约会日期不能早于今天");
            } catch (DateTimeParseException e) {
                throw fail(BAD_PARAM, "约会日期不正确");
            }
            int city = c.num("city_id", 0);
            if (!db.cities.containsKey(city)) throw fail(BAD_PARAM, "请选择城市");
            Db.Broadcast b = new Db.Broadcast();
            b.id = db.nextBroadcast++;
            b.uid = u.uid;
            b.created = System.currentTimeMillis();
            b.appointDate = date;
            b.appointTime = c.str("appoint_time");
            b.content = content;
            b.exContent = c.str("ex_content");
            b.cityId = city;
            b.allowJoin = c.num("allow_join", 1);
            b.label = c.strs("label");
            b.imgs = c.strs("img_data");
            db.broadcasts.put(b.id, b);
            c.msg = "发布成功";
            return null;
        });
        s.on("broadcast/delete_broadcast", true, c -> {
            Db.Broadcast b = db.broadcasts.get(c.num("broadcast_id", 0));
            if (b == null) throw fail(NOT_FOUND, "动态不存在");
            if (!b.uid.equals(c.user.uid)) throw fail(BAD_PARAM, "只能删除自己的动态");
            db.broadcasts.remove(b.id);
            c.msg = "删除成功";
            return null;
        });
        s.on("broadcast/get_broadcast_detail", true, c -> {
            Db.Broadcast b = db.broadcasts.get(c.num("broadcast_id", 0));
            if (b == null || !db.users.containsKey(b.uid)) throw fail(NOT_FOUND, "动态不存在");
            if (Db.blocked(c.user, db.users.get(b.uid))) throw fail(BLOCKED, "你们之间存在拉黑关系");
            Map<String, Object> data = db.inviteData(b, c.user), page = Db.page(db.supporters(b), c.page(), 20);
            data.put("support_users", page.get("data"));
            data.put("has_more", page.get("has_more"));
            return data;
        });
        s.on("broadcast/get_broadcast", true, c -> broadcasts(db, c));
    }

    private static Object homepage(Db db, ApiStandIn.Call c) {
        Db.User u = c.user;
        int sex = c.num("sex", u.sex == 0 ? 1 : 0), type = c.num("get_type", 3);
        Integer refresh = c.numOrNull("refresh_city_id");
        // Search (1) and nearby (2) keep to city_id when given; the others only to a chosen refresh_city_id.
        int city = type == 1 || type == 2 ? c.num("city_id", 0) : refresh == null ? 0 : refresh;
        String nickname = c.str("nickname");
        Float lat = c.flt(c.body, "lat") != null ? c.flt(c.body, "lat") : u.lat;
        Float lon = c.flt(c.body, "lon") != null ? c.flt(c.body, "lon") : u.lon;
        List<Db.User> list = new ArrayList<>();
        for (Db.User p : db.users.values()) {
            if (!Db.listed(u, p) || p.sex != sex || (city != 0 && p.cityId != city)) continue;
            if (nickname != null && !nickname.trim().isEmpty() && !p.nickname.contains(nickname.trim())) continue;
            // Condition search: job, and height (the profile's "170cm" form) within min_height..max_height.
            if (c.str("work") != null && !c.str("work").equals(p.work)) continue;
            int height = p.height == null || !p.height.matches("\\d+.*") ? -1 : Integer.parseInt(p.height.replaceAll("^(\\d+).*", "$1"));
            if ((c.numOrNull("min_height") != null && height < c.num("min_height", 0)) || (c.numOrNull("max_height") != null && (height < 0 || height > c.num("max_height", 0)))) continue;
            // Women's cup (the stored breast letter) within min_cup..max_cup.
            String minCup = c.str("min_cup"), maxCup = c.str("max_cup");
            if ((minCup != null || maxCup != null) && (p.breast == null || (minCup != null && p.breast.compareToIgnoreCase(minCup) < 0)
                    || (maxCup != null && p.breast.compareToIgnoreCase(maxCup) > 0))) continue;
            list.add(p);
        }
        if (type == 2) {
            list.sort(Comparator.comparing((Db.User p) -> {
                Double km = Db.km(lat, lon, p.lat, p.lon);
                return km == null ? Double.MAX_VALUE : km;
            }).thenComparing(p -> -p.lastSeen));
        } else {
            list.sort((a, b) -> Long.compare(b.created, a.created));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Db.User p : list) rows.add(db.homeRow(u, p));
        return Db.page(rows, c.page(), 10);
    }

    private static Object peerInfo(Db db, ApiStandIn.Call c) {
        Db.User u = c.user, p = c.peer("peer_uid");
        if (p != u) {
            Gates.profile(u);
            if (p.blacklist.contains(u.uid)) throw fail(BLOCKED, "对方已将你加入黑名单");
            p.visits.add(new Object[]{u.uid, System.currentTimeMillis()});
        }
        boolean album = Db.albumOpen(u, p), contact = p == u || (u.sex != p.sex && Gates.contactGate(u, p) == null);
        List<Map<String, Object>> files = new ArrayList<>();
        for (Db.Media m : UserRoutes.newest(p.media)) {
            if (album && m.album && files.size() < 9) files.add(map("file_type", stripType(u, m), "file_url", m.url, "description", m.description));
        }
        List<String> broadcastImgs = null;
        for (Db.Broadcast b : db.broadcasts.values()) {
            if (b.uid.equals(p.uid) && b.imgs != null && !b.imgs.isEmpty()) broadcastImgs = b.imgs.subList(0, Math.min(3, b.imgs.size()));
        }
        List<String[]> contents = new ArrayList<>();
        String[][] pairs = {{"年龄", p.age}, {"身高", p.height}, {"体重", p.weight}, {"职业", p.work}};
        for (String[] pair : pairs) if (pair[1] != null) contents.add(pair);
        boolean reported = u.reported.contains(p.uid);
        return map("peer_uid", p.uid, "icon", p.icon, "nickname", p.nickname, "age", p.age, "sex", p.sex,
                "distance", Db.distance(u, p), "city_id", p.cityId, "city_name", db.cityName(p.cityId), "is_single", p.isSingle,
                "share_url", db.baseUrl + "share/user/" + p.uid, "share_title", p.nickname, "share_content",
                (p.age == null ? "" : p.age + " ") + (db.cityName(p.cityId) == null ? "" : db.cityName(p.cityId)),
                "report_msg", reported ? "你已举报过该用户" : "举报后我们会尽快核实", "weight", p.weight, "height", p.height,
                "work", p.work, "qq", contact ? p.qq : null, "wechat", contact ? p.wechat : null,
                "broadcast_imgs", broadcastImgs, "contents", contents, "is_confirmed", p.confirmed, "permission", 0,
                "pay_type", p.payType, "date_type", p.dateType, "label", p.label, "is_vip", Db.vip(p) ? 1 : 0,
                "last_log_time", p.privacy.get("show_real_time") == 1 ? Db.ago(p.lastSeen) : null,
                "show_share_button_new_user", 0, "share_permission_new_user", 1, "no_share_permission_content", "",
                "price", (int) Db.GOODS.get(6)[1] / 100, "order_type", 6, "img_num", db.count(p, 1), "video_num", db.count(p, 2),
                "report_permission", reported ? 2 : 3, "file_data", files, "show_album", album ? 1 : 0,
                "is_supported", p.likedBy.contains(u.uid) ? 1 : 0, "support_num", p.likedBy.size());
    }

    /**
     * A file's row type in a profile's media strip (UserImagesVideosAdapter): 1 photo, 2 burn photo
     * the viewer has not looked at, 3 one already burnt for them, 4 free video, 5 priced video (a
     * video with a price can't be bought here, so 6 "paid" never comes).
     */
    static int stripType(Db.User viewer, Db.Media m) {
        if (m.type == 1) return m.description != 1 ? 1 : m.burntBy.contains(viewer.uid) ? 3 : 2;
        return m.description > 0 ? 5 : 4;
    }

    /** Why u may not evaluate p, or null. */
    private static String commentBlock(Db.User u, Db.User p) {
        if (u == p) return "不能评价自己";
        if (u.sex == p.sex) return "同性之间不能评价";
        if (Db.blocked(u, p)) return "你们之间存在拉黑关系";
        return null;
    }

    private static Object invite(ApiStandIn.Call c, boolean confirm) {
        Db.User p = c.peer("peer_uid");
        if (p == c.user) throw fail(BAD_PARAM, "不能邀请自己");
        if (confirm && p.confirmed == 1) {
            c.msg = "对方已通过认证";
        } else {
            boolean added = (confirm ? p.confirmInvites : p.uploadInvites).add(c.user.uid);
            c.msg = !added ? "已邀请过对方" : confirm ? "已邀请对方认证" : "已邀请对方上传照片";
        }
        return null;
    }

    private static Object broadcasts(Db db, ApiStandIn.Call c) {
        Db.User u = c.user;
        String peerUid = c.str("peer_uid");
        List<Map<String, Object>> rows = new ArrayList<>();
        if (peerUid != null) {
            // One user's broadcasts (MyInvite / PeerInvite); boradcast_id, when given, comes first.
            Db.User owner = peerUid.isEmpty() ? u : c.peer("peer_uid");
            String first = c.str("boradcast_id");
            for (Db.Broadcast b : UserRoutes.newest(new ArrayList<>(db.broadcasts.values()))) {
                if (!b.uid.equals(owner.uid) || (owner != u && Db.blocked(u, owner))) continue;
                if (String.valueOf(b.id).equals(first)) rows.add(0, db.inviteData(b, u));
                else rows.add(db.inviteData(b, u));
            }
            return Db.page(rows, c.page(), 10);
        }
        Integer sex = c.numOrNull("sex");
        int city = c.num("city_id", 0);
        for (Db.Broadcast b : UserRoutes.newest(new ArrayList<>(db.broadcasts.values()))) {
            Db.User owner = db.users.get(b.uid);
            if (owner == null || (owner != u && Db.blocked(u, owner))) continue;
            if ((sex != null && owner.sex != sex) || (city != 0 && b.cityId != city)) continue;
            rows.add(db.inviteData(b, u));
        }
        Map<String, Object> root = Db.page(rows, c.page(), 10);
        root.put("banner_data", new ArrayList<>(db.banners));
        return root;
    }
}
