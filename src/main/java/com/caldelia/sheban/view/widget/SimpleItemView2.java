/*
 * A variant of the list row that inflates simple_item_view2 and reads the same SimpleItemView
 * styleable indices. It adds a light-on-dark colour scheme chosen by a boolean attribute, and has
 * no right title, extra layout, padding or minimum height. Construction follows the same order as
 * SimpleItemView: inflate, bind through SimpleItemView2_ViewBinding, read attributes, recycle,
 * then apply them. setIsColored and setRightType can also be called again later to restyle the
 * row.
 */
package com.caldelia.sheban.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.sheban.R;

public class SimpleItemView2 extends FrameLayout {

    @BindView(R.id.image_view)
    ImageView image_view;

    @BindView(R.id.title_text_view)
    public TextView title_text_view;

    @BindView(R.id.subtitle_text_view)
    public TextView subtitle_text_view;

    @BindView(R.id.custom_linear_layout)
    LinearLayout content_linear_layout;

    @BindView(R.id.arrow_image_view)
    ImageView arrow_image_view;

    @BindView(R.id.select_box_view)
    View select_box_view;

    @BindView(R.id.select_box_blue_view)
    View select_box_blue_view;

    @BindView(R.id.divider_view)
    View divider_view;

    public SimpleItemView2(@NonNull Context context) {
        this(context, null);
    }

    /**
     * true gives a white title, a white subtitle with alpha 0xB3 (dimmer than the title), the
     * white arrow and a white divider. false gives a dark grey title, a 0xFF393164 subtitle, the
     * grey arrow and a 0xEEEEEEEE divider. Each call overwrites all four, so the last call decides
     * the look.
     */
    public void setIsColored(boolean value) {

        if(value){
            title_text_view.setTextColor(0xFFFFFFFF);
            subtitle_text_view.setTextColor(0xB3FFFFFF);
            arrow_image_view.setImageResource(R.drawable.item_view_arrow_white);
            divider_view.setBackgroundColor(0xFFFFFFFF);

        }else{
            title_text_view.setTextColor(0xFF333333);
            subtitle_text_view.setTextColor(0xFF393164);
            arrow_image_view.setImageResource(R.drawable.item_view_arrow_gray);
            divider_view.setBackgroundColor(0xEEEEEEEE);
        }
    }

    /**
     * Same mapping as SimpleItemView.setRightType. 0 hides all, 1 shows the arrow, 2 shows
     * select_box_view, 3 shows select_box_blue_view, and other values leave visibility unchanged.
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

    public SimpleItemView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleItemView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SimpleItemView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.simple_item_view2, this);
        ButterKnife.bind(this);
        // Reading the SimpleItemView styleable gives each index the same meaning as in
        // SimpleItemView. Index 3 is read only by this class.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleItemView, defStyleAttr, defStyleRes);
        boolean isColored = a.getBoolean(3, false);
        Drawable drawable = a.getDrawable(2);
        String title = a.getString(11);
        String subtitle = a.getString(9);
        int convertView = a.getResourceId(1, 0);
        int rightType = a.getInt(5, 0);
        boolean isChecked = a.getBoolean(8, false);

        a.recycle();

        // Applied after recycle, since it needs only the local boolean.
        setIsColored(isColored);

        image_view.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        image_view.setImageDrawable(drawable);
        title_text_view.setText(title);
        subtitle_text_view.setText(subtitle);

        // A resource id of 0 means no custom content. Otherwise the custom layout is appended into
        // content_linear_layout.
        if (convertView != 0) {
            inflate(getContext(), convertView, content_linear_layout);
        }

        setRightType(rightType);
        // The selected state spreads to the child views, as in SimpleItemView.
        setSelected(isChecked);
    }
}
