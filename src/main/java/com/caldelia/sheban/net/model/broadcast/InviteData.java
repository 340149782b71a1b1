/*
 * One broadcast as parsed from the server: its author, content split into shown and hidden parts,
 * appointment, city, status flags, and share fields. It also serves as a paging root, since
 * getData exposes support_users, which lets a detail response page through the users who liked the
 * broadcast.
 */
package com.caldelia.sheban.net.model.broadcast;

import androidx.annotation.Nullable;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BasePagingResponse;

import java.util.List;

public class InviteData extends BasePagingResponse.RootData<InviteData.JoinUsers> {

    public int broadcast_id;    // 广播ID
    public String create_time;
    public String time_distance;  //  广播的发布时间距离现在的差值

    public String uid;     // 创建广播的用户
    public String nickname;
    public int sex;

    public int support_num;     // 点赞人数
    public int join_num;        // 加入人数

    public String icon;
    public List<String> label;
    public String content;      // 显示的部分邀约内容
    public String ex_content;   // 隐藏的部分邀约内容
    public String appoint_date; // 约会日期
    public String appoint_time; // 约会时间
    public List<String> img_data; // 配图（最多三张）

    public int city_id;
    public String city_name;

    // 是否允许多个人加入
    public int allow_join;

    /**
     * 该邀约是否确定了约会对象了
     */
    public int is_confirmed;
    /**
     * 该用户是否点过我
     */
    public int is_supported;

    /**
     * 该用户是否加入了该邀约
     */
    public int is_joined;

    /**
     * 点赞的用户
     */
    public List<JoinUsers> support_users;

    /**
     * 是否已经过期了
     */
    public int is_past_due;

    /**
     * Minimal user entry with peer_uid, icon and sex, used for the support_users items.
     */
    public static final class JoinUsers implements BaseModel {
        public String peer_uid;
        public String icon;
        public int sex;
    }

    /**
     * vip 值
     */
    public int is_vip;

    /**
     * 是否显示 ex_content 的值
     */
    public int show_ex_content;

    public String share_content;
    public String share_img_url;
    public String share_title;
    public String share_url;

    @Override
    public @Nullable
    List<JoinUsers> getData() {
        // Returns the support_users list itself, not a list of joiners, and it is null when the
        // server omits it.
        return support_users;
    }
}
