/*
 * Shows a user's images and videos in a list, choosing one of six item layouts from a numeric type
 * code. It loads the media file from each item's file_url into that layout's image view. The
 * constructor registers codes 1 through 6 with their layouts, and convert picks the loading style
 * from the holder's view type.
 */
package com.caldelia.sheban.business.user;

import android.widget.ImageView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.net.model.homepage.PeerImgVideoResponse;
import com.caldelia.sheban.view.adapter.DataEntity;
import com.caldelia.sheban.view.adapter.SimpleTypeAdapter;
import com.caldelia.sheban.view.adapter.SimpleViewHolder;

public final class UserImagesVideosAdapter extends SimpleTypeAdapter {

    /**
     * Package-private, so only code in this package creates the adapter. Each layout registered
     * below must contain a view with id image_view, because convert looks it up for every type.
     */
    UserImagesVideosAdapter() {
        //1：普通图片 ，2：焚图但未阅读 ，3：已读焚图， 4：自由视频 ，5：付费视频但未付费 ，6：付费视频已支付
        this.addItemType(1, R.layout.user_images_videos_item_image);
        this.addItemType(2, R.layout.user_images_videos_item_burn);
        this.addItemType(3, R.layout.user_images_videos_item_burnt);
        this.addItemType(4, R.layout.user_images_videos_item_video);
        this.addItemType(5, R.layout.user_images_videos_item_paid_video);
        this.addItemType(6, R.layout.user_images_videos_item_paid_video_paid);
    }


    @Override
    protected void convert(SimpleViewHolder holder, DataEntity entity) {

        // Each item's data must be a PeerImgVideoResponse.RootData.Data, or the cast throws
        // ClassCastException. Type 1 loads a plain thumbnail, types 2 and 3 load a blurred image,
        // and types 4 to 6 load a video thumbnail. Any other view type falls through the switch
        // and leaves the row unbound.
        switch (holder.getItemViewType()) {
            case 1:
                PeerImgVideoResponse.RootData.Data imageData = (PeerImgVideoResponse.RootData.Data) entity.getData();
                ImageView imageView = holder.getView(R.id.image_view);
                ImageLoader.loadThumbnail(imageView, imageData.file_url);
                break;
            case 2:
                PeerImgVideoResponse.RootData.Data burnImageData = (PeerImgVideoResponse.RootData.Data) entity.getData();
                //2为未读焚图 使用模糊图
                ImageView burnImage = holder.getView(R.id.image_view);
                // Read and unread burn images both use the blurred loader, so types 2 and 3 differ
                // only in their layout.
                ImageLoader.loadBlurredImage(burnImage, burnImageData.file_url);
                break;
            case 3:
                PeerImgVideoResponse.RootData.Data burntImageData = (PeerImgVideoResponse.RootData.Data) entity.getData();
                //3为已读焚图 使用模糊图
                ImageView burntImage = holder.getView(R.id.image_view);
                ImageLoader.loadBlurredImage(burntImage, burntImageData.file_url);
                break;
            case 4:
                PeerImgVideoResponse.RootData.Data freeVideoData = (PeerImgVideoResponse.RootData.Data) entity.getData();
                //4免付费视频
                ImageView imageView4 = holder.getView(R.id.image_view);
                ImageLoader.loadVideoThumbnail(imageView4, freeVideoData.file_url);

                break;
            case 5:
                PeerImgVideoResponse.RootData.Data noPayVideoData = (PeerImgVideoResponse.RootData.Data) entity.getData();
                //5付费视频未支付
                ImageView imageView5 = holder.getView(R.id.image_view);
                ImageLoader.loadVideoThumbnail(imageView5, noPayVideoData.file_url);

                break;
            case 6:
                PeerImgVideoResponse.RootData.Data payVideoData = (PeerImgVideoResponse.RootData.Data) entity.getData();
                //6付费视频已支付
                ImageView imageView6 = holder.getView(R.id.image_view);
                ImageLoader.loadVideoThumbnail(imageView6, payVideoData.file_url);

                break;
        }
    }
}
