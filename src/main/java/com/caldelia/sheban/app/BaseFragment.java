/*
 * Base fragment that builds a shared page layout, runs background work with loading feedback, and
 * handles back presses. onAttach caches the host, hands the intent and arguments to
 * onParseArguments and creates a FragmentSwitcher over the child fragment manager. onCreateView
 * then fills the state layout with either a child fragment or a content layout, never both.
 * performRequest, performAction and performCallable all funnel into performObservable, which runs
 * work on the io scheduler, delivers results on the main thread and drives one ProgressType
 * indicator around each request. Request disposables gather in one composite that onDestroyView
 * disposes, along with the view bindings and any event bus registration.
 */
package com.caldelia.sheban.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.dialog.DialogDismissListener;
import com.caldelia.sheban.business.dialog.LoadingDialogFragment;
import com.caldelia.sheban.common.Task;
import com.caldelia.sheban.core.fragment.CoreFragment;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.ErrorHandler;
import com.caldelia.sheban.net.exception.ResponseInvalidException;
import com.caldelia.sheban.net.model.BaseResponse;
import com.caldelia.sheban.view.widget.StateLayout;
import com.caldelia.sheban.view.widget.TitleBar;

import kotlin.Unit;

public abstract class BaseFragment extends CoreFragment implements DialogDismissListener {
    /**
     * Time allowed for the second back press, in milliseconds: 2000.
     */
    private static final long EXIT_INTERVAL = 2 * 1000;

    protected final com.caldelia.sheban.net.ApiService httpClient = com.caldelia.sheban.net.ApiService.getInstance();
    /**
     * Set in onAttach from getContext and nulled in onDetach; request errors pass it to
     * ErrorHandler.
     */
    public Context context;
    protected FragmentActivity activity;
    /**
     * Non-null while a dialog from showLoadingDialog is active; only onDismiss clears it, which
     * lets a later request show a new dialog.
     */
    protected LoadingDialogFragment loadingDialog;
    /**
     * Required binding: ButterKnife.bind fails if the inflated layout has no title_bar.
     */
    @BindView(R.id.title_bar)
    protected TitleBar title_bar;
    /**
     * Optional bindings stay null when the layout lacks the view, so every use checks for null
     * first.
     */
    @Nullable
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipe_refresh_layout;
    @Nullable
    @BindView(R.id.state_layout)
    StateLayout state_layout;
    protected View contentView;
    /**
     * Time of the press that last showed the exit toast; 0 until the first press.
     */
    private long lastBackPressTime;
    /**
     * Created lazily by addDisposable and reset to null by disposeRequests.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Created in onAttach and nulled in onDetach, so it is null outside the attached period.
     */
    private FragmentSwitcher fragmentSwitcher;
    private Unbinder unbinder;

    /**
     * 作为任务根页面时把任务移到后台
     */
    private boolean tryMoveTaskToBack() {
        // Applies only when a subclass opts in and this activity is the task root; returning true
        // tells onBackPressed the press was consumed.
        if (isRootExitEnabled() && activity.isTaskRoot()) {
            activity.moveTaskToBack(false);
            return true;
        }

        return false;
    }

    private void addDisposable(@NonNull io.reactivex.disposables.Disposable disposable) {
        // Lazy creation also covers the first request after disposeRequests has nulled the
        // composite.
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    private void disposeRequests() {
        if (disposables == null) {
            return;
        }
        // Nulling after dispose matters: a disposed composite disposes anything added later at
        // once, so new requests get a fresh composite.
        disposables.dispose();
        disposables = null;
    }

    protected int getContainerId() {
        // Child fragments shown by the switcher go into the state layout; 0 when the base layout
        // is not used.
        return usesBaseLayout() ? getStateLayoutId() : 0;
    }

    /**
     * Called from onAttach with non-null values; empty instances are passed when the activity
     * intent or the fragment arguments are missing.
     */
    @CallSuper
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle bundle) {

    }

    protected void onParseIntentArgs(@NonNull Intent intent, @NonNull String... keys) {

    }

    protected void onParseBundleArgs(@NonNull Bundle bundle, @NonNull String... keys) {

    }

    @CallSuper
    protected void onFragmentAttached(@NonNull Fragment fragment) {
    }

    private boolean isBackIntercepted() {
        // Returns true, so shouldPassBackPress is false and onBackPressed goes on to the
        // double-back and root-exit checks.
        return true;
    }

    protected void dismissLoading() {
        if (loadingDialog == null) {
            return;
        }
        // Does not clear loadingDialog; the onDismiss callback does that.
        loadingDialog.dismiss();
    }

