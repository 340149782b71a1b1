/*
 * Server time response; time_now is expected in the form yyyy-MM-dd HH:mm:ss.
 */
package com.caldelia.sheban.net.model.common;

import com.caldelia.sheban.business.time.DateUtils;
import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

public final class GetDatetimeResponse extends BaseResponse {

    public Data data;

    public static final class Data implements BaseModel {
        public String time_now;
    }

    @Override
    public boolean isValid() {
        // Valid only if the base check passes, data exists, and parsing time_now with that pattern
        // gives a non-zero millisecond value; a result of 0 is read as a failure.
        if (super.isValid() && data != null
                && DateUtils.parseTimeMillis(data.time_now, "yyyy-MM-dd HH:mm:ss") != 0L) {
            return true;
        }
        return false;
    }
}
