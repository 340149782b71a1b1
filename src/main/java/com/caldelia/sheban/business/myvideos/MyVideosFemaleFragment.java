/*
 * Shows the user's own videos as a paged list that can be refreshed by swiping, with upload,
 * preview and delete. Each server record becomes a DataEntity whose view type comes from
 * file_status, and the adapter renders it. A title-bar toggle flips editMode, and refreshEditState
 * keeps the title text and the adapter in step with it. Outside edit mode a tap opens the URL
 * viewer over all videos. Inside edit mode a tap opens a confirm dialog, and its onOk callback
 * sends the delete request and reloads the list on success.
 */
package com.caldelia.sheban.business.myvideos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.app.BasePagingRequestFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.upload.UploadVideoFragment;
import com.caldelia.sheban.business.urlviewer.UrlData;
import com.caldelia.sheban.business.urlviewer.UrlViewerFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.user.UserVideoResponse;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.view.adapter.DataEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class MyVideosFemaleFragment
        extends BasePagingRequestFragment<UserVideoResponse.RootData.Data, UserVideoResponse, DataEntity, MyVideosFemaleAdapter>
        implements BaseQuickAdapter.OnItemClickListener, MessageDialogFragment.ActionListener {
    /**
     * Request code used both for launching the upload screen and as the id of the delete request;
     * onActivityResult reloads when that screen returns RESULT_OK.
     */
    private static final int REQUEST_DELETE = 1;
    private static final String DELETE_ACTION = "delete";
    /**
     * Bundle key that carries the tapped video's URL from the dialog request into onOk.
     */
    private static final String URL_KEY = "url";
    private boolean editMode;

    @OnClick(R.id.updateload)
    void uploadVideo() {
        // Leaves edit mode before navigating, which resets the title text and the delete markers.
        if (editMode) {
            editMode = false;
            refreshEditState();
        }
        ActivityUtils.instance.startBaseActivityIntentForResult(this, UploadVideoFragment.newIntent(true, true), REQUEST_DELETE);
    }

    @NonNull
    private List<UrlData> collectUrls() {
        // Builds one UrlData per video row, indexed by adapter position; every entity from
        // convertEntity carries a video record, so list index and position match.
        List<UrlData> list = new ArrayList<>();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            DataEntity entity = adapter.getItem(i);
            if (entity != null) {
                Object data = entity.getData();
                if (data instanceof UserVideoResponse.RootData.Data) {
                    UserVideoResponse.RootData.Data it = (UserVideoResponse.RootData.Data) data;
                    list.add(new UrlData(i, 3, it.file_url, it.price, null, true, false));
                }
            }
        }
        return list;
    }

    @Override
    protected int getLoadingId(@NonNull BaseListFragment.RefreshParams refreshParams) {
        return 2;
    }

    private void refreshEditState() {
        if (editMode) {
            title_bar.right_text_view.setText("完成");
        } else {
            title_bar.right_text_view.setText("编辑");
        }
        adapter.setEditMode(editMode);
    }

    private void deleteVideo(@NonNull String url) {
        // On success a toast is shown and the list is refreshed, so the deleted video leaves it.
        performRequest(httpClient.commonApi.deleteFile(url), REQUEST_DELETE, o -> {
                    UiUtils.instance.showToast(context, "删除成功");
                    refresh();
                }
                , null, null
                , null);
    }

    @NonNull
    @Override
    protected DataEntity convertEntity(@NonNull UserVideoResponse.RootData.Data data) {
        // Status 4 maps to reviewing and 5 to rejected; any other value, such as 3, stays normal.
        int type = MyVideosFemaleItemType.TYPE_NORMAL;
        if (data.file_status == 4) {
            type = MyVideosFemaleItemType.TYPE_REVIEWING;
        } else if (data.file_status == 5) {
            type = MyVideosFemaleItemType.TYPE_REJECTED;
        }
        return new DataEntity(type, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DELETE && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (editMode) {
            // Edit mode puts the URL in a Bundle that the dialog hands back to onOk.
            DataEntity entity = (DataEntity) adapter.getItem(position);
            if (entity == null) {
                return;
            }
            UserVideoResponse.RootData.Data data = (UserVideoResponse.RootData.Data) entity.getData();
            Bundle bundle = new Bundle();
            bundle.putString(URL_KEY, data.file_url);
            MessageDialogFragment.Builder
                    .create(DELETE_ACTION, "确定删除此视频吗？")
                    .show(getChildFragmentManager(), bundle);
        } else {
            // The tapped position is used directly as the start index into the collected list.
            List<UrlData> list = collectUrls();
            if (!list.isEmpty()) {
                ActivityUtils.instance.startBaseActivityIntent(this, UrlViewerFragment.newIntent(list, position));
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        // Each tap on the right title text toggles edit mode and updates the title and rows.
        title_bar.setRightText("编辑", v -> {
            editMode = !editMode;
            refreshEditState();
        });
        title_bar.right_text_view.setTextSize(15);
        title_bar.right_text_view.setTextColor(Color.parseColor("#333333"));
        adapter.setOnItemClickListener(this);
        // Starts the first load once the title bar and the click listener are set up.
        refresh();
    }

    @Override
    protected Observable<UserVideoResponse> createRequest(@NonNull BaseListFragment.RefreshParams refreshParams) {
        return httpClient.userApi.getUserVideo(getPageIndex());
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @NonNull
    @Override
    protected MyVideosFemaleAdapter createAdapter() {
        return new MyVideosFemaleAdapter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_videos_fragment;
    }

    @Override
    public boolean onOk(@NonNull String action, @NonNull Bundle data) {
        switch (action) {
            case DELETE_ACTION:
                String url = data.getString(URL_KEY);
                // A missing or empty URL skips the delete request.
                if (ObjectUtils.isNotEmpty(url)) {
                    deleteVideo(url);
                }
                break;
        }
        // Returns true for every action, handled or not.
        return true;
    }

    @Override
    public boolean onThird(@NonNull String action, @NonNull Bundle data) {
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String action, @NonNull Bundle data) {
        return true;
    }
}
