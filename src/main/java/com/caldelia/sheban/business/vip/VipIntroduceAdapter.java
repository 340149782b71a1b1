/*
 * Adapter for the VIP introduction grid. Each item is a String array whose first two entries fill
 * tvText1 and tvText2 of vip_introduce_layout.
 */
package com.caldelia.sheban.business.vip;

import com.caldelia.sheban.R;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;

import androidx.annotation.NonNull;

public class VipIntroduceAdapter extends SimpleAdapter<String[]> {

    public VipIntroduceAdapter() {
        setSingleLayout(R.layout.vip_introduce_layout);
    }

    @Override
    protected void convertSingle(@NonNull SimpleViewHolder holder, String[] data) {
        // An array with fewer than two entries throws ArrayIndexOutOfBoundsException here.
        holder.setText(R.id.tvText1, data[0]);
        holder.setText(R.id.tvText2, data[1]);

    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }
}
