/*
 * Shows the full bill log as one list backed by UserOtherAdapter: createRequest supplies the
 * getOtherIncome call, and its outcome arrives through onFetchSuccess, which fills the adapter, or
 * onFetchError, which shows the empty-state layout. onViewCreated sets up the title bar, starts
 * the first refresh and wires the list, where tapping an entry opens the profile for that entry's
 * peer_uid. Each resume records a page view.
 */
package com.caldelia.sheban.business.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents.ClickEvents;
import com.caldelia.sheban.analytics.AnalyticsEvents.PvEvents;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.model.user.OtherIncomeResponse;
import com.caldelia.sheban.view.ListDividerDecoration;

public class UserOtherLogFragment extends BaseListFragment<OtherIncomeResponse> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_class)
    TextView tv_class;
    private UserOtherAdapter adapter = new UserOtherAdapter();

    @Override
    protected io.reactivex.Observable<OtherIncomeResponse> createRequest(@NonNull BaseListFragment.RefreshParams params) {
        return httpClient.userApi.getOtherIncome();
    }

    @Override
    public void onResume() {
        super.onResume();
        PvEvents.trackPageView(PvEvents.visitLog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("所有账单详情");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> getActivity().finish());
        title_bar.title_divider_view.setVisibility(View.VISIBLE);
        tv_class.setVisibility(View.GONE);
        // refresh() is started before the layout manager and adapter are set; the fetch callbacks
        // touch only the adapter, which exists from construction, so this order is workable.
        refresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws a list divider 1 dp tall, converted to pixels for the screen density, in color
        // F4F4F4.
        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), 1, DensityUtils.dip2px(getActivity(), 1.0F), getResources().getColor(R.color.color_F4F4F4)));
        recyclerView.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field; a null item ends the handler without
        // navigating or tracking the click.
        adapter.setSimpleOnItemClickListener((adapter, view1, position) -> {
                    SimpleItem<OtherIncomeResponse.ItemUserLog> item = adapter.getItem(position);
                    if (item == null) return;

                    OtherIncomeResponse.ItemUserLog data = item.getData();
                    ActivityUtils.instance.startBaseActivityIntent(this, UserFragment.createIntent(data.peer_uid, null));
                    ClickEvents.trackEvent("event_name_click_visit_log");
                }
        );
    }

    @Override
    protected void onFetchSuccess(@NonNull OtherIncomeResponse response, @NonNull BaseListFragment.RefreshParams params) throws Exception {
        super.onFetchSuccess(response, params);
        // unbind in the view binding sets recyclerView to null, so a response that arrives after
        // the view is destroyed is dropped here instead of touching a dead list.
        if (recyclerView == null)
            return;
        // A missing data object or an empty order_data list clears the rows and installs the
        // empty-state layout; otherwise each entry is wrapped as a SimpleItem for the adapter.
        if (response.data == null || response.data.order_data.isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(getStateLayoutId(), recyclerView);
        } else
            adapter.setNewData(SimpleItem.Companion.wrapAll(response.data.order_data));
    }

    @Override
    protected void onFetchError(@NonNull Throwable throwable, @NonNull BaseListFragment.RefreshParams params) throws Exception {
        super.onFetchError(throwable, params);
        // On failure only the empty view is swapped in; rows already in the adapter are not
        // cleared here.
        adapter.setEmptyView(getStateLayoutId());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_invite_log;
    }

    /**
     * Not an override; this one layout backs the empty state for both an empty result and a failed
     * fetch.
     */
    protected int getStateLayoutId() {
        return R.layout.adapter_empty_view;
    }
}
