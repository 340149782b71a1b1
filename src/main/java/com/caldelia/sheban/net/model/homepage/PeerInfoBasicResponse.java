package com.caldelia.sheban.net.model.homepage;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

public final class PeerInfoBasicResponse extends BaseResponse {
    public Data data;

    /**
     * Checks only that data is present; lists such as contents, file_data or date_type may still
     * be null.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }

    public static final class Data implements BaseModel {
        public String peer_uid;// 对方id
        public String icon;// 头像
        public String nickname;// 昵称
        public String age;// 年龄
        public int sex;// 性别，0-男，1-女
        public String distance;// 地理距离
        public int city_id;// 所在城市id
        public String city_name;// 所在城市名称
        /**
         * String code, the same as is_single in the homepage rows.
         */
        public String is_single;// 单身状态 0未设置1单身2已脱单
        public String share_url;// 分享宝贝的链接
        public String share_title;// 宝贝的介绍标题
        public String share_content;// 宝贝的介绍内容
        public String report_msg;// 举报页面描述文字
        public String weight;// 宝贝的体重
        public String height;// 宝贝的身高
        public String work;// 宝贝的职业
        public String qq;//宝贝qq 无加微信没有
        public String wechat;//宝贝微信 无加微信没有
        public List<String> broadcast_imgs;// 对方广播图片 1张或不传代表无广播图
        /**
         * Each array is one tag, so index 0 holds the name and index 1 the description.
         */
        public List<String[]> contents;//标签 [["标签名称1", "标签描述1"], [“标签名称2”, “标签描述2”] …]
        public int is_confirmed;//0未认证1资料认证2真实照片
        public int permission;//互动权限 0 默认文案 左上角弹窗,1拍了会员 我的-开通会员2.私聊提示微信号 3私聊弹窗开关，默认打开4以上举报 拉黑；2查看微信,3查看动态，5 打赏提示左上角弹窗；6以上只有拉黑； 8礼物按钮 9分享按钮 ，10回礼物,11置顶，12被置顶
        /**
         * A string code, so compare with "0" or "1", not with an int.
         */
        public String pay_type;// 0-只有首付 1-首付+性锁
        public List<String> date_type;// 约会方式，
        public List<String> label;// 性标签
        public String permission_msg;//权限弹框标语 如所有自然和日常场景都支持
        public String permission_title;//弹框标题
        public int is_vip;// 0-非会员 1-会员
        public String last_log_time;// 上次登陆时间
        public int show_share_button_new_user;//帮他约引导文案
        public int share_permission_new_user;//7是否显示分享宝贝页面
        public String no_share_permission_content;//分享宝贝会员推广
        public int price;// 宝贝报价（会员）
        public int img_num;//　动态的宝贝照片数
        public int video_num;// 动态的宝贝视频数
        public int order_type;//当前状态 2表示该用户被 用户a置顶
        public int report_permission;//举报权限； 0-任何调用接口 弹窗；1允许举报；2允许拉黑不允许举报；3 允许拉黑和举报; 默认是0
        /**
         * Reuses the item type from PeerImgVideoResponse, so file_type 1 means image and 2 means
         * video here too.
         */
        public List<PeerImgVideoResponse.RootData.Data> file_data;

        public int show_album;//	是否展示动态
        public int is_supported;//是否打赏 0不打赏(默认),  1打赏
        /**
         * When the field is omitted the int stays 0.
         */
        public int support_num;//打赏总金额 没有不传
    }
}
