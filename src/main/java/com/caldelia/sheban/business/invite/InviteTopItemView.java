/*
 * Renders one pinned broadcast entry as a fixed card. Construction inflates the layout into the
 * view itself and binds its child views, and setData then fills them from a TopItem. setData
 * writes the nickname, time and content text, loads the avatar and up to three thumbnails, and
 * sets the like count and like state. It also hides the tag, sex, VIP, info and join views. Image
 * and like taps go to the public listener field, which is checked for null only when a tap fires,
 * so a view with no listener ignores taps.
 */
package com.caldelia.sheban.business.invite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastResponse;

public class InviteTopItemView extends FrameLayout {

    @BindView(R.id.avatar_image_view)
    ImageView avatar_image_view;
    @BindView(R.id.tag_text_view)
    View tag_text_view;
    @BindView(R.id.nickname_text_view)
    TextView nickname_text_view;
    @BindView(R.id.sex_image_view)
    ImageView sex_image_view;
    @BindView(R.id.vip_view)
    View vip_view;
    @BindView(R.id.official_view)
    View official_view;
    @BindView(R.id.top_view)
    View top_view;

    @BindView(R.id.time_text_view)
    TextView time_text_view;
    @BindView(R.id.content_text_view)
    TextView content_text_view;
    @BindView(R.id.info_text_view)
    TextView info_text_view;

    @BindView(R.id.images_view)
    LinearLayout images_view;
    @BindView(R.id.image_view_1)
    ImageView image_view_1;
    @BindView(R.id.image_view_2)
    ImageView image_view_2;
    @BindView(R.id.image_view_3)
    ImageView image_view_3;

    @BindView(R.id.like_view)
    View like_view;
    @BindView(R.id.like_text_view)
    TextView like_text_view;

    @BindView(R.id.like_image)
    View like_image;

    @BindView(R.id.join_view)
    View join_view;
    @BindView(R.id.join_text_view)
    TextView join_text_view;
    @BindView(R.id.join_action_text_view)
    TextView join_action_text_view;

    /**
     * Receiver for image and like taps. It is read when a tap happens, not when setData runs, so
     * setting it after setData still takes effect.
     */
    public InviteItemView.OnItemActionListener listener;

    public InviteTopItemView(@NonNull Context context) {
        this(context, null);
    }

    public InviteTopItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteTopItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public InviteTopItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        //父布局 先添加到layout
        inflate(getContext(), R.layout.invite_top_item_view, this);
        // Binding must come after inflate, because it looks up the children by id inside this view
        // and the required lookups fail if the layout is not yet attached.
        ButterKnife.bind(this);
    }

    public void setData(@NonNull GetBroadcastResponse.RootData.TopItem data) {
        boolean female = BoolFlags.intToBool(data.sex);
        AccountManager accountManager = AccountManager.getInstance();
        String uid = accountManager.getUid();
        boolean fromMine = ObjectUtils.equal(data.uid, uid);
        ImageLoader.loadAvatar(avatar_image_view, data.icon, data.sex);
        tag_text_view.setVisibility(View.GONE);
        nickname_text_view.setText(data.nickname);
        sex_image_view.setVisibility(View.GONE);
        vip_view.setVisibility(View.GONE);
        time_text_view.setText(data.time_distance);
        content_text_view.setText(data.content);
        info_text_view.setVisibility(View.GONE);

        // With no image list the whole strip is removed with GONE. Otherwise each of the three
        // fixed slots is filled from the list position with the same index, and entries beyond the
        // third are never shown.
        if (ObjectUtils.isNotEmpty(data.img_data)) {
            images_view.setVisibility(View.VISIBLE);

            final String s1 = ObjectUtils.getOrNull(data.img_data, 0);
            if (s1 == null) {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the filled
                // thumbnails keep their positions in the row.
                image_view_1.setVisibility(View.INVISIBLE);
            } else {
                image_view_1.setVisibility(View.VISIBLE);
                ImageLoader.loadThumbnail(image_view_1, s1);
                image_view_1.setOnClickListener(view -> {
                    if (listener != null) {
                        // The index passed is the slot position, which equals the position in
                        // img_data, so the listener can pick the tapped image from the same list.
                        listener.onImageClick(data, 0);
                    }
                });
            }

            final String s2 = ObjectUtils.getOrNull(data.img_data, 1);
            if (s2 == null) {
                image_view_2.setVisibility(View.INVISIBLE);
            } else {
                image_view_2.setVisibility(View.VISIBLE);
                ImageLoader.loadThumbnail(image_view_2, s2);
                image_view_2.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onImageClick(data, 1);
                    }
                });
            }

            final String s3 = ObjectUtils.getOrNull(data.img_data, 2);
            if (s3 == null) {
                image_view_3.setVisibility(View.INVISIBLE);
            } else {
                image_view_3.setVisibility(View.VISIBLE);
                ImageLoader.loadThumbnail(image_view_3, s3);
                image_view_3.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onImageClick(data, 2);
                    }
                });
            }
        } else {
            images_view.setVisibility(View.GONE);
        }

        // The like state is fixed when the data is bound. The click reports it to the listener but
        // does not flip the selection or count here, so the view changes only when setData runs
        // again with new data.
        final boolean isLiked = BoolFlags.isSet(data.is_supported);
        like_view.setOnClickListener(view -> {
            if (listener != null) {
                listener.onLikeClick(data, isLiked);
            }
        });
        like_text_view.setText(String.valueOf(data.support_num));

        join_text_view.setVisibility(View.GONE);
        join_view.setVisibility(View.GONE);
        join_action_text_view.setVisibility(View.GONE);
        // Marks both the icon and the count as selected when liked, so any selector-based styling
        // in the layout shows the liked look.
        like_image.setSelected(isLiked);
        like_text_view.setSelected(isLiked);

    }
}
