/*
 * Base dialog fragment that builds its dialog from an optional layout, hands subclasses their
 * arguments and host, and runs background work with an optional loading dialog. Arguments reach
 * onArgumentsReady during onAttach. The dialog is built in onCreateDialog and adjusted in
 * onCreateView. Every request method funnels into subscribeWithLoading, which runs work on the io
 * scheduler, delivers results on the main thread and tracks each subscription so onDestroyView can
 * dispose it. Loading id 1 shows a loading dialog at subscribe time and dismisses it on the first
 * result or error.
 */
package com.caldelia.sheban.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caldelia.sheban.business.dialog.DialogDismissListener;
import com.caldelia.sheban.business.dialog.LoadingDialogFragment;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.ErrorHandler;
import com.caldelia.sheban.net.exception.ResponseInvalidException;
import com.caldelia.sheban.net.model.BaseResponse;
import com.caldelia.sheban.common.Task;
import com.caldelia.sheban.core.libraries.Libraries;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

@SuppressWarnings({"unused", "deprecation"})
public class BaseDialogFragment extends AppCompatDialogFragment implements DialogDismissListener {
    protected final ApiService api = ApiService.getInstance();
    // Set in onAttach and cleared in onDetach, so it is null before attach and after detach;
    // requestWithCallbacks passes it to ErrorHandler.
    protected Context context;
    protected FragmentActivity activity;
    // Created lazily by addDisposable and nulled by disposeRequests, so requests started after
    // onDestroyView get a fresh container.
    private CompositeDisposable disposables;
    private Unbinder unbinder;
    // Set by showLoading and cleared only in onDismiss; while it is set, showLoading returns
    // early, so this fragment never starts a second loading dialog on top of one it holds.
    private LoadingDialogFragment loadingDialog;

    // Only loading id 1 has an effect here: it shows the loading dialog with both back and
    // outside-touch cancelling turned off; any other id, such as 0, shows nothing.
    protected void handleLoadingState(int loadingId) {
        if (loadingId == 1) {
            showLoading(false,false);
        }
    }

    // Dismisses without clearing loadingDialog, so showLoading keeps returning early until
    // onDismiss runs.
    protected void dismissLoading() {
        if (loadingDialog == null) return;
        loadingDialog.dismiss();
    }

    @Override
    public void onDismiss() {
        loadingDialog =  null;
    }

    private void disposeRequests() {
        if (disposables == null) return;
        disposables.clear();
        disposables = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Context and activity come from the fragment's own getters after super.onAttach rather
        // than from the parameter.
        this.context = getContext();
        this.activity = getActivity();

        Bundle arguments = getArguments();
        // Missing arguments become an empty Bundle, so onArgumentsReady never receives null.
        if (arguments == null) {
            arguments = new Bundle();
        }
        onArgumentsReady(arguments);
    }

    // Throws NullPointerException at the first key in requiredKeys that the Bundle lacks. A key
    // present with a null value passes, because only containsKey is checked, and with no keys
    // nothing is checked.
    protected void checkRequiredArgs(@NonNull Bundle arguments, @NonNull String... requiredKeys) {
        for (String key : requiredKeys) {
            if (!arguments.containsKey(key)) throw new NullPointerException("缺少必要参数.");
        }
    }

