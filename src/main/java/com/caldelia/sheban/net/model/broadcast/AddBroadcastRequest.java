/*
 * Request body for publishing a broadcast: shown content, hidden ex_content, labels, images, city,
 * and appointment date and time.
 */
package com.caldelia.sheban.net.model.broadcast;

import com.caldelia.sheban.net.model.BaseRequest;

import java.util.List;

public final class AddBroadcastRequest extends BaseRequest {

    public String create_time;
    public String appoint_date;
    public String content;
    public List<String> label;
    public String ex_content;   // 隐藏的部分邀约内容
    public String appoint_time;
    public int city_id;

    /**
     * 允许加入
     */
    public int allow_join = 1;

    public List<String> img_data;
}