    /**
     * When true, onCreateView registers with the event bus and onDestroyView unregisters.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    protected boolean isRootExitEnabled() {
        return false;
    }

    private int getStateLayoutId() {
        return R.id.state_layout;
    }

    /**
     * Returning false makes onCreateView skip the base layout, the child content and the view
     * binding.
     */
    protected boolean usesBaseLayout() {
        return true;
    }

    @Nullable
    protected Bundle getChildArguments() {
        return null;
    }

    @Nullable
    protected Class<? extends Fragment> getChildFragmentClass() {
        return null;
    }

    @LayoutRes
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Applied to the swipe layout in onViewCreated; while false, SWIPE_REFRESH progress shows
     * nothing because the layout is disabled.
     */
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Nullable
    public StateLayout getStateLayout() {
        return this.state_layout;
    }

    protected boolean isDoubleBackExitEnabled() {
        return false;
    }

    private boolean shouldPassBackPress() {
        return !isBackIntercepted();
    }

    @Nullable
    protected <T> T findHost(@NonNull Class<T> tClass) {
        final Fragment parent = getParentFragment();
        if (tClass.isInstance(parent)) {
            return tClass.cast(parent);
        }
        if (tClass.isInstance(activity)) {
            return tClass.cast(activity);
        }

        return null;
    }

    @Nullable
    protected <T> T getHost(@NonNull Class<T> tClass) {
        return findHost(tClass);
    }

    @Nullable
    protected final FragmentSwitcher getFragmentSwitcher() {
        return fragmentSwitcher;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Cached for later callbacks; both are cleared again in onDetach.
        this.context = getContext();
        //noinspection ConstantConditions
        this.activity = getActivity();
        final Intent intent = this.activity != null ? this.activity.getIntent() : null;
        final Bundle arguments = this.getArguments();
        // The switcher created next uses getContainerId, so a subclass's usesBaseLayout decides
        // the container before any view exists.
        this.onParseArguments(intent != null ? intent : new Intent(), arguments != null ? arguments : new Bundle());

        //noinspection ConstantConditions
        fragmentSwitcher = new FragmentSwitcher(getChildFragmentManager(), getContainerId());
    }

    @Override
    public boolean onBackPressed() {
        // Because isBackIntercepted returns true, this branch is not taken and the press falls
        // through to the checks below.
        if (shouldPassBackPress()) {
            return true;
        }
        // A first press is consumed with a toast; a second press within EXIT_INTERVAL is not
        // consumed here and reaches tryMoveTaskToBack.
        if (exitOnDoubleBack()) {
            return true;
        }
        return tryMoveTaskToBack();
    }

