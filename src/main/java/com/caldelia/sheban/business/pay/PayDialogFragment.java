/*
 * Shows a bottom payment dialog where the user picks WeChat Pay or Alipay, asks the server for an
 * order built from the amount and order type it was opened with, and sends the user to the WeChat
 * app or a web pay page. Results come back by two routes: a WeChat SDK result arrives as a
 * PayResult event in onEvent, while a return from a web pay page is followed up in onResume by
 * asking the server whether orderId was paid. Those routes share orderId and payStarted, and every
 * success path calls the OnPaySuccessListener that onAttach takes from the host.
 */
package com.caldelia.sheban.business.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.BuildConfig;
import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.business.webview.WebViewFragment;
import com.caldelia.sheban.core.exception.WTFException;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.thirdparty.GetOrderAlipayResponse;
import com.caldelia.sheban.net.model.thirdparty.GetOrderWechatPayResponse;
import com.caldelia.sheban.view.widget.SimpleItemView;
import com.caldelia.sheban.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PayDialogFragment extends BaseDialogFragment {
    private static final String ARG_CONTENT = "content";
    private static final String ARG_MONEY = "money";
    private static final String ARG_ORDER_TYPE = "order_type";
    private static final String ARG_IS_VIP_TYPE = "is_vip_type";
    private static final String ARG_RELATED_UID = "related_uid";

    /**
     * Called only after the server confirms the order as paid or passes an Alipay sign check.
     */
    public interface OnPaySuccessListener {
        void onSuccess();
    }

    private OnPaySuccessListener successListener;

    private String content;//内容
    /**
     * Amount in yuan; it is shown with two decimals and is sent only with non-VIP orders.
     */
    private float money;//金额
    /**
     * For VIP orders this value alone picks the server order; non-VIP orders must use one of the
     * types listed in the pay methods, or no order is made.
     */
    private int orderType;
    private boolean isVipType;
    private String relatedUid;

    /**
     * Puts the values into the fragment arguments so they survive recreation and can be read back
     * in onArgumentsReady; the class name serves as the fragment tag. relatedUid and content may
     * be null and are passed on unchanged to non-VIP orders.
     */
    public static void showPayDialog(@NonNull FragmentManager fm, float money, int orderType, boolean isVipType, @Nullable String relatedUid, @Nullable String content) {
        PayDialogFragment instance = new PayDialogFragment();
        Bundle args = new Bundle();
        args.putFloat(ARG_MONEY, money);
        args.putInt(ARG_ORDER_TYPE, orderType);
        args.putBoolean(ARG_IS_VIP_TYPE, isVipType);
        args.putString(ARG_RELATED_UID, relatedUid);
        args.putString(ARG_CONTENT, content);
        instance.setArguments(args);
        instance.show(fm, PayDialogFragment.class.getName());
    }

    /**
     * The two payment items behave as a radio pair through their selected state, which
     * ok_gradient_button reads to choose how to pay.
     */
    @BindView(R.id.wechat_pay_simple_item_view)
    SimpleItemView wechat_pay_simple_item_view;
    @BindView(R.id.alipay_pay_simple_item_view)
    SimpleItemView alipay_pay_simple_item_view;
    @BindView(R.id.money_text_view)
    TextView money_text_view;

    /**
     * Returning true marks this fragment as an event bus user for the base class, and onEvent
     * depends on that to receive WeChat pay results.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_dialog_fragment;
    }

    @OnClick(R.id.wechat_pay_simple_item_view)
    void wechat_pay_simple_item_view() {
        wechat_pay_simple_item_view.setSelected(true);
        alipay_pay_simple_item_view.setSelected(false);
    }

    @OnClick(R.id.alipay_pay_simple_item_view)
    void alipay_pay_simple_item_view() {
        wechat_pay_simple_item_view.setSelected(false);
        alipay_pay_simple_item_view.setSelected(true);
    }

    /**
     * payStarted is set before the order request so onResume can poll the result after returning
     * from the pay page. If neither option is selected it asks for one.
     */
    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        if (wechat_pay_simple_item_view.isSelected()) {
            payStarted = true;
            payByWechat();
            // This event is logged right after the order request is issued and before its
            // callbacks answer, so it records the tap rather than a paid order.
            AnalyticsEvents.ClickEvents.trackWithTypeAndConsume(AnalyticsEvents.ClickEvents.payDialog,"click_pay_wx",money);
        } else if (alipay_pay_simple_item_view.isSelected()) {
            payStarted = true;
            payByAlipay();
            AnalyticsEvents.ClickEvents.trackWithTypeAndConsume(AnalyticsEvents.ClickEvents.payDialog,"click_pay_alipay",money);
        } else {
            UiUtils.instance.showToast(context, "请选择支付方式");
        }
    }

    @Override
    protected void onArgumentsReady(@NonNull Bundle arguments) {
        super.onArgumentsReady(arguments);
        // A missing key falls back to the Bundle default (0, false or null), so a fragment created
        // without showPayDialog ends up with money 0 and orderType 0.
        money = arguments.getFloat(ARG_MONEY);
        orderType = arguments.getInt(ARG_ORDER_TYPE);
        isVipType = arguments.getBoolean(ARG_IS_VIP_TYPE);
        relatedUid = arguments.getString(ARG_RELATED_UID);
        content = arguments.getString(ARG_CONTENT);
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.payDialog);
        // Uses two decimals in the default locale: for example, 9.5 shows as 9.50, or as 9,50
        // where the locale uses a comma separator.
        money_text_view.setText(String.format(Locale.getDefault(), "支付金额：%.2f元", money));
        Window window = dialog.getWindow();
        // Stretches the window to full width and pins it to the bottom; this is skipped when the
        // dialog has no window.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every success path calls successListener without a null check, so this line must leave
        // it set.
        successListener = requireHost(OnPaySuccessListener.class);
    }

    /**
     * Set by a pay tap and never cleared in this class, so after the first attempt every onResume
     * that meets its condition asks the server again.
     */
    private boolean payStarted = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull WXPayEntryActivity.PayResult payResult) {
        // Only pay responses are handled; any other response type returns early.
        if (payResult.resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        // errCode 0 is only the WeChat app's own report, so the server is asked to confirm orderId
        // before the dialog closes. A non-zero code counts as a failure at once, with no server
        // call.
        if (payResult.resp.errCode == 0) {
            requestWithCallbacks(api.userApi.checkOrderResult(orderId), 1, res -> {
                if (BoolFlags.isSet(res.data.result)) {
                    dismiss();
                    UiUtils.instance.showToast(context, "支付成功");
                    AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState,"wx","completed");
                    successListener.onSuccess();
                } else {
                    AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState,"wx","not_completed");
                    UiUtils.instance.showToast(context, "支付失败");
                }
            }, null, null, null);
        } else {
            AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState,"wx","not_completed");
            UiUtils.instance.showToast(context, "支付失败");
        }
    }

    private void payByWechat() {
        Observable<GetOrderWechatPayResponse> action = null;
        // A VIP order is requested by orderType alone, without money, relatedUid or content.
        if (isVipType) {
            action = api.payApi.wechatOrderByType(orderType);
        } else {
            // order types that are paid with a regular (non-VIP) order
            switch (orderType) {
                // A non-VIP orderType missing from this list leaves action null; for example, type
                // 12 ends at the error toast below.
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 19:
                    action = api.payApi.buildWechatOrder(money, relatedUid, content, orderType);
                    break;

            }
        }
        if (action == null) {
            UiUtils.instance.showToast(context, "参数异常");
            AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState,"wx","not_completed");
            return;
        }
        // orderId is stored before the pay flow starts because onEvent and onResume both check the
        // order by that id.
        requestWithCallbacks(action, 1, res -> {
            orderId = res.data.order_id;
            invokeWechatPay(res);
        }, err->{
            AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState,"wx","not_completed");
        }, null, null);
    }

    private void invokeWechatPay(@NonNull GetOrderWechatPayResponse order) {
        // Builds with RED_PACKET_ENABLED pay on WeChat's web page inside a web view and check the
        // result in onResume; other builds open the WeChat app through the SDK and receive the
        // result in onEvent.
        if (BuildConfig.RED_PACKET_ENABLED) {
            ActivityUtils.instance.startBaseActivityIntent(this, WebViewFragment.createUrlIntent(order.data.mweb_url));
        } else {
            requestAction(() -> {
                PayReq req = new PayReq();
                // Inside this lambda, the local api is the WeChat SDK handle and hides the
                // fragment's api field.
                IWXAPI api = WXAPIFactory.createWXAPI(context, order.data.appid);
                req.appId = order.data.appid;
                req.partnerId = order.data.partnerid;
                req.prepayId = order.data.prepayid;
                req.nonceStr = order.data.noncestr;
                req.timeStamp = order.data.timestamp;
                req.packageValue = order.data._package;
                req.sign = order.data.sign;
                api.sendReq(req);
            }, 0, null, failed -> {
                AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState,"wx","not_completed");
            }, null, null);
        }
    }

    private void payByAlipay() {
        Observable<GetOrderAlipayResponse> action = null;
        // Picks the order the same way payByWechat does: by orderType alone for VIP, otherwise
        // only for the listed types, and the error branch below for everything else.
        if (isVipType) {
            action = api.payApi.alipayOrderByType(orderType);
        } else {
            // order types that are paid with a regular (non-VIP) order
            switch (orderType) {
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 19:
                    action = api.payApi.buildAlipayOrder(money, relatedUid, content, orderType);
                    break;
            }
        }

        if (action == null) {
            AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState,"alipay","not_completed");
            UiUtils.instance.showToast(context, "参数异常");
        }else {
            // orderId is set first so that onResume can check this order after the web page
            // closes.
            requestWithCallbacks(action, 1, res -> {
                orderId = res.data.order_id;
                invokeAlipay(res);
            }, err->{
                AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState,"alipay","not_completed");
            }, null, null);

        }
    }

    private void invokeAlipay(GetOrderAlipayResponse orderInfo) {
        // The server's order_info is opened in a web view titled for Alipay (the app pays Alipay
        // by its H5 page only); the result is picked up in onResume.
        ActivityUtils.instance.startBaseActivityIntent(this, WebViewFragment.createOrderInfoIntent(orderInfo.data.order_info, "支付宝支付"));
    }


    /**
     * Empty until an order response arrives; onEvent and onResume send whatever value it holds
     * when they run.
     */
    String orderId = "";

    @Override
    public void onResume() {
        super.onResume();
        // On return from the web pay page (Alipay's, or WeChat's with RED_PACKET_ENABLED) the server
        // result is queried quietly. A not-paid result leaves the dialog open with no message.
        if (payStarted && (BuildConfig.RED_PACKET_ENABLED || alipay_pay_simple_item_view.isSelected())) {
            requestWithCallbacks(api.userApi.checkOrderResult(orderId), 0, res -> {
                if (BoolFlags.isSet(res.data.result)) {
                    // On this route the listener runs before dismiss, and no success toast or
                    // analytics event is sent.
                    successListener.onSuccess();
                    dismiss();
                }
            }, null, null, null);
        }
    }

    /**
     * Sends an Alipay result signature to the server for checking. If it passes, the dialog closes
     * and the host is told the payment succeeded; if it fails, a sign-check-failed toast appears
     * and the dialog stays open.
     */
    private void checkAlipaySign(@NonNull String sign) {
        requestWithCallbacks(api.payApi.checkAlipaySign(sign), 1, res -> {
            if (BoolFlags.isSet(res.data.check_passed)) {
                dismiss();
                UiUtils.instance.showToast(context, "支付成功");
                AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState,"alipay","completed");
                successListener.onSuccess();
            } else {
                AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState,"alipay","not_completed");
                UiUtils.instance.showToast(context, "验签失败");
            }
        }, null, null, null);
    }
}
