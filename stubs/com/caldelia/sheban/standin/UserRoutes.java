package com.caldelia.sheban.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.caldelia.sheban.standin.ApiStandIn.BAD_PARAM;
import static com.caldelia.sheban.standin.ApiStandIn.NOT_ENOUGH;
import static com.caldelia.sheban.standin.ApiStandIn.NOT_FOUND;
import static com.caldelia.sheban.standin.ApiStandIn.fail;
import static com.caldelia.sheban.standin.Db.map;

/** Stand-in for the app's REST backend: the user/* endpoints (profile, privacy, media, wallet, red bags). */
final class UserRoutes {
    private UserRoutes() {
    }

    static void register(ApiStandIn s) {
        Db db = s.db;
        s.on("user/set_self_info", true, c -> setSelfInfo(db, c));
        s.on("user/get_self_info", true, c -> {
            Db.User u = c.user;
            Object[] city = db.cities.get(u.cityId);
            return map("nickname", u.nickname, "sex", u.sex, "age", u.age, "work", u.work, "city_id", u.cityId,
                    "city_name", city == null ? null : city[0], "is_single", u.isSingle, "weight", u.weight,
                    "height", u.height, "date_type", u.dateType, "label", u.label, "qq", u.qq, "wechat", u.wechat,
                    "icon", u.icon, "data_in_check", u.inCheckMsg == null ? 0 : 1, "in_check_msg", u.inCheckMsg,
                    "chest_circumference", u.chest, "breast", u.breast, "vip_overdue", Db.vip(u) ? Db.time(u.vipUntil) : null,
                    "province_id", city == null ? 0 : city[1], "province_name", city == null ? null : city[2], "pay_type", u.payType);
        });
        s.on("user/check_nickname_exist", true, c -> {
            String nickname = c.need("nickname", "请输入昵称");
            boolean taken = nicknameTaken(db, c.user, nickname);
            if (taken) c.msg = "昵称已存在";
            return map("nickname_exist", taken ? 1 : 0);
        });
        s.on("user/get_set_permission_nickname_contact", true, c -> map("is_nickname_can_change", 1,
                "nickname_msg", "昵称2-12个字，不能与他人重复", "is_contact_can_change", 1,
                "contact_msg", "联系方式只对有权限的用户显示"));
        s.on("user/get_register_data", false, c -> db.registerData.get("data"));
        s.on("user/get_privacy_set", true, c -> map("show_album", c.user.privacy.get("show_album"),
                "hide_self", c.user.privacy.get("hide_self"), "hide_distance", c.user.privacy.get("hide_distance")));
        s.on("user/set_privacy", true, c -> {
            String type = c.need("privacy_type", "缺少隐私类型");
            int value = c.num("privacy_value", -1);
            if (!c.user.privacy.containsKey(type) || (value != 0 && value != 1)) throw fail(BAD_PARAM, "不支持的隐私设置");
            c.user.privacy.put(type, value);
            c.msg = "设置成功";
            return null;
        });
        s.on("user/set_icon", true, c -> {
            c.user.icon = c.need("img_url", "缺少图片地址");
            c.msg = "头像已更新";
            return null;
        });
        s.on("user/refresh_state", true, c -> {
            if (c.num("city_id", 0) != 0) c.user.locCityId = c.num("city_id", 0);
            com.google.gson.JsonElement loc = c.body.get("location");
            if (loc != null && loc.isJsonObject()) {
                c.user.lat = c.flt(loc.getAsJsonObject(), "lat");
                c.user.lon = c.flt(loc.getAsJsonObject(), "lon");
            }
            return null;
        });
        s.on("user/add_device_permission", true, c -> {
            c.user.devicePermissions.put(c.num("permission_type", 0), c.num("result", 0));
            return null;
        });
        s.on("user/user_index", true, c -> userIndex(db, c.user));
        s.on("user/visit_log", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] v : latest(c.user.visits)) {
                Db.User p = db.users.get((String) v[0]);
                if (p == null || Db.blocked(c.user, p)) continue;
                list.add(map("uid", p.uid, "nickname", p.nickname, "create_time", Db.time((long) v[1]), "icon", p.icon,
                        "is_vip", Db.vip(p) ? 1 : 0, "sex", p.sex, "is_confirmed", p.confirmed));
            }
            return list;
        });
        s.on("user/get_self_comment", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            commentCounts(c.user).forEach((name, n) -> {
                if (n > 0) list.add(map("comment_name", name, "comment_num", n));
            });
            return list;
        });

        s.on("user/add_blacklist", true, c -> {
            Db.User p = c.peer("target_uid");
            if (p == c.user) throw fail(BAD_PARAM, "不能拉黑自己");
            c.user.blacklist.add(p.uid);
            c.msg = "已加入黑名单";
            return null;
        });
        s.on("user/remove_blacklist", true, c -> {
            if (!c.user.blacklist.remove(c.str("target_uid"))) throw fail(NOT_FOUND, "不在黑名单中");
            c.msg = "已移出黑名单";
            return null;
        });
        s.on("user/show_blacklist", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Db.User p : db.existing(c.user.blacklist)) list.add(map("uid", p.uid, "nickname", p.nickname, "icon", p.icon));
            return list;
        });
        s.on("user/add_action", true, c -> addAction(db, c));

        s.on("user/user_img", true, c -> {
            int type = c.num("get_type", 1);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Db.Media m : newest(c.user.media)) {
                if (m.type != 1 || !m.album || (type == 2 && m.description == 1) || (type == 3 && m.description != 1)) continue;
                list.add(map("img_url", m.url, "is_snap_chat", m.description == 1 ? 1 : 0, "file_status", 1));
            }
            return Db.page(list, c.page(), 12);
        });
        s.on("user/user_video", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Db.Media m : newest(c.user.media)) {
                if (m.type == 2) list.add(map("file_url", m.url, "read_num", m.readNum, "price", m.description, "file_status", 1));
            }
            return Db.page(list, c.page(), 12);
        });
        s.on("user/get_confirm_reality_permission", true, c -> {
            // 2: already confirmed; 0: upload an own photo to the album first; 1: go to the face check.
            int result = c.user.confirmed == 1 ? 2 : db.albumImages(c.user).isEmpty() ? 0 : 1;
            c.msg = result == 2 ? "你已通过真人认证" : result == 0 ? "请先上传本人照片到相册" : "可以开始认证";
            return map("result", result);
        });
        s.on("user/confirm_reality", true, c -> {
            c.user.realityImg = c.need("img_url", "缺少认证照片");
            c.user.confirmed = 1;
            c.msg = "认证成功";
            return null;
        });
        s.on("user/get_permission", true, c -> permission(db, c));

        s.on("user/get_wallet_info", true, c -> {
            Db.User u = c.user;
            List<List<Db.User>> inv = db.invitees(u);
            int n1 = inv.get(0).size(), n2 = inv.get(1).size(), n3 = inv.get(2).size();
            return map("deposit_num", Db.yuan(Db.income(u)), "real_deposit_num", Db.yuan(u.depositFen),
                    "alipay_account", u.alipayAccount, "alipay_name", u.alipayName,
                    "invite_income_total", Db.yuan(u.inviteIncomeFen), "other_income_total", Db.yuan(u.otherIncomeFen),
                    "invite_num", map("total", n1 + n2 + n3, "class_1", n1, "class_2", n2, "class_3", n3),
                    "explain_msg", "余额可提现到支付宝，1-3个工作日到账");
        });
        s.on("user/set_alipay_account", true, c -> {
            String account = c.need("alipay_account", "请输入正确的账号和姓名");
            c.user.alipayName = c.need("alipay_name", "请输入正确的账号和姓名");
            c.user.alipayAccount = account;
            c.msg = "绑定成功";
            return null;
        });
        s.on("user/fetch_deposit", true, c -> {
            Db.User u = c.user;
            if (u.alipayAccount == null) throw fail(BAD_PARAM, "请先绑定支付宝账号");
            if (u.depositFen <= 0) throw fail(NOT_ENOUGH, "没有可提现的余额");
            db.log(u, 0, null, "提现到支付宝 " + u.alipayAccount, u.depositFen, false);
            u.depositFen = 0;
            c.msg = "提现申请已提交";
            return null;
        });
        s.on("user/coin_to_cash_index", true, c -> map("coin_num", c.user.coins, "explain_msg", "10果豆可兑换1元"));
        s.on("user/coin_fetch_deposit", true, c -> {
            int amount = c.num("amount", 0);
            if (amount <= 0 || amount % 10 != 0) throw fail(BAD_PARAM, "请输入正确的果豆数");
            if (amount > c.user.coins) throw fail(NOT_ENOUGH, "果豆不足");
            c.user.coins -= amount;
            c.user.depositFen += amount * 10L;
            c.user.otherIncomeFen += amount * 10L;
            db.log(c.user, 0, null, "果豆兑换", amount * 10L, true);
            c.msg = "兑换成功";
            return null;
        });
        s.on("user/get_order_data", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Db.Entry e : newest(c.user.log)) {
                if (e.kind != 0) continue;
                Db.User p = e.peer == null ? c.user : db.users.get(e.peer);
                list.add(map("peer_uid", e.peer, "nickname", p == null ? null : p.nickname, "create_time", Db.time(e.time),
                        "icon", p == null ? null : p.icon, "sex", p == null ? 0 : p.sex, "action", e.action,
                        "amount", Db.yuan(e.fen), "is_increase", e.increase ? 1 : 0));
            }
            return map("order_data", list);
        });
        s.on("user/get_income_data_invite", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Db.Entry e : newest(c.user.log)) {
                Db.User p = e.kind == 1 ? db.users.get(e.peer) : null;
                if (p == null) continue;
                list.add(map("peer_uid", p.uid, "nickname", p.nickname, "time_distance", Db.ago(e.time), "icon", p.icon,
                        "sex", p.sex, "grade", e.grade, "amount", Db.yuan(e.fen), "from_type", e.fromType));
            }
            return map("income_data", list);
        });
        s.on("user/invite_user_index", true, c -> inviteIndex(db, c.user));
        s.on("user/invite_user_log", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Db.User p : db.invitees(c.user).get(0)) {
                String phone = p.phone.length() > 7 ? p.phone.substring(0, 3) + "****" + p.phone.substring(p.phone.length() - 4) : "****";
                list.add(map("phone_number", phone, "item", Db.time(p.created).substring(0, 10) + " 注册" + (Db.complete(p) ? "，已完善资料" : "")));
            }
            Collections.reverse(list);
            return map("data", list, "has_more", 0);
        });
        s.on("user/invite_user_share_img", true, c -> {
            Db.User u = c.user;
            String url = db.baseUrl + "invite/" + u.inviteCode;
            int invited = db.invitees(u).get(0).size();
            return map("share_url", url, "img_url", u.icon, "share_title", "邀请你加入", "share_content",
                    "我的邀请码 " + u.inviteCode, "share_permission_new_user", invited >= 3 ? 1 : 0, "share_content_url_new_user", url);
        });

        s.on("user/check_order_result", true, c -> {
            Db.Order o = db.orders.get(c.str("order_id"));
            if (o == null || !o.uid.equals(c.user.uid)) throw fail(NOT_FOUND, "订单不存在");
            Db.User p = o.relatedUid == null ? null : db.users.get(o.relatedUid);
            c.msg = o.paid ? "支付成功" : "订单未支付";
            return map("result", o.paid ? 1 : 0, "wechat", o.paid && o.type == 7 && p != null ? p.wechat : null, "msg", c.msg);
        });
        s.on("user/check_coin_order", true, c -> {
            Object[] goods = coinGoods(c);
            c.msg = c.user.coins >= (int) goods[1] ? "果豆充足" : "果豆不足";
            return map("coin_num", c.user.coins, "price", goods[1], "goods_name", goods[0]);
        });
        s.on("user/make_coin_order", true, c -> {
            Object[] goods = coinGoods(c);
            int type = c.num("order_type", 0), price = (int) goods[1];
            Db.User u = c.user, p = type == 6 ? c.peer("peer_uid") : null;
            Db.Media m = type == 3 ? db.mediaByUrl(c.need("file_url", "缺少文件地址")) : null;
            if (type == 3 && m == null) throw fail(NOT_FOUND, "文件不存在");
            if (u.coins < price) throw fail(NOT_ENOUGH, "果豆不足");
            u.coins -= price;
            if (p != null) u.albumUnlocked.add(p.uid);
            if (m != null) m.burntBy.remove(u.uid);
            if (type == 4) u.rankUntil = Math.max(u.rankUntil, System.currentTimeMillis()) + Db.DAY_MS;
            c.msg = "兑换成功";
            return null;
        });
        s.on("user/red_bag_detail", true, c -> {
            Db.Order o = redBag(db, c);
            int status = o.receivedBy != null ? 1 : System.currentTimeMillis() - o.paidAt > Db.DAY_MS ? -1 : 0;
            return map("redPackageID", o.id, "money", Db.yuan(o.fen), "content", o.content, "status", status,
                    "sendUserInfo", bagUser(db.users.get(o.uid)), "receiveUserInfo", bagUser(db.users.get(o.relatedUid)));
        });
        s.on("user/receive_red_bag", true, c -> {
            Db.Order o = redBag(db, c);
            if (!c.user.uid.equals(o.relatedUid)) throw fail(BAD_PARAM, "这不是发给你的红包");
            if (o.receivedBy != null) throw fail(BAD_PARAM, "红包已领取");
            if (System.currentTimeMillis() - o.paidAt > Db.DAY_MS) throw fail(BAD_PARAM, "红包已过期");
            o.receivedBy = c.user.uid;
            o.receivedAt = System.currentTimeMillis();
            c.user.depositFen += o.fen;
            c.user.otherIncomeFen += o.fen;
            db.log(c.user, 0, o.uid, "领取红包", o.fen, true);
            // The open notice (RedPacketOpenMessage) goes into the same chat, so the sender sees it.
            ImCloud.sendPrivateMessage(c.user.uid, o.uid, "CR:RedPackageGetMsg",
                    new com.google.gson.Gson().toJson(map("redPackageID", o.id, "content", c.user.nickname + "领取了红包")));
            c.msg = "领取成功";
            return null;
        });
    }

    private static Object setSelfInfo(Db db, ApiStandIn.Call c) {
        Db.User u = c.user;
        String nickname = c.str("nickname");
        if (nickname != null) {
            nickname = nickname.trim();
            if (nickname.length() < 2 || nickname.length() > 12) throw fail(BAD_PARAM, "昵称为2-12个字");
            if (nicknameTaken(db, u, nickname)) throw fail(BAD_PARAM, "昵称已存在");
        }
        Integer sex = u.sex == -1 ? c.numOrNull("sex") : null;
        if (sex != null && sex != 0 && sex != 1) throw fail(BAD_PARAM, "请选择性别");
        int city = c.num("city_id", 0);
        if (city != 0 && !db.cities.containsKey(city)) throw fail(BAD_PARAM, "城市不存在");
        String code = c.str("invite_code");
        Db.User inviter = null;
        if (code != null && !u.inviteDone) {
            inviter = db.byInviteCode(code.trim());
            if (inviter == null || inviter == u) throw fail(BAD_PARAM, "邀请码不正确");
        }
        if (nickname != null) u.nickname = nickname;
        if (sex != null) u.sex = sex;
        if (city != 0) u.cityId = city;
        u.age = or(c.str("age"), u.age);
        u.work = or(c.str("work"), u.work);
        u.isSingle = or(c.str("is_single"), u.isSingle);
        u.weight = or(c.str("weight"), u.weight);
        u.height = or(c.str("height"), u.height);
        u.qq = or(c.str("qq"), u.qq);
        u.wechat = or(c.str("wechat"), u.wechat);
        u.icon = or(c.str("icon"), u.icon);
        if (c.num("chest_circumference", 0) != 0) u.chest = c.num("chest_circumference", 0);
        u.breast = or(c.str("breast"), u.breast);
        u.payType = or(c.str("pay_type"), u.payType);
        u.idCard = or(c.str("id_card"), u.idCard);
        u.realName = or(c.str("real_name"), u.realName);
        if (c.strs("date_type") != null) u.dateType = c.strs("date_type");
        if (c.strs("label") != null) u.label = c.strs("label");
        if (inviter != null) {
            u.invitedBy = inviter.uid;
            u.inviteDone = true;
        }
        c.msg = "更新成功";
        return null;
    }

    private static String or(String value, String old) {
        return value != null ? value : old;
    }

    static boolean nicknameTaken(Db db, Db.User self, String nickname) {
        for (Db.User u : db.users.values()) if (u != self && nickname.trim().equals(u.nickname)) return true;
        return false;
    }

    private static Object addAction(Db db, ApiStandIn.Call c) {
        int type = c.num("action_type", 0);
        String related = c.str("related_id");
        Db.User u = c.user;
        if (type == 1 || type == 2) {
            Db.Broadcast b = related != null && related.matches("\\d{1,9}") ? db.broadcasts.get(Integer.parseInt(related)) : null;
            if (b == null) throw fail(NOT_FOUND, "动态不存在");
            Db.User owner = db.users.get(b.uid);
            if (type == 1) {
                if (b.likes.containsKey(u.uid)) throw fail(BAD_PARAM, "已点赞");
                b.likes.put(u.uid, System.currentTimeMillis());
                c.msg = "点赞成功";
                return null;
            }
            if (owner == u) throw fail(BAD_PARAM, "不能报名自己的动态");
            if (owner.sex == u.sex) throw fail(BAD_PARAM, "不能报名同性的动态");
            if (b.allowJoin != 1) throw fail(BAD_PARAM, "该动态不允许报名");
            if (b.appointDate != null && b.appointDate.compareTo(Db.today()) < 0) throw fail(BAD_PARAM, "已过期");
            if (b.joins.containsKey(u.uid)) throw fail(BAD_PARAM, "已报名");
            b.joins.put(u.uid, System.currentTimeMillis());
            c.msg = "报名成功";
            return null;
        }
        if (type == 3 || type == 4) {
            Db.User p = c.peer("related_id");
            if (p == u) throw fail(BAD_PARAM, "不能对自己操作");
            if (type == 3) {
                if (!p.likedBy.add(u.uid)) throw fail(BAD_PARAM, "已点赞");
                c.msg = "点赞成功";
            } else {
                if (Db.blocked(u, p)) throw fail(ApiStandIn.BLOCKED, "对方已将你加入黑名单");
                p.greetings.add(new Object[]{u.uid, System.currentTimeMillis()});
                c.msg = "已打招呼";
            }
            return null;
        }
        if (type == 5) {
            u.shares++;
            c.msg = "分享成功";
            return null;
        }
        throw fail(BAD_PARAM, "不支持的操作类型");
    }

    /** get_permission: rules 1-4 by action_type, and the burn-after-reading check (6). */
    private static Object permission(Db db, ApiStandIn.Call c) {
        int action = c.num("action_type", 0);
        String peerUid = c.str("peer_uid");
        Db.User u = c.user, peer = peerUid == null || peerUid.isEmpty() ? null : c.peer("peer_uid");
        Map<String, Object> data = map("permission", 0, "time_now", Db.time(System.currentTimeMillis()), "account_type", 2);
        if (action >= 1 && action <= 3) {
            if (peer == null) throw fail(BAD_PARAM, "缺少对方uid");
            Gates.contact(u, peer);
        } else if (action == 4) {
            Db.Media m = c.str("related_url") == null ? null : db.mediaByUrl(c.str("related_url"));
            try {
                Gates.video(u, peer != null ? peer : m == null ? null : db.ownerOf(m));
            } catch (ApiStandIn.Fail f) {
                // UrlVideoFragment reads the gate from a code-0 answer (permission 1 and the
                // dialog's contents), so a video's gate comes back that way.
                if (f.code != ApiStandIn.GATE) throw f;
                c.msg = f.getMessage();
                return f.data;
            }
            if (m != null) m.readNum++;
        } else if (action == 5) {
            Gates.post(u);
        } else if (action == 6) {
            // Burn after reading: permission 1 = may look now (the look burns it), 0 = burnt.
            Db.Media m = db.mediaByUrl(c.need("related_url", "缺少图片地址"));
            if (m == null) throw fail(NOT_FOUND, "照片不存在");
            boolean own = db.ownerOf(m) == u, may = own || m.description != 1 || !m.burntBy.contains(u.uid);
            if (!own && m.description == 1) m.burntBy.add(u.uid);
            data.put("permission", may ? 1 : 0);
            c.msg = may ? "ok" : "照片已焚毁";
        } else {
            throw fail(BAD_PARAM, "不支持的操作类型");
        }
        return data;
    }

    private static Object[] coinGoods(ApiStandIn.Call c) {
        Object[] goods = Db.COIN_GOODS.get(c.num("order_type", 0));
        if (goods == null) throw fail(BAD_PARAM, "不支持的订单类型");
        return goods;
    }

    private static Db.Order redBag(Db db, ApiStandIn.Call c) {
        Db.Order o = db.orders.get(c.str("order_id"));
        if (o == null || o.type != 10 || !o.paid || (!c.user.uid.equals(o.uid) && !c.user.uid.equals(o.relatedUid))) {
            throw fail(NOT_FOUND, "红包不存在");
        }
        return o;
    }

    /** RedBagDetailResponse.UserInfo: sex there is 1 male, 2 female. */
    private static Map<String, Object> bagUser(Db.User u) {
        if (u == null) return map("name", "已注销", "sex", 0);
        return map("portrait", u.icon, "name", u.nickname, "sex", u.sex + 1);
    }

    private static Object userIndex(Db db, Db.User u) {
        List<String> icons = new ArrayList<>();
        List<Object[]> visits = latest(u.visits);
        for (Object[] v : visits) {
            Db.User p = db.users.get((String) v[0]);
            if (p != null && p.icon != null && icons.size() < 5) icons.add(p.icon);
        }
        List<Map<String, Object>> images = new ArrayList<>();
        for (Db.Media m : newest(u.media)) {
            if (m.type == 1 && m.album && images.size() < 4) {
                images.add(map("img_url", m.url, "is_snap_chat", m.description == 1 ? 1 : 0, "file_status", 1));
            }
        }
        int joins = 0;
        for (Db.Broadcast b : db.broadcasts.values()) if (b.uid.equals(u.uid)) joins += b.joins.size();
        // fire_num: the users who burnt this user's burn-after-reading photos.
        Set<String> burnt = new HashSet<>();
        for (Db.Media m : u.media) burnt.addAll(m.burntBy);
        return map("nickname", u.nickname, "sex", u.sex, "age", u.age, "work", u.work, "invite_code", u.inviteCode,
                "city_id", u.cityId, "icon", u.icon, "self_image", images, "coin_num", u.coins, "is_single", u.isSingle,
                "history_visitor", map("icon", icons.toArray(new String[0]), "visitor_num", visits.size()),
                "vip_overdue", Db.vip(u) ? Db.time(u.vipUntil) : null, "join_num", joins, "fire_num", burnt.size(),
                "is_confirmed", u.confirmed, "is_vip", Db.vip(u) ? 1 : 0, "share_url", db.baseUrl + "share/user/" + u.uid,
                "share_title", u.nickname, "share_content", "我的邀请码 " + u.inviteCode,
                "deposit_num_str", Db.yuan(Db.income(u)), "real_deposit_num_str", Db.yuan(u.depositFen));
    }

    private static Object inviteIndex(Db db, Db.User u) {
        List<Db.User> ranked = new ArrayList<>();
        for (Db.User x : db.users.values()) if (x.inviteIncomeFen > 0 || !db.invitees(x).get(0).isEmpty()) ranked.add(x);
        ranked.sort((a, b) -> Long.compare(b.inviteIncomeFen, a.inviteIncomeFen));
        List<Map<String, Object>> rank = new ArrayList<>();
        for (Db.User x : ranked.subList(0, Math.min(10, ranked.size()))) {
            rank.add(map("nickname", x.nickname, "peer_uid", x.uid, "icon", x.icon,
                    "invite_income", Db.yuan(x.inviteIncomeFen), "invite_num", db.invitees(x).get(0).size()));
        }
        // light_words are the parts of invite_rule the app highlights (InviteFriendsFragment.highlightWords).
        List<String> words = List.of("10%", "5%", "2%");
        List<String> images = new ArrayList<>();
        if (u.icon != null) images.add(u.icon);
        int invited = db.invitees(u).get(0).size();
        return map("invite_rule", "好友用你的邀请码注册后，其付费的10%归你；二级5%，三级2%",
                "invite_url", db.baseUrl + "invite/" + u.inviteCode, "share_content", "我的邀请码 " + u.inviteCode,
                "share_title", "邀请你加入", "invite_num_str", "已邀请" + invited + "人", "invite_rank", rank,
                "light_words", words, "explain_msg", "收益可在钱包中提现", "share_img_urls", images);
    }

    /** Latest visit per visitor, newest first. */
    static List<Object[]> latest(List<Object[]> visits) {
        Map<String, Object[]> byUid = new LinkedHashMap<>();
        for (int i = visits.size() - 1; i >= 0; i--) byUid.putIfAbsent((String) visits.get(i)[0], visits.get(i));
        return new ArrayList<>(byUid.values());
    }

    static <T> List<T> newest(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    /** Counts of each comment name given to a user (the names his or her sex is rated by). */
    static Map<String, Integer> commentCounts(Db.User u) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (List<String> names : u.comments.values()) for (String n : names) counts.merge(n, 1, Integer::sum);
        return counts;
    }
}