    /**
     * 连续两次点击退出按钮退出应用
     */
    private boolean exitOnDoubleBack() {
        if (!isDoubleBackExitEnabled()) {
            return false;
        }
        // Example: a press at 10000 ms stores 10000 and shows the toast; one at 11500 gives 1500 <
        // 2000 and is let through; one at 12500 instead gives 2500, restarts the window and shows
        // the toast again.
        final long now = System.currentTimeMillis();

        //间隔时间内再次按下，不再拦截
        if (now - lastBackPressTime < EXIT_INTERVAL) {
            return false;
        }

        //记录第一次按下的时间
        lastBackPressTime = now;

        //noinspection ConstantConditions
        UiUtils.instance.showToast(context, "再按一次退出应用");
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens before the usesBaseLayout check, so it also covers fragments with
        // their own layout; onDestroyView unregisters under the same condition.
        if (isEventBusEnabled()) {
            Libraries.INSTANCE.getEventBus().register(this);
        }
        if (!usesBaseLayout()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = inflater.inflate(this.getLayoutResId(), container, false);

        final Class<? extends Fragment> fragment = this.getChildFragmentClass();
        final int contentId = this.getContentLayoutId();

        // A child fragment and a content layout would both fill the state layout, so having both
        // is rejected.
        if (fragment != null && contentId != 0) {
            throw new RuntimeException("内容 layout 和内容 fragment 不能同时存在.");
        }

        // The class name serves as the tag, and onFragmentAttached receives the instance the
        // switcher returns, which may be an existing one.
        if (fragment != null && getFragmentSwitcher() != null) {
            onFragmentAttached(getFragmentSwitcher().showFragment(fragment, fragment.getName(), this.getChildArguments()));
        } else if (contentId != 0) {
            // The content layout is inflated straight into the state layout found inside
            // contentView.
            this.getLayoutInflater().inflate(contentId, contentView.findViewById(this.getStateLayoutId()), true);
        }

        // Binding runs after the content layout is inflated, so its views can be bound too; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);

        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        // Pending requests are disposed before the view fields are unbound, so their callbacks
        // stop first.
        disposeRequests();

        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (isEventBusEnabled()) {
            Libraries.INSTANCE.getEventBus().unregister(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Releases the references cached in onAttach.
        fragmentSwitcher = null;
        activity = null;
        context = null;

        super.onDetach();
    }

    @Override
    public void onDismiss() {
        // Lets showLoadingDialog create a new dialog on the next request.
        loadingDialog = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Exceptions from the superclass are printed and swallowed, not rethrown.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Same handling as onSaveInstanceState: a failure in the superclass is printed and not
        // rethrown.
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.swipe_refresh_layout != null) {
            this.swipe_refresh_layout.setEnabled(this.isSwipeRefreshEnabled());
        }
    }

    protected int getLayoutResId() {
        // The returned layout must contain title_bar, a required binding; the state and swipe
        // layouts are optional.
        return R.layout.base_fragment;
    }

    /**
     * 进行一个链式的请求操作
     *
     * @param observable        请求的可观察对象
     * @param progressType      加载进度的显示方式，取值见 {@link ProgressType}
     * @param onSuccess         响应有效时的回调
     * @param onError           请求出错或响应无效时的回调
     * @param onComplete        完成的回调
     * @param onSubscribe       准备订阅的回调
     * @param <Response> 响应的类型
     * @return 本次请求的Disposable
     */
    protected <Response extends BaseResponse> io.reactivex.disposables.Disposable performRequest(@NonNull final io.reactivex.Observable<Response> observable,
                                                                                               final int progressType,
                                                                                               @Nullable final io.reactivex.functions.Consumer<? super Response> onSuccess,
                                                                                               @Nullable final io.reactivex.functions.Consumer<? super Throwable> onError,
                                                                                               @Nullable final io.reactivex.functions.Action onComplete,
                                                                                               @Nullable final io.reactivex.functions.Consumer<? super io.reactivex.disposables.Disposable> onSubscribe) {
        // The response check runs inside the success consumer; an exception thrown there is caught
        // by RxJava's lambda observer and routed to the error consumer, so an invalid response
        // first resets the indicator as success, then goes through ErrorHandler, the caller's
        // onError and the failure state.
        return this.performObservable(observable, progressType,
                response -> {
                    if (response == null) {
                        throw new NullPointerException("Response 为空.");
                    }
                    if (!response.isValid()) {
                        throw new ResponseInvalidException(response);
                    }
                    if (onSuccess != null) {
                        onSuccess.accept(response);
                    }
                }, (Throwable throwable) -> {
                    // Every error, from the network or from the checks above, goes to ErrorHandler
                    // before the caller's onError.
                    ErrorHandler.handle(context, throwable);
                    if (onError != null) {
                        onError.accept(throwable);
                    }
                }, onComplete, onSubscribe);
    }

    protected io.reactivex.disposables.Disposable performAction(@NonNull final io.reactivex.functions.Action runnable,
                                                              final int progressType,
                                                              @Nullable final io.reactivex.functions.Consumer<? super Unit> onSuccess,
                                                              @Nullable final io.reactivex.functions.Consumer<? super Throwable> onError,
                                                              @Nullable final io.reactivex.functions.Action onComplete,
                                                              @Nullable final io.reactivex.functions.Consumer<? super io.reactivex.disposables.Disposable> onSubscribe) {
        // Wraps the action as a Task that yields Unit, so it shares performCallable's path and
        // onSuccess receives Unit.INSTANCE.
        return this.performCallable(() -> {
            runnable.run();
            return Unit.INSTANCE;
        }, progressType, onSuccess, onError, onComplete, onSubscribe);
    }

    protected <T> io.reactivex.disposables.Disposable performCallable(@NonNull Task<T> callable,
                                                                    int progressType,
                                                                    @Nullable io.reactivex.functions.Consumer<? super T> onSuccess,
                                                                    @Nullable io.reactivex.functions.Consumer<? super Throwable> onError,
                                                                    @Nullable io.reactivex.functions.Action onComplete,
                                                                    @Nullable io.reactivex.functions.Consumer<? super io.reactivex.disposables.Disposable> onSubscribe) {
        // Emits the single result and completes; an exception from callable.run inside create
        // reaches onError, and a null result is turned into an error by the emitter.
        return performObservable(io.reactivex.Observable.create(emitter -> {
            emitter.onNext(callable.run());
            emitter.onComplete();
        }), progressType, onSuccess, onError, onComplete, onSubscribe);
    }

    protected <T> io.reactivex.disposables.Disposable performObservable(@NonNull final io.reactivex.Observable<T> observable,
                                                                      final int progressType,
                                                                      @Nullable final io.reactivex.functions.Consumer<? super T> onSuccess,
                                                                      @Nullable final io.reactivex.functions.Consumer<? super Throwable> onError,
                                                                      @Nullable final io.reactivex.functions.Action onComplete,
                                                                      @Nullable final io.reactivex.functions.Consumer<? super io.reactivex.disposables.Disposable> onSubscribe) {
        // Work runs on the io scheduler and every callback on the main thread, so callbacks may
        // touch views.
        return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        t -> {
                            // Each item resets the indicator as success before the caller sees it;
                            // the indicator is reset only here and in the error handler, not on
                            // completion.
                            setLoadingState(progressType, true, null);
                            if (onSuccess != null) {
                                onSuccess.accept(t);
                            }
                        },
                        throwable -> {
                            // The retry action re-subscribes to the same observable with the same
                            // callbacks; only STATE_LAYOUT exposes it, through the failure view.
                            setLoadingState(progressType, false, () -> {
                                performObservable(observable, progressType, onSuccess, onError, onComplete, onSubscribe);
                            });
                            if (onError != null) {
                                onError.accept(throwable);
                            }
                        },
                        () -> {
                            if (onComplete != null) {
                                onComplete.run();
                            }
                        },
                        (io.reactivex.disposables.Disposable disposable) -> {
                            // Runs at subscription, before any item: the disposable joins the
                            // composite so onDestroyView can cancel it, then the indicator is
                            // started.
                            addDisposable(disposable);
                            updateLoadingState(progressType);
                            if (onSubscribe != null) {
                                onSubscribe.accept(disposable);
                            }
                        });
    }

    private void updateLoadingState(int progressType) {
        // Values other than the four ProgressType constants show nothing.
        switch (progressType) {
            case ProgressType.NONE:
                break;
            case ProgressType.DIALOG: {
                // The dialog can be closed neither by back nor by an outside touch; one already
                // showing is kept instead of adding another.
                showLoadingDialog(false, false);
                break;
            }
            case ProgressType.SWIPE_REFRESH: {
                // Skipped when the layout is absent or disabled, as it is while
                // isSwipeRefreshEnabled returns false.
                if (this.swipe_refresh_layout != null && this.swipe_refresh_layout.isEnabled()) {
                    this.swipe_refresh_layout.setRefreshing(true);
                }
                break;
            }
            case ProgressType.STATE_LAYOUT: {
                if (getStateLayout() != null) {
                    getStateLayout().showLoading();
                }
                break;
            }
        }
    }

    /**
     * 显示加载对话框，已显示时不重复显示
     */
    protected void showLoadingDialog(boolean cancelable, boolean canceledOnTouchOutside) {
        if (loadingDialog != null) {
            return;
        }
        loadingDialog = LoadingDialogFragment.showLoading(getChildFragmentManager(), canceledOnTouchOutside, cancelable);
    }

    /**
     * success is true for an item and false for an error; retryAction is used only by the
     * STATE_LAYOUT failure view.
     */
    private void setLoadingState(int progressType, boolean success, @Nullable Runnable retryAction) {
        switch (progressType) {
            case ProgressType.NONE:
                break;
            case ProgressType.DIALOG: {
                dismissLoading();
                break;
            }
            case ProgressType.SWIPE_REFRESH: {
                if (this.swipe_refresh_layout != null && this.swipe_refresh_layout.isEnabled()) {
                    this.swipe_refresh_layout.setRefreshing(false);
                }
                break;
            }
            case ProgressType.STATE_LAYOUT: {
                if (getStateLayout() == null) {
                    break;
                }
                if (success) {
                    getStateLayout().hideState();
                } else {
                    // Clicking the failure view runs retryAction, which subscribes again through
                    // performObservable.
                    getStateLayout().showFailure(view -> {
                        if (retryAction != null) {
                            retryAction.run();
                        }
                    });
                }
                break;
            }
        }
    }

    protected void removeSelf() {
        // Null when the fragment is not attached to a manager; the removal is committed
        // asynchronously.
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        fragmentManager.beginTransaction().remove(this).commit();
    }
}
