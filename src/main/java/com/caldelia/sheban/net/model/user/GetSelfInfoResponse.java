package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

/**
 * 获取个人信息
 */
public final class GetSelfInfoResponse extends BaseResponse {

    public Data data;

    @Override
    public boolean isValid() {
        // Needs non-null data; fields inside it can still be null.
        return super.isValid() && data != null;
    }

    /**
     * SetSelfInfoRequest.create copies most of these fields back. It does not copy city_name,
     * data_in_check, in_check_msg or vip_overdue.
     */
    public static final class Data implements BaseModel {
        /**
         * 昵称
         */
        public String nickname;

        /**
         * 性别
         */
        public int sex;

        /**
         * 年龄
         */
        public String age;

        /**
         * 工作
         */
        public String work;

        /**
         * 地区ID
         */
        public int city_id;

        /**
         * 地区名
         */
        public String city_name;

        /**
         * 是否单身（0=未填写，1=保密，2=单身，3=非单身，4=寻求开放式关系）
         */
        public String is_single;

        /**
         * 体重
         */
        public String weight;

        /**
         * 身高
         */
        public String height;

        public String breast;

        /**
         * date 约会
         * long-term 长期交往
         * random 随机约会
         * dinner 聚餐
         * chat 吐槽聊天
         * ml 摸鱼
         */
        public List<String> date_type;

        /**
         * 标签
         */
        public List<String> label;

        /**
         * QQ号
         */
        public String qq;

        /**
         * Wechat
         */
        public String wechat;

        /**
         * 头像
         */
        public String icon;

        public int data_in_check;

        public String in_check_msg;

        public int chest_circumference;

        /*VIP过期时间*/
        /**
         * 无VIP为null，判断时需大于当前时间
         */
        public String vip_overdue;

        /**
         * The province fields and pay_type are not copied by SetSelfInfoRequest.create either.
         */
        public int province_id;
        public String province_name;
        /*
         * 老用户 v0给岁币  v1，v2，v3给金币
         */
        public String pay_type;
    }
}
