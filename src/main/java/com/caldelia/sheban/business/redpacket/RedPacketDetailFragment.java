/*
 * Shows one red packet's details: the sender's avatar, name and message, plus a receiver panel
 * whose visibility depends on the packet's status. The response comes in as a Serializable intent
 * extra built by newIntent. onParseArguments reads it back and onViewCreated renders it, so
 * parsing must happen before the view is created. A RedPacketSendEvent delivered on the main
 * thread finishes the hosting activity.
 */
package com.caldelia.sheban.business.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.user.RedBagDetailResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RedPacketDetailFragment extends BaseFragment {
    /**
     * newIntent and onParseArguments share this key; if they used different strings, the response
     * would be read back as null.
     */
    private static final String responseKey = "red_bag_detail_response";

    /**
     * Names this fragment class under "fragment_class" and attaches the response. The response
     * must be Serializable because onParseArguments reads it with getSerializableExtra.
     */
    public static Intent newIntent(@NonNull RedBagDetailResponse response) {
        return new Intent().putExtra("fragment_class", RedPacketDetailFragment.class)
            .putExtra(responseKey, response);
    }

    @BindView(R.id.avatar_image_view) ImageView avatar_image_view;
    @BindView(R.id.nickname_text_view) TextView nickname_text_view;
    @BindView(R.id.content_text_view) TextView content_text_view;

    @BindView(R.id.receiver_scroll_view) ScrollView receiver_scroll_view;
    @BindView(R.id.money_text_view) TextView money_text_view;
    @BindView(R.id.receiver_avatar_image_view) ImageView receiver_avatar_image_view;
    @BindView(R.id.receiver_nickname_text_view) TextView receiver_nickname_text_view;

    private RedBagDetailResponse response;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull RedPacketSendEvent event) {
        // getActivity returns null once the fragment is detached, so this check keeps a late event
        // from throwing.
        if (this.getActivity() != null) {
            this.getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.left_text_view.setOnClickListener(v -> activity.onBackPressed());

        // Uses response, so onParseArguments must already have set it.
        ImageLoader.loadAvatar(avatar_image_view, response.data.sendUserInfo.portrait, response.data.sendUserInfo.sex);
        nickname_text_view.setText(response.data.sendUserInfo.name);
        content_text_view.setText(response.data.content);

        // Status -1 hides the receiver panel and shows a toast, 0 only hides it, and 1 shows the
        // money and the receiver. Any other value leaves the panel as the layout defines it.
        switch (response.data.status) {
            case -1:
                UiUtils.instance.showToast(context, "红包已过期");
                receiver_scroll_view.setVisibility(View.GONE);
                break;
            case 0:
                receiver_scroll_view.setVisibility(View.GONE);
                break;
            case 1:
                receiver_scroll_view.setVisibility(View.VISIBLE);
                money_text_view.setText(response.data.money);
                // Case 1 reads receiveUserInfo, so a response with status 1 must carry receiver
                // data.
                ImageLoader.loadAvatar(receiver_avatar_image_view, response.data.receiveUserInfo.portrait, response.data.receiveUserInfo.sex);
                receiver_nickname_text_view.setText(response.data.receiveUserInfo.name);
                break;
        }
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle savedInstanceState) {
        super.onParseArguments(intent, savedInstanceState);
        response = (RedBagDetailResponse) intent.getSerializableExtra(responseKey);
    }

    @Override protected int getLayoutResId() {
        return R.layout.red_packet_detail_fragment;
    }
}
