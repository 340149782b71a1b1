/*
 * Dialog showing a user's avatar, nickname and up to six of the comments they received.
 * showEvaluateDialog stores the user data and the comment response as Serializable arguments and
 * shows the dialog. onArgumentsReady unpacks them into fields, and onDialogReady fills the bound
 * views from those fields. onDialogReady therefore depends on onArgumentsReady having run first.
 */
package com.caldelia.sheban.business.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.net.model.user.GetSelfCommentResponse;
import com.caldelia.sheban.net.model.user.UserIndexResponse;

import java.util.List;

public final class MineEvaluateDialogFragment extends BaseDialogFragment {
    private static final String DATA_KEY = "data";
    private static final String COMMENT_RESPONSE_KEY = "get_comment_response";

    @BindView(R.id.avatar_image_view)
    ImageView avatar_image_view;
    @BindView(R.id.nickname_text_view)
    TextView nickname_text_view;

    /**
     * Six slots in layout order; comments beyond the sixth have no view and are not shown.
     */
    @BindViews({R.id.user_evaluate_item_view_1, R.id.user_evaluate_item_view_2, R.id.user_evaluate_item_view_3, R.id.user_evaluate_item_view_4, R.id.user_evaluate_item_view_5, R.id.user_evaluate_item_view_6})
    List<MineEvaluateItemView> user_evaluate_item_views;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    private UserIndexResponse.Data userData;
    private GetSelfCommentResponse commentResponse;

    /**
     * 显示评价对话框
     *
     * @param fm                FragmentManager
     * @param data              用户数据
     * @param commentResponse 评价数据
     */
    public static void showEvaluateDialog(@NonNull FragmentManager fm, @NonNull UserIndexResponse.Data data, @NonNull GetSelfCommentResponse commentResponse) {
        final MineEvaluateDialogFragment fragment = new MineEvaluateDialogFragment();
        final Bundle args = new Bundle();
        // Both values travel as Serializable arguments, so they are restored into the fields when
        // the fragment is recreated from its arguments.
        args.putSerializable(DATA_KEY, data);
        args.putSerializable(COMMENT_RESPONSE_KEY, commentResponse);

        fragment.setArguments(args);
        // The class name is the fragment tag, so one tag is shared by every instance shown through
        // this method.
        fragment.show(fm, MineEvaluateDialogFragment.class.getName());
    }

    @OnClick(R.id.close)
    void close() {
        dismiss();
    }

    @Override
    protected void onArgumentsReady(@NonNull Bundle arguments) {
        super.onArgumentsReady(arguments);
        // Both keys are checked before the values are cast and stored.
        checkRequiredArgs(arguments, DATA_KEY, COMMENT_RESPONSE_KEY);

        userData = (UserIndexResponse.Data) arguments.getSerializable(DATA_KEY);
        commentResponse = (GetSelfCommentResponse) arguments.getSerializable(COMMENT_RESPONSE_KEY);
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);

        ImageLoader.loadAvatar(avatar_image_view, userData.icon, userData.sex);
        nickname_text_view.setText(userData.nickname);

        // The loop stops at the shorter of the two lists: 8 comments fill all 6 slots, and 3
        // comments fill slots 1 to 3 while slots 4 to 6 keep their visibility from the layout.
        for (int i = 0; i < commentResponse.data.size() && i < user_evaluate_item_views.size(); i++) {
            final GetSelfCommentResponse.CommentData item = commentResponse.data.get(i);
            MineEvaluateItemView user_evaluate_item_view = user_evaluate_item_views.get(i);
            user_evaluate_item_view.setData(item);
            user_evaluate_item_view.setVisibility(View.VISIBLE);
        }
        // The empty-state view appears only when the response holds no comments.
        ll_empty.setVisibility(commentResponse.data.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_evaluate_dialog_fragment;
    }
}
