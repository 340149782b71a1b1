/*
 * Shows the user's own videos in a four-column grid that starts with an add tile, with upload,
 * preview and delete. Records from each page become DataEntity rows typed by file_status. After a
 * refresh outside edit mode, onFetchSuccess puts the add tile in front. The title-bar toggle flips
 * editMode, and refreshEditState hands it to the adapter, which removes or restores the tile. Taps
 * are routed by view type: the tile opens the upload screen, and a video opens the URL viewer or,
 * in edit mode, a delete confirmation handled in onOk.
 */
package com.caldelia.sheban.business.myvideos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.caldelia.sheban.core.util.DimenUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.user.UserVideoResponse;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.view.GridSpacingDecoration;
import com.caldelia.sheban.view.adapter.DataEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class MyVideosMaleFragment
        extends BasePagingRequestFragment<UserVideoResponse.RootData.Data, UserVideoResponse, DataEntity, MyVideosMaleAdapter>
        implements BaseQuickAdapter.OnItemClickListener, MessageDialogFragment.ActionListener {
    /**
     * Request code used both for launching the upload screen and as the id of the delete request;
     * a RESULT_OK return from the upload screen reloads the list.
     */
    private static final int REQUEST_DELETE = 1;
    private boolean editMode;
    private static final String DELETE_ACTION = "delete";
    private static final String URL_KEY = "url";

    @OnClick(R.id.updateload)
    void uploadVideo() {
        // Leaves edit mode first, which also puts back the add tile and resets the title text.
        if (editMode) {
            editMode = false;
            refreshEditState();
        }
        ActivityUtils.instance.startBaseActivityIntentForResult(this, UploadVideoFragment.newIntent(true), REQUEST_DELETE);
    }

    @NonNull
    private List<UrlData> collectUrls() {
        List<UrlData> list = new ArrayList<>();
        int count = adapter.getItemCount();
        // The add tile has no video record and is skipped, but each entry keeps its adapter
        // position, which is one more than its list index while the tile is first.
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

    private void refreshEditState() {
        if (editMode) {
            title_bar.right_text_view.setText("完成");
        } else {
            title_bar.right_text_view.setText("编辑");
        }
        adapter.setEditMode(editMode);
    }

    private void deleteVideo(@NonNull String url) {
        // On success a toast is shown and the list is refreshed, and onFetchSuccess adds the tile
        // again outside edit mode.
        performRequest(httpClient.commonApi.deleteFile(url), REQUEST_DELETE, o -> {
                    UiUtils.instance.showToast(context, "删除成功");
                    refresh();
                }
                , null, null
                , null);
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
        // A null entity is ignored before the view type is read.
        DataEntity entity = (DataEntity) adapter.getItem(position);
        if (entity == null) {
            return;
        }
        final int type = adapter.getItemViewType(position);
        if (type == MyVideosMaleItemType.TYPE_ADD) {
            // The tile only starts an upload outside edit mode.
            if (!editMode) {
                ActivityUtils.instance.startBaseActivityIntentForResult(this, UploadVideoFragment.newIntent(true), REQUEST_DELETE);
            }
        } else if (type == MyVideosMaleItemType.TYPE_NORMAL || type == MyVideosMaleItemType.TYPE_REVIEWING || type == MyVideosMaleItemType.TYPE_REJECTED) {
            UserVideoResponse.RootData.Data data = (UserVideoResponse.RootData.Data) entity.getData();
            // In edit mode the URL travels to onOk in the dialog's Bundle.
            if (editMode) {
                Bundle bundle = new Bundle();
                bundle.putString(URL_KEY, data.file_url);
                MessageDialogFragment.Builder
                        .create(DELETE_ACTION, "确定删除此视频吗？")
                        .show(getChildFragmentManager(), bundle);
            } else {
                // This branch runs only outside edit mode, where the tile holds position 0, so
                // tapping position 1 opens the viewer at index 0, the first collected video.
                List<UrlData> list = collectUrls();
                if (!list.isEmpty()) {
                    // the add tile sits in front of the videos
                    ActivityUtils.instance.startBaseActivityIntent(this, UrlViewerFragment.newIntent(list, position - 1));
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        title_bar.setRightText("编辑", v -> {
            editMode = !editMode;
            refreshEditState();
        });
        title_bar.right_text_view.setTextSize(15);
        title_bar.right_text_view.setTextColor(Color.parseColor("#333333"));
        // Padding of 6dp at top and bottom, with clipToPadding off, lets the grid scroll through
        // the padding, and the decoration adds 6dp gaps between cells.
        int padding = DimenUtils.dpToPxRound(6);
        recycler_view.setPadding(0, padding, 0, padding);
        recycler_view.setClipToPadding(false);
        int space = DimenUtils.dpToPxRound(6);
        recycler_view.addItemDecoration(new GridSpacingDecoration(space, space));
        adapter.setOnItemClickListener(this);
        refresh();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Four columns, and the add tile takes one cell like a video.
        return new GridLayoutManager(context, 4);
    }

    @NonNull
    @Override
    protected DataEntity convertEntity(@NonNull UserVideoResponse.RootData.Data data) {
        // Status 4 maps to reviewing and 5 to rejected; any other value, such as 0, stays normal.
        int type = MyVideosMaleItemType.TYPE_NORMAL;
        if (data.file_status == 4) {
            type = MyVideosMaleItemType.TYPE_REVIEWING;
        } else if (data.file_status == 5) {
            type = MyVideosMaleItemType.TYPE_REJECTED;
        }
        return new DataEntity(type, data);
    }

    @Override
    protected Observable<UserVideoResponse> createRequest(@NonNull BaseListFragment.RefreshParams refreshParams) {
        return httpClient.userApi.getUserVideo(getPageIndex());
    }

    @Override
    protected int getLoadingId(@NonNull BaseListFragment.RefreshParams refreshParams) {
        return 2;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @NonNull
    @Override
    protected MyVideosMaleAdapter createAdapter() {
        return new MyVideosMaleAdapter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_videos_fragment;
    }

    @Override
    protected void onFetchSuccess(@NonNull UserVideoResponse data, @NonNull BaseListFragment.RefreshParams refreshParams) throws Exception {
        // The base class handles the page first, and only a refresh gets the tile, so loading
        // further pages never adds another. In edit mode the tile is left out, and
        // setEditMode(false) adds it later.
        super.onFetchSuccess(data, refreshParams);
        if (refreshParams.refresh) {
            if (!editMode) {
                ((MyVideosMaleAdapter) adapter).addData(0, new DataEntity(MyVideosMaleItemType.TYPE_ADD));
            }
        }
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
