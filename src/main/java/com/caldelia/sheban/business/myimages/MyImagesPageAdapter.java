/*
 * Grid adapter for one image page that maps each item kind to a layout and fills the image tiles.
 * Image tiles carry response data, while the UPLOAD tile carries Unit and is kept last outside
 * delete mode. setDeleteMode records the flag used for each tile's delete view and removes or
 * re-adds the UPLOAD tile. MyImagesPageFragment also calls it around page loads to keep that tile
 * at the end.
 */
package com.caldelia.sheban.business.myimages;

import android.graphics.Color;
import android.widget.ImageView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;
import com.caldelia.sheban.net.model.user.UserImgResponse;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class MyImagesPageAdapter extends SimpleAdapter<Object> {

    private boolean deleteMode;

    MyImagesPageAdapter() {
        // UPLOAD uses its own layout and the four image kinds share one; convertMulti tells them
        // apart by comparing the view type with each enum ordinal.
        addMultiItem(MyImagesPageType.UPLOAD, R.layout.my_images_page_item_add);
        addMultiItem(MyImagesPageType.BURN, R.layout.my_images_page_item);
        addMultiItem(MyImagesPageType.NORMAL, R.layout.my_images_page_item);
        addMultiItem(MyImagesPageType.CHECKING, R.layout.my_images_page_item);
        addMultiItem(MyImagesPageType.CHECK_FAILED, R.layout.my_images_page_item);
    }

    /**
     * Entering delete mode removes the UPLOAD tile, which the page keeps last. Leaving it puts the
     * tile back at the end.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        int last = getItemCount() - 1;
        if (deleteMode) {
            // Removes only a trailing UPLOAD tile; an empty list, or one that ends in an image, is
            // left as is.
            if (last >= 0 && getItemViewType(last) == MyImagesPageType.UPLOAD.ordinal()) {
                remove(last);
            }
        } else {
            // Appends only when the list is empty or the last item is not already UPLOAD, so
            // repeated calls add no duplicate tile.
            if (last < 0 || getItemViewType(last) != MyImagesPageType.UPLOAD.ordinal()) {
                addData(new SimpleItem<Object>(Unit.INSTANCE, MyImagesPageType.UPLOAD));
            }
        }
        // Redraws every row, not just the changed one, because the delete-view visibility of all
        // tiles depends on the flag.
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convertMulti(@NotNull SimpleViewHolder holder, @NotNull SimpleItem<Object> item) {
        super.convertMulti(holder, item);

        if (holder.getItemViewType() == MyImagesPageType.UPLOAD.ordinal()) {

        } else if (holder.getItemViewType() == MyImagesPageType.NORMAL.ordinal()) {
            // The cast relies on every image kind having been built by convertEntity from
            // UserImgResponse data.
            UserImgResponse.RootData.Data data = (UserImgResponse.RootData.Data) item.getData();
            holder.setGone(R.id.delete_view, deleteMode);
            holder.setGone(R.id.desc, false);
            ImageLoader.loadThumbnail((ImageView) holder.getView(R.id.image_view), data.img_url);
        } else if (holder.getItemViewType() == MyImagesPageType.BURN.ordinal()) {
            UserImgResponse.RootData.Data data = (UserImgResponse.RootData.Data) item.getData();
            holder.setGone(R.id.delete_view, deleteMode);
            ImageLoader.loadThumbnail((ImageView) holder.getView(R.id.image_view), data.img_url);
            // BURN, CHECKING and CHECK_FAILED differ only in the label text and its background
            // colour; NORMAL sets neither.
            holder.setText(R.id.desc, "阅后即焚");
            holder.setBackgroundColor(R.id.desc, Color.parseColor("#2D2D36"));
        } else if (holder.getItemViewType() == MyImagesPageType.CHECKING.ordinal()) {
            UserImgResponse.RootData.Data data = (UserImgResponse.RootData.Data) item.getData();
            holder.setGone(R.id.delete_view, deleteMode);
            ImageLoader.loadThumbnail((ImageView) holder.getView(R.id.image_view), data.img_url);
            holder.setText(R.id.desc, "审核中");
            holder.setBackgroundColor(R.id.desc, Color.parseColor("#4A90E2"));
        } else if (holder.getItemViewType() == MyImagesPageType.CHECK_FAILED.ordinal()) {
            UserImgResponse.RootData.Data data = (UserImgResponse.RootData.Data) item.getData();
            holder.setGone(R.id.delete_view, deleteMode);
            ImageLoader.loadThumbnail((ImageView) holder.getView(R.id.image_view), data.img_url);
            holder.setText(R.id.desc, "不通过");
            holder.setBackgroundColor(R.id.desc, Color.parseColor("#A8B1B3"));
        }
    }

}
