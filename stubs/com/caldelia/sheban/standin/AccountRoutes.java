/*
 * Serves the account, common and third_party routes and the GET pages out of the shared Db,
 * registering each handler with ApiStandIn.on. Unlike a real backend, nothing reaches an outside
 * service: verification codes are printed to standard output instead of being texted. Payment
 * orders are signed with this process's own HMAC key instead of by Alipay or WeChat Pay.
 */
package com.caldelia.sheban.standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.caldelia.sheban.standin.ApiStandIn.BAD_CODE;
import static com.caldelia.sheban.standin.ApiStandIn.BAD_LOGIN;
import static com.caldelia.sheban.standin.ApiStandIn.BAD_PARAM;
import static com.caldelia.sheban.standin.ApiStandIn.NOT_FOUND;
import static com.caldelia.sheban.standin.ApiStandIn.PHONE_TAKEN;
import static com.caldelia.sheban.standin.ApiStandIn.fail;
import static com.caldelia.sheban.standin.Db.map;

/**
 * Stand-in for the app's REST backend: account/*, common/* and third_party/* endpoints, what a
 * paid order buys, and the GET pages (uploaded files, share, invite and pay pages).
 */
final class AccountRoutes {
    /**
     * The key is drawn anew in each run, so hmac gives different signatures for the same text
     * after a restart.
     */
    private static final byte[] SECRET = new byte[32];

    static {
        new java.security.SecureRandom().nextBytes(SECRET);
    }

    private AccountRoutes() {
    }

