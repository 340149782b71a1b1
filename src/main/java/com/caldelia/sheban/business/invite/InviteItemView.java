/*
 * Renders one invite card and reports user actions on it to an OnItemActionListener. setData fills
 * every part of the card from an InviteData. It decides what to show from three facts: whether the
 * hosting BaseActivity shows MyInviteFragment, whether it shows InviteDetailFragment, and whether
 * the invite's uid belongs to the logged-in account. Because setData resets visibility, text and
 * click handlers on each call, one view can be rebound to another invite. The report popup is kept
 * in a field so that any touch passing through the card can dismiss it. showDelete is read during
 * setData, so set it first; listener is read only when a click happens.
 */
package com.caldelia.sheban.business.invite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.caldelia.sheban.R;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.business.user.UserReportFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.broadcast.InviteData;
import com.caldelia.sheban.view.widget.PileLayout;
import com.caldelia.sheban.view.widget.SafePopupWindow;
import com.caldelia.sheban.view.widget.round.CircleImageView;

import java.util.List;

public class InviteItemView extends FrameLayout {
    @BindView(R.id.chat_view)
    View chat_view;
    @BindView(R.id.ll_share)
    View share_view;
    @BindView(R.id.report)
    View addReport;
    @BindView(R.id.tag_text_view)
    View tag_text_view;
    @BindView(R.id.like_view)
    View like_view;
    @BindView(R.id.image_view_1)
    ImageView image_view_1;
    @BindView(R.id.image_view_2)
    ImageView image_view_2;
    @BindView(R.id.image_view_3)
    ImageView image_view_3;
    @BindView(R.id.avatar_image_view)
    ImageView avatar_image_view;
    @BindView(R.id.nickname_text_view)
    TextView nickname_text_view;
    @BindView(R.id.sex_image_view)
    ImageView sex_image_view;
    @BindView(R.id.time_text_view)
    TextView time_text_view;
    @BindView(R.id.topic)
    TextView topicView;
    @BindView(R.id.time)
    TextView timeView;
    @BindView(R.id.like_image)
    View like_image;
    @BindView(R.id.like_text_view)
    TextView like_text_view;
    @BindView(R.id.images_view)
    LinearLayout images_view;
    @BindView(R.id.ll_supports)
    LinearLayout ll_supports;
    @BindView(R.id.ll_oprea)
    LinearLayout ll_oprea;
    @BindView(R.id.pile_layout)
    PileLayout pile_layout;
    @BindView(R.id.tags)
    TextView tags;
    @BindView(R.id.vip_view)
    View vip_view;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.delete)
    TextView delete;

    @BindView(R.id.myexContent)
    TextView myExContentView ;

    @BindView(R.id.llExcontent)
    LinearLayout llExcontent;

    @BindView(R.id.exContent)
    TextView exContentView;

    @BindView(R.id.inviteCard)
    View inviteCard;
    /**
     * The invite last passed to setData. The report popup reads its broadcast_id.
     */
    InviteData data;
    /**
     * Read only inside setData.
     */
    public boolean showDelete;
    /**
     * May be null; every click handler checks it and does nothing when it is unset.
     */
    public OnItemActionListener listener;
    /**
     * The most recently shown report popup, or null if none has been shown yet.
     */
    private SafePopupWindow reportPopup;

    public InviteItemView(@NonNull Context context) {
        this(context, null);
    }

    public InviteItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every other constructor chains into this one. The four-argument FrameLayout constructor
     * needs API level 21, which the NewApi suppression covers.
     */
    @SuppressLint("NewApi")
    public InviteItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.invite_item_view, this);
        // Binding after inflation means the layout's views exist. A required view missing from the
        // layout makes the bind throw.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any touch that reaches the card closes an open report popup before normal interception
        // runs.
        dismissReportPopup();
        return super.onInterceptTouchEvent(ev);
    }

    public void setData(@NonNull InviteData data) {
        this.data = data;
        // Both page flags are false when the context is not a BaseActivity.
        boolean isMyInvite = getContext() instanceof BaseActivity
                && ((BaseActivity) getContext()).getFragmentClass() == MyInviteFragment.class;
        boolean isDetailPage = getContext() instanceof BaseActivity
                && ((BaseActivity) getContext()).getFragmentClass() == InviteDetailFragment.class;
        // sex goes through BoolFlags.intToBool, and true selects the female label.
        boolean isFemale = BoolFlags.intToBool(data.sex);
        // True when the invite's uid equals the logged-in user's uid. It hides the operation bar
        // outside the detail page, stops you opening your own card, and gates extra-content state
        // 4.
        boolean isMyInfo = ObjectUtils.equal(data.uid, AccountManager.getInstance().getUid());
        ImageLoader.loadRoundedThumbnail(avatar_image_view, data.icon, 6);
        avatar_image_view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarClick(data);
            }
        });
        tag_text_view.setVisibility(BoolFlags.isSet(data.is_confirmed) ? VISIBLE : GONE);
        nickname_text_view.setText(data.nickname);
        nickname_text_view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarClick(data);
            }
        });

        sex_image_view.setImageResource(isFemale ? R.drawable.label_female : R.drawable.label_male);
        vip_view.setVisibility(BoolFlags.isSet(data.is_vip) ? VISIBLE : GONE);
        time_text_view.setText(data.time_distance);
        timeView.setText(data.appoint_date + " · " + data.appoint_time + " · " + data.city_name);
        topicView.setText(data.content);

        if (ObjectUtils.isNotEmpty(data.img_data)) {
            // 4dp converted to pixels and passed as the rounding argument for the photo
            // thumbnails.
            int spaceSize = DensityUtils.dip2px(getContext(), 4);
            images_view.setVisibility(VISIBLE);
            // 第一张
            String url1 = ObjectUtils.getOrNull(data.img_data, 0);
            // A missing URL leaves its slot INVISIBLE rather than GONE, so the slot keeps its
            // space in the row.
            if (url1 == null) {
                image_view_1.setVisibility(INVISIBLE);
            } else {
                image_view_1.setVisibility(VISIBLE);
                ImageLoader.loadRoundedThumbnail(image_view_1, url1, spaceSize);
                image_view_1.setOnClickListener(v -> {
                    if (listener != null) listener.onImageClick(data, 0);
                });
            }
            // 第二张
            String url2 = ObjectUtils.getOrNull(data.img_data, 1);
            if (url2 == null) {
                image_view_2.setVisibility(INVISIBLE);
            } else {
                image_view_2.setVisibility(VISIBLE);
                ImageLoader.loadRoundedThumbnail(image_view_2, url2, spaceSize);
                image_view_2.setOnClickListener(v -> {
                    if (listener != null) listener.onImageClick(data, 1);
                });
            }
            // 第三张
            String url3 = ObjectUtils.getOrNull(data.img_data, 2);
            if (url3 == null) {
                image_view_3.setVisibility(INVISIBLE);
            } else {
                image_view_3.setVisibility(VISIBLE);
                ImageLoader.loadRoundedThumbnail(image_view_3, url3, spaceSize);
                image_view_3.setOnClickListener(v -> {
                    if (listener != null) listener.onImageClick(data, 2);
                });
            }
        } else {
            images_view.setVisibility(GONE);
        }
        // Captured once when setData runs, so the like handler reports this state until setData
        // runs again.
        boolean supported = BoolFlags.isSet(data.is_supported);
        like_view.setOnClickListener(v -> {
            if (listener != null) listener.onLikeClick(data, supported);
        });
        chat_view.setOnClickListener(v -> {
            if (listener != null) listener.onChatClick(data);
        });
        share_view.setOnClickListener(v -> {
            if (listener != null) listener.onShareClick(data);
        });
        like_image.setSelected(supported);
        like_text_view.setSelected(supported);
        // A count of zero or less shows the like label instead of a number.
        like_text_view.setText(data.support_num > 0 ? String.valueOf(data.support_num) : "点赞");
        // 标签
        SpannableStringBuilder builder = TagTextFormatter.buildHashtagText(data.label);
        // An empty builder means the invite has no tags, so the tag view is hidden.
        tags.setVisibility(builder.length() == 0 ? GONE : VISIBLE);
        tags.setText(builder);
        inviteCard.setOnClickListener(v -> {
            // On the detail page the card is the enrol control (joined, past due). Elsewhere
            // tapping your own card does nothing.
            if (listener != null && isDetailPage) {
                listener.onLikeStateChanged(data, BoolFlags.isSet(data.is_joined), BoolFlags.isSet(data.is_past_due));
            } else if (listener != null && !isMyInfo) {
                listener.onCardClick(data.broadcast_id);
            }
        });
        // showDelete is read here, so it must be set before setData is called.
        delete.setVisibility(showDelete ? VISIBLE : GONE);
        if (showDelete) {
            delete.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDeleteClick(data);
                }
            });
        }

        // Reset on every bind, so a card rebound from another invite does not keep the author
        // notice, text color or drawables.
        myExContentView.setVisibility(GONE);
        exContentView.setTextColor(Color.parseColor("#FF666666"));
        exContentView.setCompoundDrawablePadding(0);
        exContentView.setCompoundDrawables(null,null,null,null);
        // Extra content state: 0 hidden, 1 and 3 shown, 2 under review, 4 rejected (shown to the author only)
        if(data.show_ex_content == 0){
            exContentView.setVisibility(GONE);
            llExcontent.setVisibility(GONE);
        }else if(data.show_ex_content == 1){
            llExcontent.setVisibility(VISIBLE);
            exContentView.setVisibility(VISIBLE);
            exContentView.setText(data.ex_content);
        } else if(data.show_ex_content == 2){
            llExcontent.setVisibility(VISIBLE);
            exContentView.setVisibility(VISIBLE);
            String content ="部分内容正在审核****隐藏";
            exContentView.setText(content);
        } else if(data.show_ex_content == 3){
            llExcontent.setVisibility(VISIBLE);
            exContentView.setVisibility(VISIBLE);
            exContentView.setText(data.ex_content);
        }else if(data.show_ex_content == 4 && isMyInfo){
            llExcontent.setVisibility(VISIBLE);
            exContentView.setVisibility(VISIBLE);
            exContentView.setText(data.ex_content);
            myExContentView.setText("补充内容未通过审核");
            myExContentView.setVisibility(VISIBLE);
        }else{
            // Reached for state 4 when the viewer is not the author, and for any state not listed
            // above.
            exContentView.setVisibility(GONE);
            llExcontent.setVisibility(GONE);
        }
        // Guests get the time slot as INVISIBLE, which keeps the header layout in place.
        time_text_view.setVisibility(AccountManager.getInstance().isGuest() ? INVISIBLE :VISIBLE);

        // The report button is hidden on the user's own invite list.
        addReport.setVisibility(isMyInvite ? GONE :VISIBLE);
        if (!isMyInvite) {
            addReport.setOnClickListener(v -> showReportPopup(addReport));
        }
        List<InviteData.JoinUsers> supports = data.support_users;
        boolean hasSupports = supports != null && supports.size() > 0;
        // 布局显示
        ll_oprea.setVisibility(isMyInfo && !isDetailPage ? GONE : VISIBLE );
        ll_supports.setVisibility(isMyInfo | isDetailPage ? VISIBLE : GONE);
        divider.setVisibility(isDetailPage ? VISIBLE : GONE);


        // Cleared first so that a rebound card does not stack the previous invite's supporter
        // avatars.
        pile_layout.removeAllViews();
        if (hasSupports) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int index = 0; index < supports.size(); index++) {
                CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.visitor_avatar_item, pile_layout, false);
                Glide.with(this).load(supports.get(index).icon).into(imageView);
                // Copied to a final local so that each avatar's handler reports its own
                // supporter's peer_uid.
                final int finalIndex = index;
                imageView.setOnClickListener(v -> {
                    if (listener != null)
                        listener.onSupporterClick(supports.get(finalIndex).peer_uid, data);
                });
                pile_layout.addView(imageView);
            }
        }
    }

    private void showReportPopup(View anchor) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_invite_report, null, false);
        // Each call creates a new popup and replaces the stored reference. The popup is 113dp by
        // 36dp and not focusable, and touches outside it dismiss it.
        reportPopup = new SafePopupWindow(popupView, DensityUtils.dip2px(getContext(), 113), DensityUtils.dip2px(getContext(), 36), false);
        int offsetX = DensityUtils.dip2px(getContext(), 113);
        int[] anchorLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchor.getHeight();
        int anchorWidth = anchor.getWidth();
        reportPopup.setOutsideTouchable(true);
        // NO_GRAVITY means the coordinates are used as given. The popup's right edge lines up with
        // the anchor's right edge, just below it. For example, an anchor at x=900 that is 60px
        // wide, with 339px for 113dp, gives x = 900 + 60 - 339 = 621.
        reportPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, anchorLoc[0] - offsetX + anchorWidth, anchorLoc[1] + anchorHeight);
        // Tapping the popup closes it and opens the report screen for this broadcast, passing the
        // id as a string with type 1.
        popupView.setOnClickListener(view2 -> {
            dismissReportPopup();
            if (data == null) return;
            ActivityUtils.INSTANCE.startBaseActivityIntent(getContext(), UserReportFragment.createIntentWithType(String.valueOf(data.broadcast_id), 1));
        });
    }

    private void dismissReportPopup() {
        // Any exception from dismiss is printed and swallowed, so touch handling carries on.
        try {
            if (reportPopup != null) reportPopup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for card actions. Each one is called only when listener is set.
     */
    public interface OnItemActionListener {
        void onAvatarClick(@NonNull InviteData data);

        void onChatClick(@NonNull InviteData data);

        /**
         * uid is the supporter's peer_uid, and data is the card's invite.
         */
        void onSupporterClick(String uid, InviteData data);

        /**
         * isLike is the is_supported state captured when setData ran.
         */
        void onLikeClick(@NonNull InviteData data, boolean isLike);

        /**
         * Called when a card on the detail page is tapped. operation carries is_joined and loading
         * carries is_past_due.
         */
        void onLikeStateChanged(@NonNull InviteData data, boolean operation, boolean loading);

        void onDeleteClick(InviteData data);

        void onImageClick(@NonNull InviteData data, int index);

        /**
         * Called when a card is tapped outside the detail page and the invite is not the user's
         * own.
         */
        void onCardClick(int broadcast_id);

        void onShareClick(@NonNull InviteData data);

    }
}
