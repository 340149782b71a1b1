/*
 * Request to update the profile, built either from a sex value alone or by copying the fields of a
 * fetched GetSelfInfoResponse.
 */
package com.caldelia.sheban.net.model.user;

import androidx.annotation.NonNull;

import com.caldelia.sheban.net.model.BaseRequest;

import java.util.List;

/**
 * 设置个人信息
 */
public final class SetSelfInfoRequest extends BaseRequest {
    public SetSelfInfoRequest() {
    }

    /**
     * Sets only sex; every other String and List stays null and every other int stays 0, so
     * city_id, for example, is sent as 0.
     */
    @NonNull
    public static SetSelfInfoRequest create(int sex) {
        SetSelfInfoRequest request = new SetSelfInfoRequest();
        request.sex = sex;
        return request;
    }

    /**
     * Copies fields one by one from response.data, which must be non-null or the first read throws
     * NullPointerException. Lists are assigned by reference, so changing request.label also
     * changes the response's list. province_id, province_name and pay_type are not copied, and
     * invite_code, id_card and real_name stay null.
     */
    @NonNull
    public static SetSelfInfoRequest create(@NonNull GetSelfInfoResponse response) {
        SetSelfInfoRequest request = new SetSelfInfoRequest();
        GetSelfInfoResponse.Data data = response.data;

        request.nickname = data.nickname;
        request.sex = data.sex;
        request.age = data.age;
        request.city_id = data.city_id;
        request.work = data.work;
        request.is_single = data.is_single;
        request.weight = data.weight;
        request.height = data.height;
        request.date_type = data.date_type;
        request.label = data.label;
        request.qq = data.qq;
        request.wechat = data.wechat;
        request.icon = data.icon;
        request.chest_circumference = data.chest_circumference;
        request.breast = data.breast;

        return request;
    }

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

    public String invite_code;

    /**
     * 胸围、罩杯、支付方式、身份证号、姓名 (GetSelfInfoResponse has the first three; the response
     * create copies only chest_circumference and breast)
     */
    public int chest_circumference;
    public String breast;
    public String pay_type;
    public String id_card;
    public String real_name;
}
