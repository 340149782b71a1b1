/*
 * Fills a recommendation card from a homepage data item: verification tag, nickname, VIP mark,
 * city · age · work line, distance, last login time, sex label, a square avatar and photo and
 * video counts, then stretches the card's container to a square as wide as the screen.
 */
package com.caldelia.sheban.business.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.business.city.CityRepository;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;
import com.caldelia.sheban.core.util.AppUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.homepage.GetHomepageResponse;

import org.jetbrains.annotations.NotNull;

public class HomeNewAdatper extends SimpleAdapter<GetHomepageResponse.RootData.Data> {

    private final int screenWidth;

    public HomeNewAdatper() {
        setSingleLayout(R.layout.item_home_recommend);
        // Read once when the adapter is created; later changes to the screen width are not picked
        // up by cards bound afterwards.
        screenWidth = AppUtils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void convertSingle(@NotNull SimpleViewHolder helper, GetHomepageResponse.RootData.Data item) {
        super.convertSingle(helper, item);
        boolean isFemale = BoolFlags.intToBool(item.sex);
        //头像标签
        helper.setVisible(R.id.tag_text_view, BoolFlags.isSet(item.is_confirmed));

        //昵称
        helper.setText(R.id.nickname_text_view, item.nickname);

        // VIP标识
        helper.setGone(R.id.vip_view, BoolFlags.isSet(item.is_vip));

        // 城市 · 年龄 · 职业
        String cityInfo = CityRepository.getInstance().formatCityName(item.city_id, null, "", true);
        String ageInfo = " · " + item.age;

        String jobInfo = " · " + item.work;
        if (isFemale) {
            String incomeInfo = " · " + item.is_single;
        }
        helper.setText(
                R.id.profile_text_view,
                cityInfo + ageInfo + jobInfo);

        // 距离
        helper.setText(R.id.location_text_view, item.distance_str+" "+item.last_log_time);

        helper.setImageResource(R.id.sexlogo, BoolFlags.intToBool(item.sex) ? R.drawable.label_female : R.drawable.label_male);
        //头像
        ImageView imageView = helper.getView(R.id.avatar_image_view);
        // The avatar is requested at 375dp square with no corner radius, converted to pixels for
        // the screen density; the female default is passed for both fallbacks.
        int imageSize = DensityUtils.dip2px(mContext, 375);
        ImageLoader.loadResizedImageWithOptions(imageView, item.icon, 0, imageSize, imageSize, R.drawable.default_avatar_female, R.drawable.default_avatar_female);
        // String.valueOf turns the counts into text, so a string rather than a number reaches
        // setText.
        helper.setText(R.id.video_text_view, String.valueOf(item.video_num));
        helper.setText(R.id.image_text_view, String.valueOf(item.img_num));

        helper.setText(R.id.location_text_view,item.distance_str);

        helper.setText(R.id.location,item.last_log_time);

        View view = helper.getView(R.id.fl_contain);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Width and height are set only when the params are margin params; both become the screen
        // width in pixels, e.g. 1080 x 1080 on a 1080-pixel-wide screen.
        if (params instanceof ViewGroup.MarginLayoutParams){
            params.width=screenWidth;
            params.height=screenWidth;
        }


    }
}
