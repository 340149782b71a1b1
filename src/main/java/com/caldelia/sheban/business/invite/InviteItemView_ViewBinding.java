/*
 * Binds the child views of an InviteItemView to its fields and later releases them. The
 * two-argument constructor looks up each view by resource id under a given root and assigns it to
 * the matching field of the target. The one-argument form uses the item view itself as that root.
 * unbind drops the held target first and then nulls the same fields, so it can run only once per
 * binding.
 */
package com.caldelia.sheban.business.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.view.widget.PileLayout;

public class InviteItemView_ViewBinding implements Unbinder {
    /**
     * The view whose fields are filled. It is set in the constructor and reset to null by unbind,
     * which treats that null as the already-unbound marker.
     */
    private InviteItemView target;

    @UiThread
    public InviteItemView_ViewBinding(InviteItemView target) {
        // An InviteItemView contains its own child views, so it serves as both target and source.
        this(target, target);
    }

    @UiThread
    public InviteItemView_ViewBinding(InviteItemView target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing under source, and the AsType variant also
        // checks the view's class. A layout lacking any of these ids therefore fails here rather
        // than at first use. Fields looked up without a class argument stay plain View references.
        target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
        target.tag_text_view = Utils.findRequiredView(source, R.id.tag_text_view, "field 'tag_text_view'");
        target.nickname_text_view = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
        target.sex_image_view = Utils.findRequiredViewAsType(source, R.id.sex_image_view, "field 'sex_image_view'", ImageView.class);
        target.vip_view = Utils.findRequiredView(source, R.id.vip_view, "field 'vip_view'");
        target.time_text_view = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'time_text_view'", TextView.class);
        target.images_view = Utils.findRequiredViewAsType(source, R.id.images_view, "field 'images_view'", LinearLayout.class);
        target.image_view_1 = Utils.findRequiredViewAsType(source, R.id.image_view_1, "field 'image_view_1'", ImageView.class);
        target.image_view_2 = Utils.findRequiredViewAsType(source, R.id.image_view_2, "field 'image_view_2'", ImageView.class);
        target.image_view_3 = Utils.findRequiredViewAsType(source, R.id.image_view_3, "field 'image_view_3'", ImageView.class);
        target.like_view = Utils.findRequiredView(source, R.id.like_view, "field 'like_view'");
        target.chat_view = Utils.findRequiredView(source, R.id.chat_view, "field 'chat_view'");
        // Several fields read ids that differ from their names: share_view comes from ll_share
        // here, and below timeView, topicView, exContentView, myExContentView and addReport come
        // from time, topic, exContent, myexContent and report. Renaming an id means changing this
        // mapping to match.
        target.share_view = Utils.findRequiredView(source, R.id.ll_share, "field 'share_view'");
        target.like_image = Utils.findRequiredView(source, R.id.like_image, "field 'like_image'");
        target.like_text_view = Utils.findRequiredViewAsType(source, R.id.like_text_view, "field 'like_text_view'", TextView.class);
        target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", TextView.class);
        target.inviteCard = Utils.findRequiredView(source, R.id.inviteCard, "field 'inviteCard'");
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
        target.topicView = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topicView'", TextView.class);
        target.pile_layout = Utils.findRequiredViewAsType(source, R.id.pile_layout, "field 'pile_layout'", PileLayout.class);
        target.ll_supports = Utils.findRequiredViewAsType(source, R.id.ll_supports, "field 'll_supports'", LinearLayout.class);
        target.llExcontent = Utils.findRequiredViewAsType(source, R.id.llExcontent, "field 'llExcontent'", LinearLayout.class);
        target.ll_oprea = Utils.findRequiredViewAsType(source, R.id.ll_oprea, "field 'll_oprea'", LinearLayout.class);
        target.exContentView = Utils.findRequiredViewAsType(source, R.id.exContent, "field 'exContentView'", TextView.class);
        target.myExContentView = Utils.findRequiredViewAsType(source, R.id.myexContent, "field 'myExContentView'", TextView.class);
        target.addReport = Utils.findRequiredView(source, R.id.report, "field 'addReport'");
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteItemView target = this.target;
        // A second call finds target already null and throws, so each binding can be released
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the item's references to its child views. The list matches the
        // fields assigned in the constructor one for one.
        target.avatar_image_view = null;
        target.tag_text_view = null;
        target.nickname_text_view = null;
        target.sex_image_view = null;
        target.vip_view = null;
        target.time_text_view = null;
        target.images_view = null;
        target.image_view_1 = null;
        target.image_view_2 = null;
        target.image_view_3 = null;
        target.like_view = null;
        target.chat_view = null;
        target.share_view = null;
        target.like_image = null;
        target.like_text_view = null;
        target.tags = null;
        target.inviteCard = null;
        target.delete = null;
        target.timeView = null;
        target.topicView = null;
        target.pile_layout = null;
        target.ll_supports = null;
        target.llExcontent = null;
        target.ll_oprea = null;
        target.exContentView = null;
        target.myExContentView = null;
        target.addReport = null;
        target.divider = null;
    }
}