    @CallSuper
    protected void onArgumentsReady(@NonNull Bundle arguments) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isEventBusEnabled is read again in onDestroy to unregister, so an override must return
        // the same value both times.
        if (isEventBusEnabled()) {
            Libraries.INSTANCE.getEventBus().register(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int layoutId = getLayoutId();
        // Layout id 0, the default, falls back to the superclass dialog with no inflated view, no
        // ButterKnife binding and no onViewInflated call.
        if (layoutId == 0) return super.onCreateDialog(savedInstanceState);

        // The view is bound by ButterKnife before onViewInflated runs, so bound fields are usable
        // inside that hook; the unbinder is released in onDestroyView.
        View view = View.inflate(context, layoutId, null);
        unbinder = ButterKnife.bind(this, view);

        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(view);
        onViewInflated(view);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // In a dialog fragment onCreateDialog has already run here. The window background is made
        // transparent unless hasTransparentBackground returns false, and onDialogReady then lets
        // subclasses adjust the dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (hasTransparentBackground()) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            onDialogReady(dialog);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void onDialogReady(@NonNull Dialog dialog) {

    }

    protected void onViewInflated(View view) {

    }

    protected boolean hasTransparentBackground() {
        return true;
    }

    @Override
    public void onDestroy() {
        if (isEventBusEnabled()) {
            Libraries.INSTANCE.getEventBus().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unbinds views and disposes every tracked request, so pending requests deliver no more
        // callbacks once the view is gone; unbinder stays null when getLayoutId returned 0.
        if (unbinder != null) unbinder.unbind();
        disposeRequests();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // After this, findHost can only match the parent fragment, and ErrorHandler receives a
        // null context.
        activity = null;
        context = null;
        super.onDetach();
    }

    @Override
    public void onStop() {
        // Exceptions from the superclass stop are printed and not rethrown.
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        try {
            super.showNow(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    @LayoutRes
    protected int getLayoutId() {
        return 0;
    }

    // Adds response checking to subscribeWithLoading. A null response, or one whose isValid is
    // false, is thrown inside the success consumer, and RxJava routes that to the error consumer,
    // so ErrorHandler.handle runs and then onError, while onSuccess is skipped. Example: an
    // invalid response becomes a ResponseInvalidException that passes through ErrorHandler and
    // then onError.
    protected <Response extends BaseResponse> Disposable requestWithCallbacks(@NonNull Observable<Response> request,
                                                                              int loadingId,
                                                                              @Nullable Consumer<? super Response> onSuccess,
                                                                              @Nullable Consumer<? super Throwable> onError,
                                                                              @Nullable Action onFinally,
                                                                              @Nullable Consumer<? super Disposable> onSubscribe) {
        return subscribeWithLoading(request, loadingId, response -> {
            if (response == null) throw new NullPointerException("Response 为空.");
            if (!response.isValid()) throw new ResponseInvalidException(response);
            if (onSuccess != null) onSuccess.accept(response);
        }, throwable -> {
            ErrorHandler.handle(context,throwable);
            if (onError != null) onError.accept(throwable);
        }, onFinally,onSubscribe);
    }

    // Checks the parent fragment first, then the activity, and returns null when neither is an
    // instance of hostClass; a dialog shown straight from an activity has no parent fragment, so
    // the activity is matched.
    protected <T> T findHost(Class<T> hostClass) {
        final Fragment fragmentHost = getParentFragment();
        if (hostClass.isInstance(fragmentHost)) return hostClass.cast(fragmentHost);

        if (hostClass.isInstance(activity)) return hostClass.cast(activity);
        return null;
    }

    @NonNull
    protected <T> T requireHost(@NonNull Class<T> hostClass) {
        T host = findHost(hostClass);
        if (host == null) throw new NullPointerException("父 fragment 或 activity 未实现指定接口.");
        return host;
    }

    // Every subscription is tracked here from its subscribe callback, so onDestroyView disposes it
    // even if the caller drops the returned Disposable.
    private void addDisposable(@NonNull Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    // Wraps the Action in a Task that returns Unit.INSTANCE so it can reuse requestTask; onSuccess
    // therefore receives Unit.
    protected Disposable requestAction(@NonNull final Action request,final int loadingId,
                                       @Nullable final Consumer<? super Unit> onSuccess,
                                       @Nullable Consumer<? super Throwable> onError,
                                       @Nullable final Action onFinally,
                                       @Nullable Consumer<? super Disposable> onSubscribe) {
        return requestTask(() -> {
            request.run();
            return Unit.INSTANCE;
        }, loadingId, onSuccess, onError, onFinally, onSubscribe);
    }

    protected <T> Disposable requestTask(@NonNull final Task<T> request,
                                         final int loadingId,
                                         @Nullable final Consumer<? super T> onSuccess,
                                         @Nullable Consumer<? super Throwable> onError,
                                         @Nullable final Action onFinally,
                                         @Nullable Consumer<? super Disposable> onSubscribe) {
        // The task runs on the io thread at subscription and emits its result once before
        // completing. An exception from run reaches onError through Observable.create, and RxJava
        // turns a null result into a NullPointerException error.
        return subscribeWithLoading(Observable.create(e -> {
            e.onNext(request.run());
            e.onComplete();
        }), loadingId, onSuccess, onError, onFinally, onSubscribe);
    }

    protected <T> Disposable subscribeWithLoading(@NonNull Observable<T> request,
                                                  final int loadingId,
                                                  @Nullable final Consumer<? super T> onSuccess,
                                                  @Nullable Consumer<? super Throwable> onError,
                                                  @Nullable final Action onFinally,
                                                  @Nullable Consumer<? super Disposable> onSubscribe) {
        // Work subscribes on the io scheduler, and the success, error and completion callbacks
        // arrive on the main thread. The subscribe callback runs at once on the calling thread,
        // where the disposable is tracked and, for id 1, the loading dialog is shown.
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The loading state is updated on the first item, before onSuccess, not on
                    // completion.
                    updateLoading(loadingId, true, null);
                    if (onSuccess != null) onSuccess.accept(response);
                }, throwable -> {
                    // The retry callback resubscribes the same Observable with identical
                    // arguments, giving a fresh subscription with its own loading and tracking;
                    // the base updateLoading ignores it.
                    updateLoading(loadingId, false, () -> subscribeWithLoading(request, loadingId, onSuccess, onError, onFinally, onSubscribe));
                    if (onError != null) onError.accept(throwable);
                }, () -> {
                    // onFinally runs only on completion; an error ends the stream without calling
                    // it.
                    if (onFinally != null) onFinally.run();
                }, disposable -> {
                    addDisposable(disposable);
                    handleLoadingState(loadingId);
                    if (onSubscribe != null) onSubscribe.accept(disposable);
                });
    }

    // The base version ignores success and retry and dismisses only for loading id 1, matching
    // handleLoadingState; subclasses can override it to act on retry.
    protected void updateLoading(final int loadingId, boolean success, @Nullable Runnable retry) {
        if (loadingId == 1) {
            dismissLoading();
        }
    }

    protected void showLoading(boolean backCancelable, boolean touchOutSideCancelable) {
        if (loadingDialog != null) return;
        loadingDialog = LoadingDialogFragment.showLoading(this.getChildFragmentManager(), touchOutSideCancelable, backCancelable);
    }

}
