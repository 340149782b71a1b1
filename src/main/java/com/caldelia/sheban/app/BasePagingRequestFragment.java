/*
 * Paged list fragment on top of BaseListFragment: each fetched page's items are converted one by
 * one from Data to Entity and appended to a BaseQuickAdapter shown in recycler_view. A refresh
 * restarts at the first page, scrolls to the top and clears the adapter, while reaching the list
 * end triggers a non-refresh fetch through the adapter's load-more listener. pageIndex advances
 * only after a successful page, so a failed load-more asks for the same page again.
 */
package com.caldelia.sheban.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldelia.sheban.R;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.net.model.BasePagingResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagingRequestFragment<Data, QuickResponse extends BasePagingResponse<Data>, Entity, Adapter extends BaseQuickAdapter<Entity, ? extends BaseViewHolder>> extends com.caldelia.sheban.app.BaseListFragment<QuickResponse> {
    public Adapter adapter;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    /**
     * Index of the next page, initialised to 1 directly while later resets use getFirstPageIndex;
     * example: after a refresh loads page 1 it becomes 2, and the next load-more sees 2 from
     * getPageIndex.
     */
    private int pageIndex = 1;

    protected int getPageIndex() {
        return this.pageIndex;
    }

    public void resetPageIndex() {
        this.pageIndex = getFirstPageIndex();
    }

    @NonNull
    protected abstract Adapter createAdapter();

    @Override
    protected void onFetchSuccess(@NonNull QuickResponse response, @NonNull com.caldelia.sheban.app.BaseListFragment.RefreshParams params) throws Exception {
        super.onFetchSuccess(response, params);

        // On refresh the old items are cleared and the empty view is set, so a first page with no
        // items shows the empty view.
        if (params.refresh) {
            this.adapter.setEmptyView(this.getEmptyViewLayoutId(), this.recycler_view);
            this.adapter.setNewData(null);
        }

        // The hook receives the raw response before its items are converted and added.
        onPageResponse(response, params);

        List<Entity> data = new ArrayList<>();

        for (Data datum : response.getDataNonNull()) {
            data.add(convertEntity(datum));
        }

        this.adapter.addData(data);

        // While more pages exist the adapter stays ready for load-more; otherwise the list is
        // marked as ended.
        if (response.isPagingHasMore()) {
            this.adapter.loadMoreComplete();
        } else {
            this.adapter.loadMoreEnd(true);
        }

        this.pageIndex++;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_paging_request_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.recycler_view.setLayoutManager(createLayoutManager());
        this.adapter = createAdapter();

        // Load-more fetches always pass refresh false, so they append rather than clear.
        this.adapter.setOnLoadMoreListener(() -> this.fetchPage(new RefreshParams(false)), this.recycler_view);

        this.recycler_view.setAdapter(this.adapter);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.context);
    }

    @NonNull
    protected abstract Entity convertEntity(@NonNull Data data);

    @Override
    protected void onBeforeFetch(@NonNull RefreshParams params) {
        super.onBeforeFetch(params);

        // The null check covers calls made while the views are unbound.
        if (params.refresh && this.recycler_view != null) {
            this.pageIndex = getFirstPageIndex();
            this.recycler_view.scrollToPosition(0);
        }
    }

    protected void onPageResponse(@NonNull QuickResponse response, @NonNull com.caldelia.sheban.app.BaseListFragment.RefreshParams params) {
    }

    protected int getEmptyViewLayoutId() {
        return R.layout.adapter_empty_view;
    }

    protected int getFirstPageIndex() {
        return 1;
    }

    @Override
    protected void onFetchError(@NonNull Throwable throwable, @NonNull com.caldelia.sheban.app.BaseListFragment.RefreshParams params) throws Exception {
        super.onFetchError(throwable, params);

        if (params.refresh) {
            // A failed refresh shows the failure state only when the list is still empty; its
            // retry hides the state and refreshes.
            if (ObjectUtils.isEmpty(this.adapter.getData()) && getStateLayout() != null) {
                getStateLayout().showFailure(view -> {
                    if (getStateLayout() != null) {
                        getStateLayout().hideState();
                    }
                    refresh();
                });
            }
        } else {
            // Marks the load-more as failed; pageIndex is unchanged, so a retry requests the same
            // page.
            this.adapter.loadMoreFail();
        }
    }
}
