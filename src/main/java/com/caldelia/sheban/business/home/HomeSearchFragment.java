/*
 * Searches homepage entries by the typed nickname within one city and lets the user open a
 * matching profile, asking for access when the server requires it. Text changes schedule
 * searchRunnable on handler. Each search goes through createRequest, which refills the shared
 * request with the current page, text, cityId and get_type 1 before calling the homepage API, and
 * the paging base class turns each returned Data into a SimpleItem through convertEntity. A row
 * click fetches the peer's basic info and then either opens UserFragment or shows an
 * AccessDialogFragment, whose grant comes back through onAccessGranted with the clicked row in the
 * extra bundle. onResult answers permission results by starting a location request.
 */
package com.caldelia.sheban.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.app.BasePagingRequestFragment;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.SystemServices;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.city.CityLocator;
import com.caldelia.sheban.net.exception.ResponseCodeException;
import com.caldelia.sheban.net.model.homepage.GetHomepageRequest;
import com.caldelia.sheban.net.model.homepage.GetHomepageResponse;
import com.caldelia.sheban.net.model.homepage.PeerInfoBasicResponse;
import com.caldelia.sheban.net.model.user.GetPermissionResponse;
import com.caldelia.sheban.permission.PermissionRequestFragment;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;

/**
 * 首页搜索页面
 * */
