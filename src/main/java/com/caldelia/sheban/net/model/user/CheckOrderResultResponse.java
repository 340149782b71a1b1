/*
 * Reply to an order-result check; data carries a result flag, a wechat value and a message.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

/**
 * 检查订单结果
 *
 */
public class CheckOrderResultResponse extends BaseResponse {
    public Data data;

    /**
     * Adds no condition of its own, so unlike several other replies here it can pass while data is
     * still null.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }

    public static final class Data implements BaseModel {
        /**
         * 生成结果（0=订单生成失败，1=订单生成成功）
         */
        public int result;

        /**
         * 获得微信号码
        */
        public String wechat;

        /**
         * 结果提示
         */
        public String msg;
    }
}
