/*
 * Shows another user's profile and the actions a viewer can take on it. onParseArguments reads the
 * peer uid and an optional permission response from the intent, and createRequest then loads the
 * basic profile. onFetchSuccess stores the result in peerData, sets canInteract (true only when
 * the viewer's sex differs from the peer's), and fills the header, the pile of broadcast images,
 * the media strip and the footer rows. Contact and message clicks fetch contact details; when the
 * server answers with error code 10010, an AccessDialogFragment opens, and its grant callback
 * resumes the action in onAccessGranted. The adapter is created in onViewCreated, and onResume and
 * a successful payment both reload the profile.
 */
package com.caldelia.sheban.business.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.city.CityRepository;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.business.invite.PeerInviteFragment;
import com.caldelia.sheban.business.pay.PayDialogFragment;
import com.caldelia.sheban.business.share.ShareDialogFragment;
import com.caldelia.sheban.business.urlviewer.UrlData;
import com.caldelia.sheban.business.urlviewer.UrlViewerFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.DimenUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.statusbar.StatusBarHelper;
import com.caldelia.sheban.net.exception.ResponseCodeException;
import com.caldelia.sheban.net.model.homepage.PeerContactResponse;
import com.caldelia.sheban.net.model.homepage.PeerImgVideoResponse;
import com.caldelia.sheban.net.model.homepage.PeerInfoBasicResponse;
import com.caldelia.sheban.net.model.user.GetPermissionResponse;
import com.caldelia.sheban.userinfo.ProfileOptions;
import com.caldelia.sheban.view.adapter.DataEntity;
import com.caldelia.sheban.view.widget.NextButton;
import com.caldelia.sheban.view.widget.PileLayout;
import com.caldelia.sheban.view.widget.ShapeTextView;
import com.caldelia.sheban.view.widget.SimpleItemView;
import com.caldelia.sheban.view.widget.flex.VerticalFlexLayout;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户详情
 */

