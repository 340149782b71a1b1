package com.caldelia.sheban.business.mine;

import com.caldelia.sheban.core.activity.BaseActivity;

import com.google.gson.JsonObject;

/** Test steps of the mine area (the shared ones are in Screens). */
public final class Steps extends com.caldelia.sheban.Screens {
    private Steps() {
    }

    /** A new user who registers with an invite code and completes the profile; answers the token. */
    public static String registerInvited(com.caldelia.sheban.standin.ApiStandIn api, String inviteCode, int sex) throws Exception {
        String phone = com.caldelia.sheban.StandIns.newPhone(), base = api.baseUrl();
        post(base, null, "account/send_code_register", "{\"phone_number\":\"" + phone + "\"}");
        String token = post(base, null, "account/register", "{\"phone_number\":\"" + phone + "\",\"psw\":\"secret1\",\"check_code\":\""
                + api.lastCode(phone) + "\"}").getAsJsonObject("data").get("token").getAsString();
        JsonObject done = post(base, token, "user/set_self_info", "{\"sex\":" + sex + ",\"nickname\":\"i" + phone.substring(5)
                + "\",\"city_id\":110100,\"age\":\"24岁\",\"invite_code\":\"" + inviteCode + "\"}");
        if (done.get("code").getAsInt() != 0) throw new AssertionError(done.toString());
        return token;
    }

    /** An Alipay order made by a user (order JSON, e.g. order_type), then paid by the test's hook. */
    public static void paidOrder(com.caldelia.sheban.standin.ApiStandIn api, String token, String order) throws Exception {
        JsonObject made = post(api.baseUrl(), token, "third_party/get_order_alipay", order);
        if (!api.markOrderPaid(made.getAsJsonObject("data").get("order_id").getAsString())) throw new AssertionError(made.toString());
    }

    /** MainFragment opened on the mine tab, once user/user_index has filled it in. */
    public static BaseActivity mainOnMineTab() throws InterruptedException {
        BaseActivity main = open(com.caldelia.sheban.business.main.MainFragment.createIntent(3));
        waitFor(() -> mine(main) != null && mine(main).userData != null);
        return main;
    }

    /** The mine tab inside MainFragment (the other tabs have views with the same ids). */
    public static MineFragment mine(BaseActivity main) {
        return (MineFragment) shown(main).getChildFragmentManager().findFragmentByTag(MineFragment.class.getName());
    }
}
