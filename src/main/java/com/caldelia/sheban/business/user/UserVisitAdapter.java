/*
 * Fills each visitor row with a nickname, a text built from create_time, a badge chosen from the
 * flags and sex, and an avatar. Every row uses the single item_user_visit layout.
 */
package com.caldelia.sheban.business.user;

import android.widget.ImageView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;
import com.caldelia.sheban.net.model.user.UserLogResponse;

import org.jetbrains.annotations.NotNull;

public class UserVisitAdapter extends SimpleAdapter<UserLogResponse.ItemUserLog> {
  public UserVisitAdapter() {
    setSingleLayout(R.layout.item_user_visit);
  }

  @Override
  protected void convertSingle(@NotNull SimpleViewHolder helper, UserLogResponse.ItemUserLog item) {
    super.convertSingle(helper, item);
    helper.setText(R.id.name, item.nickname);
    helper.setText(R.id.desc, item.create_time + "访问了你的资料");
    // The badge depends on the sex flag as well as the other flag. If neither branch matches, the
    // image is cleared.
    if(BoolFlags.isSet(item.is_vip) && !BoolFlags.intToBool(item.sex)) {
      // Example: is_vip set with the sex flag true and is_confirmed unset matches neither branch,
      // so the badge is cleared; clearing matters because recycled rows would otherwise keep an
      // earlier row's image.
      helper.setImageResource(R.id.vip, R.drawable.user_detail_vip);
    } else if(BoolFlags.isSet(item.is_confirmed) && BoolFlags.intToBool(item.sex)) {
      helper.setImageResource(R.id.vip, R.drawable.home_tag);
    } else {
      ((ImageView) helper.getView(R.id.vip)).setImageDrawable(null);
    }
    // The sex value is passed with item.icon to the avatar loader.
    ImageLoader.loadAvatar(
            (ImageView) helper.getView(R.id.inviteIcon),
            item.icon,
            item.sex);
  }
}
