/*
 * Lists the user's invite income records. onViewCreated sets up the title bar, starts the first
 * refresh, and attaches a vertical list with 1dp dividers and the adapter. BaseListFragment runs
 * the request from createRequest and then calls onFetchSuccess or onFetchError: success replaces
 * the adapter's rows or shows the empty layout, and an error shows the empty layout. Tapping a row
 * opens that user's profile with no permission data and records a click event. A page-view event
 * is tracked on every resume.
 */
package com.caldelia.sheban.business.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.model.user.InviteIncomeResponse;
import com.caldelia.sheban.view.ListDividerDecoration;

public class UserInviteLogFragment extends BaseListFragment<InviteIncomeResponse> {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private UserInviteAdapter adapter;

    /**
     * The adapter is created with the fragment rather than the view, and onViewCreated attaches it
     * to each new RecyclerView.
     */
    public UserInviteLogFragment() {
        adapter = new UserInviteAdapter();
    }


    @Override
    protected io.reactivex.Observable<InviteIncomeResponse> createRequest(@NonNull RefreshParams params) {
        return httpClient.userApi.getInviteIncome();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_invite_log;
    }



    @Override
    public void onResume() {
        super.onResume();
        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.visitLog);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("推广收入明细");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view1 -> getActivity().finish());
        title_bar.title_divider_view.setVisibility(View.VISIBLE);
        // refresh is started before the list is configured; onFetchSuccess returns early while
        // recyclerView is null.
        refresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider is 1dp tall, converted to pixels for the device density, and drawn in the
        // light grey color resource.
        recyclerView.addItemDecoration(new ListDividerDecoration(
                getActivity(),
                LinearLayoutManager.VERTICAL, DensityUtils.dip2px(getActivity(), 1),
                getResources().getColor(R.color.color_F4F4F4)
                )
        );
        recyclerView.setAdapter(adapter);
        adapter.setSimpleOnItemClickListener((SimpleAdapter.SimpleOnItemClickListener<InviteIncomeResponse.ItemUserLog>) (adapter,
                                                                                    view1,
                                                                                    position) -> {
            // A null item makes the click do nothing.
            SimpleItem<InviteIncomeResponse.ItemUserLog> item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            InviteIncomeResponse.ItemUserLog data = item.getData();
            ActivityUtils.INSTANCE
                    .startBaseActivityIntent(this, UserFragment.createIntent(data.peer_uid,null));
            AnalyticsEvents.ClickEvents.trackEvent("event_name_click_visit_log");
        });
    }



    /**
     * The same layout serves as the empty view both when there are no records and after a fetch
     * error.
     */
    protected int getStateLayoutId() {
        return R.layout.adapter_empty_view;
    }

    @Override
    protected void onFetchSuccess(@NonNull InviteIncomeResponse response, @NonNull RefreshParams params) throws Exception {
        super.onFetchSuccess(response, params);
        if (recyclerView == null) {
            return;
        }
        // A missing data block or an empty income list clears the rows before the empty layout is
        // set, so rows from an earlier refresh do not remain.
        if (response.data == null || response.data.income_data.isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(getStateLayoutId(), recyclerView);
            return;
        }
        // The rows replace the current list, so a refresh shows no duplicates.
        adapter.setNewData(SimpleItem.Companion.wrapAll(response.data.income_data));
    }



    @Override
    protected void onFetchError(@NonNull Throwable t, @NonNull RefreshParams params) throws Exception {
        super.onFetchError(t, params);
        // On error only the empty view is set; rows from an earlier success are not cleared here.
        adapter.setEmptyView(getStateLayoutId());
    }


}
