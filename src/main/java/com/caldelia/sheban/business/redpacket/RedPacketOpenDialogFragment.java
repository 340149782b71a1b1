/*
 * Shows a dialog for an unopened red packet and, when the open view is tapped, asks the server to
 * receive it. showDialog stores the response in the fragment arguments and onArgumentsReady reads
 * it back. onDialogReady then fills in the sender's avatar, name and message. After a successful
 * receive, the local status is set to 1 and the detail screen is launched with the same response.
 */
package com.caldelia.sheban.business.redpacket;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.model.user.RedBagDetailResponse;

public final class RedPacketOpenDialogFragment extends BaseDialogFragment {
    private static final String responseKey = "red_bag_detail_response";

    public static void showDialog(@NonNull FragmentManager manager,
                                  @NonNull RedBagDetailResponse response) {
        RedPacketOpenDialogFragment fragment = new RedPacketOpenDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(responseKey, response);
        fragment.setArguments(args);
        // The class name serves as the fragment tag, so the manager can find this dialog by that
        // tag.
        fragment.show(manager, RedPacketOpenDialogFragment.class.getName());
    }

    @BindView(R.id.avatar_image_view) ImageView avatar_image_view;
    @BindView(R.id.nickname_text_view) TextView nickname_text_view;
    @BindView(R.id.content_text_view) TextView content_text_view;

    private RedBagDetailResponse response;

    private void openRedPacket() {
        // Both the success and error callbacks dismiss the dialog; only success opens the detail
        // screen.
        requestWithCallbacks(api.userApi.receiveRedBag(response.data.redPackageID), 1, result -> {
            // Status 1 makes RedPacketDetailFragment show the receiver panel with money and
            // receiver info instead of hiding it.
            response.data.status = 1;

            ActivityUtils.instance.startBaseActivityIntent(this,
                    RedPacketDetailFragment.newIntent(response)
                );
            dismiss();
        }, error -> {
            dismiss();
        }, null, null);
    }

    @OnClick(R.id.close_view) void close_view() {
        dismiss();
    }

    @OnClick(R.id.open_view) void open_view() {
        openRedPacket();
    }

    @Override
    protected void onArgumentsReady(@NonNull Bundle arguments) {
        super.onArgumentsReady(arguments);
        checkRequiredArgs(arguments, responseKey);

        // Read here, before onDialogReady uses it to fill the header views.
        response = (RedBagDetailResponse) arguments.getSerializable(responseKey);
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);

        ImageLoader.loadAvatar(avatar_image_view, response.data.sendUserInfo.portrait, response.data.sendUserInfo.sex);
        nickname_text_view.setText(response.data.sendUserInfo.name);
        content_text_view.setText(response.data.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.red_packet_open_dialog_fragment;
    }
}
