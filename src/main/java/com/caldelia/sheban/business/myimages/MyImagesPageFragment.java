/*
 * Shows one paged grid of the user's images, four per row, loaded from getUserImg with the page
 * index and the type from newInstance. Each response item becomes a SimpleItem whose kind
 * convertEntity picks, and onFetchSuccess keeps a trailing upload tile outside edit mode. A tap
 * opens the upload screen or a viewer over all loaded images. While editing, a tap on an image
 * opens a delete confirmation, and its OK deletes the file and posts MyImagesRefreshEvent. That
 * event, an upload result and view creation all call refresh.
 */
package com.caldelia.sheban.business.myimages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.sheban.app.BasePagingRequestFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.upload.UploadImageFragment;
import com.caldelia.sheban.business.urlviewer.UrlData;
import com.caldelia.sheban.business.urlviewer.UrlViewerFragment;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.DimenUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.view.GridSpacingDecoration;
import com.caldelia.sheban.net.model.user.UserImgResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 我的图片分页
 */
public final class MyImagesPageFragment extends BasePagingRequestFragment<UserImgResponse.RootData.Data, UserImgResponse,
        SimpleItem<Object>, MyImagesPageAdapter>
        implements MessageDialogFragment.ActionListener, SimpleAdapter.SimpleOnItemClickListener<Object> {

    private static final int REQUEST_UPLOAD = 1;

    private static final String DELETE_ACTION = "delete";
    private static final String URL_KEY = "url";
    private static final String GET_TYPE_KEY = "get_type";

    private int type;

    /**
     * Set only through setEditMode by the parent; it gates the upload tile, the tap actions and
     * the tile bookkeeping in onFetchSuccess.
     */
    private boolean editing;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 4);
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle bundle) {
        super.onParseArguments(intent, bundle);

        onParseBundleArgs(bundle, GET_TYPE_KEY);

        // Type set by newInstance; 0 if absent. The pager currently passes 1.
        type = bundle.getInt(GET_TYPE_KEY, 0);
    }

    @Override
    protected Observable<UserImgResponse> createRequest(@NonNull RefreshParams refreshParams) {
        // type is also read in onItemClick, where type != 2 becomes an argument to the upload
        // screen.
        return httpClient.userApi.getUserImg(getPageIndex(), type);
    }

    @NonNull
    @Override
    protected MyImagesPageAdapter createAdapter() {
        return new MyImagesPageAdapter();
    }

    @Override
    protected int getLoadingId(@NonNull RefreshParams params) {
        return 2;
    }

    public void setEditMode(boolean editMode) {
        editing = editMode;
        // Passing the flag on lets the adapter drop the upload tile on entry and restore it on
        // exit.
        adapter.setDeleteMode(editing);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    protected SimpleItem<Object> convertEntity(@NonNull UserImgResponse.RootData.Data data) {
        int status = data.file_status;

        MyImagesPageType type = MyImagesPageType.NORMAL;
        // Status 4 and 5 take precedence over the snap flag, so a CHECKING or CHECK_FAILED item is
        // never BURN. Any other status gives BURN if is_snap_chat is set, else NORMAL. Example:
        // status 4 with the flag set gives CHECKING.
        if (status == 4) {
            type = MyImagesPageType.CHECKING;
        } else if (status == 5) {
            type = MyImagesPageType.CHECK_FAILED;
        } else {
            if (BoolFlags.isSet(data.is_snap_chat)) {
                type = MyImagesPageType.BURN;
            }
        }
        return new SimpleItem<>(data, type);
    }

    @NonNull
    private List<UrlData> buildUrlList() {
        UrlData urlData;
        List<UrlData> list = new ArrayList<>();
        // i is the adapter position, and non-image items such as the Unit upload tile are skipped.
        // Because that tile is last, each image has the same index in the list as in the adapter,
        // which lets onItemClick pass the tapped position straight to the viewer.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            SimpleItem simpleItem = adapter.getItem(i);
            if (simpleItem == null) continue;

            Object data1 = simpleItem.getData();
            if (data1 instanceof UserImgResponse.RootData.Data) {
                UserImgResponse.RootData.Data data = (UserImgResponse.RootData.Data) data1;
                if (BoolFlags.isSet(data.is_snap_chat)) {
                    // The second argument is 2 for items with is_snap_chat set and 1 otherwise,
                    // matching the BURN split in convertEntity.
                    urlData = new UrlData(i, 2, data.img_url, 0, null, true, false);
                } else {
                    urlData = new UrlData(i, 1, data.img_url, 0, null, true, false);
                }
                list.add(urlData);
            }
        }
        return list;
    }

    @Override
    public void onItemClick(@NotNull SimpleAdapter<Object> adapter, @NotNull View view, int position) {
        SimpleItem<Object> simpleItem = adapter.getItem(position);
        if (simpleItem == null) return;

        if (adapter.getItemViewType(position) == MyImagesPageType.UPLOAD.ordinal()) {
            if (!editing) {
                // Started with REQUEST_UPLOAD, the request code that onActivityResult checks
                // before refreshing.
                ActivityUtils.instance.startBaseActivityIntentForResult(this,
                        UploadImageFragment.newIntent(true, type != 2, false), REQUEST_UPLOAD);
            }
        } else if (adapter.getItemViewType(position) == MyImagesPageType.NORMAL.ordinal()
                || adapter.getItemViewType(position) == MyImagesPageType.BURN.ordinal()
                || adapter.getItemViewType(position) == MyImagesPageType.CHECKING.ordinal()
                || adapter.getItemViewType(position) == MyImagesPageType.CHECK_FAILED.ordinal()) {

            UserImgResponse.RootData.Data data = (UserImgResponse.RootData.Data) simpleItem.getData();
            if (editing) {
                Bundle bundle = new Bundle();
                // The URL travels in the dialog's bundle and comes back in onOk, which deletes
                // only when it is non-empty.
                bundle.putString(URL_KEY, data.img_url);
                MessageDialogFragment.Builder.create(DELETE_ACTION, "确定删除此图片吗？")
                        .show(getChildFragmentManager(), bundle);
            } else {
                List<UrlData> list = buildUrlList();
                // An empty list means no image items are loaded, and the viewer is then not
                // opened.
                if (!list.isEmpty()) {
                    ActivityUtils.instance.startBaseActivityIntent(this, UrlViewerFragment.newIntent(list, position));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPLOAD && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull MyImagesRefreshEvent event) {
        refresh();
    }

    @Override
    public boolean onOk(@NonNull String action, @NonNull Bundle args) {
        // Only DELETE_ACTION does anything; any other action falls through and still returns true,
        // as onCancel and onThird also do.
        switch (action) {
            case DELETE_ACTION:
                String url = args.getString(URL_KEY);
                if (ObjectUtils.isNotEmpty(url)) {
                    deleteImage(url);
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String action, @NonNull Bundle args) {
        return true;
    }

    @Override
    public boolean onThird(@NonNull String action, @NonNull Bundle args) {
        return true;
    }

    private void deleteImage(@NonNull String url) {
        // On success the event is posted instead of refreshing directly, so every subscribed page
        // reloads, this one included through onEvent.
        performRequest(httpClient.commonApi.deleteFile(url), 1, response -> {
            UiUtils.instance.showToast(context, "删除成功");
            Libraries.INSTANCE.getEventBus().post(new MyImagesRefreshEvent());
        }, null, null, null);
    }

    @Override
    protected void onFetchSuccess(@NonNull UserImgResponse response, @NonNull RefreshParams params) throws Exception {
        // For a later page outside edit mode, setDeleteMode(true) first strips the trailing upload
        // tile, so the base class appends the new items after the last image.
        if (!params.refresh && !editing) {
            adapter.setDeleteMode(true);
        }
        super.onFetchSuccess(response, params);

        // Outside edit mode the upload tile stays after the loaded items: it is appended on a
        // refresh and moved back to the end when later pages load.
        if (params.refresh && !editing) {
            adapter.addData(new SimpleItem<Object>(Unit.INSTANCE, MyImagesPageType.UPLOAD));
        } else if (!editing) {
            // setDeleteMode(false) then appends the tile again after the new items; it also leaves
            // the adapter's delete flag false, as it was before, since editing is false.
            adapter.setDeleteMode(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter.setSimpleOnItemClickListener(this);

        int padding = DimenUtils.dpToPxRound(6.0f);
        recycler_view.setPadding(0, padding, 0, padding);
        recycler_view.setClipToPadding(false);

        int spacing = DimenUtils.dpToPxRound(6.0f);
        recycler_view.addItemDecoration(new GridSpacingDecoration(spacing, spacing));

        // The first load happens here, once the adapter and its click listener are set up.
        refresh();
    }

    public static MyImagesPageFragment newInstance(int type) {
        MyImagesPageFragment fragment = new MyImagesPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(GET_TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

}
