/*
 * One selectable row of the list dialog: a text label with a tick mark whose visibility is the
 * row's checked state. The owning dialog calls bind with the row position, mode, initial state,
 * listener and label. A tap on the text container then reports through ItemCheckListener. In
 * multi-choice mode the tap toggles the tick and reports the new state; in single-choice mode the
 * tick is left as is and the report is always true.
 */
package com.caldelia.sheban.business.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldelia.sheban.R;

/**
 * 列表选择项view
 */
public class ListChooseItemView extends LinearLayout {
    @BindView(R.id.text_container_view)
    View text_container_view;
    @BindView(R.id.tick_view)
    View tick_view;
    @BindView(R.id.text_view)
    TextView text_view;
    private int position;
    private boolean multiChoose;
    private ItemCheckListener listener;

    public ListChooseItemView(Context context) {
        super(context);
        // Every constructor runs init, so the layout is inflated however the view is created.
        init();
    }

    public ListChooseItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListChooseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ListChooseItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as root attaches the row layout's children to this LinearLayout, and
        // ButterKnife.bind then finds them through ListChooseItemView_ViewBinding.
        inflate(getContext(), R.layout.list_choose_item_view, this);
        ButterKnife.bind(this);
    }

    public int getPosition() {
        return position;
    }

    void bind(int position,
              boolean multiChoose,
              boolean isAlreadySelected,
              @Nullable ItemCheckListener listener,
              @Nullable String text) {
        this.position = position;
        this.multiChoose = multiChoose;
        // After bind, the visibility of tick_view is the only record of whether the row is
        // checked.
        tick_view.setVisibility(isAlreadySelected ? VISIBLE : GONE);
        this.listener = listener;
        text_view.setText(text);
    }

    @OnClick(R.id.text_container_view)
    void text_container_view() {
        if (multiChoose) {
            // The tick is toggled first, so the value reported below is the state after the tap,
            // for example a tap on an unticked row reports true.
            tick_view.setVisibility(tick_view.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
        if (listener != null) {
            if (multiChoose) {
                listener.onCheckChanged(tick_view.getVisibility() == VISIBLE);
            } else {
                listener.onCheckChanged(true);
            }
        }
    }

    /**
     * Receives the row's checked state after a tap; the dialog reads which row it was through
     * getPosition.
     */
    interface ItemCheckListener {
        void onCheckChanged(boolean isChecked);
    }

}
