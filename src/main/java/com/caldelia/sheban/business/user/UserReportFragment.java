/*
 * Lets the user file an anonymous report against a target id, with a chosen reason, free text and
 * optional uploaded images. All inputs go into one shared AddReportRequest. The reason is set when
 * the reason rows are built and clicked, and the image list is replaced whenever the upload layout
 * reports a change. createRequest copies the target, type and text in just before the submit call.
 * Both the OK button and the title-bar submit text call refresh(), and a successful submit shows a
 * toast and leaves the screen.
 */
package com.caldelia.sheban.business.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.upload.UploadImageFragment;
import com.caldelia.sheban.business.upload.UploadImagesLayout;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.net.model.homepage.AddReportRequest;
import com.caldelia.sheban.net.model.user.GetRegisterDataResponse;
import com.caldelia.sheban.userinfo.ProfileOptions;
import com.caldelia.sheban.view.widget.SimpleItemView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class UserReportFragment extends BaseListFragment<EmptyStringResponse> implements UploadImagesLayout.UploadImagesListener , MessageDialogFragment.ActionListener {
    /**
     * The request code that onActivityResult matches to add a returned image URL.
     */
    private static final int REQUEST_UPLOAD_IMAGE = 1;

    private static final String ARG_UID = "uid";
    private static final String ARG_TYPE = "type";
    private String targetUid;
    private int targetType;

    /**
     * Built once per fragment and reused, so values set from clicks and image changes persist
     * until submit.
     */
    private final AddReportRequest request = new AddReportRequest();
    @BindView(R.id.upload_images_layout)
    UploadImagesLayout upload_images_layout;
    @BindView(R.id.content_linear_layout)
    LinearLayout content_linear_layout;

    @BindView(R.id.edit_text)
    EditText edit_text;

    public UserReportFragment() {
        // Starts as an empty list, so a report without images does not carry a null list.
        this.request.img_urls = new ArrayList<>();
    }

    /**
     * Holds the reason rows in reverse of their on-screen order. The click handler walks it to
     * keep only one row selected.
     */
    private final List<SimpleItemView> typeItemViews = new ArrayList<>();

    /**
     * This intent sets no ARG_TYPE, so the target type falls back to 2 (a profile).
     */
    public static Intent createIntent(@NonNull String target_uid) {
        return new Intent().putExtra("fragment_class", UserReportFragment.class).putExtra(ARG_UID, target_uid);
    }

    /**
     * Like createIntent, but passes an explicit target type that onParseArguments reads instead of
     * the default.
     */
    public static Intent createIntentWithType(@NonNull String target_uid,int targetType) {
        return new Intent().putExtra("fragment_class", UserReportFragment.class)
                .putExtra(ARG_UID, target_uid).putExtra(ARG_TYPE,targetType);
    }

    @Override
    protected Observable<EmptyStringResponse> createRequest(@NonNull RefreshParams params) {
        // Values are read at call time, so the text sent is whatever the box holds when submit is
        // pressed.
        request.target_uid = targetUid;
        request.target_type = targetType;
        request.content = edit_text.getText().toString();
        return httpClient.homepageApi.submitReport(request);
    }


    @Override
    public boolean onCancel(@NonNull String dialog_tag, @NonNull Bundle args) {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_report_fragment;
    }

    @Override
    protected int getLoadingId(@NonNull RefreshParams params) {
        return 1;
    }

    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        refresh();
    }

    @Override
    protected void onParseArguments(@NonNull Intent args, @NonNull Bundle savedInstanceState) {
        super.onParseArguments(args, savedInstanceState);
        onParseIntentArgs(args, new String[]{ARG_UID});
        targetUid = args.getStringExtra(ARG_UID);
        // Type 2 (a profile) is the default when the intent has no type extra.
        targetType = args.getIntExtra(ARG_TYPE,2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent args) {
        // Only a successful result with data from the image upload request adds an image, taken
        // from its url extra. Every other result goes to the base class.
        if (resultCode == Activity.RESULT_OK && args != null) {
            if (requestCode == REQUEST_UPLOAD_IMAGE) {
                upload_images_layout.addImage(args.getStringExtra("url"));
            } else {
                super.onActivityResult(requestCode, resultCode, args);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, args);
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view -> {
            activity.onBackPressed();
        });
        title_bar.setCenterText("匿名举报");
        title_bar.setRightText("提交", view -> {
            refresh();
        });

        // Rows are built from last to first and each is inserted at index 0, so they end up in
        // list order. With reasons A, B, C: C goes in, then B before it, then A, giving A, B, C.
        // The first reason starts selected and sets the default report_type. An empty list adds no
        // rows.
        for (int i = ProfileOptions.getInstance().reportReasons.size() - 1;i >= 0;--i) {
            GetRegisterDataResponse.Data.Type type = ProfileOptions.getInstance().reportReasons.get(i);
            SimpleItemView simpleItemView = new SimpleItemView(context);
            simpleItemView.title_text_view.setText(type.type_name);
            simpleItemView.setRightType(3);

            if (i == 0){
                simpleItemView.setSelected(true);
                request.report_type = type.type_id;
            }
            simpleItemView.setTag(type);
            // A click selects only the clicked row and sets report_type from the type stored in
            // that row's tag.
            simpleItemView.setOnClickListener(view -> {
                for (final SimpleItemView itemView : typeItemViews) {
                    itemView.setSelected(itemView == view);
                    GetRegisterDataResponse.Data.Type tag = (GetRegisterDataResponse.Data.Type) view.getTag();
                    request.report_type = tag.type_id;
                }
            });

            typeItemViews.add(simpleItemView);
            content_linear_layout.addView(simpleItemView,0);
        }

        // Registering here routes add, image-click and image-change events from the upload layout
        // to the methods below.
        upload_images_layout.listener = this;
    }

    @Override
    public void onAddClick() {
        // The result comes back to onActivityResult under REQUEST_UPLOAD_IMAGE.
        ActivityUtils.instance.startBaseActivityIntentForResult(
                UserReportFragment.this,
                UploadImageFragment.newIntent(false, false, false),
                REQUEST_UPLOAD_IMAGE);
    }

    @OnClick(R.id.report_wechat_view)
    void report_wechat_view() {
        UiUtils.instance.copyToClipboard("example_service");
        UiUtils.instance.showToast(context, "复制成功");
    }

    @Override
    public void onImageClick(int index) {
        // The image index rides in the dialog's bundle under ARG_INDEX so onOk can read it back.
        final Bundle bundle = new Bundle();
        bundle.putInt(ARG_INDEX, index);
        MessageDialogFragment.Builder.create(DIALOG_TAG_DELETE, "确认删除图片")
                .show(getChildFragmentManager(), bundle);
    }

    @Override
    public boolean onOk(@NonNull String dialog_tag, @NonNull Bundle args) {
        // The dialog tag is not checked, so every OK here is treated as the delete confirmation.
        upload_images_layout.removeImage(args.getInt(ARG_INDEX));
        return true;
    }

    @Override
    protected void onFetchSuccess(@NonNull EmptyStringResponse response, @NonNull RefreshParams params) throws Exception {
        super.onFetchSuccess(response, params);
        UiUtils.instance.showToast(context, "提交成功");
        activity.onBackPressed();
    }

    @Override
    public boolean onThird(@NonNull String dialog_tag, @NonNull Bundle args) {
        return true;
    }

    @Override
    public void onImagesChanged(@NonNull List<String> urls) {
        // The layout's list replaces the request's list, so the request holds the most recently
        // reported set of URLs.
        request.img_urls = urls;
    }

    public static final String DIALOG_TAG_DELETE = "delete";
    public static final String ARG_INDEX = "index";
}
