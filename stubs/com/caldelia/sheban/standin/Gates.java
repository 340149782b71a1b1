package com.caldelia.sheban.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.caldelia.sheban.standin.ApiStandIn.BLOCKED;
import static com.caldelia.sheban.standin.ApiStandIn.GATE;
import static com.caldelia.sheban.standin.ApiStandIn.SAME_SEX;
import static com.caldelia.sheban.standin.ApiStandIn.fail;
import static com.caldelia.sheban.standin.Db.map;

/**
 * Stand-in for the app's REST backend: the permission gates (code 10010 with a
 * GetPermissionResponse body). The rules are listed at the top of ApiStandIn. The body carries
 * both the GetPermissionResponse fields and the PeerInfoBasicResponse ones the app copies from it
 * (permission, title, msg, contents, price); contents rows are {action, label} with the actions
 * AccessDialogFragment knows (make_order, charge_vip, confirm_reality, set_self_data, cancel).
 */
final class Gates {
    private Gates() {
    }

    static ApiStandIn.Fail gate(String title, String msg, int price, int orderType, String... actions) {
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < actions.length; i += 2) rows.add(new String[]{actions[i], actions[i + 1]});
        Map<String, Object> body = map("permission", 1, "permission_title", title, "permission_msg", msg,
                "time_now", Db.time(System.currentTimeMillis()), "account_type", 2, "contents", rows,
                "caution_type", 1, "order_type", orderType, "price", price);
        return new ApiStandIn.Fail(GATE, msg, body);
    }

    /** Rule 1: the caller's own profile must be complete. */
    static void profile(Db.User u) {
        if (!Db.complete(u)) {
            throw gate("完善资料", "请先完善你的资料", 0, 0, "set_self_data", "去完善", "cancel", "取消");
        }
    }

    /** Rules 1-3 for contact and chat: null when open, else the gate to answer. */
    static ApiStandIn.Fail contactGate(Db.User u, Db.User peer) {
        if (u == peer) return null;
        if (!Db.complete(u)) return gate("完善资料", "请先完善你的资料", 0, 0, "set_self_data", "去完善", "cancel", "取消");
        if (u.sex == peer.sex) return fail(SAME_SEX, "同性之间不能互动");
        if (peer.blacklist.contains(u.uid)) return fail(BLOCKED, "对方已将你加入黑名单");
        // Rule 2: a man needs VIP, or a paid contact order (type 7) for her.
        if (u.sex == 0 && !Db.vip(u) && !u.contactUnlocked.contains(peer.uid)) {
            int price = (int) Db.GOODS.get(7)[1] / 100;
            return gate("查看联系方式", "开通会员，或支付" + price + "元查看她的联系方式", price, 7,
                    "make_order", "支付" + price + "元", "charge_vip", "开通会员", "cancel", "取消");
        }
        // Rule 3: a woman needs to have passed confirm_reality.
        if (u.sex == 1 && u.confirmed == 0) {
            return gate("真人认证", "通过真人认证后才能联系对方", 0, 0, "confirm_reality", "去认证", "cancel", "取消");
        }
        return null;
    }

    static void contact(Db.User u, Db.User peer) {
        ApiStandIn.Fail f = contactGate(u, peer);
        if (f != null) throw f;
    }

    /** Rule 2 for videos: a man needs VIP to watch a woman's video. */
    static void video(Db.User u, Db.User owner) {
        profile(u);
        if (owner != null && owner != u && u.sex == 0 && owner.sex == 1 && !Db.vip(u)) {
            throw gate("会员专享", "开通会员后可观看她的视频", 0, 0, "charge_vip", "开通会员", "cancel", "取消");
        }
    }

    /** Rule 4: posting a broadcast. */
    static void post(Db.User u) {
        profile(u);
        if (u.sex == 0 && !Db.vip(u)) {
            throw gate("发布约会", "开通会员后可发布约会", 0, 0, "charge_vip", "开通会员", "cancel", "取消");
        }
        if (u.sex == 1 && u.confirmed == 0) {
            throw gate("发布约会", "通过真人认证后可发布约会", 0, 0, "confirm_reality", "去认证", "cancel", "取消");
        }
    }

    /** Rule 5: a locked album. */
    static void album(Db.User u, Db.User owner) {
        if (!Db.albumOpen(u, owner)) {
            int price = (int) Db.GOODS.get(6)[1] / 100;
            throw gate("解锁相册", "开通会员，或支付" + price + "元解锁相册", price, 6,
                    "make_order", "支付" + price + "元", "charge_vip", "开通会员", "cancel", "取消");
        }
    }
}
