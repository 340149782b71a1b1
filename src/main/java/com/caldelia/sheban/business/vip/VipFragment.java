/*
 * VIP purchase screen. It loads the VIP goods list, shows the price options and the introduction
 * items in two lists, and lets the user choose a price and a payment method. onFetchSuccess builds
 * the price adapter and preselects the entry at the server's index; onItemClick and the two
 * payment-item handlers then update selectedPrice and which payment view is selected. The pay
 * button requests an Alipay or WeChat order for the selected price type, stores the returned order
 * id, opens the payment web page or WeChat, and sets payStarted. Each resume while payStarted is
 * set asks the server for that order's result, and a passed result goes through onSuccess, which
 * posts VipConstants and finishes the activity with RESULT_OK.
 */
package com.caldelia.sheban.business.vip;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldelia.sheban.BuildConfig;
import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.pay.PayDialogFragment;
import com.caldelia.sheban.business.webview.WebViewFragment;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.common.GetGoodsListVipResponse;
import com.caldelia.sheban.net.model.thirdparty.GetOrderAlipayResponse;
import com.caldelia.sheban.net.model.thirdparty.GetOrderWechatPayResponse;
import com.caldelia.sheban.statusbar.StatusBarHelper;
import com.caldelia.sheban.view.widget.NextButton;
import com.caldelia.sheban.view.widget.SimpleItemView;
import com.caldelia.sheban.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives price item clicks from its own VipAdapter and success callbacks as a PayDialogFragment
 * listener; onResume also calls onSuccess after a passed order check.
 */
