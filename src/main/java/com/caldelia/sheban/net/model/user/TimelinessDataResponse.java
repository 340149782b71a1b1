/*
 * Participant and heat counts for a timed event.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

/**
 * 获取及时约活动参与人数
 */
public final class TimelinessDataResponse extends BaseResponse {
    public Data data;

    /**
     * Requires data to be present on top of the base check; zero counts still pass.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }

    public static final class Data implements BaseModel {
        /**
         * 参与活动人数
         */
        public int join_num;

        /**
         * 活动热火数
         */
        public int fire_num;
    }
}
