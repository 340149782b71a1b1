/*
 * Binds the rows of the female video list, where all three status types share one layout. convert
 * reads the status from the row's view type and shows the thumbnail, view count, earnings and unit
 * price. It then adds a coloured status label for reviewing or rejected videos. The fragment
 * pushes edit mode in through setEditMode, which rebinds every row.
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

import java.math.BigDecimal;

final class MyVideosFemaleAdapter extends SimpleTypeAdapter {
    private boolean editMode;

    public MyVideosFemaleAdapter() {
        // Three view types map to one layout, so the type only decides which status label convert
        // writes.
        addItemType(MyVideosFemaleItemType.TYPE_NORMAL, R.layout.my_videos_female_item);
        addItemType(MyVideosFemaleItemType.TYPE_REVIEWING, R.layout.my_videos_female_item);
        addItemType(MyVideosFemaleItemType.TYPE_REJECTED, R.layout.my_videos_female_item);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full rebind makes every visible row apply the delete marker again under the new mode.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(SimpleViewHolder holder, DataEntity entity) {
        int type = holder.getItemViewType();
        if (type == MyVideosFemaleItemType.TYPE_NORMAL) {
            holder.setVisible(R.id.desc, false);
        } else if (type != MyVideosFemaleItemType.TYPE_REVIEWING && type != MyVideosFemaleItemType.TYPE_REJECTED) {
            return;
        }

        UserVideoResponse.RootData.Data data = (UserVideoResponse.RootData.Data) entity.getData();
        ImageLoader.loadVideoThumbnail((ImageView) holder.getView(R.id.image_view), data.file_url);
        holder.setText(R.id.count_text_view, String.valueOf(data.read_num));
        // Earnings are price times read count: price 2 with 15 views gives 30, which
        // stripTrailingZeros turns into 3E+1, so toPlainString is what prints "30" before the
        // unit.
        holder.setText(R.id.money_text_view, new BigDecimal(data.price * data.read_num).stripTrailingZeros().toPlainString() + "果豆");
        holder.setText(R.id.price_text_view, new BigDecimal(data.price).stripTrailingZeros().toPlainString() + "果豆");
        // editMode is passed straight through, so the delete marker follows the mode on every
        // rebind.
        holder.setGone(R.id.delete_view, editMode);
        // Normal rows have already hidden the label above; only the two review states fill it and
        // set the video marker flag.
        if ((holder.getItemViewType()) == MyVideosFemaleItemType.TYPE_REVIEWING) {
            holder.setText(R.id.desc, "审核中");
            holder.setBackgroundColor(R.id.desc, Color.parseColor("#A8A8A8"));
            holder.setGone(R.id.url_viewer_video, false);
        } else if ((holder.getItemViewType()) == MyVideosFemaleItemType.TYPE_REJECTED) {
            holder.setText(R.id.desc, "不通过");
            holder.setBackgroundColor(R.id.desc, Color.parseColor("#FFC23F"));
            holder.setGone(R.id.url_viewer_video, false);
        }

    }
}
