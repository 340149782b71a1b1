/*
 * Response reporting whether the Alipay signature check passed; isValid requires the base check
 * plus a non-null data object, not any particular check_passed value.
 */
package com.caldelia.sheban.net.model.thirdparty;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

public final class CheckSignAlipayResponse extends BaseResponse {
    public Data data;

    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }

    public static final class Data implements BaseModel {
        public int check_passed;
    }
}
