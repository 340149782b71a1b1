/*
 * Overlays one status view (loading, failure or progress) on this FrameLayout's own children. The
 * three status views are inflated once in the constructor. switchState appends the chosen one as
 * the last child, and hideState removes the last child again. Before appending, setChildrenVisible
 * can save each existing child's visibility and set it to GONE, then restore the saved values once
 * the status is hidden. The state field records which status is shown, so no other child may be
 * added while one is.
 */
package com.caldelia.sheban.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.R;
import com.caldelia.sheban.core.exception.WTFException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 状态布局控件类。
 * <p>
 * 可以显示 loading，failure 等不同状态的布局。
 */
public class StateLayout extends FrameLayout {
    private int state;
    /**
     * {@code StateLayout} 的状态定义接口。
     */
    @SuppressWarnings("WeakerAccess")
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateType {
        /**
         * 正常显示状态。
         * <p>
         * 即，不显示任何状态布局。
         */
        int NONE = 0;

        /**
         * 重新加载状态。
         * <p>
         * 即，会显示一个 loading 布局。
         */
        int LOADING = 1;

        /**
         * 显示错误信息状态。
         * <p>
         * 即，会显示一个 failure 的布局。
         */
        int FAILURE = 2;

        /**
         * 进度态。
         */
        int PROGRESSING = 3;
    }

    public final View loadingView;
    public final View failureView;
    public final View failureRefreshView;
    public final TextView loadingTextView;
    public final TextView failureTextView;

    public final View progressingView;
    public final ProgressBar progressingProgressBar;

    public StateLayout(@NonNull Context context) {
        this(context, null);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated without attaching, so each status view has no parent until switchState adds it,
        // and the same instance is reused on every show.
        loadingView = inflater.inflate(R.layout.state_layout_loading, this, false);
        loadingTextView = loadingView.findViewById(R.id.loading_text_view);

        failureView = inflater.inflate(R.layout.state_layout_failure, this, false);
        failureRefreshView = failureView.findViewById(R.id.failure_refresh_view);
        failureTextView = failureView.findViewById(R.id.failure_text_view);

        progressingView = inflater.inflate(R.layout.state_layout_progressing, this, false);
        progressingProgressBar = progressingView.findViewById(R.id.progressing_progress_bar);
    }

    /**
     * 当前是否处于非正常显示状态。
     *
     * @return 返回 true 表示当前非正常状态，否则返回 false。
     */
    private boolean isStateShown() {
        return state != StateType.NONE;
    }

    /**
     * Child visibilities captured when the children were hidden, indexed by child position; null
     * when nothing is saved.
     */
    private int[] savedVisibilities;


    /**
     * 判断当前是否有保存过子布局的显示状态。
     *
     * @return 即 {@link #savedVisibilities} 是否有值。
     */
    private boolean hasNoSavedVisibility() {
        return savedVisibilities == null;
    }

    /**
     * Hiding saves and hides every child only when nothing is saved yet, so a repeat call cannot
     * overwrite the saved values with GONE. Showing restores the values by position and clears the
     * array. Throws WTFException unless state is NONE.
     */
    private void setChildrenVisible(boolean isVisible) {
        if (isStateShown()) {
            throw new WTFException();
        }

        if (isVisible) {

            if (!hasNoSavedVisibility()) {
                for (int i = 0; i < savedVisibilities.length; i++) {
                    getChildAt(i).setVisibility(savedVisibilities[i]);
                }
            }

            savedVisibilities = null;
        } else if (hasNoSavedVisibility()) {
            savedVisibilities = new int[getChildCount()];

            for (int i = 0; i < savedVisibilities.length; i++) {
                View view = getChildAt(i);
                savedVisibilities[i] = view.getVisibility();
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏所有状态视图。
     * <p>
     * 此时，设置子布局显示
     */
    public void hideState() {
        if (!isStateShown()) {
            return;
        }

        // The status view is the last child because switchState appends it after the others;
        // restoring visibilities by position relies on it being removed first.
        removeViewAt(getChildCount() - 1);
        state = StateType.NONE;
        setChildrenVisible(true);
    }

    /**
     * 切换至相应状态的视图。
     *
     * @param sto 状态类型。
     * @param stv 状态视图。
     */
    private void switchState(int sto, @NonNull View stv, boolean showInCenter) {
        if (sto == StateType.NONE) {
            // 不支持使用些方法隐藏状态视图。
            throw new WTFException();
        }

        // Repeating the current state adds nothing, so the view is never attached twice;
        // showLoadingText still updates the label afterwards.
        if (this.state == sto) {
            return;
        }

        // Moving from one status to another removes the old view and restores the children first,
        // leaving state at NONE so setChildrenVisible does not throw.
        hideState();
        // showInCenter true keeps the children visible beneath the status view and false hides
        // them: showLoading hides the content, while showProgress leaves it shown.
        setChildrenVisible(showInCenter);
        this.state = sto;
        addView(stv);
    }

    /**
     * 显示 loading 视图。
     */
    public void showLoading() {
        switchState(StateType.LOADING, loadingView, false);
    }

    /**
     * 显示带文字的 loading 视图。
     */
    public void showLoadingText(@Nullable String text, boolean showInCenter) {
        switchState(StateType.LOADING, loadingView, showInCenter);
        // A null text hides the label; any non-null text, even an empty one, shows it.
        loadingTextView.setVisibility(text == null ? GONE : VISIBLE);
        loadingTextView.setText(text);
    }

    /**
     * 显示 failure 状态视图。
     */
    public void showFailure(@NonNull OnClickListener retryListener) {
        switchState(StateType.FAILURE, failureView, false);
        failureRefreshView.setOnClickListener(retryListener);
    }

    /**
     * 显示 failure 状态视图。
     */
    public void showFailureText(@NonNull OnClickListener retryListener, @Nullable String text) {
        switchState(StateType.FAILURE, failureView, false);
        failureRefreshView.setOnClickListener(retryListener);
        failureTextView.setVisibility(text == null ? GONE : VISIBLE);
        failureTextView.setText(text);
    }

    public void showProgress(int progress) {
        switchState(StateType.PROGRESSING, progressingView, true);
        // A negative progress such as -1 switches the bar to indeterminate; 0 or more is shown as
        // a determinate value.
        progressingProgressBar.setIndeterminate(progress < 0);
        progressingProgressBar.setProgress(progress);
    }
}