    static void register(ApiStandIn s) {
        Db db = s.db;
        s.on("account/send_code_register", false, c -> sendCode(db, c, "register"));
        s.on("account/send_code_login", false, c -> sendCode(db, c, "login"));
        s.on("account/send_code_change_psw", false, c -> sendCode(db, c, "change_psw"));
        s.on("account/register", false, c -> {
            String phone = phone(c);
            if (db.byPhone(phone) != null) throw fail(PHONE_TAKEN, "该手机号已注册，请直接登录");
            String psw = password(c, "psw");
            useCode(db, "register", phone, c.str("check_code"));
            Db.User u = db.newUser(phone, psw);
            Db.Session session = db.newSession(u);
            c.msg = "注册成功";
            return map("token", session.token, "uid", u.uid, "im_token", session.imToken);
        });
        s.on("account/login", false, c -> {
            String phone = c.need("account", "请输入正确的账号密码");
            Db.User u = db.byPhone(phone);
            int type = c.num("login_type", 1);
            if (type == 1) {
                if (u == null || !u.psw.equals(c.str("psw"))) throw fail(BAD_LOGIN, "账号或密码错误");
            } else if (type == 2) {
                if (u == null) throw fail(NOT_FOUND, "该手机号未注册");
                useCode(db, "login", phone, c.str("psw"));
            } else {
                throw fail(BAD_PARAM, "不支持的登录方式");
            }
            if (c.str("xinge_id") != null) u.pushId = c.str("xinge_id");
            u.lastSeen = System.currentTimeMillis();
            c.msg = "登录成功";
            return loginData(db, u, db.newSession(u));
        });
        s.on("account/logout", true, c -> {
            Db.Session session = db.sessions.remove(c.token);
            db.imTokens.remove(session.imToken);
            c.msg = "已退出登录";
            return null;
        });
        s.on("account/logoff", true, c -> {
            Db.User u = c.user;
            db.endSessions(u.uid);
            db.users.remove(u.uid);
            db.broadcasts.values().removeIf(b -> b.uid.equals(u.uid));
            c.msg = "账号已注销";
            return null;
        });
        s.on("account/change_psw", true, c -> {
            if (!c.user.psw.equals(c.str("old_psw"))) throw fail(BAD_LOGIN, "原密码错误");
            c.user.psw = password(c, "new_psw");
            db.endSessions(c.user.uid);
            c.msg = "密码修改成功，请重新登录";
            return null;
        });
        s.on("account/get_back_psw", false, c -> {
            String phone = phone(c);
            Db.User u = db.byPhone(phone);
            if (u == null) throw fail(NOT_FOUND, "该手机号未注册");
            String psw = password(c, "new_psw");
            useCode(db, "change_psw", phone, c.str("check_code"));
            u.psw = psw;
            db.endSessions(u.uid);
            c.msg = "密码已重置，请重新登录";
            return null;
        });
        s.on("account/set_push_id", true, c -> {
            c.user.pushId = c.str("push_id");
            return null;
        });

        s.on("common/get_goods_list_vip", false, c -> {
            List<Map<String, Object>> prices = new ArrayList<>();
            for (int type = 1; type <= 3; type++) {
                Object[] g = Db.GOODS.get(type);
                int yuan = (int) g[1] / 100, months = (int) g[2];
                prices.add(map("type", type, "price", yuan, "price_cn", yuan + "元", "price_each_m_cn", yuan / months + "元/月",
                        "statement_front", months + "个月", "statement_rear", "", "specialty", type == 3 ? "最划算" : ""));
            }
            List<String[]> intro = new ArrayList<>();
            intro.add(new String[]{"查看联系方式", "直接查看她的微信和QQ"});
            intro.add(new String[]{"解锁相册", "免费查看所有相册"});
            intro.add(new String[]{"发布约会", "发布你的约会邀请"});
            intro.add(new String[]{"观看视频", "观看所有视频"});
            return map("price_list", prices, "index", 1, "fail_note", "支付完成后未开通请联系客服",
                    "wechat_surface", "", "wechat_surface_msg", "", "introduce_content", "开通会员，畅享全部功能",
                    "vip_introduce", intro);
        });
        s.on("common/test_api", false, c -> {
            c.msg = "test_api ok, send_type " + c.num("send_type", 0);
            return null;
        });
        s.on("common/app_active", false, c -> {
            String device = c.str("imie") != null ? c.str("imie") : c.str("idfa");
            String key = device == null ? "area:" + c.str("area_code") + ":" + db.activations.size() : device;
            c.msg = db.activations.putIfAbsent(key, System.currentTimeMillis()) == null ? "已激活" : "已激活过";
            return null;
        });
        s.on("common/city_list", false, c -> db.cityList.get("data"));
        s.on("common/get_show_privacy", false, c -> db.showPrivacy.get("data"));
        s.on("common/delete", true, c -> {
            String url = c.need("file_url", "缺少文件地址");
            if (!c.user.media.removeIf(m -> m.url.equals(url))) throw fail(NOT_FOUND, "文件不存在");
            c.msg = "删除成功";
            return null;
        });
        s.on("common/upload_url", true, c -> {
            String url = c.need("file_url", "缺少文件地址");
            record(c, url);
            return map("file_url", url);
        });
        s.on("common/upload", true, c -> upload(db, c));
        s.on("common/get_goods_list_ranking", false, c -> {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (int type = 41; type <= 43; type++) {
                Object[] g = Db.GOODS.get(type);
                goods.add(map("price", g[1], "time", g[2], "statement", g[0], "type", type));
            }
            return map("coin_num", c.user == null ? 0 : c.user.coins, "goods_list", goods);
        });
        s.on("common/check_update", false, c -> map("need_update", db.update[0], "content", db.update[1],
                "download_url", db.update[2], "is_in_check", 0, "account_type", 2));
        s.on("common/get_datetime", false, c -> map("time_now", Db.time(System.currentTimeMillis())));
        s.on("common/get_goods_list_coin", false, c -> {
            List<Map<String, Object>> prices = new ArrayList<>();
            for (int type = 21; type <= 23; type++) {
                Object[] g = Db.GOODS.get(type);
                prices.add(map("price", g[2], "statement", g[0], "normal_price", Db.yuan((int) g[1]),
                        "specialty", type == 23 ? "多送80果豆" : "", "type", type, "isCheck", false));
            }
            return map("index", 0, "introduce_content", "果豆可用于上榜、解锁相册、查看精彩片刻", "price_list", prices);
        });

        s.on("third_party/get_order_alipay", true, c -> alipay(db, c));
        s.on("third_party/get_order_alipay_h5", true, c -> alipay(db, c));
        s.on("third_party/get_order_wechat_pay", true, c -> wechat(db, c));
        s.on("third_party/get_order_wechat_pay_h5", true, c -> wechat(db, c));
        s.on("third_party/query_order", true, c -> {
            Db.Order o = db.orders.get(c.str("order_id"));
            int result = o == null || !o.uid.equals(c.user.uid) ? -1 : o.paid ? 1 : 0;
            c.msg = result == 1 ? "已支付" : result == 0 ? "订单未支付" : "订单不存在";
            return map("result", result);
        });
        s.on("third_party/check_sign_alipay", true, c -> {
            // Passes only a signature this server made (for its order_info), for a paid order.
            String result = c.str("result") == null ? "" : c.str("result");
            Matcher id = Pattern.compile("out_trade_no\\W+(\\w+)").matcher(result);
            Matcher sign = Pattern.compile("sign\\W+([0-9a-f]{64})").matcher(result);
            Db.Order o = id.find() ? db.orders.get(id.group(1)) : null;
            boolean passed = o != null && o.paid && sign.find()
                    && MessageDigest.isEqual(o.sign.getBytes(StandardCharsets.UTF_8), sign.group(1).getBytes(StandardCharsets.UTF_8));
            c.msg = passed ? "验签通过" : "验签未通过";
            return map("check_passed", passed ? 1 : 0);
        });
        s.on("third_party/get_nickname_icon", true, c -> {
            Db.User p = c.peer("peer_uid");
            return map("uid", p.uid, "nickname", p.nickname, "icon", p.icon);
        });
    }

