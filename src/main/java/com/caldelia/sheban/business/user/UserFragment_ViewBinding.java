/*
 * Binds the user profile fragment's views from an inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches click listeners built from
 * this binding and the fragment. Views that take clicks are also kept in private fields here, so
 * unbind can detach their listeners later. The object is single use: construct it once on the UI
 * thread after the layout exists, then call unbind exactly once. Unbind clears every fragment
 * field, removes the eleven listeners and finally runs the base binding's unbind.
 */
package com.caldelia.sheban.business.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.NextButton;
import com.caldelia.sheban.view.widget.PileLayout;
import com.caldelia.sheban.view.widget.ShapeTextView;

public final class UserFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The fragment whose fields are filled. Unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private UserFragment target;

    /**
     * Each of these holds a view that got a click listener in the constructor, so unbind can reach
     * it and remove the listener even after the fragment's own fields are cleared. Four of them
     * belong to views the fragment has no field for.
     */
    private View nextButtonView;
    private View avatarImageClickView;
    private View likeClickView;
    private View contactGradientClickView;
    private View messageGradientClickView;
    private View evaluateGradientClickView;
    private View inviteUploadClickView;
    private View copyQqClickView;
    private View copyWechatClickView;
    private View wechatItemClickView;
    private View qqItemClickView;

    @UiThread
    public UserFragment_ViewBinding(final UserFragment target, View source) {
        // The base binding gets the same target and source before this class fills its own fields.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name when the id is missing from the
        // layout or the view is not of the given class, so the layout and these field types must
        // stay in step.
        target.ll_photo_lock = Utils.findRequiredViewAsType(source, R.id.ll_photo_lock, "field 'll_photo_lock'", LinearLayout.class);
        View view;
        // Click targets use a two-step lookup: findRequiredView fetches the plain View, castView
        // checks its type for the field, and the same untyped reference is kept for the listener.
        view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'pay'");
        target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", TextView.class);
        nextButtonView = view;
        // Each listener is given both this binding and the fragment, so it keeps a reference to
        // the fragment until unbind removes it from the view.
        view.setOnClickListener(
                new PayClickListener(this, target)
        );
        view = Utils.findRequiredView(source, R.id.avatar_image_view, "field 'avatar_image_view' and method 'avatar_image_view'");
        target.avatar_image_view = Utils.castView(view, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
        avatarImageClickView = view;
        view.setOnClickListener(
                new AvatarClickListener(this, target)
        );
        view = Utils.findRequiredView(source, R.id.like_view, "field 'like_view' and method 'like_view'");
        // like_view is stored as a plain View with no cast, so any view type in the layout is
        // accepted here.
        target.like_view = view;
        likeClickView = view;
        view.setOnClickListener(
                new LikeClickListener(this, target)
        );
        target.like_count_text_view = Utils.findRequiredViewAsType(source, R.id.like_count_text_view, "field 'like_count_text_view'", TextView.class);
        target.like_text_view = Utils.findRequiredViewAsType(source, R.id.like_text_view, "field 'like_text_view'", TextView.class);
        target.auth_no_view = Utils.findRequiredView(source, R.id.auth_no_view, "field 'auth_no_view'");
        target.auth_yes_view = Utils.findRequiredView(source, R.id.auth_yes_view, "field 'auth_yes_view'");
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.contact_gradient_button, "field 'contact_gradient_button' and method 'contact_gradient_button'");
        target.contact_gradient_button = Utils.castView(view, R.id.contact_gradient_button, "field 'contact_gradient_button'", LinearLayout.class);
        contactGradientClickView = view;
        view.setOnClickListener(
                new ContactGradientTapListener(this, target)
        );
        view = Utils.findRequiredView(source, R.id.message_gradient_button, "field 'message_gradient_button' and method 'message_gradient_button'");
        target.message_gradient_button = Utils.castView(view, R.id.message_gradient_button, "field 'message_gradient_button'", LinearLayout.class);
        messageGradientClickView = view;
        view.setOnClickListener(
                new MessageClickListener(this, target)
        );
        view = Utils.findRequiredView(source, R.id.evaluate_gradient_button, "field 'evaluate_gradient_button' and method 'evaluate_gradient_button'");
        target.evaluate_gradient_button = Utils.castView(view, R.id.evaluate_gradient_button, "field 'evaluate_gradient_button'", LinearLayout.class);
        evaluateGradientClickView = view;
        view.setOnClickListener(
                new EvaluateClickListener(this, target)
        );
        target.mFooterView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.invite_upload_view, "field 'inviteUploadView' and method 'inviteUploadView'");
        target.inviteUploadView = Utils.castView(view, R.id.invite_upload_view, "field 'inviteUploadView'", NextButton.class);
        inviteUploadClickView = view;
        view.setOnClickListener(
                new InviteUploadClickListener(this, target)
        );
        target.tag_text_view = Utils.findRequiredViewAsType(source, R.id.tag_text_view, "field 'tag_text_view'", ImageView.class);
        target.profile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'profile'", TextView.class);
        target.locationTextView = Utils.findRequiredViewAsType(source, R.id.location_text_view, "field 'locationTextView'", ShapeTextView.class);
        target.lastLongTimeView = Utils.findRequiredViewAsType(source, R.id.last_long_time, "field 'lastLongTimeView'", ShapeTextView.class);
        target.imageTextView = Utils.findRequiredViewAsType(source, R.id.image_text_view, "field 'imageTextView'", TextView.class);
        target.videoTextView = Utils.findRequiredViewAsType(source, R.id.video_text_view, "field 'videoTextView'", TextView.class);
        target.backView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backView'", ImageView.class);
        target.nickNameView = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'nickNameView'", TextView.class);
        target.shareView = Utils.findRequiredViewAsType(source, R.id.share, "field 'shareView'", ImageView.class);
        target.moreView = Utils.findRequiredViewAsType(source, R.id.more, "field 'moreView'", ImageView.class);
        target.pile_layout = Utils.findRequiredViewAsType(source, R.id.pile_layout, "field 'pile_layout'", PileLayout.class);
        target.vipYesView = Utils.findRequiredViewAsType(source, R.id.vip_yes_view, "field 'vipYesView'", LinearLayout.class);
        target.inviteAuth = Utils.findRequiredView(source, R.id.inviteauth, "field 'inviteAuth'");


        // From here on, views are looked up only to attach clicks. Nothing is written to the
        // fragment, so these views are reachable afterwards only through this binding's private
        // fields.
        view = Utils.findRequiredView(source, R.id.copy_qq, "method 'copyQQ'");
        copyQqClickView = view;
        view.setOnClickListener(
                new CopyQqClickListener(this, target)
        );
        view = Utils.findRequiredView(source, R.id.copy_wechat, "method 'copyWechat'");
        copyWechatClickView = view;
        view.setOnClickListener(
                new CopyWechatClickListener(this, target)
        );
        // The WeChat and QQ item views get separate listener instances, although both lookup
        // messages name the same contact_gradient_button method.
        view = Utils.findRequiredView(source, R.id.wechat_simple_item_view, "method 'contact_gradient_button'");
        wechatItemClickView = view;
        view.setOnClickListener(
                new ContactGradientButtonListener(this, target)
        );
        view = Utils.findRequiredView(source, R.id.qq_simple_item_view, "method 'contact_gradient_button'");
        qqItemClickView = view;
        view.setOnClickListener(
                new ContactGradientViewListener(this, target)
        );
    }

    @Override
    public void unbind() {
        // Copying to a local lets the method null the field first while still reaching the
        // fragment to clear its views.
        UserFragment target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // clearing views twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is nulled, so the fragment does not keep the old view
        // tree alive after its views are gone.
        target.ll_photo_lock = null;
        target.next_button = null;
        target.avatar_image_view = null;
        target.like_view = null;
        target.like_count_text_view = null;
        target.like_text_view = null;
        target.auth_no_view = null;
        target.auth_yes_view = null;
        target.recycler_view = null;
        target.contact_gradient_button = null;
        target.message_gradient_button = null;
        target.evaluate_gradient_button = null;
        target.mFooterView = null;
        target.inviteUploadView = null;
        target.tag_text_view = null;
        target.profile = null;
        target.locationTextView = null;
        target.lastLongTimeView = null;
        target.imageTextView = null;
        target.videoTextView = null;
        target.backView = null;
        target.nickNameView = null;
        target.shareView = null;
        target.moreView = null;
        target.pile_layout = null;
        target.vipYesView = null;
        target.inviteAuth = null;

        // Each listener is removed before its reference is dropped; otherwise the view would still
        // hold the listener, and through it the fragment.
        this.nextButtonView.setOnClickListener(null);
        this.nextButtonView = null;
        this.avatarImageClickView.setOnClickListener(null);
        this.avatarImageClickView = null;
        this.likeClickView.setOnClickListener(null);
        this.likeClickView = null;
        this.contactGradientClickView.setOnClickListener(null);
        this.contactGradientClickView = null;
        this.messageGradientClickView.setOnClickListener(null);
        this.messageGradientClickView = null;
        this.evaluateGradientClickView.setOnClickListener(null);
        this.evaluateGradientClickView = null;
        this.inviteUploadClickView.setOnClickListener(null);
        this.inviteUploadClickView = null;
        this.copyQqClickView.setOnClickListener(null);
        this.copyQqClickView = null;
        this.copyWechatClickView.setOnClickListener(null);
        this.copyWechatClickView = null;
        this.wechatItemClickView.setOnClickListener(null);
        this.wechatItemClickView = null;
        this.qqItemClickView.setOnClickListener(null);
        this.qqItemClickView = null;
        // The base binding is released last, after every field this class owns is cleared.
        super.unbind();
    }
}
