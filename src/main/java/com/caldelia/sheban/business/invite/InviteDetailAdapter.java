/*
 * Shows each InviteData.JoinUsers entry with the single invite_detail_item layout. Its
 * convertSingle only calls SimpleAdapter's version, so the base class does all the binding.
 */
package com.caldelia.sheban.business.invite;

import com.caldelia.sheban.R;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;
import com.caldelia.sheban.net.model.broadcast.InviteData;

import org.jetbrains.annotations.NotNull;

public final class InviteDetailAdapter extends SimpleAdapter<InviteData.JoinUsers> {
    public InviteDetailAdapter(){
        setSingleLayout(R.layout.invite_detail_item);
    }

    @Override
    public void convertSingle(@NotNull SimpleViewHolder helper, InviteData.JoinUsers item) {
        super.convertSingle(helper, item);
    }
}
