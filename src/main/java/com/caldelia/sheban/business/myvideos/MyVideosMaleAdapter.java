/*
 * Binds the male video grid, where an add tile with its own layout may come first, before the
 * video rows. setEditMode keeps the tile in step with the mode: entering edit mode removes it, and
 * leaving edit mode puts it back at position 0, after which all rows rebind. convert fills each
 * video row with a thumbnail and the delete marker driven by editMode. For reviewing or rejected
 * videos it also adds a coloured status label.
 */
package com.caldelia.sheban.business.myvideos;

import android.graphics.Color;
import android.widget.ImageView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.net.model.user.UserVideoResponse;
import com.caldelia.sheban.view.adapter.DataEntity;
import com.caldelia.sheban.view.adapter.SimpleTypeAdapter;
import com.caldelia.sheban.view.adapter.SimpleViewHolder;

public final class MyVideosMaleAdapter extends SimpleTypeAdapter {
    private boolean editMode;

    MyVideosMaleAdapter() {
        addItemType(MyVideosMaleItemType.TYPE_ADD, R.layout.my_images_page_item_add);
        addItemType(MyVideosMaleItemType.TYPE_NORMAL, R.layout.my_videos_male_item);
        addItemType(MyVideosMaleItemType.TYPE_REVIEWING, R.layout.my_videos_male_item);
        addItemType(MyVideosMaleItemType.TYPE_REJECTED, R.layout.my_videos_male_item);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Entering edit mode drops position 0, the slot where the fragment puts the add tile; an
        // empty list is left alone.
        if (editMode) {
            if (getItemCount() > 0) {
                remove(0);
            }
        } else {
            // The tile is added back only when the list is empty or position 0 holds something
            // else, so toggling twice never stacks two tiles; three videos in edit mode become
            // four items with the tile first.
            if (getItemCount() <= 0 || (getItemCount() > 0 && getItemViewType(0) != MyVideosMaleItemType.TYPE_ADD)) {
                addData(0, new DataEntity(MyVideosMaleItemType.TYPE_ADD));
            }
        }
        // Rebinds every row so each one reads editMode again for its delete marker.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(SimpleViewHolder holder, DataEntity entity) {
        int type = holder.getItemViewType();
        // The add tile carries no video record, so it must never reach the casts below.
        if (type == MyVideosMaleItemType.TYPE_ADD) {
            // the add tile has nothing to bind
        } else if (type == MyVideosMaleItemType.TYPE_NORMAL) {
            UserVideoResponse.RootData.Data data = (UserVideoResponse.RootData.Data) entity.getData();
            // Normal rows set the status label and url_viewer_video with fixed flags, since they
            // have no status to show.
            holder.setGone(R.id.delete_view, editMode);
            ImageLoader.loadVideoThumbnail((ImageView) holder.getView(R.id.image_view), data.file_url);
            holder.setGone(R.id.desc, false);
            holder.setGone(R.id.url_viewer_video, true);

        } else if (type == MyVideosMaleItemType.TYPE_REVIEWING) {
            // Both review states set url_viewer_video with the opposite flag to normal rows, then
            // write their own label text and colour.
            holder.setGone(R.id.url_viewer_video, false);
            UserVideoResponse.RootData.Data data = (UserVideoResponse.RootData.Data) entity.getData();
            holder.setGone(R.id.delete_view, editMode);
            ImageLoader.loadVideoThumbnail((ImageView) holder.getView(R.id.image_view), data.file_url);
            holder.setText(R.id.desc, "审核中");
            holder.setBackgroundColor(R.id.desc, Color.parseColor("#4A90E2"));
        } else if (type == MyVideosMaleItemType.TYPE_REJECTED) {
            holder.setGone(R.id.url_viewer_video, false);
            UserVideoResponse.RootData.Data data = (UserVideoResponse.RootData.Data) entity.getData();
            holder.setGone(R.id.delete_view, editMode);
            ImageLoader.loadVideoThumbnail((ImageView) holder.getView(R.id.image_view), data.file_url);
            holder.setText(R.id.desc, "不通过");
            holder.setBackgroundColor(R.id.desc, Color.parseColor("#A8B1B3"));
        }
    }
}
