package com.caldelia.sheban.business.invite;

import com.caldelia.sheban.R;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;
import com.caldelia.sheban.net.model.broadcast.InviteData;

import f.c.a.d_2;

public final class InviteDetailAdapter extends SimpleAdapter<InviteData.JoinUsers> {
    public InviteDetailAdapter(){
        // Every row uses the single layout invite_detail_item.
        setSingleLayout(R.layout.invite_detail_item);
    }

    @Override
    public void convertSingle(@d_2 SimpleViewHolder helper, InviteData.JoinUsers item) {
        // Binding is left entirely to SimpleAdapter.
        super.convertSingle(helper, item);
    }
}
