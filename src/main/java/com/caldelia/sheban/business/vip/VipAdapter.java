package com.caldelia.sheban.business.vip;

import com.caldelia.sheban.R;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;
import com.caldelia.sheban.net.model.common.GetGoodsListVipResponse;

import androidx.annotation.NonNull;

public class VipAdapter  extends SimpleAdapter<GetGoodsListVipResponse.Data.PriceList> {

    private final boolean newStyle;

    public VipAdapter(boolean newStyle) {
        this.newStyle = newStyle;
        // With newStyle the new_vip_item root must be a NewVipItemView, otherwise a VipItemView;
        // convertSingle casts to match.
        setSingleLayout(newStyle ? R.layout.new_vip_item : R.layout.vip_item);
    }
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private boolean selected;

    private int selectedPosition;

    @Override
    protected void convertSingle(@NonNull SimpleViewHolder holder, GetGoodsListVipResponse.Data.PriceList data) {
        if (newStyle) {
            ((NewVipItemView) holder.itemView).bindPriceItem(data, selected);
        } else {
            ((VipItemView) holder.itemView) //
                    .setData(data);
        }
        holder.itemView.setSelected(selected);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // Must be assigned before the super call, because convertSingle reads selected for this
        // position.
        this.selected = position == selectedPosition;
        super.onBindViewHolder(holder, position);
    }

}
