/*
 * A title bar built by inflating R.layout.title_bar into this FrameLayout and binding its child
 * views with ButterKnife. The constructor reads text and drawable attributes from
 * R.styleable.TitleBar and applies them to the center, left and two right text views. The setter
 * methods later replace texts, icons and click listeners on those same views. The bound fields are
 * filled only by ButterKnife.bind, so no view field may be used before that call.
 */
package com.caldelia.sheban.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.sheban.R;

public class TitleBar extends FrameLayout {

    @BindView(R.id.center_text_view)
    public TextView center_text_view;
    @BindView(R.id.left_text_view)
    public TextView left_text_view;
    @BindView(R.id.right_text_view)
    public TextView right_text_view;
    @BindView(R.id.right_2_text_view)
    public TextView right_2_text_view;
    @BindView(R.id.title_divider_view)
    public View title_divider_view;
    @BindView(R.id.search_view)
    public View search_view;
    @BindView(R.id.search_text_view)
    public TextView search_text_view;
    @BindView(R.id.right_img_view)
    ImageView rightImgView;
    @BindView(R.id.right_2_img_view)
    ImageView right2ImgView;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        inflate(getContext(), R.layout.title_bar, this);
        // Binding must follow inflation, since the views are looked up among the children that
        // inflate has just added.
        ButterKnife.bind(this);

        // Values resolve from the XML attrs first, then from defStyleAttr and defStyleRes; with
        // attrs null, as from the one-argument constructor, only the style defaults apply.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, defStyleRes);

        // Attributes are read by position in the styleable array rather than through named
        // R.styleable constants, so these indices must match the attribute order declared for
        // TitleBar.
        String centerText = typedArray.getString(0);
        String leftText = typedArray.getString(3);
        Drawable leftDrawable = typedArray.getDrawable(2);
        String rightText = typedArray.getString(7);
        Drawable rightDrawable = typedArray.getDrawable(6);
        String right2Text = typedArray.getString(5);
        Drawable rightDrawable2 = typedArray.getDrawable(4);

        // Every value is copied out before recycle, since the TypedArray may not be read after it
        // is returned.
        typedArray.recycle();

        setCenterText(centerText);
        left_text_view.setText(leftText);
        // The left text view takes its drawable in the left slot, the right-side ones in the right.
        left_text_view.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        right_text_view.setText(rightText);
        right_text_view.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);

        right_2_text_view.setText(right2Text);
        right_2_text_view.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable2, null);
    }

    public void setLeftIcon(@DrawableRes int res, @Nullable OnClickListener onClickListener) {
        // The resource id goes to the left drawable slot and 0 clears the other three; any text
        // already on the view stays.
        left_text_view.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        left_text_view.setOnClickListener(onClickListener);
    }

    public void setLeftText(@Nullable String leftText, @Nullable OnClickListener onClickListener) {
        left_text_view.setText(leftText);
        left_text_view.setOnClickListener(onClickListener);
    }

    public void setRightText(@Nullable String rightText, @Nullable OnClickListener onClickListener) {
        right_text_view.setText(rightText);
        right_text_view.setOnClickListener(onClickListener);
    }

    public void setRightImageAction(@DrawableRes int res, @Nullable OnClickListener onClickListener) {
        rightImgView.setImageResource(res);
        rightImgView.setOnClickListener(onClickListener);
    }

    public void setCenterText(@Nullable String centertext) {
        center_text_view.setText(centertext);
    }

    public void setRight2ImageAction(@DrawableRes int res, @Nullable OnClickListener onClickListener) {
        right2ImgView.setImageResource(res);
        right2ImgView.setOnClickListener(onClickListener);
    }

    /**
     * Changes only the image; any listener set by setRight2ImageAction remains.
     */
    public void setRight2Image(@DrawableRes int res) {
        right2ImgView.setImageResource(res);
    }

    public void setRightImage(@DrawableRes int res) {
        rightImgView.setImageResource(res);
    }
}
