/*
 * Screen that fetches the invite log from userApi.getInviteUserLog() and shows its items in a
 * recycler view. onViewCreated() sets up the title bar, starts the request and then attaches
 * userLogAdapter. The success callback appends one DataEntity per item and refreshes the list.
 * Missing or empty data and a failed request all end the same way: the top bar is hidden and an
 * empty view is shown.
 */
package com.caldelia.sheban.business.user;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.net.model.user.InviteUserLogResponse;
import com.caldelia.sheban.view.ListDividerDecoration;
import com.caldelia.sheban.view.adapter.DataEntity;

public class InviteUserLogFragment  extends BaseFragment {
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created with the fragment, so it already exists when a request callback fills it, even one
     * that arrives before setAdapter().
     */
    private UserLogAdapter userLogAdapter = new UserLogAdapter();

    private void loadInviteLogs()
    {

        performRequest(httpClient.userApi.getInviteUserLog(), 0, response -> {
                // Each link is checked in turn, so a null response, null data, null item list or
                // empty item list all fall through to the empty state instead of throwing.
                if (response != null && response.data != null && response.data.data != null && !response.data.data.isEmpty()) {
                    for (InviteUserLogResponse.ItemData item : response.data.data) {
                        // Every item is tagged with 1 and appended. A second load would add to the
                        // rows already there rather than replace them.
                        userLogAdapter.addData(new DataEntity(1, item));
                    }
                    userLogAdapter.notifyDataSetChanged();
                }else{
                    top.setVisibility(View.GONE);
                    userLogAdapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
                }
        }, throwable -> {
                        // A failed request gets the same result as an empty response.
                        top.setVisibility(View.GONE);
                        userLogAdapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
                }, null,null);
    }

    private void initTitleBar(){
        title_bar.setCenterText("我的邀请");
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> getActivity().finish());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         initTitleBar();
        // The request starts before the recycler view is configured. This is harmless because the
        // callbacks only touch userLogAdapter, and recyclerView shows whatever the adapter holds
        // once setAdapter() runs.
        loadInviteLogs();

        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(userLogAdapter);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_inviteuser_log;
    }

}
