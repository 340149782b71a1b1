/*
 * Reply to a permission check: permission says whether more permission is needed, and most other
 * fields carry the title, message, content lines and pricing that are shown when it is 1.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

/**
 * 获取提权信息
 */
public final class GetPermissionResponse extends BaseResponse {
    public Data data;

    /**
     * Each contents entry is a String array; going by its comment, index 0 holds the text and
     * index 1 the kind, so the entry ["a","1"] is one line of text with a link.
     */
    public static final class Data implements BaseModel {
        /**
         * 0=不需要提权1=需要提权
         */
        public int permission;

        public String permission_title;

        /**
         * 当前系统时间
         */
        public String time_now;

        /**
         * 提权信息（permission=1,显示）
         */
        public String permission_msg;

        /**
         * Y=正式用户N=新用户（permission=1,显示）
         */
        public int account_type;

        /**
         * 内容：[[文本1,1],[文本2,2]]（permission=1,显示）
         * 1=文本+链接，2=单纯文本
         */
        public List<String[]> contents;

        /**
         * 0代表跳转打赏，1代表跳转充值
         */
        public int caution_type;

        /**
         * 视频聊天时显示
         */
        public int order_type;

        /**
         * 金币不足时候返回,显示为金币数
         */
        public int price;
    }
}