public final class HomeSearchFragment extends BasePagingRequestFragment<GetHomepageResponse.RootData.Data,GetHomepageResponse,SimpleItem<GetHomepageResponse.RootData.Data>,HomeAdapter>
    implements AccessDialogFragment.AccessCallback,PermissionRequestFragment.PermissionResultCallback,
        SimpleAdapter.SimpleOnItemClickListener<GetHomepageResponse.RootData.Data>,SimpleAdapter.SimpleOnItemChildClickListener<GetHomepageResponse.RootData.Data> {

    /**
     * Type keys matched in onAccessGranted; KEY_USER is also the type given to the access dialog
     * when the error payload names a peer.
     */
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_USER = "user";

    /**
     * Builds the intent the host activity uses to create this fragment; the city_id extra is read
     * back in onParseArguments.
     */
    public static Intent createIntent(int cityId){
        return new Intent().putExtra("fragment_class",HomeSearchFragment.class).putExtra("city_id",cityId);
    }

    /**
     * Bundle key under which the clicked row travels through the access dialog and back into
     * onAccessGranted.
     */
    private static final String KEY_HOMEPAGE_RESPONSE = "get_homepage_response";

    @BindView(R.id.search_edit_text)
    EditText search_edit_text;

    private int cityId;
    /**
     * One request object serves every page and every query; createRequest overwrites its fields
     * before each call.
     */
    private GetHomepageRequest request = GetHomepageRequest.create(BoolFlags.getAccountSwitchValue());
    private Handler handler = new Handler();
    private Runnable searchRunnable = new HomeSearchUpdateRunnable(this);

    /**
     * Removing the pending runnable before reposting it means it runs only after 300 ms without a
     * change; for example, changes at 0, 100 and 250 ms give a single run at about 550 ms.
     */
    @OnTextChanged(value = R.id.search_edit_text,callback = OnTextChanged.Callback.TEXT_CHANGED)
    void OnTextChanged(){
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable,300);
    }

    @OnClick(R.id.cancel_view)
    void cancel_view(){
        activity.finish();
    }
    @OnClick(R.id.close_view)
    void close_view(){
        // Setting null empties the field, which fires the text watcher and so schedules the
        // runnable like typing does.
        search_edit_text.setText(null);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.GONE);
        adapter.setSimpleOnItemClickListener(this);
        adapter.setSimpleOnItemChildClickListener(this);
        // The same empty layout is also returned by getEmptyViewLayoutId.
        adapter.setEmptyView(R.layout.home_search_empty,recycler_view);
        recycler_view.setVisibility(View.INVISIBLE);
        // Focus and the soft keyboard are requested 200 ms after view creation rather than at
        // once; SHOW_IMPLICIT asks for the keyboard without forcing it.
        search_edit_text.postDelayed(()->{
            search_edit_text.requestFocus();
            InputMethodManager inputMethodManager = SystemServices.INSTANCE.getInputMethodManager();
            inputMethodManager.showSoftInput(search_edit_text, InputMethodManager.SHOW_IMPLICIT);
        },200);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_search_fragment;
    }

    @Override
    protected void onParseArguments(@NonNull Intent arguments, @NonNull Bundle savedInstanceState) {
        super.onParseArguments(arguments, savedInstanceState);
        // A missing city_id falls back to 0, and that value is then sent as city_id in every
        // request.
        cityId = arguments.getIntExtra("city_id",0);
    }

    @Override
    protected int getEmptyViewLayoutId() {
        return R.layout.home_search_empty;
    }

    @NonNull
    @Override
    protected HomeAdapter createAdapter() {
        return new HomeAdapter();
    }

    @Override
    protected int getLoadingId(@NonNull BaseListFragment.RefreshParams refreshParams) {
        return 3;
    }

    @Override
    protected Observable<GetHomepageResponse> createRequest(@NonNull BaseListFragment.RefreshParams refreshParams) {
        // refreshParams is not read here, so the page index from the base class is the only paging
        // input; the text is read at request time, so the latest query is always used.
        request.page = getPageIndex();
        request.nickname = search_edit_text.getText().toString();

        request.city_id = cityId;
        request.get_type = 1;
        return httpClient.homepageApi.fetchHomepage(request);
    }

    @NonNull
    @Override
    protected SimpleItem<GetHomepageResponse.RootData.Data> convertEntity(@NonNull GetHomepageResponse.RootData.Data rootData) {
        // Each row wraps the raw Data unchanged; onItemClick unwraps it with getData.
        return new SimpleItem<>(rootData);
    }


    @Override
    public void onItemClick(@NotNull SimpleAdapter<GetHomepageResponse.RootData.Data> adapter, @NotNull View view, int position) {
        SimpleItem<GetHomepageResponse.RootData.Data> item = adapter.getItem(position);
        GetHomepageResponse.RootData.Data data = item.getData();
        if (data != null) {

            // Clicking one's own entry only shows a toast and sends no request; a null peer_uid
            // skips this check and goes on to the request.
            if (data.peer_uid != null && data.peer_uid.equals(AccountManager.getInstance().getUid())){
                UiUtils.INSTANCE.showToast(context,"不能查看自己的用户详情");
                return;
            }

            // On success the profile opens with no permission response, while the granted path in
            // onAccessGranted may pass one.
            performRequest(httpClient.homepageApi.getPeerInfoBasic(data.peer_uid), 1, response -> {
                // open
                ActivityUtils.INSTANCE.startBaseActivityIntent(this, UserFragment.createIntent(response.data.peer_uid, null));

            }, error -> {
                // Only a ResponseCodeException with code 10010 leads to the dialog; any other
                // error gets no handling in this callback.
                if (error instanceof ResponseCodeException){
                    ResponseCodeException exception = (ResponseCodeException) error;
                    int code = exception.code;
                    String data1 = exception.data;
                    if (code == 10010){
                        // The error's data string is parsed as JSON into PeerInfoBasicResponse,
                        // and its price, permission and text fields are copied into a new
                        // GetPermissionResponse, the type the access dialog takes.
                        PeerInfoBasicResponse basicResponse = Libraries.INSTANCE.getGson().fromJson(data1, PeerInfoBasicResponse.class);
                        GetPermissionResponse basicResponse1 = new GetPermissionResponse();
                        basicResponse1.data = new GetPermissionResponse.Data();
                        basicResponse1.data.price = basicResponse.data.price;
                        basicResponse1.data.permission = basicResponse.data.permission;
                        basicResponse1.data.permission_title = basicResponse.data.permission_title;
                        basicResponse1.data.permission_msg = basicResponse.data.permission_msg;
                        basicResponse1.data.contents = basicResponse.data.contents;
                        Bundle bundle = new Bundle();
                        // The clicked row, not the parsed payload, goes into the bundle, so
                        // onAccessGranted can read its peer_uid and nickname after the dialog
                        // closes.
                        bundle.putSerializable(KEY_HOMEPAGE_RESPONSE, data);
                        // The dialog type depends on the parsed payload: a non-empty peer_uid
                        // gives KEY_USER with a delay hint, anything else gives "where_hint". Both
                        // use the clicked row's peer_uid as id.
                        if (!TextUtils.isEmpty(basicResponse.data.peer_uid)){
                            // user对方
                            AccessDialogFragment.Builder.create(KEY_USER, basicResponse1).setId(data.peer_uid).setDelayHint(true).show(getChildFragmentManager(),bundle);
                        }else {
                            AccessDialogFragment.Builder.create("where_hint",basicResponse1).setId(data.peer_uid).show(getChildFragmentManager(),bundle);
                        }

                    }

                }
            }, null, null);

        }
    }

    @Override
    public void onItemChildClick(@NotNull SimpleAdapter<GetHomepageResponse.RootData.Data> adapter, @NotNull View view, int position) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onAccessGranted(@NonNull String type, @NonNull GetPermissionResponse response, @NonNull Bundle extra) {
        // type is the first argument passed to AccessDialogFragment.Builder.create, so dialogs
        // opened from onItemClick arrive here as KEY_USER or "where_hint".
        switch (type){
            case KEY_MESSAGE:
                // Both branches read the row stored under KEY_HOMEPAGE_RESPONSE, and a null row
                // skips the action.
                GetHomepageResponse.RootData.Data serializable = (GetHomepageResponse.RootData.Data) extra.getSerializable(KEY_HOMEPAGE_RESPONSE);
                if (serializable != null) {
                    RongIM.getInstance().startPrivateChat(context, serializable.peer_uid, serializable.nickname);
                }
                break;
            case KEY_USER:
                GetHomepageResponse.RootData.Data serializable1 = (GetHomepageResponse.RootData.Data) extra.getSerializable(KEY_HOMEPAGE_RESPONSE);
                // putPermission defaults to true, so the granted response is passed to
                // UserFragment unless the bundle holds putPermission set to false.
                boolean putPermission = extra.getBoolean("putPermission", true);
                if (serializable1 != null) {
                    if (putPermission){
                        ActivityUtils.INSTANCE.startBaseActivityIntent(this, UserFragment.createIntent(serializable1.peer_uid,response));
                    }else {
                        ActivityUtils.INSTANCE.startBaseActivityIntent(this, UserFragment.createIntent(serializable1.peer_uid,null));
                    }

                }
                break;

        }
    }


    @Override
    public void onResult(@NonNull String requireId, boolean granted) {
        // requireId is passed unchanged to requestLocation when permission is granted.
        if (!granted) {
            UiUtils.INSTANCE.showToast(context, "获取权限失败");
        } else {
            CityLocator cityLocator =CityLocator.getInstance();
            cityLocator.requestLocation(requireId);
        }
    }


}
