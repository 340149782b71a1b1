/*
 * Loads and pages homepage user entries for one home pager tab, and opens a user page or an access
 * dialog when an entry is tapped. The tab index arrives through newInstance and the fragment
 * arguments. onViewCreated takes the request and selected city from a parent HomeFragment, wires
 * clicks, adds the search header and starts the first refresh. Each fetch goes through
 * createRequest, which writes page, city and location fields into request. Location results,
 * HomeEvent messages and the search screen's result change city or request and refresh again, and
 * dialog grants return through onAccessGranted, keyed by source.
 */
package com.caldelia.sheban.business.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.app.BasePagingRequestFragment;
import com.caldelia.sheban.app.BaseListFragment.RefreshParams;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.city.City;
import com.caldelia.sheban.business.city.LocationResult;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.exception.ResponseCodeException;
import com.caldelia.sheban.net.model.homepage.GetHomepageRequest;
import com.caldelia.sheban.net.model.homepage.GetHomepageResponse;
import com.caldelia.sheban.net.model.homepage.PeerInfoBasicResponse;
import com.caldelia.sheban.net.model.user.GetPermissionResponse;
import com.caldelia.sheban.net.model.user.HomeRankingResponse;
import com.caldelia.sheban.view.ListDividerDecoration;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeListFragment extends BasePagingRequestFragment<GetHomepageResponse.RootData.Data, GetHomepageResponse, SimpleItem<GetHomepageResponse.RootData.Data>, SimpleAdapter<GetHomepageResponse.RootData.Data>> implements AccessDialogFragment.AccessCallback, SimpleAdapter.SimpleOnItemClickListener<GetHomepageResponse.RootData.Data>, SimpleAdapter.SimpleOnItemChildClickListener<GetHomepageResponse.RootData.Data> {
    /**
     * Bundle key under which the tapped entry is put into the access dialog's extras and read back
     * in onAccessGranted.
     */
    private static final String RESPONSE_KEY = "get_homepage_response";
    /**
     * Source strings matched by onAccessGranted; this fragment only shows dialogs with the
     * userType source or "where_hint".
     */
    private static final String MESSAGE_TYPE = "message";
    private static final String RANK_TYPE = "rank";

    /**
     * Being final with a literal initializer makes this a constant expression, which is what lets
     * it serve as a case label in onAccessGranted as well as the dialog source in onItemClick.
     */
    private final String userType = "user";
    /**
     * Intent extra key under which the search screen's edited GetHomepageRequest is read back in
     * onActivityResult.
     */
    static final String REQUEST_KEY = "get_homepage_request";
    /**
     * Pager position: 0 sends get_type 3 and may pick HomeNewAdatper, and any other value sends
     * get_type 2.
     */
    private int type = 0;
    /**
     * Null means createRequest uses the account's city id and sends no coordinates.
     */
    private City city;
    /**
     * Only a default: onViewCreated replaces it with the parent's request, and a search result
     * replaces it again.
     */
    private GetHomepageRequest request = GetHomepageRequest.create(BoolFlags.getAccountSwitchValue());

    /**
     * True only on tab 0, when request.sex converts to true and the account is not a guest.
     * createAdapter uses it to choose HomeNewAdatper over HomeAdapter.
     */
    private boolean isNewUserMode() {
        return type == 0
                && BoolFlags.intToBool(request.sex)
                && !AccountManager.getInstance().isGuest();
    }

    /**
     * Does the same thing as pull-to-refresh: refresh.
     */
    private void reload() {
        refresh();
    }

    /**
     * Factory for one pager tab. type is the pager position, so 0 is the first tab. type is also
     * kept in the fragment arguments, so it survives recreation.
     */
    public static HomeListFragment newInstance(int type) {
        HomeListFragment fragment = new HomeListFragment();
        // The field is set directly as well as through the arguments, so the value is present
        // before onCreate reads it back.
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_TYPE = "type";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After the system recreates the fragment, the field is back to 0. The argument restores
        // the tab, and the current field value is only the fallback.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt(ARG_TYPE, type);
        }
        super.onCreate(savedInstanceState);
    }

    //刷新主页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull LocationResult locationResult) {
        // "request" adopts the located city and reloads, while "locate" only reports the position
        // to the server. Any other tag is ignored.
        switch (locationResult.sourceTag) {
            case "request": {
                // On failure the city is still taken as given, only without fresh coordinates. A
                // null city makes createRequest fall back to the account's city id.
                city = locationResult.city;
                if (locationResult.success && city != null) {
                    city.mLon = locationResult.longitude;
                    city.mLat = locationResult.latitude;
                }
                refresh();
                // Passes the result's city on, so the parent's selected city follows the list.
                if (getParentFragment() instanceof HomeFragment) {
                    ((HomeFragment) getParentFragment()).setCity(locationResult.city);
                }
            }
            break;
            //上报位置信息
            case "locate": {
                // Fire-and-forget: no success or error handler is passed, and the list is not
                // refreshed.
                if (locationResult.success && locationResult.city != null) {
                    performRequest(httpClient.userApi.refreshLocation(locationResult.city.cityId, locationResult.longitude, locationResult.latitude), 0,
                            null,
                            null,
                            null,
                            null);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counted on every resume, so returning from another screen records a new home page view.
        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.home);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Done before super.onViewCreated, so the parent's request and city are in place for
        // everything that follows in this method.
        if (getParentFragment() instanceof HomeFragment) {
            request = ((HomeFragment) getParentFragment()).getHomepageRequest();
            city = ((HomeFragment) getParentFragment()).getSelectedCity();
        }

        super.onViewCreated(view, savedInstanceState);
        ((SimpleAdapter) adapter).setSimpleOnItemClickListener(this);
        ((SimpleAdapter) adapter).setSimpleOnItemChildClickListener(this);
        // The layout may lack a swipe layout, so the pull-to-refresh listener is only set when one
        // is present.
        if (swipe_refresh_layout != null) {
            swipe_refresh_layout.setOnRefreshListener(this::refresh);
        }
        // The header is added before the first refresh starts loading entries.
        init();
        refresh();
    }

    /**
     * Request code for the search screen; onActivityResult handles only this code and passes
     * everything else to the base class.
     */
    private static final int REQUEST_SEARCH_CODE = 1;

    private void init() {
        // The condition search: women viewed get height and cup ranges, men viewed nickname and
        // job; the chosen request comes back under REQUEST_KEY.
        View header = getLayoutInflater().inflate(R.layout.home_list_header, recycler_view, false);
        // request.sex is read at tap time, so after a search changes request, the next tap opens
        // the screen that matches the new value.
        header.setOnClickListener(v -> ActivityUtils.instance.startBaseActivityIntentForResult(this, BoolFlags.intToBool(request.sex)
                ? HomeSearchFemaleFragment.createIntent(request) : HomeSearchMaleFragment.createIntent(request), REQUEST_SEARCH_CODE));
        adapter.addHeaderView(header);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed search with data replaces the whole request; a cancelled search keeps
        // the old request and does not reload.
        if (requestCode == REQUEST_SEARCH_CODE && resultCode == Activity.RESULT_OK && data != null) {
            request = (GetHomepageRequest) data.getSerializableExtra(REQUEST_KEY);
            reload();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Adds a divider whose thickness is 1dp converted to pixels, in color F5F7FA, before
        // returning the base layout manager.
        recycler_view.addItemDecoration(new ListDividerDecoration(getActivity(),
                1,
                DensityUtils.dip2px(getActivity(), 1.0F),
                getResources().getColor(R.color.color_F5F7FA)));
        return super.createLayoutManager();
    }

    @Override
    protected void onFetchSuccess(@NonNull GetHomepageResponse technicianTypeResponse, @NonNull RefreshParams refreshParams) throws Exception {
        super.onFetchSuccess(technicianTypeResponse, refreshParams);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_channel_index;
    }

    @Override
    protected int getLoadingId(@NonNull RefreshParams refreshParams) {
        return 2;
    }

    @NonNull
    @Override
    protected SimpleAdapter<GetHomepageResponse.RootData.Data> createAdapter() {
        // Chosen from type, request.sex and guest state as they stand when the adapter is created;
        // later changes to request do not swap the adapter.
        if (isNewUserMode()) {
            return new HomeNewAdatper();
        }
        return new HomeAdapter();
    }

    @Override
    protected void onFetchError(@NonNull Throwable e, @NonNull RefreshParams refreshParams) throws Exception {
        super.onFetchError(e, refreshParams);

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    protected Observable<GetHomepageResponse> createRequest(@NonNull RefreshParams callerObj) {
        //传递分页加载参数
        request.page = this.getPageIndex();
        // With no city, coordinates and refresh_city_id are cleared so stale values from an
        // earlier city are not sent. With a city of id 5, for example, city_id and refresh_city_id
        // are both 5, and lat and lon come from the city.
        if (city == null) {
            request.city_id
                    = AccountManager.getInstance().getCityId();
            request.lat = null;
            request.lon = null;
            request.refresh_city_id = null;
        } else {
            request.city_id
                    = city.cityId;
            request.lat = city.mLat;
            request.lon = city.mLon;
            request.refresh_city_id = request.city_id;
        }
        // Tab 0 sends 3, and every other tab sends 2.
        request.get_type = type == 0 ? 3 : 2;
        return httpClient.homepageApi.fetchHomepage(request.clone());
    }

    @NonNull
    @Override
    protected SimpleItem<GetHomepageResponse.RootData.Data> convertEntity(@NonNull GetHomepageResponse.RootData.Data data) {
        return new SimpleItem<GetHomepageResponse.RootData.Data>(data);
    }

    @Override
    public void onItemClick(@NotNull SimpleAdapter<GetHomepageResponse.RootData.Data> adapter, @NotNull View view, int position) {
        SimpleItem<GetHomepageResponse.RootData.Data> item = adapter.getItem(position);
        // Taps that resolve to no item or no data are ignored.
        if (item == null) {
            return;
        }
        GetHomepageResponse.RootData.Data data = item.getData();
        //跳转到用户服务详情
        if (data == null) {
            return;
        }
        // Tapping your own entry only shows a toast and sends no request.
        if (data.peer_uid != null && data.peer_uid.equals(AccountManager.getInstance().getUid())) {
            UiUtils.instance.showToast(context, "不能查看自己的用户详情");
            return;
        }
        // Success ignores the response body and opens the user page with no permission data
        // attached.
        this.performRequest(httpClient.homepageApi.getPeerInfoBasic(data.peer_uid),
                1,
                response -> {
                    ActivityUtils.instance.startBaseActivityIntent(HomeListFragment.this, UserFragment.createIntent(data.peer_uid, null));
                },
                error -> {
                    // Only a ResponseCodeException with code 10010 leads to a dialog; every other
                    // error gets no handling here.
                    if (error instanceof ResponseCodeException) {
                        ResponseCodeException responseCodeException = (ResponseCodeException) error;
                        if (responseCodeException.code == 10010) {
                            // The error's data payload is parsed as a PeerInfoBasicResponse, and
                            // its permission fields are copied into the GetPermissionResponse the
                            // dialog expects.
                            PeerInfoBasicResponse response = Libraries.INSTANCE.getGson().fromJson(responseCodeException.data, PeerInfoBasicResponse.class);

                            GetPermissionResponse permissionResponse = new GetPermissionResponse();
                            permissionResponse.data = new GetPermissionResponse.Data();
                            permissionResponse.data.price = response.data.price;
                            permissionResponse.data.permission = response.data.permission;
                            permissionResponse.data.permission_title = response.data.permission_title;
                            permissionResponse.data.permission_msg = response.data.permission_msg;
                            permissionResponse.data.contents = response.data.contents;

                            Bundle extra = new Bundle();
                            // The tapped entry travels in the dialog's extras so onAccessGranted
                            // can find which user to open.
                            extra.putSerializable(HomeListFragment.RESPONSE_KEY, data);
                            // A peer_uid in the response shows the dialog with the userType source
                            // and a delay hint, so a grant reaches the userType case. Otherwise
                            // the source is "where_hint", which onAccessGranted does not match, so
                            // a grant does nothing here.
                            if (!TextUtils.isEmpty(response.data.peer_uid)) {
                                AccessDialogFragment.Builder.create(HomeListFragment.this.userType, permissionResponse)
                                        .setId(data.peer_uid)
                                        .setDelayHint(true)
                                        .show(HomeListFragment.this.getChildFragmentManager(), extra);
                            } else {
                                AccessDialogFragment.Builder.create("where_hint", permissionResponse)
                                        .setId(data.peer_uid)
                                        .show(HomeListFragment.this.getChildFragmentManager(), extra);
                            }
                        }
                    }
                }, null, null);
    }

    @Override
    public void onItemChildClick(@NotNull SimpleAdapter<GetHomepageResponse.RootData.Data> adapter, @NotNull View view, int position) {


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull HomeEvent event) {
        // Event types other than reload and set-city are ignored.
        switch (event.type) {
            case HomeEvent.TYPE_RELOAD:
                reload();
                break;
            case HomeEvent.TYPE_SET_CITY:
                setCity((City) event.data);
                break;
        }
    }


    /**
     * Replaces the city used by createRequest and reloads at once.
     */
    private void setCity(City city) {
        this.city = city;
        refresh();
    }

    @Override
    public void onAccessGranted(@NonNull String source, @NonNull GetPermissionResponse response, @NonNull Bundle extra) {
        // The source is the string the dialog was created with, and unmatched sources fall through
        // without action.
        switch (source) {
            case MESSAGE_TYPE:
                GetHomepageResponse.RootData.Data data = (GetHomepageResponse.RootData.Data) extra.getSerializable(RESPONSE_KEY);
                if (data != null) {
                    // Opens a private chat with the stored entry's user id and nickname.
                    RongIM.getInstance().startPrivateChat(context, data.peer_uid, data.nickname);
                }
                break;
            case userType:
                data = (GetHomepageResponse.RootData.Data) extra.getSerializable(RESPONSE_KEY);
                // An absent flag counts as true. True passes the granted permission response to
                // the user page, and false opens it with null.
                boolean putPermission = extra.getBoolean("putPermission", true);
                if (data != null) {
                    if (putPermission) {
                        ActivityUtils.instance.startBaseActivityIntent(HomeListFragment.this, UserFragment.createIntent(data.peer_uid, response));
                        return;
                    }
                    ActivityUtils.instance.startBaseActivityIntent(HomeListFragment.this, UserFragment.createIntent(data.peer_uid, null));
                }
                break;
            case RANK_TYPE:
                // This case expects a HomeRankingResponse.Data under the same key as the other
                // cases, not a homepage entry.
                HomeRankingResponse.Data data1 = (HomeRankingResponse.Data) extra.getSerializable(RESPONSE_KEY);
                if (data1 != null) {
                    ActivityUtils.instance.startBaseActivityIntent(HomeListFragment.this, UserFragment.createIntent(data1.uid, response));
                }
                break;
        }
    }
}
