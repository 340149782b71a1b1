/*
 * Paged query for balance records; the constructor passes the page number to the base class and
 * stores get_type, which selects the kind of record.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BasePagingRequest;

public class BalanceRequest extends BasePagingRequest {
    /**
     * 记录类型，1=全部（默认），2=收入，3=支出，4=不显示
     */
    public int get_type;

    public BalanceRequest(int page, int get_type) {
        super(page);
        this.get_type = get_type;
    }
}
