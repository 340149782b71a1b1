/*
 * Fills one home-list card from a homepage data item: rounded avatar, verification tag, nickname,
 * VIP mark, a joined city · age · work line, distance, last login time, photo and video counts,
 * and a sex label.
 */
package com.caldelia.sheban.business.home;

import android.widget.ImageView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.business.city.CityRepository;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.homepage.GetHomepageResponse;

import org.jetbrains.annotations.NotNull;

public class HomeAdapter extends SimpleAdapter<GetHomepageResponse.RootData.Data> {
    public HomeAdapter() {
        // Every row inflates this one layout; there is no per-item view type.
        setSingleLayout(R.layout.home_item);
    }

    @Override
    public void convertSingle(@NotNull SimpleViewHolder holder, GetHomepageResponse.RootData.Data item) {
        super.convertSingle(holder, item);
        boolean isFemale = BoolFlags.intToBool(item.sex);
        //头像
        ImageView imageView = holder.getView(R.id.avatar_image_view);
        // The avatar is requested at 200dp square with 6dp rounded corners, both converted to
        // pixels for the screen density; the female default drawable is passed for both fallback
        // images whatever the item's sex.
        int imageSize = DensityUtils.dip2px(mContext, 200);
        int radius = DensityUtils.dip2px(mContext, 6);
        ImageLoader.loadResizedImageWithOptions(imageView, item.icon, radius, imageSize, imageSize, R.drawable.default_avatar_female, R.drawable.default_avatar_female);

        //头像标签
        holder.setVisible(R.id.tag_text_view, BoolFlags.isSet(item.is_confirmed));

        //昵称
        holder.setText(R.id.nickname_text_view, item.nickname);

        // VIP标识
        holder.setGone(R.id.vip_view, BoolFlags.isSet(item.is_vip));

        // 城市 · 年龄 · 职业
        holder.setText(R.id.profile, CityRepository.getInstance().formatCityName(item.city_id, null, "", true) + " · " + item.age + " · " + item.work);

        //距离
        holder.setText(R.id.location_text_view, item.distance_str);

        //最后上线时间
        holder.setText(R.id.last_long_time, item.last_log_time);

        //图片
        holder.setText(R.id.image_text_view, item.img_num + "");

        //视频
        holder.setText(R.id.video_text_view, item.video_num + "");

        // The sex flag alone picks the label: true shows the female label, false the male one.
        holder.setImageResource(R.id.sexlogo, BoolFlags.intToBool(item.sex) ? R.drawable.label_female : R.drawable.label_male);
    }
}
