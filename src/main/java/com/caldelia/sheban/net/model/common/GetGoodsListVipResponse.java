/*
 * VIP goods response listing price options, each with display prices, statements and a type, plus
 * introduction text and a preselected index.
 */
package com.caldelia.sheban.net.model.common;

import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

public final class GetGoodsListVipResponse extends BaseResponse {

    public Data data;

    public static final class Data implements BaseModel {
        public List<PriceList> price_list;
        public String fail_note;
        public String wechat_surface;
        public String wechat_surface_msg;
        public String introduce_content;
        public List<String[]> vip_introduce;
        public int index;

        public static final class PriceList implements BaseModel {
            public String price_each_m_cn;
            public String price_cn;
            public String statement_front;
            public String statement_rear;
            public String specialty;
            public int type;
            public int price;
        }
    }

    @Override
    public boolean isValid() {
        // Requires a non-empty price_list and an index inside it, so price_list.get(index) is in
        // range. With 3 prices, index 0 to 2 passes, while 3 or -1 fails.
        return super.isValid() && data != null && ObjectUtils.isNotEmpty(data.price_list) && data.index >= 0 && data.index < data.price_list.size();
    }
}
