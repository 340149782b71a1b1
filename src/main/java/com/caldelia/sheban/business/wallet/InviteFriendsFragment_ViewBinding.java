/*
 * Binds an InviteFriendsFragment's views and click handlers from an inflated layout, and releases
 * them again. The constructor runs the base binding first, then looks up four views by id and
 * stores them straight into the fragment's fields. It then looks up five clickable views, keeps a
 * reference to each, and attaches a listener built from this binding and the fragment. unbind
 * reverses all of this: it clears the target, nulls the fragment fields, detaches each listener
 * and then lets the base class unbind. unbind may run once per binding; a second call throws.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.TitleBar;

public class InviteFriendsFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private InviteFriendsFragment target;

    /**
     * These five view references are kept only so unbind can detach the listeners attached in the
     * constructor.
     */
    private View ivRulesView;
    private View myInviteView;
    private View shareLinkView;
    private View sharePostView;
    private View knowView;

    @UiThread
    public InviteFriendsFragment_ViewBinding(InviteFriendsFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
        // or the view has another type, so the layout must hold all four ids with these types.
        target.ruleDesc = Utils.findRequiredViewAsType(source, R.id.ruleDesc, "field 'ruleDesc'", TextView.class);
        target.title_bar_sub = Utils.findRequiredViewAsType(source, R.id.title_bar_sub, "field 'title_bar_sub'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tv_my_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_code, "field 'tv_my_invite_code'", TextView.class);

        View view;
        // Each click view is found with findRequiredView, so a layout without one of these ids
        // fails here rather than at click time.
        view = Utils.findRequiredView(source, R.id.ivRules, "method 'inviteRules'");
        ivRulesView = view;
        view.setOnClickListener(new InviteRulesClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_my_invite, "method 'my_invite'");
        myInviteView = view;
        view.setOnClickListener(new MyInviteClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_share_link, "method 'tv_share_link'");
        shareLinkView = view;
        view.setOnClickListener(new ShareLinkClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_share_post, "method 'tv_share_post'");
        sharePostView = view;
        view.setOnClickListener(new SharePosterClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.know, "method 'copy'");
        knowView = view;
        view.setOnClickListener(new CopyClickListener(this, target));
    }

    @Override
    public void unbind() {
        InviteFriendsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before anything else, so a repeated unbind takes the exception
            // branch above.
            this.target = null;
            target.ruleDesc = null;
            target.title_bar_sub = null;
            target.recyclerView = null;
            target.tv_my_invite_code = null;

            this.ivRulesView.setOnClickListener(null);
            this.ivRulesView = null;
            this.myInviteView.setOnClickListener(null);
            this.myInviteView = null;
            this.shareLinkView.setOnClickListener(null);
            this.shareLinkView = null;
            this.sharePostView.setOnClickListener(null);
            this.sharePostView = null;
            this.knowView.setOnClickListener(null);
            this.knowView = null;

            // The base binding is released after this class's own fields, which is the reverse of
            // the constructor's order.
            super.unbind();
        }
    }
}
