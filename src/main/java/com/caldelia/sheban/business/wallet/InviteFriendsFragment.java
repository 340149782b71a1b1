/*
 * Invite screen that shows the user's invite code, copies it to the clipboard and loads
 * getInviteUser to fill the rule text, a ranking list and the data used for sharing. onViewCreated
 * sets up the status bar and title bar, sends the request and attaches rankAdapter to the
 * RecyclerView. The response callback stores inviteResponse and explainMsg, which the share
 * buttons and the rules dialog read later. highlightWords colours keyword matches in the rule
 * text.
 */
package com.caldelia.sheban.business.wallet;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.dialog.InviteRuleDialogFragment;
import com.caldelia.sheban.business.share.ShareDialogFragment;
import com.caldelia.sheban.business.share.SharePostsDialogFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.statusbar.StatusBarHelper;
import com.caldelia.sheban.net.model.user.InviteUserResponse;
import com.caldelia.sheban.view.adapter.DataEntity;
import com.caldelia.sheban.view.widget.TitleBar;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InviteFriendsFragment extends BaseFragment {

    @BindView(R.id.title_bar_sub)
    TitleBar title_bar_sub;

    @BindView(R.id.tv_my_invite_code)
    TextView tv_my_invite_code;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ruleDesc)
    TextView ruleDesc;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_invite_friends;
    }

    /**
     * Sets up title_bar_sub, the one bound in this layout, and overrides its centre text colour.
     */
    private void initTitleBar() {

        this.title_bar_sub.setVisibility(View.VISIBLE);
        this.title_bar_sub.setLeftIcon(R.drawable.title_bar_back_invite, v -> getActivity().finish());
        this.title_bar_sub.setCenterText("赚钱");
        this.title_bar_sub.center_text_view.setTextColor(Color.parseColor("#C7A780"));

    }

    @OnClick(R.id.know)
    void copy() {
        // Any exception while getting the clipboard or setting the text, including a null
        // activity, ends in the failure toast instead of a crash.
        try {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            //设置当前对象到剪贴板
            cm.setText(AccountManager.getInstance().getInviteCode());
            UiUtils.instance.showToast(context, "复制成功");
        } catch (Exception ex) {
            UiUtils.instance.showToast(context, "复制失败");
        }
    }

    @OnClick(R.id.ivRules)
    void inviteRules() {
        // explainMsg is still the empty string if the invite response has not arrived yet.
        InviteRuleDialogFragment.showRule(getFragmentManager(), explainMsg);
    }

    @OnClick(R.id.tv_my_invite)
    void my_invite() {
        ActivityUtils.instance.startFragment(this, MyWalletFragment.class);
    }

    @Override
    public void onViewCreated(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        StatusBarHelper.getInstance().setStatusBarMode(getActivity(), true);

        initTitleBar();
        tv_my_invite_code.setText("我的邀请码：" + AccountManager.getInstance().getInviteCode());
        // rankAdapter is created with the fragment, so this callback can fill it whether it runs
        // before or after the adapter is attached below.
        performRequest(httpClient.userApi.getInviteUser(), 0,
                data -> {
                    inviteResponse = data;
                    // When light_words has entries, the rule text is shown with those words
                    // coloured; otherwise it is shown plain.
                    if (data.data.light_words != null && data.data.light_words.size() > 0) {
                        ruleDesc.setText(highlightWords(data.data.invite_rule, data.data.light_words));
                    } else {
                        ruleDesc.setText(data.data.invite_rule);
                    }
                    explainMsg = data.data.explain_msg;
                    // Each rank is wrapped as a DataEntity of type 1, and the adapter is refreshed
                    // once after the loop. With no ranks, an empty-state layout is shown instead.
                    if (data.data != null && data.data.invite_rank != null && data.data.invite_rank.size() > 0) {
                        for (InviteUserResponse.Data.InviteRank rank : data.data.invite_rank) {
                            rankAdapter.addData(new DataEntity(1, rank));
                        }
                        rankAdapter.notifyDataSetChanged();
                    } else {
                        rankAdapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
                    }
                }, null, null, null);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(rankAdapter);

        rankAdapter.setOnItemClickListener(new InviteItemClickListener(this));
    }

    @OnClick(R.id.tv_share_link)
    void tv_share_link() {
        // Sharing does nothing until the invite data has loaded, because the title, content and
        // URL come from it.
        if (inviteResponse != null) {
            ShareDialogFragment.showWithContent(getChildFragmentManager(), inviteResponse.data.share_title, inviteResponse.data.share_content, inviteResponse.data.invite_url);
        }
    }

    @OnClick(R.id.tv_share_post)
    void tv_share_post() {
        if (inviteResponse != null) {
            SharePostsDialogFragment.showWithUrls(getChildFragmentManager(), inviteResponse.data.share_img_urls, inviteResponse.data.invite_url);
        }
    }

    /**
     * Latest getInviteUser response. It is null until it arrives, and both share actions read it.
     */
    InviteUserResponse inviteResponse;
    /**
     * Created once with the fragment and reused across the request callback and the RecyclerView
     * setup.
     */
    UserInviteRankAdapter rankAdapter = new UserInviteRankAdapter();


    /**
     * 高亮变色
     *
     * @param allContent：完整内容
     * @param partKeyWords：要改变的字符
     */
    public static Spanned highlightWords(String allContent, List<String> partKeyWords) {

        // Spans are added to a copy of the text, and the matcher reads that same CharSequence, so
        // the offsets line up with allContent.
        SpannableString spannableString = new SpannableString(allContent);

        for (int i = 0; i < partKeyWords.size(); i++) {
            // Each keyword is compiled as a regular expression, so characters such as dots or
            // brackets act as regex syntax, and an invalid pattern makes Pattern.compile throw.
            Pattern pattern = Pattern.compile(partKeyWords.get(i));
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();//满足正则的开始位置
                int end = matcher.end();//满足正则的结束位置
                // Every match of every keyword gets its own span of the same colour. Example: text
                // "Invite 3 get 3" with keyword "3" gets two spans.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FEF1DC")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // For the second keyword only, the first literal occurrence found by indexOf is also
            // coloured. This covers text that the regex reading of that keyword would not match as
            // written.
            if (i == 1 && allContent.indexOf(partKeyWords.get(1)) >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FEF1DC")), allContent.indexOf(partKeyWords.get(1)), allContent.indexOf(partKeyWords.get(1)) + partKeyWords.get(1).length()
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }


    /**
     * Starts as an empty string, not null, and is replaced by explain_msg from the invite
     * response.
     */
    String explainMsg = "";


}
