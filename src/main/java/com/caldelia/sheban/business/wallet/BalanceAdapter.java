/*
 * Wallet-row adapter that registers the single layout wallet_item for every GetWalletInfoResponse
 * entry. convertSingle only delegates to the SimpleAdapter base, so row filling is whatever the
 * base does.
 */
package com.caldelia.sheban.business.wallet;

import com.caldelia.sheban.R;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;
import com.caldelia.sheban.net.model.user.GetWalletInfoResponse;

import org.jetbrains.annotations.NotNull;

public final class BalanceAdapter extends SimpleAdapter<GetWalletInfoResponse> {
    public BalanceAdapter() {
        super();
        setSingleLayout(R.layout.wallet_item);
    }

    @Override
    public void convertSingle(@NotNull SimpleViewHolder holder, GetWalletInfoResponse item) {
        super.convertSingle(holder, item);
    }
}