    // ---- account ------------------------------------------------------------------------------------

    private static String phone(ApiStandIn.Call c) {
        String phone = c.need("phone_number", "请输入正确的手机号");
        if (!phone.matches("\\d{5,15}")) throw fail(BAD_PARAM, "请输入正确的手机号");
        return phone;
    }

    private static String password(ApiStandIn.Call c, String key) {
        String psw = c.str(key);
        if (psw == null || psw.length() < 6 || psw.length() > 12) throw fail(BAD_PARAM, "密码为6-12位");
        return psw;
    }

    private static Object sendCode(Db db, ApiStandIn.Call c, String purpose) {
        String phone = phone(c);
        boolean known = db.byPhone(phone) != null;
        if (purpose.equals("register") && known) throw fail(PHONE_TAKEN, "该手机号已注册，请直接登录");
        if (!purpose.equals("register") && !known) throw fail(NOT_FOUND, "该手机号未注册");
        String code = String.format("%06d", db.random.nextInt(1_000_000));
        db.codes.put(purpose + ":" + phone, new Object[]{code, System.currentTimeMillis() + 10 * Db.MINUTE});
        db.lastCodes.put(phone, code);
        // The code is only printed here and no SMS goes out, so whoever tests registration or
        // login reads it from the console.
        System.out.println("[api-stand-in] code for " + phone + ": " + code);
        c.msg = "验证码已发送";
        return null;
    }

    private static void useCode(Db db, String purpose, String phone, String code) {
        Object[] sent = db.codes.get(purpose + ":" + phone);
        if (sent == null || (long) sent[1] < System.currentTimeMillis() || !sent[0].equals(code)) {
            throw fail(BAD_CODE, "验证码错误或已过期");
        }
        db.codes.remove(purpose + ":" + phone);
    }

    static Map<String, Object> loginData(Db db, Db.User u, Db.Session session) {
        int price = (int) Db.GOODS.get(19)[1] / 100;
        return map("token", session.token, "uid", u.uid, "IM_id", u.uid, "im_token", session.imToken,
                "account_type", 2, "data_completed", Db.complete(u) ? 1 : 0, "invite_code_price", price, "order_type", 19,
                "invite_code_completed", Db.inviteDone(u) ? 1 : 0, "app_in_check", 0,
                "invite_code_msg", "没有邀请码？支付" + price + "元获取", "city_id", u.cityId, "sex", u.sex,
                "city_name", db.cityName(u.cityId));
    }

    // ---- files --------------------------------------------------------------------------------------

