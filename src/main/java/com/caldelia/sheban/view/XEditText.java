/*
 * Shows or hides the clear mark by rewriting the right compound drawable whenever the text or
 * focus changes. It also catches a touch release over that mark to empty the field. The display
 * and the tap test both go through clearShown, so the mark can only be tapped while it is visible.
 */
package com.caldelia.sheban.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.caldelia.sheban.R;

/**
 * An EditText with a clear button: while it has focus and text, a clear mark shows at its right
 * end, and a tap on the mark empties the field.
 */
public class XEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public XEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.view_clear);
        // setCompoundDrawables uses the drawable's own bounds, so without these the mark would
        // have zero size. The bounds width also sets the tap area in onTouchEvent.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        // Applies the show/hide rule once at construction, before any text or focus event.
        updateClearButton();
    }

    private boolean clearShown() {
        return clearDrawable != null && hasFocus() && length() > 0;
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(drawables[0], drawables[1], clearShown() ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A hit spans from the mark's left edge to the view's right edge. With width 300, right
        // padding 20 and a 40px mark, any release at x ≥ 240 clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && clearShown()
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Clearing fires afterTextChanged, which hides the mark again. Returning true stops
            // the release from also acting as a normal tap.
            setText(null);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
