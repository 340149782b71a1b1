/*
 * Shows the user's own images as tiles whose layout and label depend on each image's review state
 * and burn flag. getItemViewType turns an item's file_status and is_snap_chat into a
 * MyImagesPageType ordinal. registerItemTypes maps each type to a layout. convertMulti binds the
 * matching tile by comparing the holder's view type against those same ordinals.
 */
package com.caldelia.sheban.business.mine;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.business.myimages.MyImagesPageType;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.user.UserIndexResponse;

import org.jetbrains.annotations.NotNull;

public class MyImagesAdapter
    extends SimpleAdapter<UserIndexResponse.Data.SelfImages> {

  /**
   * Every image tile reads this when bound, to set delete_view's visibility. Tiles already on
   * screen reflect a change only when they are bound again.
   */
  private boolean inEditMode;

  public void registerItemTypes() {
    // UPLOAD gets its own add-tile layout. The other four types share one layout and differ only
    // in what convertMulti writes into it.
    addMultiItem(MyImagesPageType.UPLOAD, R.layout.my_images_page_item_add);
    addMultiItem(MyImagesPageType.BURN, R.layout.my_images_page_item);
    addMultiItem(MyImagesPageType.NORMAL, R.layout.my_images_page_item);
    addMultiItem(MyImagesPageType.CHECKING, R.layout.my_images_page_item);
    addMultiItem(MyImagesPageType.CHECK_FAILED, R.layout.my_images_page_item);
  }

  @Override
  protected void convertMulti(@NotNull SimpleViewHolder holder, @NotNull SimpleItem<UserIndexResponse.Data.SelfImages> item) {
    super.convertMulti(holder, item);
    // Branches compare against ordinal(), the same value getItemViewType returns.
    if (holder.getItemViewType() == MyImagesPageType.UPLOAD.ordinal()) {
      // The upload tile has nothing to bind.
    } else if (holder.getItemViewType() == MyImagesPageType.NORMAL.ordinal()) {
      final UserIndexResponse.Data.SelfImages data = item.getData();
      holder.setGone(R.id.delete_view, inEditMode);
      // Only the NORMAL tile touches desc visibility, passing false. The three status tiles
      // instead set its label text and background color.
      holder.setGone(R.id.desc, false);
      ImageLoader.loadThumbnail((ImageView)holder.getView(R.id.image_view), data.img_url);
    } else if (holder.getItemViewType() == MyImagesPageType.BURN.ordinal()) {
      final UserIndexResponse.Data.SelfImages data = item.getData();
      holder.setGone(R.id.delete_view, inEditMode);
      ImageLoader.loadThumbnail((ImageView)holder.getView(R.id.image_view), data.img_url);
      // The label reads "burn after reading". Each status tile pairs its label with its own
      // background color.
      holder.setText(R.id.desc, "阅后即焚");
      holder.setBackgroundColor(R.id.desc, Color.parseColor("#FF6F26"));
    } else if (holder.getItemViewType() == MyImagesPageType.CHECKING.ordinal()) {
      final UserIndexResponse.Data.SelfImages data = item.getData();
      holder.setGone(R.id.delete_view, inEditMode);
      ImageLoader.loadThumbnail((ImageView)holder.getView(R.id.image_view), data.img_url);
      holder.setText(R.id.desc, "审核中");
      holder.setBackgroundColor(R.id.desc, Color.parseColor("#A8A8A8"));
    } else if (holder.getItemViewType() == MyImagesPageType.CHECK_FAILED.ordinal()) {
      final UserIndexResponse.Data.SelfImages data = item.getData();

      holder.setGone(R.id.delete_view, inEditMode);

      ImageLoader.loadThumbnail((ImageView)holder.getView(R.id.image_view), data.img_url);
      holder.setText(R.id.desc, "不通过");
      holder.setBackgroundColor(R.id.desc, Color.parseColor("#FFC23F"));

    }
  }

  @Override
  protected View getItemView(int position, ViewGroup parent) {
    return super.getItemView(position, parent);
  }

  @Override
  public int getItemViewType(int position) {
    UserIndexResponse.Data.SelfImages selfImages = getData().get(position).getData();
    MyImagesPageType pageType = MyImagesPageType.NORMAL;
    // Review status outranks the burn flag. An image with file_status 4 and is_snap_chat set is
    // typed CHECKING, not BURN. Any status other than 4 or 5 with the flag clear falls through to
    // NORMAL.
    if (selfImages.file_status==4) {
      pageType = MyImagesPageType.CHECKING;
    } else if (selfImages.file_status==5) {
      pageType = MyImagesPageType.CHECK_FAILED;
    } else if (BoolFlags.isSet(selfImages.is_snap_chat)) {
      pageType = MyImagesPageType.BURN;
    }
    return pageType.ordinal();
  }

}
