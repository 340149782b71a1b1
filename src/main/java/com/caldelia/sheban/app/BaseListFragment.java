/*
 * Base for list fragments whose data comes from an Observable built by the subclass. refresh,
 * which the swipe-refresh layout also triggers when present, creates RefreshParams(true) for
 * fetchPage. fetchPage calls onBeforeFetch, then createRequest, then performRequest with hooks
 * that each receive the same params, so a subclass can tell a refresh from another fetch.
 */
package com.caldelia.sheban.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.net.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public abstract class BaseListFragment<QuickResponse extends BaseResponse> extends BaseFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (swipe_refresh_layout != null) swipe_refresh_layout.setOnRefreshListener(() -> refresh());
    }

    protected abstract Observable<QuickResponse> createRequest(@NonNull RefreshParams params);

    protected Disposable fetchPage(@NonNull RefreshParams params) {
        onBeforeFetch(params);
        Observable<QuickResponse> request = createRequest(params);

        // Only a refresh uses getLoadingId; any other fetch passes loading id 0. Example:
        // RefreshParams(false) passes 0 even if getLoadingId is overridden.
        return performRequest(request, params.refresh ? getLoadingId(params) : 0, response -> onFetchSuccess(response, params), throwable -> onFetchError(throwable, params),
                () -> onFetchFinally(params), disposable -> onFetchSubscribed(disposable, params));
    }

    /**
     * The default 0 means a refresh also passes loading id 0 unless this is overridden.
     */
    protected int getLoadingId(@NonNull RefreshParams params) {
        return 0;
    }

    @CallSuper
    protected void onBeforeFetch(@NonNull RefreshParams params) {

    }

    @CallSuper
    protected void onFetchSuccess(@NonNull QuickResponse response, @NonNull RefreshParams params) throws Exception {
    }

    @CallSuper
    protected void onFetchError(@NonNull Throwable throwable, @NonNull RefreshParams params) throws Exception {

    }

    @CallSuper
    protected void onFetchFinally(@NonNull RefreshParams params) throws Exception {

    }

    @CallSuper
    protected void onFetchSubscribed(@NonNull Disposable disposable, @NonNull RefreshParams params) throws Exception {

    }

    // Starts a refresh request for the first page.
    public Disposable refresh() {
        return fetchPage(new RefreshParams(true));
    }

    /**
     * Immutable holder for the refresh flag, passed unchanged to every hook of one fetch.
     */
    public static final class RefreshParams {
        public final boolean refresh;

        public RefreshParams(boolean refresh) {
            this.refresh = refresh;
        }
    }
}
