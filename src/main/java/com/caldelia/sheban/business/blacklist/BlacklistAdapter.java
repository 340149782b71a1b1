/*
 * Renders one row per blacklisted user for a list adapter that uses a single item layout: each row
 * shows the avatar and nickname taken from a ShowBlacklistResponse.Data item.
 */
package com.caldelia.sheban.business.blacklist;

import android.widget.ImageView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;
import com.caldelia.sheban.net.model.user.ShowBlacklistResponse;

import org.jetbrains.annotations.NotNull;

public final class BlacklistAdapter extends SimpleAdapter<ShowBlacklistResponse.Data> {
    public BlacklistAdapter() {
        setSingleLayout(R.layout.blacklist_item);
    }

    @Override
    public void convertSingle(@NotNull SimpleViewHolder holder, ShowBlacklistResponse.Data item) {
        super.convertSingle(holder, item);
        // The cast assumes avatar_image_view in blacklist_item is an ImageView; another view type
        // there fails here with ClassCastException, and the -1 is passed to loadAvatar as given.
        ImageLoader.loadAvatar((ImageView) holder.getView(R.id.avatar_image_view), item.icon, -1);
        holder.setText(R.id.nickname_text_view, item.nickname);
    }
}
