/*
 * Shows the user's blacklist and lets them remove entries. onViewCreated sets up the title bar, a
 * vertical RecyclerView and the adapter, then calls refresh(); createRequest supplies the
 * blacklist fetch and onFetchSuccess replaces the adapter's rows with the response data. Tapping a
 * row opens a confirmation dialog tagged "blacklist" that carries the tapped item in a Bundle
 * under "data". onOk reads that item back, sends the removal request and refreshes the list on
 * success, while cancel and the third button just return true.
 */
package com.caldelia.sheban.business.blacklist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.user.ShowBlacklistResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

/**
 * 黑名单
 */
public final class BlacklistFragment extends BaseListFragment<ShowBlacklistResponse>
        implements MessageDialogFragment.ActionListener, SimpleAdapter.SimpleOnItemClickListener<ShowBlacklistResponse.Data> {
    /**
     * Params are ignored: the whole blacklist comes from one call, with no paging.
     */
    @Override
    protected Observable<ShowBlacklistResponse> createRequest(@NonNull RefreshParams params) {
        return httpClient.userApi.getShowBlacklist();
    }
    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    private BlacklistAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.blacklist_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        title_bar.setCenterText("黑名单");
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BlacklistAdapter();
        adapter.setSimpleOnItemClickListener(this);
        // adapter_empty_view is given to the adapter to stand in for rows when the list has none.
        adapter.setEmptyView(R.layout.adapter_empty_view, recycler_view);
        recycler_view.setAdapter(adapter);
        // Loads the list as soon as the view is ready; the adapter must already exist here because
        // onFetchSuccess writes into it.
        refresh();
    }

    // Removes the confirmed user from the blacklist, then reloads the list
    @Override
    public boolean onOk(@NonNull String tag, @NonNull Bundle extraInfo) {
        // Reads back the item onItemClick stored under "data"; if it is missing, no removal
        // request is sent.
        ShowBlacklistResponse.Data data = (ShowBlacklistResponse.Data) extraInfo.getSerializable("data");
        if(data == null)
            return true;
        // The 1 is passed to performRequest as given; the error, complete and subscribe callbacks
        // do nothing in this fragment, so a failed removal leaves the list as it was.
        performRequest(httpClient.userApi.removeBlacklist(data.uid), 1, response -> {
            UiUtils.instance.showToast(context, "移除成功");
            refresh();
        }, error -> {}, ()->{}, disposable -> {});
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String tag, @NonNull Bundle extraInfo) {
        return true;
    }

    @Override
    public boolean onThird(@NonNull String tag, @NonNull Bundle extraInfo) {
        return true;
    }

    @Override
    protected void onFetchSuccess(@NonNull ShowBlacklistResponse response, @NonNull RefreshParams params) throws Exception {
        super.onFetchSuccess(response, params);
        // Replaces every row with the fetched list wrapped as SimpleItem, so each refresh,
        // including the one after a removal, redraws the full list.
        adapter.setNewData(SimpleItem.Companion.wrapAll(response.data));
    }

    @Override
    public void onItemClick(@NotNull SimpleAdapter<ShowBlacklistResponse.Data> adapter, @NotNull View view, int position) {
        // A row whose wrapped data is null opens no dialog.
        ShowBlacklistResponse.Data data = adapter.getItem(position).getData();
        if(data == null)
            return;
        Bundle bundle = new Bundle();
        // Stored as Serializable under "data", the same key onOk reads from extraInfo.
        bundle.putSerializable("data", data);
        MessageDialogFragment.Builder.create("blacklist", "是否移除黑名单？")
                .show(getChildFragmentManager(), bundle);
    }
}
