package com.caldelia.sheban.business.wallet;

import com.caldelia.sheban.R;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;
import com.caldelia.sheban.net.model.user.GetWalletInfoResponse;

import f.c.a.d_2;

/**
 * Renders every wallet entry with the single layout wallet_item.
 */
public final class BalanceAdapter extends SimpleAdapter<GetWalletInfoResponse> {
    public BalanceAdapter() {
        super();
        setSingleLayout(R.layout.wallet_item);
    }

    @Override
    public void convertSingle(@d_2 SimpleViewHolder holder, GetWalletInfoResponse item) {
        // Only defers to the base binding. No field of the item is set here.
        super.convertSingle(holder, item);
    }
}
