/*
 * Shows a list of labels from a LinkedHashMap, anchored to the bottom of the screen, and reports
 * the chosen rows as parallel lists of positions, keys and labels. A static show method packs the
 * title, map, mode flags, preselected positions and tag into the fragment arguments.
 * onArgumentsReady unpacks them into fields, and onDialogReady builds one ListChooseItemView per
 * entry. In single-choice mode a tap reports and closes at once; in multi-choice mode taps only
 * edit selectedPositions until the OK view submits them. A callback passed in code takes
 * precedence, and onAttach falls back to findHost only when none was given.
 */
package com.caldelia.sheban.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表选择的dialog
 */
public class ListChooseDialogFragment<Key> extends BaseDialogFragment {

    /**
     * Bundle keys written by showWithCallback and read back by onArgumentsReady; both sides must
     * use the same constants.
     */
    private static final String TITLE_KEY = "title";
    private static final String DATA_KEY = "data";
    private static final String MULTI_CHOOSE_KEY = "multi_choose";
    private static final String POSITIONS_KEY = "positions";
    private static final String TAG_KEY = "tag";
    private static final String BOTTOM_CANCEL_KEY = "bottom_cancel";

    // 选中结果的回调
    public interface Callback<Key> {
        /**
         * positions, keys and labels are parallel, so element i of each describes the same row;
         * tag is the value given to the show method, which lets one host tell several dialogs
         * apart.
         */
        void onSelected(@NonNull List<Integer> positions, @NonNull List<Key> keys, @NonNull List<String> labels, @Nullable String tag);
    }

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ok_view)
    View ok_view;
    @BindView(R.id.cancel_view)
    View cancel_view;
    @BindView(R.id.title_text_view)
    TextView title_text_view;
    @BindView(R.id.root_view)
    View root_view;
    @BindView(R.id.list_linear_layout)
    LinearLayout list_linear_layout;
    @BindView(R.id.bottom_cancel_view)
    TextView bottomCancelView;


    /**
     * Set directly by showWithCallback and not stored in the arguments; when it is null, onAttach
     * looks one up with findHost.
     */
    private Callback callback;
    private String title;
    /**
     * keys and labels are copied from data in its iteration order, so with a LinkedHashMap index i
     * in both lists is the i-th inserted entry and matches row position i.
     */
    private Map<Key, String> data;
    private List<Key> keys;
    private List<String> labels;
    private boolean multiChoose;
    /**
     * Row indices currently ticked. In multi-choice mode they stay in tap order until ok_view
     * sorts them. Every value must be a valid index into keys, since submitSelection calls
     * keys.get on it.
     */
    private List<Integer> selectedPositions;
    private String mTag;
    private boolean bottomCancel;

    /**
     * @param title      如果为空则不显示标题
     * @param data       {@link LinkedHashMap}
     * @param multiChoose true表示可以多选
     * @param <Key>      选中时候返回的key
     */
    public static <Key> void showWithOptions(
        @NonNull FragmentManager manager,
        @Nullable String title,
        @NonNull LinkedHashMap<Key, String> data,
        boolean multiChoose,
        @Nullable List<Integer> positions,
        @Nullable String tag) {
        showWithCancel(manager,title,data,multiChoose,positions,tag, false);
    }

    public static <Key> void showWithCancel(@NonNull FragmentManager manager,
                                                    @Nullable String title,
                                                    @NonNull LinkedHashMap<Key, String> data,
                                                    boolean multiChoose,
                                                    @Nullable List<Integer> positions,
                                                    @Nullable String tag,
                                                    boolean bottomCancel) {
        // Passes no code callback, so the receiver comes from findHost in onAttach.
        showWithCallback(manager,title,data,multiChoose,positions,tag, bottomCancel, null);
    }

    public static <Key> void showWithCallback(
            @NonNull FragmentManager manager,
            @Nullable String title,
            @NonNull LinkedHashMap<Key, String> data,
            boolean multiChoose,
            @Nullable List<Integer> positions,
            @Nullable String tag, boolean bottomCancel, Callback  callback) {
        // The callback field is assigned before show, so a callback given here is already set when
        // onAttach checks it and the findHost lookup is skipped.
        ListChooseDialogFragment fragment = new ListChooseDialogFragment();
        fragment.callback = callback;
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putSerializable(DATA_KEY, data);
        args.putBoolean(MULTI_CHOOSE_KEY, multiChoose);
        args.putBoolean(BOTTOM_CANCEL_KEY, bottomCancel);
        if (positions != null) {
            // Copied into an ArrayList because putIntegerArrayList requires that type; when
            // positions is null the key is absent and onArgumentsReady starts with an empty
            // selection.
            args.putIntegerArrayList(POSITIONS_KEY, new ArrayList<>(positions));
        }
        args.putString(TAG_KEY, tag);
        fragment.setArguments(args);
        fragment.show(manager, ListChooseDialogFragment.class.getName());
    }

    /**
     * @param title 如果为空则不显示标题
     * @param data  {@link LinkedHashMap}
     * @param <Key> 选中时候返回的key
     */
    public static <Key> void showSingleChoice(@NonNull FragmentManager manager,
                                   @Nullable String title,
                                   @NonNull LinkedHashMap<Key, String> data, @Nullable String tag) {
        // Single choice with no preselection and no bottom cancel row; the first tap reports and
        // closes.
        showWithOptions(manager, title, data, false, null,tag);
    }


    @Override
    protected void onArgumentsReady(@NonNull Bundle bundle) {
        super.onArgumentsReady(bundle);
        checkRequiredArgs(bundle, DATA_KEY);
        title = bundle.getString(TITLE_KEY);
        // A failed cast or a missing entry leaves data null, which the next block handles.
        try {
            //noinspection unchecked
            data = (Map<Key, String>) bundle.getSerializable(DATA_KEY);
        } catch (Exception ignored) {
        }
        // Without data the dialog dismisses itself, and the empty map keeps keys, labels and the
        // row loop in onDialogReady valid with zero entries.
        if (data == null) {
            dismiss();
            data = Collections.emptyMap();
        }
        //noinspection ConstantConditions
        keys = new ArrayList<>(data.keySet());
        labels = new ArrayList<>(data.values());
        multiChoose = bundle.getBoolean(MULTI_CHOOSE_KEY, false);
        selectedPositions = bundle.getIntegerArrayList(POSITIONS_KEY);
        bottomCancel = bundle.getBoolean(BOTTOM_CANCEL_KEY);
        if (selectedPositions == null) {
            selectedPositions = new ArrayList<>();
        }
        mTag = bundle.getString(TAG_KEY);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        root_view.getViewTreeObserver().addOnGlobalLayoutListener(new ListChooseLayoutListener(this));
        if (TextUtils.isEmpty(title)) {
            llTitle.setVisibility(View.GONE);
        } else {
            title_text_view.setText(title);
            llTitle.setVisibility(View.VISIBLE);
        }
        // OK and cancel act only in multi-choice mode; INVISIBLE keeps the space they take in the
        // layout.
        ok_view.setVisibility(multiChoose ? View.VISIBLE : View.INVISIBLE);
        cancel_view.setVisibility(multiChoose ? View.VISIBLE : View.INVISIBLE);
        bottomCancelView.setVisibility(bottomCancel ? View.VISIBLE : View.GONE);
        for (int i = 0; i < data.size(); i++) {
            ListChooseItemView view = new ListChooseItemView(context);
            // The initial tick comes from the preselected positions, for example positions [2]
            // ticks only the third row.
            view.bind(i, multiChoose, selectedPositions.contains(i), checked -> {
                if (multiChoose) {
                    if (checked) {
                        selectedPositions.add(view.getPosition());
                    } else {
                        // The Integer cast selects List.remove(Object). remove(int) would treat
                        // the value as an index, so with [0, 3] unticking row 3 would throw
                        // instead of leaving [0].
                        selectedPositions.remove((Integer) view.getPosition());
                    }
                } else {
                    // Single choice replaces any preselection with the tapped row, so the callback
                    // receives exactly one position.
                    selectedPositions.clear();
                    selectedPositions.add(view.getPosition());
                    if (callback != null) {
                        submitSelection();
                    }
                    // Dismissal happens even with no callback, so a tap always closes a
                    // single-choice list.
                    dismiss();
                }
            }, labels.get(i));
            list_linear_layout.addView(view);
        }
        // Full width, content height, pinned to the bottom of the screen.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 此处可以设置dialog高度
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_choose_dialog_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a callback given to showWithCallback; a host is located only when there is none.
        if (callback == null) {
            callback = findHost(Callback.class);
        }
    }

    @OnClick({R.id.cancel_view, R.id.bottom_cancel_view})
    void cancel_view() {
        dismiss();
    }

    @OnClick(R.id.ok_view)
    void ok_view() {
        if (callback != null) {
            // Sorting makes the report follow row order rather than tap order, for example taps on
            // rows 4 then 1 report positions [1, 4], with keys and labels in the same order.
            Collections.sort(selectedPositions);
           submitSelection();
        }
        dismiss();
    }

    private void submitSelection() {
        // Builds keys and labels by walking selectedPositions in its current order, so the three
        // lists passed on stay aligned index by index. Needs a non-null callback, which both
        // callers check first.
        List<Key> outputKeys = new ArrayList<>();
        List<String> selectedLabels = new ArrayList<>();
        for (Integer position: selectedPositions) {
            outputKeys.add(keys.get(position));
            selectedLabels.add(labels.get(position));
        }
        callback.onSelected(selectedPositions, outputKeys, selectedLabels, mTag);
    }
}
