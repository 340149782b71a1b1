/*
 * Paged homepage response: the outer object exposes its RootData through getRootData, and RootData
 * exposes its list of user cards through getData, which is the path by which BasePagingResponse
 * reaches the items. Each Data entry summarises one user: uid, avatar, age, work, verification
 * flag, distance strings, photo and video counts, sex, membership, city and last login time.
 */
package com.caldelia.sheban.net.model.homepage;

import androidx.annotation.Nullable;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BasePagingResponse;

import java.util.List;

public final class GetHomepageResponse extends BasePagingResponse<GetHomepageResponse.RootData.Data> {
    public RootData data;

    @Override
    public
    @Nullable
    RootData getRootData() {
        return data;
    }

    public static final class RootData extends BasePagingResponse.RootData<RootData.Data> {
        public List<Data> data;

        @Override
        public @Nullable List<Data> getData() {
            return data;
        }

        public static final class Data implements BaseModel {
            public int city_id;
            public String peer_uid;
            public String icon;//头像
            public String nickname;
            public String is_single;//单身状态 0未设置1单身2已脱单
            public String age;
            public String work;//职业
            public int is_confirmed;//0未认证1资料认证25天假3真实照片
            public String distance;//距离±30km,在p的远程接口拼接km
            public String distance_str;//用户对自己距离用这个
            public int img_num;//图片数量
            public int video_num;//视频数量
            public int sex;// 0-男 1-女
            public int is_vip;// 0-非会员 1-会员
            public String city_name;// 所在城市名称
            public String last_log_time;// 上次登陆时间
        }
    }
}
