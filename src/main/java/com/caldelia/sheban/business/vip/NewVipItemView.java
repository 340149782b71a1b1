/*
 * A price card that inflates new_vip_item_view into itself, binds its child views through
 * ButterKnife and fills them from one PriceList entry. bindPriceItem keeps that entry so that
 * getOrderType and getPrice can report its type and price later. Before any bind, both of them
 * return 0. Every constructor chains down to the four-argument one, so inflation and binding
 * happen exactly once whichever constructor is used.
 */
package com.caldelia.sheban.business.vip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.sheban.R;
import com.caldelia.sheban.net.model.common.GetGoodsListVipResponse;

public class NewVipItemView extends FrameLayout {

    @BindView(R.id.newDate)
    TextView mTime;

    @BindView(R.id.newPrice)
    TextView mPrice;

    @BindView(R.id.newPricem)
    TextView mPricem;

    @BindView(R.id.content)
    View mContentView;

    @BindView(R.id.tag_text_view)
    TextView mTagTextView;

    private GetGoodsListVipResponse.Data.PriceList priceItem;

    public NewVipItemView(@NonNull Context context) {
        this(context, null);
    }

    public NewVipItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewVipItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NewVipItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflation must come first, because bind looks up the inflated child ids and throws when
        // a required one is missing.
        inflate(getContext(), R.layout.new_vip_item_view, this);
        ButterKnife.bind(this);
    }

    public void bindPriceItem(@NonNull GetGoodsListVipResponse.Data.PriceList priceItem, boolean selected) {
        setVisibility(VISIBLE);
        this.priceItem = priceItem;
        // The date text is the two statement parts joined with no separator between them.
        mTime.setText(priceItem.statement_front + priceItem.statement_rear);
        mPricem.setText(priceItem.price_each_m_cn);
        mPrice.setText(priceItem.price_cn);
        mTagTextView.setText(priceItem.specialty);
        // The selected flag only switches the card background between the selected and normal
        // drawables.
        mContentView.setBackgroundResource(selected ? R.drawable.new_vip_selected_bg : R.drawable.new_vip_item_bg);
        // The tag is removed from the layout when specialty is null or empty, so a card without a
        // tag keeps no blank space.
        mTagTextView.setVisibility(TextUtils.isEmpty(priceItem.specialty) ? GONE : VISIBLE);
    }

    public int getOrderType() {
        return priceItem == null ? 0 : priceItem.type;
    }

    public int getPrice() {
        return priceItem == null ? 0 : priceItem.price;
    }
}
