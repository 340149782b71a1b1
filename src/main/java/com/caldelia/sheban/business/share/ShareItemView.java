/*
 * Builds one share option tile: inflates share_item_view into this FrameLayout, binds its icon and
 * label, and sets both from the ShareItemView attributes given in XML.
 */
package com.caldelia.sheban.business.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.sheban.R;

public final class ShareItemView extends FrameLayout {
  @BindView(R.id.image_view)
  ImageView image_view;
  @BindView(R.id.text_view)
  TextView text_view;

  /**
   * Every constructor ends in the four-argument one, which does the inflating and binding.
   */
  public ShareItemView(@NonNull Context context) {
    this(context, null);
  }

  public ShareItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShareItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public ShareItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inflate(getContext(), R.layout.share_item_view, this);
    ButterKnife.bind(this);

    // Index 0 is the icon and index 1 the label, in the styleable's attribute order. A missing
    // attribute gives null, which leaves the icon or text empty. The array is recycled once both
    // values are read.
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShareItemView, defStyleAttr, defStyleRes);
    Drawable drawable = typedArray.getDrawable(0);
    String text = typedArray.getString(1);
    typedArray.recycle();

    image_view.setImageDrawable(drawable);
    text_view.setText(text);
  }
}