    /** Records a photo (type 1), video (type 2) or real-person check photo (type 3) url for the caller. */
    private static void record(ApiStandIn.Call c, String url) {
        int type = c.num("type", 1);
        if (type < 1 || type > 3) throw fail(BAD_PARAM, "不支持的文件类型");
        Db.Media m = new Db.Media();
        m.url = url;
        m.type = type;
        m.description = c.num("description", 0);
        m.album = c.num("to_album", 0) == 1;
        m.time = System.currentTimeMillis();
        c.user.media.add(m);
        c.msg = "上传成功";
    }

    /** common/upload: a multipart form; the file is kept and served under files/. */
    private static Object upload(Db db, ApiStandIn.Call c) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(c.contentType == null ? "" : c.contentType);
        if (!b.find()) throw fail(BAD_PARAM, "需要 multipart 表单");
        String all = new String(c.raw, StandardCharsets.ISO_8859_1), fileName = null, fileType = null;
        byte[] file = null;
        for (String part : all.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher fname = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher ctype = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (fname.find()) {
                fileName = fname.group(1);
                fileType = ctype.find() ? ctype.group(1) : "application/octet-stream";
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name.find()) {
                c.body.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (file == null) throw fail(BAD_PARAM, "缺少文件");
        int dot = fileName.lastIndexOf('.');
        String stored = (db.nextFile++) + (dot >= 0 ? fileName.substring(dot).replaceAll("[^.\\w]", "") : "");
        db.files.put(stored, new Object[]{fileType, file});
        String url = db.baseUrl + "files/" + stored;
        record(c, url);
        return map("file_url", url);
    }

    /** GET pages: {content type, bytes}, or null. */
    static Object[] page(Db db, String path) {
        if (path.startsWith("files/")) return db.files.get(path.substring(6));
        String title = null, text = null;
        if (path.startsWith("share/user/") && db.users.containsKey(path.substring(11))) {
            Db.User u = db.users.get(path.substring(11));
            title = u.nickname;
            text = u.nickname + "，" + (u.age == null ? "" : u.age) + " " + (db.cityName(u.cityId) == null ? "" : db.cityName(u.cityId));
        } else if (path.startsWith("share/broadcast/")) {
            String id = path.substring(16);
            Db.Broadcast br = id.matches("\\d{1,9}") ? db.broadcasts.get(Integer.parseInt(id)) : null;
            if (br != null) {
                title = "约会邀请";
                text = br.content + " " + br.appointDate;
            }
        } else if (path.startsWith("invite/") && db.byInviteCode(path.substring(7)) != null) {
            title = "邀请码";
            text = "邀请码 " + path.substring(7).toUpperCase() + "，注册时填写";
        } else if (path.startsWith("pay/") && db.orders.containsKey(path.substring(4))) {
            Db.Order o = db.orders.get(path.substring(4));
            title = "支付";
            text = "订单 " + o.id + " 金额 " + Db.yuan(o.fen) + " 元：" + (o.paid ? "已支付" : "待支付");
        }
        if (title == null) return null;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><p>"
                + esc(text) + "</p></body></html>";
        return new Object[]{"text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)};
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- orders -------------------------------------------------------------------------------------

    /** Creates an unpaid order from order_type, amount, related_uid and content. */
    private static Db.Order order(Db db, ApiStandIn.Call c, String way) {
        int type = c.num("order_type", -1);
        Object[] goods = Db.GOODS.get(type);
        if (goods == null || type >= 41) throw fail(BAD_PARAM, "不支持的订单类型");
        long fen = (int) goods[1];
        if (fen == 0) {
            try {
                // WeChat orders carry fen (GetOrderWechatPayRequest), Alipay orders yuan.
                double amount = Double.parseDouble(c.need("amount", "请填写正确的金额"));
                fen = way.equals("wechat") ? Math.round(amount) : Math.round(amount * 100);
            } catch (NumberFormatException e) {
                fen = 0;
            }
            if (fen <= 0) throw fail(BAD_PARAM, "请填写正确的金额");
            if (type == 10 && fen > 100_000) throw fail(BAD_PARAM, "红包金额过大，请重新输入");
        }
        String related = c.str("related_uid");
        if (type >= 5 && type <= 10) {
            Db.User p = c.peer("related_uid");
            if (p == c.user) throw fail(BAD_PARAM, "不能给自己下单");
        } else {
            related = null;
        }
        Db.Order o = new Db.Order();
        o.id = "SB" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", db.nextOrder++);
        o.uid = c.user.uid;
        o.type = type;
        o.fen = fen;
        o.relatedUid = related;
        o.content = c.str("content");
        o.way = way;
        o.created = System.currentTimeMillis();
        o.sign = hmac(o.id + "|" + o.uid + "|" + o.type + "|" + o.fen);
        db.orders.put(o.id, o);
        c.msg = "下单成功";
        return o;
    }

    private static Object alipay(Db db, ApiStandIn.Call c) {
        Db.Order o = order(db, c, "alipay");
        // order_info only imitates an Alipay app-pay string: app_id is a fixed placeholder and
        // sign is this server's HMAC. It is therefore checked only by check_sign_alipay here, and
        // notify_url points at this server's own pay page.
        String info = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.id + "&total_amount=" + Db.yuan(o.fen)
                + "&subject=" + java.net.URLEncoder.encode((String) Db.GOODS.get(o.type)[0], StandardCharsets.UTF_8)
                + "&notify_url=" + db.baseUrl + "pay/" + o.id + "&sign=" + o.sign;
        return map("order_info", info, "order_id", o.id);
    }

    private static Object wechat(Db db, ApiStandIn.Call c) {
        Db.Order o = order(db, c, "wechat");
        // The WeChat fields likewise carry placeholder partner and app ids and this server's HMAC
        // as sign. The mweb_url opens this server's pay page, which only shows whether the order
        // is paid.
        return map("partnerid", "stand-in", "prepayid", "wx" + o.id, "package", "Sign=WXPay",
                "timestamp", String.valueOf(o.created / 1000), "mweb_url", db.baseUrl + "pay/" + o.id, "appid", "stand-in",
                "noncestr", db.hex(8), "sign", o.sign, "order_id", o.id);
    }

    static String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte x : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a paid order buys; called only from the test hook ApiStandIn.markOrderPaid. */
    static void applyPaid(Db db, Db.Order o) {
        Db.User u = db.users.get(o.uid), p = o.relatedUid == null ? null : db.users.get(o.relatedUid);
        o.paid = true;
        o.paidAt = System.currentTimeMillis();
        if (u == null) return;
        Object[] goods = Db.GOODS.get(o.type);
        db.log(u, 0, o.relatedUid, "支付：" + goods[0], o.fen, false);
        if (o.type <= 3) u.vipUntil = Math.max(u.vipUntil, o.paidAt) + (int) goods[2] * 30L * Db.DAY_MS;
        if (o.type >= 21 && o.type <= 23) u.coins += (int) goods[2];
        if (o.type == 6) u.albumUnlocked.add(o.relatedUid);
        if (o.type == 7) u.contactUnlocked.add(o.relatedUid);
        if (o.type == 19) u.inviteDone = true;
        if (o.type == 5 && p != null) {
            p.depositFen += o.fen;
            p.otherIncomeFen += o.fen;
            db.log(p, 0, u.uid, "收到打赏", o.fen, true);
        }
        // A paid red bag goes into the two users' chat as a red packet message (RedPacketSendMessage).
        if (o.type == 10 && p != null) {
            ImCloud.sendPrivateMessage(u.uid, p.uid, "CR:RedPackageMsg",
                    new com.google.gson.Gson().toJson(map("redPackageID", o.id, "content", o.content, "status", 0)));
        }
        // Inviters of the payer earn 10%, 5% and 2% (class 1, 2, 3).
        int[] rates = {10, 5, 2};
        String[] grades = {"一级", "二级", "三级"};
        Db.User inviter = u.invitedBy == null ? null : db.users.get(u.invitedBy);
        for (int level = 0; level < 3 && inviter != null && o.type != 10; level++) {
            long fen = o.fen * rates[level] / 100;
            inviter.depositFen += fen;
            inviter.inviteIncomeFen += fen;
            Db.Entry e = db.log(inviter, 1, u.uid, "邀请收益", fen, true);
            e.grade = grades[level];
            e.fromType = (String) goods[0];
            inviter = inviter.invitedBy == null ? null : db.users.get(inviter.invitedBy);
        }
    }
}
