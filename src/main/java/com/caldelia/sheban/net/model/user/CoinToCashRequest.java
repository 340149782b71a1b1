package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

/**
 * 余额兑换功能
 *
 *
 */
public class CoinToCashRequest extends BaseRequest {
    /**
     * 要兑换的金币数额，与功能介绍（explain_msg）等比例换算
     */
    public int amount;

    /**
     * Sets only the coin amount; there is no range check, so zero or negative values are sent as
     * given.
     */
    public CoinToCashRequest(int amount) {
        this.amount = amount;
    }
}
