/*
 * Single-layout list adapter that renders one invite income log entry per row. convertSingle
 * copies the nickname, time distance, grade, source type and amount into the row's text views. It
 * then loads the avatar through ImageLoader from the icon and sex.
 */
package com.caldelia.sheban.business.wallet;

import android.widget.ImageView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;
import com.caldelia.sheban.net.model.user.InviteIncomeResponse;

import org.jetbrains.annotations.NotNull;

public class UserInviteAdapter extends SimpleAdapter<InviteIncomeResponse.ItemUserLog> {

    public UserInviteAdapter() {
        setSingleLayout(R.layout.item_user_invite);
    }

    @Override
    protected void convertSingle(@NotNull SimpleViewHolder holder, InviteIncomeResponse.ItemUserLog invitePhotoLog) {
        super.convertSingle(holder, invitePhotoLog);
        holder.setText(R.id.name, invitePhotoLog.nickname);
        holder.setText(R.id.vip,invitePhotoLog.time_distance);
        holder.setText(R.id.desc,invitePhotoLog.grade);
        holder.setText(R.id.from,invitePhotoLog.from_type);
        // The amount is shown with a leading plus sign, so an amount of 12.5 reads "+12.5".
        holder.setText(R.id.amount,"+"+invitePhotoLog.amount);

        ImageLoader.loadAvatar(((ImageView)holder.getView(R.id.inviteIcon)), invitePhotoLog.icon, invitePhotoLog.sex);
    }
}