public final class VipFragment extends BaseListFragment<GetGoodsListVipResponse>
        implements PayDialogFragment.OnPaySuccessListener , SimpleAdapter.SimpleOnItemClickListener<GetGoodsListVipResponse.Data.PriceList> {

    @BindView(R.id.description_text_view)
    TextView description_text_view;

    @BindView(R.id.fail_note)
    TextView fail_note;

    @BindView(R.id.ok_gradient_button)
    NextButton ok_gradient_button;

    @BindView(R.id.wechat_pay_simple_item_view)
    SimpleItemView wechatPaySimpleItemView;

    @BindView(R.id.alipay_pay_simple_item_view)
    SimpleItemView alipayPaySimpleItemView;

    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.recycler_content)
    RecyclerView recyclerViewContent;

    @BindView(R.id.newtips)
    View mNewTipsView;

    /**
     * The price entry the pay button orders. It is set by the preselect in onFetchSuccess or by
     * onItemClick, and it stays null until one of them runs.
     */
    private GetGoodsListVipResponse.Data.PriceList selectedPrice;

    @Override
    protected int getLayoutResId() {
        return R.layout.vip_fragment;
    }

    @Override
    protected Observable<GetGoodsListVipResponse> createRequest(@NonNull BaseListFragment.RefreshParams params) {

        // Every refresh sends the same goods-list request, whatever the params hold.
        return httpClient.commonApi.getGoodsListVip();
    }

    @Override
    protected void onFetchSuccess(@NonNull GetGoodsListVipResponse data, @NonNull BaseListFragment.RefreshParams params) throws Exception {
        super.onFetchSuccess(data, params);
        description_text_view.setText(data.data.introduce_content);
        fail_note.setText(data.data.fail_note);
        // Account availability chooses both the card style and the layout. Available accounts get
        // NewVipItemView cards in a horizontal row and see the new tips view; other accounts get
        // VipItemView cards in a two-column grid and the tips view is hidden.
        boolean available = AccountManager.getInstance().isAvailable();
        final VipAdapter adapter = new VipAdapter(available);
        for (int i = 0; i < data.data.price_list.size(); i++) {
            GetGoodsListVipResponse.Data.PriceList priceList = data.data.price_list.get(i);
            adapter.addData(new SimpleItem(priceList));
            // Only the entry whose position equals data.index is preselected. If index matches no
            // position, nothing is preselected here and the pay button is not marked selected.
            if (i == data.data.index) {
                adapter.setSelectedPosition(i);
                selectedPrice = priceList;
                ok_gradient_button.setSelected(true);
                // For a price of 30, %d is replaced by 30 in the amount label.
                money.setText(String.format(Locale.getDefault(), "支付金额：%d元",priceList.price));
            }
        }
        adapter.setSimpleOnItemClickListener(this);
        recyclerView.setLayoutManager(available
                ? new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false)
                : new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        // Scrolls to two positions before the preselected index; for index 5 the target is
        // position 3.
        recyclerView.scrollToPosition(data.data.index - 2);
        mNewTipsView.setVisibility(available ? View.VISIBLE : View.GONE);
        final BaseQuickAdapter introduceAdapter = new VipIntroduceAdapter();
        // Each vip_introduce entry, a String array, becomes one cell of the two-column
        // introduction grid.
        for (int i = 0; i < data.data.vip_introduce.size(); i++) {
            introduceAdapter.addData(new SimpleItem(data.data.vip_introduce.get(i)));
        }
        recyclerViewContent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerViewContent.setAdapter(introduceAdapter);
    }

    @Override
    protected int getLoadingId(@NonNull BaseListFragment.RefreshParams params) {
        return 3;
    }

    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        // The click does nothing until the button has been marked selected, and onFetchSuccess
        // marks it only when it preselects an entry.
        if (!ok_gradient_button.isSelected()) {
            return;
        }
        if (selectedPrice == null) {
            return;
        }
        // Alipay is checked first. When neither payment item is selected, no order is requested
        // and payStarted is left unchanged.
        if (alipayPaySimpleItemView.isSelected()) {
            // payStarted is set when the request is issued, not when it succeeds, so onResume runs
            // its check even after a failed order request.
            payStarted = true;
            requestAlipayOrder(selectedPrice.type);
        } else if (wechatPaySimpleItemView.isSelected()) {
            requestWechatOrder(selectedPrice.type);
            payStarted = true;
        }
        // The pay event is tracked with the selected price on every click that passes the two
        // checks above, whether or not an order was requested.
        AnalyticsEvents.ClickEvents.trackWithConsume("event_name_pay_vip",
                selectedPrice.price);
    }

    @OnClick(R.id.wechat_pay_simple_item_view)
    void wechat_pay_simple_item_view() {
        // Selecting one payment item clears the other, and ok_gradient_button reads these two
        // selected states.
        alipayPaySimpleItemView.setSelected(false);
        wechatPaySimpleItemView.setSelected(true);

    }

    @OnClick(R.id.alipay_pay_simple_item_view)
    void alipay_pay_simple_item_view() {
        alipayPaySimpleItemView.setSelected(true);
        wechatPaySimpleItemView.setSelected(false);
    }

    /**
     * Set once an order request has been issued and never cleared in this class, so every later
     * onResume repeats the result check.
     */
    private boolean payStarted = false;

    /**
     * The order id from the latest successful order response, which onResume sends to
     * checkOrderResult; it is empty until such a response arrives.
     */
    String orderId = "";
    /**
     * Opens a web view built from the response's order_info. Completion is not reported back here;
     * the check in onResume decides the outcome.
     */
    private void openAlipayPay(GetOrderAlipayResponse getOrderAlipayResponse) {
        // Alipay is paid on its H5 page only.
        ActivityUtils.instance.startBaseActivityIntent(this, WebViewFragment.createOrderInfoIntent(
                getOrderAlipayResponse.data.order_info, "支付宝支付"));
    }

    private void requestAlipayOrder(int type) {
        Observable<GetOrderAlipayResponse> request = httpClient.payApi.alipayOrderByType(type);
        // A null request is treated as bad parameters: the failure is tracked and a toast is
        // shown, and no request is made.
        if (request == null) {
            AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState, "alipay", "not_completed");
            UiUtils.instance.showToast(context, "参数异常");
            return;
        }
        // On success the order id is stored before the Alipay page opens. A failed request is only
        // tracked, and the user gets no message.
        performRequest(request, 1, response -> {
            orderId = response.data.order_id;
            openAlipayPay(response);
        }, error -> {
            AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState, "alipay", "not_completed");

        }, null, null);
    }

    private void checkAlipayPayment(@NonNull String result) {
        // Sends the result string to the server. Depending on check_passed, it tracks and toasts
        // either completion or failure; a request error is only tracked.
        performRequest(httpClient.payApi.checkAlipaySign(result), 1, response -> {
            if (BoolFlags.isSet(response.data.check_passed)) {
                AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState, "alipay", "completed");
                UiUtils.instance.showToast(context, "支付成功");
            } else {
                AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState, "alipay", "not_completed");
                UiUtils.instance.showToast(context, "验签失败");
            }
        }, error -> {
            AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState, "alipay", "not_completed");
        }, null, null);
    }

    private void openWechatPay(@NonNull GetOrderWechatPayResponse getOrderWechatPayResponse) {
        // With RED_PACKET_ENABLED off, WeChat's own app takes the payment (as in PayDialogFragment).
        if (BuildConfig.RED_PACKET_ENABLED) {
            // Opens the order's mweb_url in a web view.
            ActivityUtils.instance.startBaseActivityIntent(this,
                    WebViewFragment.createUrlIntent(getOrderWechatPayResponse.data.mweb_url));
        } else {
            // The PayReq fields are copied one to one from the order response, and the API
            // instance is created with that order's appid before the request is sent.
            GetOrderWechatPayResponse.Data order = getOrderWechatPayResponse.data;
            PayReq req = new PayReq();
            req.appId = order.appid;
            req.partnerId = order.partnerid;
            req.prepayId = order.prepayid;
            req.nonceStr = order.noncestr;
            req.timeStamp = order.timestamp;
            req.packageValue = order._package;
            req.sign = order.sign;
            WXAPIFactory.createWXAPI(context, order.appid).sendReq(req);
        }
    }

    private void requestWechatOrder(int type) {
        Observable<GetOrderWechatPayResponse> request = httpClient.payApi.wechatOrderByType(type);
        // A null request is handled the same way as on the Alipay side: the failure is tracked
        // under wx, a toast is shown, and no request is made.
        if (request == null) {
            AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState, "wx", "not_completed");
            UiUtils.instance.showToast(context, "参数异常");
            return;
        }
        // As with Alipay, the order id is stored first, and then the WeChat payment opens.
        performRequest(request, 1, response -> {
            orderId = response.data.order_id;
            openWechatPay(response);
        }, error -> {
            AnalyticsEvents.StateEvents.trackWithTypeAndConsume(AnalyticsEvents.StateEvents.payState, "wx", "not_completed");
        }, null, null);
    }

    /**
     * Delivered on the main thread by the event bus when a WeChat pay result is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull WXPayEntryActivity.PayResult event) {
        Log.d("http", "===============");
        // the payment result is checked against the server in onResume
        if (event.resp.getType() != 5) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the payment page or WeChat resumes this fragment, and the server result
        // decides success. A false result shows nothing.
        if (payStarted) {
            // The check uses whatever orderId holds at resume time, which is empty if no order
            // response has arrived yet.
            performRequest(httpClient.userApi.checkOrderResult(orderId), 0,
                    response -> {
                        if (BoolFlags.isSet(response.data.result)) {
                            UiUtils.instance.showToast(context, "支付成功");
                            onSuccess();
                        }
                    }, null, null, null);
        }
    }

    @Override
    public void onSuccess() {
        // Posts VipConstants on the app event bus, then sets RESULT_OK for the caller and finishes
        // the host activity.
        Libraries.INSTANCE.getEventBus().post(new VipConstants());
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onItemClick(@NonNull SimpleAdapter<GetGoodsListVipResponse.Data.PriceList> adapter,
            @NonNull View view, int position) {
        SimpleItem<GetGoodsListVipResponse.Data.PriceList> noteItem = adapter.getItem(position);
        // A position with no item is ignored.
        if (noteItem == null) return;
        GetGoodsListVipResponse.Data.PriceList priceList = noteItem.getData();
        this.selectedPrice = priceList;
        // Only a VipAdapter tracks the selected position. The full redraw below lets the previous
        // and the new card swap their selected look.
        if (adapter instanceof VipAdapter) {
            ((VipAdapter) adapter).setSelectedPosition(position);
        }
        // Updates the amount label in the same format that onFetchSuccess uses.
        money.setText(String.format(Locale.getDefault(), "支付金额：%d元",priceList.price));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.center_text_view.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        // Both the left text and the left icon lead to the activity's back handling.
        title_bar.left_text_view.setOnClickListener(v -> {
            activity.onBackPressed();
        });
        title_bar.setLeftIcon(R.drawable.vip_back, v -> activity.onBackPressed());
        // Loading starts only once the view exists, because onFetchSuccess writes into the bound
        // views.
        refresh();
        StatusBarHelper.getInstance().setStatusBarMode(getActivity(), true);
        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.vip);
    }

}
