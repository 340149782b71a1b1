/*
 * Custom FrameLayout that inflates a price-row layout, binds five text views with ButterKnife and
 * fills them from one GetGoodsListVipResponse price entry. Callers pass an entry to setData, which
 * also makes the view visible. After that, getOrderType and getPrice read back that entry's type
 * and price, and both return 0 until setData has been called.
 */
package com.caldelia.sheban.business.vip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.sheban.R;
import com.caldelia.sheban.net.model.common.GetGoodsListVipResponse;

public class VipItemView extends FrameLayout {

    @BindView(R.id.title_text_view)
    TextView title_text_view;

    @BindView(R.id.title_2_text_view)
    TextView title_2_text_view;

    @BindView(R.id.title_3_text_view)
    TextView title_3_text_view;

    @BindView(R.id.subtitle_text_view)
    TextView subtitle_text_view;

    @BindView(R.id.tag_text_view)
    TextView tag_text_view;

    /**
     * Entry last passed to setData. It is null until then, which is why both getters fall back to
     * 0.
     */
    private GetGoodsListVipResponse.Data.PriceList priceItem;

    public VipItemView(@NonNull Context context) {
        this(context, null);
    }

    public VipItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VipItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating attaches the layout's children to this view, so ButterKnife.bind has to run
        // after it to find them.
        inflate(getContext(), R.layout.vip_item_view, this);
        ButterKnife.bind(this);
    }


    public int getOrderType() {
        return priceItem == null ? 0 : priceItem.type;
    }

    public int getPrice() {
        return priceItem == null ? 0 : priceItem.price;
    }

    public void setData(@NonNull GetGoodsListVipResponse.Data.PriceList item) {
        setVisibility(VISIBLE);
        priceItem = item;

        title_text_view.setText(item.statement_front);
        title_2_text_view.setText(item.statement_rear);
        title_3_text_view.setText(item.price_each_m_cn);
        subtitle_text_view.setText(item.price_cn);
        tag_text_view.setText(item.specialty);
        // The tag is hidden when specialty is null or empty, so an entry without one leaves no
        // blank tag showing.
        tag_text_view.setVisibility(TextUtils.isEmpty(item.specialty) ? GONE : VISIBLE);
    }
}
