/*
 * A list-row widget that inflates simple_item_view into itself and binds its child views with
 * ButterKnife, which uses SimpleItemView_ViewBinding. It then reads the SimpleItemView styled
 * attributes and fills in the icon, title, subtitle, optional custom content, optional extra
 * layout, right-side indicator, selection state and right title. Inflation must come before
 * binding, because every bound field is looked up in the inflated tree. The public setters reuse
 * those bound fields after construction.
 */
package com.caldelia.sheban.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.sheban.R;

public class SimpleItemView extends FrameLayout {

    @BindView(R.id.image_view)
    ImageView image_view;

    @BindView(R.id.title_text_view)
    public TextView title_text_view;

    @BindView(R.id.subtitle_text_view)
    public TextView subtitle_text_view;

    @BindView(R.id.rightTitle)
    public TextView rightTitleView;

    @BindView(R.id.exLayout)
    public ViewGroup exLayout;

    @BindView(R.id.custom_linear_layout)
    LinearLayout content_linear_layout;

    @BindView(R.id.arrow_image_view)
    ImageView arrow_image_view;

    @BindView(R.id.select_box_view)
    public ImageView select_box_view;

    @BindView(R.id.select_box_blue_view)
    View select_box_blue_view;

    @BindView(R.id.divider_view)
    public View divider_view;

    /**
     * With no AttributeSet every attribute takes its default: no icon, right type 0, unchecked, no
     * right title, and both side paddings fall back to the dip2px(context, 0) value.
     */
    public SimpleItemView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Text is replaced only for a non-empty value. Null or "" hides the view and leaves its old
     * text in place. The null check skips everything while the field is unbound, for example after
     * unbind.
     */
    public void setRightTitle(String value){
        if(rightTitleView != null){
            if(!TextUtils.isEmpty(value)){
                rightTitleView.setText(value);
            }
            rightTitleView.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
        }
    }

    /**
     * Picks which right-side indicator shows. 0 hides all three views, 1 shows only the arrow, 2
     * only select_box_view, 3 only select_box_blue_view. Any other value, such as 4, changes no
     * visibility.
     */
    public void setRightType(int rightType){
        switch (rightType) {
            case 0:
                arrow_image_view.setVisibility(View.GONE);
                select_box_view.setVisibility(View.GONE);
                select_box_blue_view.setVisibility(View.GONE);
                break;

            case 1:
                arrow_image_view.setVisibility(View.VISIBLE);
                select_box_view.setVisibility(View.GONE);
                select_box_blue_view.setVisibility(View.GONE);
                break;

            case 2:
                arrow_image_view.setVisibility(View.GONE);
                select_box_view.setVisibility(View.VISIBLE);
                select_box_blue_view.setVisibility(View.GONE);
                break;

            case 3:
                arrow_image_view.setVisibility(View.GONE);
                select_box_view.setVisibility(View.GONE);
                select_box_blue_view.setVisibility(View.VISIBLE);
                break;
        }
    }

    public SimpleItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The steps run in a fixed order: inflate, bind, read the attributes, recycle, then apply
     * them. Applying must wait for bind, because before it every bound field is null.
     */
    public SimpleItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.simple_item_view, this);
        ButterKnife.bind(this);
        // Each index is a position in the generated R.styleable.SimpleItemView array, so any
        // change to that declare-styleable can shift what each getX call returns. SimpleItemView2
        // reads the same array.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleItemView, defStyleAttr, defStyleRes);
        Drawable drawable = a.getDrawable(2);
        String title = a.getString(11);
        String subtitle = a.getString(9);
        // A resource id of 0 means the attribute is absent, and the inflate calls below test for
        // exactly that.
        int convertView = a.getResourceId(1, 0);
        int exLayout = a.getResourceId(0, 0);
        int rightType = a.getInt(5, 0);
        boolean isChecked = a.getBoolean(8, false);
        String rightTitle = a.getString(4);

        // The paddings fall back to the pixel value of 0 dp when their attributes are missing.
        float density = DensityUtils.dip2px(context, 0);
        int paddingLeft = (int) a.getDimension(6, density);
        int paddingRight = (int) a.getDimension(7, density);
        int subtitleColor = a.getColor(10, getResources().getColor(R.color.color_C1C1C1));

        // Every read from the TypedArray has to come before recycle.
        a.recycle();

        // A missing drawable sets the icon to GONE, so it takes no space in the row.
        image_view.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        image_view.setImageDrawable(drawable);
        title_text_view.setText(title);
        subtitle_text_view.setText(subtitle);
        subtitle_text_view.setTextColor(subtitleColor);

        // The custom layout is appended to content_linear_layout, after whatever children it
        // already has.
        if (convertView != 0) {
            inflate(getContext(), convertView, content_linear_layout);
        }

        // The local int exLayout shadows the field. this.exLayout is the bound container, which is
        // hidden when no extra layout is given.
        if(exLayout != 0){
            inflate(getContext(), exLayout, this.exLayout);
        }else{
            this.exLayout.setVisibility(View.GONE);
        }

        setRightType(rightType);
        // View.setSelected on a ViewGroup also sets the selected state of its children, so
        // selectors in the inflated layout follow isChecked.
        setSelected(isChecked);
        setRightTitle(rightTitle);

        // The row is at least 60 dp tall. setPadding replaces any padding from XML with the
        // attribute values on the left and right and zero on the top and bottom.
        setMinimumHeight(DensityUtils.dip2px(context,60));
        setPadding(paddingLeft,0,paddingRight,0);
    }
}
