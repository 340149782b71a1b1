/*
 * One row of the debug list: a vertical LinearLayout that inflates its item layout into itself and
 * binds the text view, so setItem can set the label and click action. Every constructor goes
 * through the same init, whether the row is built in code or from XML.
 */
package com.caldelia.sheban.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.sheban.R;

public class DebugItem extends LinearLayout {
    @BindView(R.id.text_view)
    TextView text_view;

    public DebugItem(Context context) {
        super(context);
        init();
    }

    public DebugItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DebugItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DebugItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as the root attaches the layout's views as children.
        // ButterKnife.bind must come after it so text_view can be found.
        inflate(getContext(), R.layout.debug_item, this);
        ButterKnife.bind(this);
    }

    public void setItem(@Nullable String text, @Nullable View.OnClickListener listener) {
        text_view.setText(text);
        // The listener goes on the text view, not the row, so taps are handled by the label.
        text_view.setOnClickListener(listener);
    }
}
