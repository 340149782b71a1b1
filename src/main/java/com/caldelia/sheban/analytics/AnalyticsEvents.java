/*
 * Collects analytics event identifiers in three nested holders (click actions, page views and
 * result states) and reports them through MobclickAgent.onEvent. Each call passes the application
 * object taken from AppUtils.getApp() at send time. The click and state helpers put optional
 * details into a small string map under the keys "type" and "consume", and state events also get a
 * fixed "version" entry. Page-view tracking sends only the event id. The classes share no state
 * beyond the static fields, and no method depends on another having been called first.
 */
package com.caldelia.sheban.analytics;

import com.caldelia.sheban.core.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvents {

    /**
     * Event-name constants for user actions, plus helpers that report an event with or without
     * attributes. Callers pass one of these strings as the event argument.
     */
    public static final class ClickEvents {
        public static final String clickInvitation = "click_invitation";
        public static final String clickPayCoinByOrder = "click_pay_coin_by_order";
        public static final String clickPayCoinByExchange = "click_pay_coin_by_excharge";
        public static final String clickPayWx = "click_pay_wx";
        public static final String clickPayAlipay = "click_pay_alipay";
        public static final String clickContactWx = "click_contact_wx";
        public static final String clickContactQq = "click_contact_qq";
        public static final String clickContactWxAndQq = "click_contact_wx_and_qq";
        public static final String clickVisitLog = "event_name_click_visit_log";
        public static final String clickNewShare = "event_name_click_new_share";

        public static final String click = "click";
        public static final String disableClick = "disable_click";
        public static final String clickTabPostInvite = "event_click_tab_post_invite";

        public static final String share = "EVENT_NAME_SHARE";
        public static final String clickGreeting = "event_name_click_gretting";
        public static final String clickRanking = "event_name_click_ranking";
        public static final String userDetailMessage = "event_name_user_detail_message";
        public static final String payCoin  = "event_name_pay_coin";
        public static final String payCoinDialog = "event_name_pay_coin_dialog";
        public static final String coinRechargeInvitation  = "event_name_coin_recharge_invitation";
        public static final String clickHomeAuth = "event_name_click_home_auth";
        public static final String clickMyVip = "event_name_click_my_vip";
        public static final String coinRecharge = "event_name_coin_recharge";
        public static final String userDetailContact = "event_name_user_detail_contact";
        /**
         * Unlike the neighbouring fields, these five are not final, so code elsewhere can reassign
         * them at runtime, and any later tracking call then sends the new value.
         */
        public static String payDialog = "event_name_pay_dialog";
        public static String clickAuth = "event_name_click_auth";
        public static String homeInviteClick = "event_name_home_invite_click";
        public static String userDetailClickMessage = "event_name_user_detail_click_message";
        public static String userDetailClickContact = "event_name_user_detail_click_contact";
        public static final String qqShare = "click_qq_share";
        public static final String weiboShare = "click_weibo_share";
        public static final String wxShare = "click_wx_share";
        public static final String wxMomentShare = "click_wx_moment_share";
        public static final String pay = "click_pay";
        public static final String payVip = "event_name_pay_vip";
        public static final String cancel = "click_cancel";
        public static final String vip = "click_vip";
        public static final String access = "click_access";
        public static final String auth = "click_auth";

        /**
         * Builds a one-entry map so the SDK records the event with a single "type" attribute, for
         * example trackWithType(clickAuth, "home") sends {type=home}. HashMap accepts a null type
         * and passes it on unchanged.
         */
        public static void trackWithType(String event, String type) {
            Map<String, String> m = new HashMap<>(1);
            m.put("type", type);
            MobclickAgent.onEvent(AppUtils.getApp(), event, m);
        }

        /**
         * Reports the event with no attribute map, so it is counted but has no breakdown.
         */
        public static void trackEvent(String key) {
            MobclickAgent.onEvent(AppUtils.getApp(), key);
        }

        /**
         * Sends both "type" and "consume" in one map, so each report can be split by type and read
         * alongside the amount.
         */
        public static void trackWithTypeAndConsume(String event, String type, Object consume) {
            Map<String, String> m = new HashMap<>(2);
            m.put("type", type);
            // A null consume becomes the empty string rather than the text "null". Other objects
            // go through String.valueOf, so an Integer 30 becomes "30" and a Double 2.5 becomes
            // "2.5".
            m.put("consume", consume == null ? "" : String.valueOf(consume));
            MobclickAgent.onEvent(AppUtils.getApp(), event, m);
        }

        /**
         * Same as trackWithTypeAndConsume but with no "type" key, so the event carries only the
         * consume value, converted by the same null-to-empty rule.
         */
        public static void trackWithConsume(String event, Object consume) {
            Map<String, String> m = new HashMap<>(2);
            m.put("consume", consume == null ? "" : String.valueOf(consume));
            MobclickAgent.onEvent(AppUtils.getApp(), event, m);
        }
    }

    /**
     * Page-view event names, all non-final. Each is meant to be passed to trackPageView when a
     * screen or dialog is shown.
     */
    public static final class PvEvents {
        public static String share = "pv_event_share";
        public static String recharge = "pv_event_recharge";
        public static String userDetail = "pv_event_user_detail";
        public static String payCoinDialog = "pv_event_pay_coin_dialog";
        public static String mainMe = "pv_evnet_main_me";
        public static String vip = "pv_event_vip";
        public static String register = "pv_event_register";
        public static String profileCreateMale = "pv_event_profilecreatemale";
        public static String profileCreateFemale = "pv_event_profilecreatefemale";
        public static String payDialog = "pv_event_pay_dialog";
        public static String main = "pv_event_main";
        public static String login = "pv_event_login";
        public static String mobileLogin = "pv_event_mobilelogin";
        public static String retrievePassword = "pv_event_retrieve_password";
        public static String homeGreetingDialog = "pv_event_homegreetingdialog";
        public static String home = "pv_event_home";
        public static String invite = "pv_event_invite";
        public static String message = "pv_event_message";
        public static String homeInvitation = "pv_event_home_invitation";
        public static String homeAuth = "pv_event_home_auth";
        public static String authGuide = "pv_envet_auth_guide";
        public static String loginRegister = "pv_envet_loginregister";
        public static String visitLog = "event_name_pv_visit_log";

        /**
         * Sends the id with no attributes, so page views can only be counted per event name.
         */
        public static void trackPageView(String pvEvent) {
            MobclickAgent.onEvent(AppUtils.getApp(), pvEvent);
        }
    }

    /**
     * Names for result-state events, plus short values (completed, not_completed, wx, alipay) kept
     * next to them as plain strings.
     */
    public static final class StateEvents {
        public static final String registerResultState = "event_name_register_result_state";
        public static final String profileMaleResultState = "event_name_profile_male_result_state";
        public static final String profileFemaleResultState = "event_name_profile_female_result_state";
        public static String payState = "event_name_pay_state";
        public static final String completed = "completed";
        public static final String notCompleted = "not_completed";
        public static final String wx = "wx";
        public static final String alipay = "alipay";


        /**
         * Behaves exactly like the click helper of the same name, sending a single "type"
         * attribute.
         */
        public static void trackWithType(String event, String type) {
            Map<String, String> m = new HashMap<>(1);
            m.put("type", type);
            MobclickAgent.onEvent(AppUtils.getApp(), event, m);
        }
        /**
         * Adds a third entry, "version", with a literal value, so every state report carries the
         * same tag whatever build sends it. Consume keeps the null-to-empty conversion used
         * elsewhere.
         */
        public static void trackWithTypeAndConsume(String event, String type,
                                                   Object consume) {
            Map<String, String> m = new HashMap<>(2);
            m.put("type", type);
            m.put("consume", consume == null ? "" : String.valueOf(consume));
            m.put("version", "1.3.0");
            MobclickAgent.onEvent(AppUtils.getApp(), event, m);
        }
    }

}