public final class UserFragment extends BaseListFragment<PeerInfoBasicResponse> implements
        AccessDialogFragment.AccessCallback, BaseQuickAdapter.OnItemClickListener,
        PayDialogFragment.OnPaySuccessListener, UserContactDialogFragment.ContactCallback, AccessDialogFragment.DismissCallback {


    /**
     * Intent extra key for the peer uid. createIntent writes it and onParseArguments reads it
     * back, so both must use this same constant.
     */
    private static final String UID_KEY = "uid";

    @BindView(R.id.avatar_image_view)
    ImageView avatar_image_view;
    @BindView(R.id.tvNickName)
    TextView nickNameView;

    @BindView(R.id.share)
    ImageView shareView;

    @BindView(R.id.more)
    ImageView moreView;

    @BindView(R.id.contact_gradient_button)
    LinearLayout contact_gradient_button;

    @BindView(R.id.message_gradient_button)
    LinearLayout message_gradient_button;

    @BindView(R.id.evaluate_gradient_button)
    LinearLayout evaluate_gradient_button;

    @BindView(R.id.next_button)
    TextView next_button;

    @BindView(R.id.like_view)
    View like_view;
    @BindView(R.id.like_count_text_view)
    TextView like_count_text_view;
    @BindView(R.id.like_text_view)
    TextView like_text_view;


    @BindView(R.id.vip_yes_view)
    LinearLayout vipYesView;

    @BindView(R.id.auth_yes_view)
    View auth_yes_view;

    @BindView(R.id.auth_no_view)
    View auth_no_view;

    @BindView(R.id.inviteauth)
    View inviteAuth;

    @BindView(R.id.back)
    ImageView backView;

    @BindView(R.id.invite_upload_view)
    NextButton inviteUploadView;

    @BindView(R.id.last_long_time)
    ShapeTextView lastLongTimeView;

    @BindView(R.id.location_text_view)
    ShapeTextView locationTextView;

    @BindView(R.id.image_text_view)
    TextView imageTextView;

    @BindView(R.id.video_text_view)
    TextView videoTextView;

    @BindView(R.id.pile_layout)
    PileLayout pile_layout;

    @BindView(R.id.tag_text_view)
    ImageView tag_text_view;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private static List<String> tagColors = new ArrayList<>();

    private String peerUid;

    private PeerInfoBasicResponse.Data peerData;

    private GetPermissionResponse permissionResponse;

    static {
        tagColors.add("#FCCA84");
        tagColors.add("#A19BC4");
        tagColors.add("#FFCA1C");
        tagColors.add("#7DE879");
        tagColors.add("#EDBB9A");
        tagColors.add("#FE77A0");
        tagColors.add("#FD9FBA");
        tagColors.add("#D0AFF6");
        tagColors.add("#8EDDBE");
    }


    /**
     * Created in onViewCreated. onFetchSuccess, onEvent, onItemClick and buildUrlDataList all read
     * it afterwards, so none of them may run before the view exists.
     */
    private UserImagesVideosAdapter imagesVideosAdapter;
    @BindView(R.id.tv_profile)
    TextView profile;

    @BindView(R.id.footer)
    LinearLayout mFooterView;

    @BindView(R.id.ll_photo_lock)
    LinearLayout ll_photo_lock;

    /**
     * Sends action 3 for the peer, and changes the UI only after the server accepts it. The local
     * count goes up by one instead of being reloaded; for example, 12 likes becomes 13.
     * is_supported becomes 1, so like_view ends up unselected, which is the state like_view()
     * treats as already liked.
     */
    private void refreshLike() {
        if (peerData != null) {
            performRequest(httpClient.userApi.addAction(3,
                    peerData.peer_uid + ""), 0, response -> {

                peerData.support_num++;
                like_count_text_view.setText(peerData.support_num + "");
                peerData.is_supported = 1;
                like_view.setSelected(!BoolFlags.isSet(peerData.is_supported));
                like_text_view.setText(BoolFlags.isSet(peerData.is_supported) ? "已点赞" : "点赞");

            }, null, null, null);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Asks the server to invite the peer to upload media, and toasts the message it sends back.
     * The error, completion and data callbacks are empty, so a failure shows nothing from here.
     */
    private void inviteUpload() {
        performRequest(httpClient.homepageApi.uploadInvite(peerUid), 1, response -> {

            UiUtils.INSTANCE.showToast(context, response.msg);

        }, error -> {

        }, () -> {

        }, data -> {
        });
    }

    /**
     * Builds a new params object for each tag, because one LayoutParams instance cannot be shared
     * between child views. -2 is WRAP_CONTENT for both sides. The 4dp margin is cast, so it is
     * truncated rather than rounded: at density 1.5 it is 6px, and at 2.75 it is 11px.
     */
    private LinearLayout.LayoutParams createTagLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        int dpToPxRound = (int) DimenUtils.dpToPxFloat(4.0F);
        layoutParams.topMargin = dpToPxRound;
        layoutParams.leftMargin = dpToPxRound;
        layoutParams.rightMargin = dpToPxRound;
        return layoutParams;
    }

    /**
     * Turns the adapter's current items into viewer entries, each tagged with its adapter position
     * as its first argument. Item types 1 to 6 map to three viewer kinds. Types 2 and 3 pass
     * file_type == 3 as the last flag, and types 4 to 6 also carry the description. Null items and
     * any other type are skipped, so the list can be shorter than the adapter.
     */
    @NonNull
    private List<UrlData> buildUrlDataList() {
        List<UrlData> dataList = new ArrayList<>();
        for (int index = 0; index < imagesVideosAdapter.getItemCount(); index++) {
            DataEntity data = imagesVideosAdapter.getItem(index);
            if (data != null) {
                PeerImgVideoResponse.RootData.Data localData = (PeerImgVideoResponse.RootData.Data) data.getData();
                switch (data.getItemType()) {
                    // The item type equals the file_type that was used when the DataEntity was
                    // built, in onFetchSuccess or onEvent.
                    case 1: {
                        dataList.add(new UrlData(index, 1, localData.file_url, 0, peerUid, false, false));
                        break;
                    }
                    case 2: {
                        dataList.add(new UrlData(index, 2, localData.file_url, 0, peerUid, false, localData.file_type == 3));
                        break;
                    }
                    case 3: {
                        dataList.add(new UrlData(index, 2, localData.file_url, 0, peerUid, false, localData.file_type == 3));
                        break;
                    }
                    case 4: {
                        dataList.add(new UrlData(index, 3, localData.file_url, localData.description, peerUid, false, false));
                        break;
                    }
                    case 5: {
                        dataList.add(new UrlData(index, 3, localData.file_url, localData.description, peerUid, false, false));
                        break;
                    }
                    case 6: {
                        dataList.add(new UrlData(index, 3, localData.file_url, localData.description, peerUid, false, false));
                        break;
                    }
                }
            }
        }
        return dataList;
    }


    /**
     * Opens the viewer on a single entry, the peer's icon, starting at index 0. It does nothing
     * before the first profile load has set peerData.
     */
    @OnClick(R.id.avatar_image_view)
    void avatar_image_view() {
        if (peerData == null) {
            return;
        }

        List<UrlData> dataList = new ArrayList<>();
        dataList.add(new UrlData(0, 1, peerData.icon, 0, null, false, false, false));
        ActivityUtils.INSTANCE.startBaseActivityIntent(this, UrlViewerFragment.newIntent(dataList, 0));
    }


    /**
     * One handler serves three views, and only the analytics type string tells them apart. The
     * flow after that is the same for all three.
     */
    @OnClick({R.id.contact_gradient_button, R.id.wechat_simple_item_view, R.id.qq_simple_item_view})
    void contact_gradient_button(View v) {
        if (v.getId() == R.id.contact_gradient_button) {
            AnalyticsEvents.ClickEvents.trackWithType(AnalyticsEvents.ClickEvents.userDetailClickContact, "click_contact_wx_and_qq");
        } else if (v.getId() == R.id.wechat_simple_item_view) {
            AnalyticsEvents.ClickEvents.trackWithType(AnalyticsEvents.ClickEvents.userDetailClickContact, "click_contact_wx");
        } else if (v.getId() == R.id.qq_simple_item_view) {
            AnalyticsEvents.ClickEvents.trackWithType(AnalyticsEvents.ClickEvents.userDetailClickContact, "click_contact_qq");
        }
        // A null peerData, before the first load, also ends in the same-sex toast, because both
        // conditions share this else branch.
        if (peerData != null && canInteract) {
            // Contact request with mode 2. On success the footer rows and copy buttons are filled,
            // the values are cached on peerData so UserContactDialogFragment can show them, and
            // then the dialog opens.
            performRequest(httpClient.homepageApi.getPeerContact(peerData.peer_uid, 2), 1, response -> {

                SimpleItemView wechatView = mFooterView.findViewById(R.id.wechat_simple_item_view);
                SimpleItemView qqView = mFooterView.findViewById(R.id.qq_simple_item_view);
                wechatView.rightTitleView.setText(response.data.wechat);
                qqView.rightTitleView.setText(response.data.qq);
                View copyQqBtn = mFooterView.findViewById(R.id.copy_qq);
                View copyWechatBtn = mFooterView.findViewById(R.id.copy_wechat);
                copyQqBtn.setVisibility(View.VISIBLE);
                copyWechatBtn.setVisibility(View.VISIBLE);

                peerData.wechat = response.data.wechat;
                peerData.qq = response.data.qq;

                UserContactDialogFragment.show(getChildFragmentManager(), peerData);
            }, error -> {
                // Error code 10010 carries a JSON body in the exception's data. Gson parses it
                // into a GetPermissionResponse for the access dialog. A grant under
                // "where_contact" repeats this request through onAccessGranted; any other error is
                // silently dropped.
                if (error instanceof ResponseCodeException && ((ResponseCodeException) error).code == 10010) {
                    AccessDialogFragment.Builder.create("where_contact", Libraries.INSTANCE.getGson().fromJson(((ResponseCodeException) error).data, GetPermissionResponse.class))
                            .setId(peerData.peer_uid)
                            .setClickEventName("event_name_user_detail_contact")
                            .show(getChildFragmentManager(), null);
                }

            }, () -> {

            }, (data) -> {
            });
        } else {
            UiUtils.INSTANCE.showToast(context, R.string.samesex_prohibition);
        }
    }

    /**
     * Copies whatever text the WeChat row currently shows, which may be the value from the initial
     * load or from a later contact fetch. Any exception, such as a missing activity, is caught and
     * gives the failure toast instead.
     */
    @OnClick(R.id.copy_wechat)
    void copyWechat() {

        try {
            SimpleItemView wechatView = mFooterView.findViewById(R.id.wechat_simple_item_view);

            ClipboardManager mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            mClipboardManager.setText(wechatView.rightTitleView.getText().toString());
            UiUtils.INSTANCE.showToast(context, "复制成功");
        } catch (Exception e) {
            UiUtils.INSTANCE.showToast(context, "复制失败");
        }

    }

    /**
     * Same as copyWechat but for the QQ row. The local variable holds the QQ view despite its
     * name.
     */
    @OnClick(R.id.copy_qq)
    void copyQQ() {
        try {
            SimpleItemView wechatView = mFooterView.findViewById(R.id.qq_simple_item_view);
            ClipboardManager mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            mClipboardManager.setText(wechatView.rightTitleView.getText().toString());
            UiUtils.INSTANCE.showToast(context, "复制成功");
        } catch (Exception e) {
            UiUtils.INSTANCE.showToast(context, "复制失败");
        }

    }

    /**
     * Same guard and flow as the contact button, but it uses mode 1 and opens a RongIM private
     * chat instead of the contact dialog. A 10010 error opens the access dialog under
     * "where_message"; granting it starts the chat straight away, without fetching the contact
     * again.
     */
    @OnClick(R.id.message_gradient_button)
    void message_gradient_button() {
        AnalyticsEvents.ClickEvents.trackEvent(AnalyticsEvents.ClickEvents.userDetailClickMessage);
        if (peerData != null && canInteract) {
            performRequest(httpClient.homepageApi.getPeerContact(peerData.peer_uid, 1), 1, response -> {

                SimpleItemView wechatView = mFooterView.findViewById(R.id.wechat_simple_item_view);
                SimpleItemView qqView = mFooterView.findViewById(R.id.qq_simple_item_view);
                wechatView.rightTitleView.setText(response.data.wechat);
                qqView.rightTitleView.setText(response.data.qq);
                View copyQqBtn = mFooterView.findViewById(R.id.copy_qq);
                View copyWechatBtn = mFooterView.findViewById(R.id.copy_wechat);
                copyQqBtn.setVisibility(View.VISIBLE);
                copyWechatBtn.setVisibility(View.VISIBLE);

                peerData.wechat = response.data.wechat;
                peerData.qq = response.data.qq;

                RongIM.getInstance().startPrivateChat(context, peerData.peer_uid, peerData.nickname);

            }, error -> {

                if (error instanceof ResponseCodeException && ((ResponseCodeException) error).code == 10010) {
                    AccessDialogFragment.Builder.create("where_message", Libraries.INSTANCE.getGson().fromJson(((ResponseCodeException) error).data, GetPermissionResponse.class))
                            .setId(peerData.peer_uid)
                            .setClickEventName("event_name_user_detail_contact")
                            .show(getChildFragmentManager(), null);
                }

            }, () -> {

            }, (data) -> {
            });
        } else {

            UiUtils.INSTANCE.showToast(context, R.string.samesex_prohibition);

        }
    }

    @OnClick(R.id.evaluate_gradient_button)
    void evaluate_gradient_button() {
        // Needs a loaded peer and canInteract; otherwise it shows the same-sex toast. The success
        // callback here does nothing with the comments.
        if (peerData != null && canInteract) {
            performRequest(httpClient.homepageApi.getComments(peerData.peer_uid), 1, response -> {

            }, null, null, null);
        } else {
            UiUtils.INSTANCE.showToast(context, R.string.samesex_prohibition);
        }
    }

    @OnClick(R.id.invite_upload_view)
    public void inviteUploadView() {
        inviteUpload();
    }

    /**
     * Starts as true, so the guarded actions are allowed until onFetchSuccess sets the real value
     * from the two users' sexes.
     */
    private boolean canInteract = true;//是否可交互

    /**
     * In this view, selected means not yet liked, because both refreshLike and onFetchSuccess set
     * it to !is_supported. A selected click sends the like; an unselected click only shows the
     * already-liked toast.
     */
    @OnClick(R.id.like_view)
    void like_view() {
        if (like_view.isSelected()) {
            refreshLike();
        } else {
            UiUtils.INSTANCE.showToast(context, "已点赞");
        }
    }


    /**
     * Runs on the main thread because it touches the adapter. The posted value is an adapter
     * position, and getItem returns null for a position it cannot resolve, which is why the check
     * follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull IntValue position) {
        DataEntity data = imagesVideosAdapter.getItem(position.value);
        if (data != null) {
            PeerImgVideoResponse.RootData.Data localData = (PeerImgVideoResponse.RootData.Data) data.getData();
            // Only file_type 2 is changed, to 3; other types keep their value. The item is then
            // rebuilt with the new type. For example, an item at position 4 with type 2 becomes
            // DataEntity(3, ...), and buildUrlDataList then gives it a true last flag.
            if (localData.file_type == 2) {
                localData.file_type = 3;
            }
            imagesVideosAdapter.setData(position.value, new DataEntity(localData.file_type, localData));
            imagesVideosAdapter.notifyItemChanged(position.value);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The viewer list is rebuilt on every click so it includes types changed by onEvent. The
        // clicked adapter position becomes the viewer's start index.
        DataEntity data = (DataEntity) adapter.getItem(position);
        if (data == null) {
            return;
        }
        List<UrlData> dataList = buildUrlDataList();
        if (!dataList.isEmpty()) {
            ActivityUtils.INSTANCE.startBaseActivityIntent(this, UrlViewerFragment.newIntent(dataList, position));
        }
    }

    /**
     * Reloads the profile every time the fragment resumes, so the data is fresh after returning
     * from the viewer, chat, pay or report screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Payment callback. Reloading brings in server-side changes such as show_album after an
     * unlock.
     */
    @Override
    public void onSuccess() {
        refresh();
    }

    /**
     * Wires the header buttons and the horizontal media list. This must finish before any fetch
     * result arrives, because onFetchSuccess uses the adapter created here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.userDetail);
        backView.setOnClickListener(v -> {
            activity.onBackPressed();
        });

        StatusBarHelper.getInstance().setLightMode(getActivity(), true);

        // The more dialog needs both canInteract and a loaded peer. With canInteract true but no
        // peerData yet, the click does nothing.
        moreView.setOnClickListener(v -> {
            if (canInteract) {
                if (peerData != null) {
                    UserMoreDialogFragment.show(getChildFragmentManager(), peerUid,
                            peerData.report_msg, peerData.report_permission);
                }
            } else {
                UiUtils.INSTANCE.showToast(context, R.string.samesex_prohibition);
            }
        });

        shareView.setOnClickListener(v -> {
            if (peerData != null) {
                ShareDialogFragment.showWithContent(getChildFragmentManager(), peerData.share_title, peerData.share_content, peerData.share_url);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(layoutManager);

        imagesVideosAdapter = new UserImagesVideosAdapter();
        imagesVideosAdapter.setOnItemClickListener(this);
        recycler_view.setAdapter(imagesVideosAdapter);
    }
    
    /**
     * Opens the pay dialog with the peer's price, order type and uid, and uses the button's
     * current label as the dialog text. onSuccess reloads the profile afterwards.
     */
    @OnClick(R.id.next_button)
    void pay() {
        PayDialogFragment.showPayDialog(getChildFragmentManager(),peerData.price,peerData.order_type,false,peerData.peer_uid,next_button.getText().toString());
    }

    void report_view() {

        if (peerData == null) return;

        // A report_permission of 1 (report) or 3 (blacklist and report) opens the report screen.
        // Otherwise report_msg is toasted when it is not empty.
        if (peerData.report_permission == 1 || peerData.report_permission == 3) {
            ActivityUtils.INSTANCE.startBaseActivityIntent(this, UserReportFragment.createIntent(peerUid));
        } else {
            if (ObjectUtils.isNotEmpty(peerData.report_msg)) {
                UiUtils.INSTANCE.showToast(context, peerData.report_msg);
            }
        }

    }


    /**
     * Builds the launch intent for this screen. The permission response is optional; when present,
     * onFetchSuccess shows it as an access dialog with id "user", and dismissing that dialog
     * closes the activity.
     */
    public static Intent createIntent(@NonNull String uid, @Nullable GetPermissionResponse response) {
        return new Intent()
                .putExtra("fragment_class", UserFragment.class)
                .putExtra("post_on_activity_result_event", true)
                .putExtra(UID_KEY, uid)
                .putExtra("key_get_permission_response", response);
    }

    /**
     * Inflates the tag layout with no parent, so the caller's LayoutParams take effect when the
     * view is added. The text is set only if the layout's root is a TextView.
     */
    private View createTagView(String value) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_userinfo, null);
        if (inflate instanceof TextView) {
            ((TextView) inflate).setText(value);
        }
        return inflate;
    }

    /**
     * The same loading id, 3, is used for every refresh, whatever the params are.
     */
    @Override
    protected int getLoadingId(@NonNull RefreshParams params) {
        return 3;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.user_fragment;
    }

    /**
     * Depends on peerUid, so onParseArguments must have run before the first refresh.
     */
    @Override
    protected Observable<PeerInfoBasicResponse> createRequest(@NonNull RefreshParams params) {
        return httpClient.homepageApi.getPeerInfoBasic(peerUid);
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle savedInstanceState) {
        super.onParseArguments(intent, savedInstanceState);
        // Passes the uid key to the base class along with the intent. After that, the uid and the
        // optional permission response are read directly from the extras.
        onParseIntentArgs(intent, new String[]{UID_KEY});
        peerUid = intent.getStringExtra(UID_KEY);
        permissionResponse = (GetPermissionResponse) intent.getSerializableExtra("key_get_permission_response");
    }

    @Override
    protected void onFetchError(@NonNull Throwable e, @NonNull RefreshParams params) throws Exception {
        super.onFetchError(e, params);
        // A 10010 error on the profile load itself opens the access dialog under "where_hint".
        // onAccessGranted has no case for that id, so a grant there causes no follow-up here.
        if (e instanceof ResponseCodeException && ((ResponseCodeException) e).code == 10010) {
            AccessDialogFragment.Builder.create("where_hint", Libraries.INSTANCE.getGson().fromJson(((ResponseCodeException) e).data, GetPermissionResponse.class))
                    .show(getChildFragmentManager(), null);
        }
    }

    @Override
    protected void onFetchSuccess(@NonNull PeerInfoBasicResponse response, @NonNull RefreshParams params) throws Exception {
        super.onFetchSuccess(response, params);

        peerData = response.data;

        // Plain int comparison of the viewer's sex with the peer's. When they are equal, this
        // disables contact, message, evaluate, more, report and comment actions until the next
        // load.
        canInteract = (AccountManager.getInstance().getSex() != response.data.sex);

        // Every branch below keys off this boolean, the peer's sex passed through
        // BoolFlags.intToBool.
        boolean isFemale = BoolFlags.intToBool(response.data.sex);

        // Requests a square image 380dp wide, in pixels for this display. The same default
        // drawable is used as both placeholder and error image.
        int widthSize = DensityUtils.dip2px(getActivity(), 380.0F);
        ImageLoader.loadResizedImageWithOptions(this.avatar_image_view, response.data.icon, 0, widthSize, widthSize, R.drawable.default_avatar_female, R.drawable.default_avatar_female);

        nickNameView.setText(response.data.nickname);

        String cityName = CityRepository.getInstance().formatCityName(response.data.city_id, null, "", true);
        String age = response.data.age;

        String work = response.data.work;
        // Joins three fields with " · ". For example, city "A", age "24" and work "teacher" give
        // "A · 24 · teacher".
        profile.setText(cityName + " · " + age + " · " + work);

        locationTextView.setText(response.data.distance);

        lastLongTimeView.setText(response.data.last_log_time);

        imageTextView.setText(response.data.img_num + "");
        videoTextView.setText(response.data.video_num + "");

        // Selected means not yet liked, which matches the rule like_view() relies on.
        like_view.setSelected(!BoolFlags.isSet(response.data.is_supported));

        like_count_text_view.setText(response.data.support_num + "");

        like_text_view.setText(BoolFlags.isSet(response.data.is_supported) ? "已点赞" : "点赞");

        // The pile shows at most the first three broadcast images, so five URLs show three and a
        // null or empty list hides the pile. Old children are removed first because this runs on
        // every reload.
        boolean isShareList = response.data.broadcast_imgs != null && response.data.broadcast_imgs.size() > 0;
        pile_layout.setVisibility(isShareList ? View.VISIBLE : View.GONE);
        if (isShareList) {
            pile_layout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < response.data.broadcast_imgs.size() && i < 3; i++) {
                View view = inflater.inflate(R.layout.broadcast_img_item, pile_layout, false);
                ImageView itemView = (ImageView) view;
                Glide.with(this).load(response.data.broadcast_imgs.get(i)).into(itemView);
                pile_layout.addView(itemView);
            }
        }
        // The boolean-true branch shows verification state and wires the invite-to-verify button.
        // The other branch shows the VIP badge from is_vip and hides the verification views, the
        // contact button and the tag image.
        if (isFemale) {
            vipYesView.setVisibility(View.GONE);
            if (BoolFlags.isSet(response.data.is_confirmed)) {
                auth_no_view.setVisibility(View.GONE);
                auth_yes_view.setVisibility(View.VISIBLE);
            } else {
                auth_no_view.setVisibility(View.VISIBLE);
                auth_yes_view.setVisibility(View.GONE);
            }
            inviteAuth.setOnClickListener(v -> {
                if (this.peerData != null) {
                    // Toasts the server message only when one is present.
                    performRequest(httpClient.homepageApi.inviteAuth(peerData.peer_uid), 0, resp -> {
                        if (resp != null && !TextUtils.isEmpty(resp.msg)) {
                            UiUtils.INSTANCE.showToast(getContext(), resp.msg);
                        }
                    }, null, null, null);
                }
            });
        } else {
            vipYesView.setVisibility(BoolFlags.isSet(response.data.is_vip) ? View.VISIBLE : View.GONE);
            auth_no_view.setVisibility(View.GONE);
            auth_yes_view.setVisibility(View.GONE);
            contact_gradient_button.setVisibility(View.GONE);

            tag_text_view.setVisibility(View.GONE);
        }

        // Each file becomes an adapter item whose type is its file_type. A null file_data is
        // treated as an empty list.
        List<DataEntity> result = new ArrayList<>();
        List<PeerImgVideoResponse.RootData.Data> file_data = response.data.file_data;
        if (file_data != null) {
            for (PeerImgVideoResponse.RootData.Data file : file_data) {
                result.add(new DataEntity(file.file_type, file));
            }
        }

        // With no media, the strip is hidden and the empty layout is shown, with its invite button
        // wired to inviteUpload.
        if (result.isEmpty()) {
            mFooterView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);

            mFooterView.findViewById(R.id.invite_upload_view).setOnClickListener(v -> {
                inviteUpload();
            });
        } else {
            mFooterView.findViewById(R.id.empty_layout).setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }

        // Replaces the whole list, which discards any earlier onEvent type changes until the
        // server returns them.
        imagesVideosAdapter.setNewData(result);

        SimpleItemView height_simple_item_view = mFooterView.findViewById(R.id.height_simple_item_view);
        SimpleItemView weight_simple_item_view = mFooterView.findViewById(R.id.weight_simple_item_view);
        SimpleItemView wechat_simple_item_view = mFooterView.findViewById(R.id.wechat_simple_item_view);
        SimpleItemView qq_simple_item_view = mFooterView.findViewById(R.id.qq_simple_item_view);
        View copyWechatBtn = mFooterView.findViewById(R.id.copy_wechat);
        View copyQqBtn = mFooterView.findViewById(R.id.copy_qq);
        SimpleItemView invite_simple_item_view = mFooterView.findViewById(R.id.invite_simple_item_view);
        SimpleItemView evalute_simple_item_view = mFooterView.findViewById(R.id.evalute_simple_item_view);
        SimpleItemView date_simple_item_view = mFooterView.findViewById(R.id.date_simple_item_view);
        SimpleItemView label_simple_item_view = mFooterView.findViewById(R.id.label_simple_item_view);
        LinearLayout ll_report_quick = mFooterView.findViewById(R.id.ll_report_quick);
        TextView tvReport = mFooterView.findViewById(R.id.tvReport);

        // Shown only to non-guests viewing a peer for whom isFemale is true. A click fetches the
        // comments first and then opens the evaluate screen with them.
        evalute_simple_item_view.setVisibility(!AccountManager.getInstance().isGuest() && isFemale ? View.VISIBLE : View.GONE);
        evalute_simple_item_view.setOnClickListener(v -> {
            if (peerData != null && canInteract) {
                performRequest(httpClient.homepageApi.getComments(peerData.peer_uid), 1, (resp) -> {
                    ActivityUtils.INSTANCE.startBaseActivityIntent(this, UserEvaluateFragment.createIntent(peerUid, resp, peerData));
                }, null, null, null);
            } else {
                UiUtils.INSTANCE.showToast(context, R.string.samesex_prohibition);
            }
        });

        // Set from guest status first, then overridden by the sex branch below: it is forced
        // visible when sex is true and gone otherwise.
        date_simple_item_view.setVisibility(AccountManager.getInstance().isGuest() ? View.GONE : View.VISIBLE);

        // The same sex flag as isFemale, read again from peerData. This branch shows report,
        // height, weight and date tags. The other branch hides the report row (INVISIBLE, so it
        // keeps its space), height, weight and the contact rows.
        if (BoolFlags.intToBool(peerData.sex)) {
            tvReport.setOnClickListener(v -> {
                if (canInteract) {
                    report_view();
                } else {
                    UiUtils.INSTANCE.showToast(context, R.string.samesex_prohibition);
                }
            });

            ll_report_quick.setVisibility(View.VISIBLE);
            height_simple_item_view.setRightTitle(peerData.height);
            weight_simple_item_view.setRightTitle(peerData.weight);
            invite_simple_item_view.setOnClickListener(v -> {
                ActivityUtils.INSTANCE.startBaseActivityIntent(this, PeerInviteFragment.createIntent(peerData.peer_uid, null));
            });

            date_simple_item_view.setVisibility(View.VISIBLE);

            // date_type must resolve to a non-null list through ProfileOptions for tags to appear;
            // fillTagLayout ignores a null list.
            fillTagLayout(date_simple_item_view.findViewById(R.id.content), ProfileOptions.getInstance().copyList(peerData.date_type));
            fillTagLayout(label_simple_item_view.findViewById(R.id.content), ProfileOptions.getInstance().copyListOrNull(peerData.label));

        } else {

            ll_report_quick.setVisibility(View.INVISIBLE);
            height_simple_item_view.setVisibility(View.GONE);
            weight_simple_item_view.setVisibility(View.GONE);
            wechat_simple_item_view.setVisibility(View.GONE);
            copyWechatBtn.setVisibility(View.GONE);
            copyQqBtn.setVisibility(View.GONE);
            qq_simple_item_view.setVisibility(View.GONE);

            invite_simple_item_view.setOnClickListener(v -> {
                ActivityUtils.INSTANCE.startBaseActivityIntent(this, PeerInviteFragment.createIntent(peerData.peer_uid, null));
            });

            date_simple_item_view.setVisibility(View.GONE);

            // Labels use a different ProfileOptions lookup in this branch than in the other one.
            fillTagLayout(label_simple_item_view.findViewById(R.id.content), ProfileOptions.getInstance().copyListOrNullAlt(peerData.label));
        }

        int colorWheat = getResources().getColor(R.color.color_E7B268);
        wechat_simple_item_view.rightTitleView.setTextColor(colorWheat);
        qq_simple_item_view.rightTitleView.setTextColor(colorWheat);


        // Runs on every successful load while the field is set. In the shown code the field is
        // assigned only in onParseArguments. The "dismiss" flag goes to the dialog, and
        // onDismissed ends the screen for the id "user".
        if (permissionResponse != null) {
            Bundle args = new Bundle();
            args.putBoolean("dismiss", true);
            AccessDialogFragment.Builder.create("user", permissionResponse)
                    .show(getChildFragmentManager(), args);
        }

        // 初始时对未登录用户隐藏邀约功能
        invite_simple_item_view.setVisibility(AccountManager.getInstance().isGuest() ? View.GONE : View.VISIBLE);

        // 初始时是否展示微信和 QQ
        if (!TextUtils.isEmpty(response.data.qq)) {
            // This runs after the sex branch, so a non-empty value sets its copy button visible
            // even where the branch hid it.
            qq_simple_item_view.rightTitleView.setText(response.data.qq);
            copyQqBtn.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(response.data.wechat)) {
            wechat_simple_item_view.rightTitleView.setText(response.data.wechat);
            copyWechatBtn.setVisibility(View.VISIBLE);
        }

        //判断是否需要显示解锁相册
        if (response.data.show_album == 0) {
            ll_photo_lock.setVisibility(View.VISIBLE);
        } else {
            ll_photo_lock.setVisibility(View.GONE);
        }

        // The price is put into the button label; for example, price 30 gives "解锁她的相册（30）元，会员免费".
        next_button.setText("解锁她的相册（" + response.data.price + "）元，会员免费");

    }

    /**
     * Rebuilds the tag list from scratch, skipping empty titles. Its width is capped at the
     * display width minus 100dp. A null container or a null list leaves the existing tags
     * untouched.
     */
    private void fillTagLayout(VerticalFlexLayout flex, List<String> tagList) {

        if (flex == null || tagList == null) {
            return;
        }

        flex.setShowMoreLine(true);
        flex.setMaxWidth(DensityUtils.getDisplayWidth(activity) - DensityUtils.dip2px(getContext(), 100.0F));
        flex.removeAllViews();

        for (int i = 0; i < tagList.size(); i++) {
            String title = tagList.get(i);
            if (!TextUtils.isEmpty(title)) {
                flex.addFlexItem(createTagView(title), createTagLayoutParams());
            }
        }

    }

    /**
     * Resumes the action that hit error 10010. "where_contact" repeats the contact fetch with mode
     * 2 and the same error handling. "where_message" opens the chat directly. Any other id,
     * including "where_hint" and "user", is ignored.
     */
    @Override
    public void onAccessGranted(@NonNull String whereId, @NonNull GetPermissionResponse response, @NonNull Bundle bundle) {
        switch (whereId) {
            case "where_contact":
                if (peerData != null) {
                    performRequest(httpClient.homepageApi.getPeerContact(peerData.peer_uid, 2), 1, response1 -> {

                        SimpleItemView wechatView = mFooterView.findViewById(R.id.wechat_simple_item_view);
                        SimpleItemView qqView = mFooterView.findViewById(R.id.qq_simple_item_view);
                        wechatView.rightTitleView.setText(response1.data.wechat);
                        qqView.rightTitleView.setText(response1.data.qq);
                        View copyQqBtn = mFooterView.findViewById(R.id.copy_qq);
                        View copyWechatBtn = mFooterView.findViewById(R.id.copy_wechat);
                        copyQqBtn.setVisibility(View.VISIBLE);
                        copyWechatBtn.setVisibility(View.VISIBLE);

                        peerData.wechat = response1.data.wechat;
                        peerData.qq = response1.data.qq;

                        UserContactDialogFragment.show(getChildFragmentManager(), peerData);
                    }, error -> {
                        if (error instanceof ResponseCodeException && ((ResponseCodeException) error).code == 10010) {
                            AccessDialogFragment.Builder.create("where_contact", Libraries.INSTANCE.getGson().fromJson(((ResponseCodeException) error).data, GetPermissionResponse.class))
                                    .setId(peerData.peer_uid)
                                    .setClickEventName("event_name_user_detail_contact")
                                    .show(getChildFragmentManager(), null);
                        }

                    }, () -> {

                    }, (data) -> {
                    });
                }
                break;
            case "where_message":
                if (peerData != null) {
                    RongIM.getInstance().startPrivateChat(context, peerData.peer_uid, peerData.nickname);
                }
                break;
        }

    }

    /**
     * Called back by the contact dialog. It fills the footer rows and shows both copy buttons. A
     * null response changes nothing, and peerData is not updated here.
     */
    @Override
    public void onContactLoaded(PeerContactResponse response) {
        if (response != null) {
            SimpleItemView wechatView = mFooterView.findViewById(R.id.wechat_simple_item_view);
            SimpleItemView qqView = mFooterView.findViewById(R.id.qq_simple_item_view);
            wechatView.rightTitleView.setText(response.data.wechat);
            qqView.rightTitleView.setText(response.data.qq);
            View copyQqBtn = mFooterView.findViewById(R.id.copy_qq);
            View copyWechatBtn = mFooterView.findViewById(R.id.copy_wechat);
            copyQqBtn.setVisibility(View.VISIBLE);
            copyWechatBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDismissed(String dialogId) {
        // The ids "user" and "invite_user" end the visit. recallPeerInfoRequest is fired without waiting for
        // its result, and the activity finishes at once. getActivity() is null once the fragment
        // is detached.
        if (dialogId.equals("user") || dialogId.equals("invite_user")) {
            performRequest(httpClient.homepageApi.recallPeerInfoRequest(peerUid), 0, response -> {
            }, null, null, null);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

}
