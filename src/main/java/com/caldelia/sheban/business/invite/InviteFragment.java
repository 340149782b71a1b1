/*
 * Shows a paged list of broadcast invites under a banner header, filtered by city and by sex. Each
 * filter change, each successful new post and each city returned from another screen calls
 * refresh. createRequest then asks the broadcast API for the current page with the current
 * sexFilter and city. Every successful fetch also rebuilds the banner from the response's banner
 * items. The banner only exists after onViewCreated, which also sets the first city, so city is
 * set before createRequest reads its cityId.
 */
package com.caldelia.sheban.business.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.analytics.AnalyticsEvents.PvEvents;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.business.city.City;
import com.caldelia.sheban.business.city.CityPickerLogDialog;
import com.caldelia.sheban.business.dialog.ListChooseDialogFragment;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastResponse;
import com.caldelia.sheban.view.ListDividerDecoration;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

public final class InviteFragment extends BaseInviteFragment<GetBroadcastResponse> implements
            AccessDialogFragment.AccessCallback, CityPickerLogDialog.CityPickerLogListener,
            ListChooseDialogFragment.Callback<Integer> {

    /**
     * Passed to the sex chooser as its sort key.
     */
    private static final String SEX_SORT_KEY = "time";
    private static final int REQUEST_CITY_CHOOSE = 1;
    private static final int REQUEST_INVITE_POST = 2;

    /**
     * Chooser options in display order. Each key is the value sent to the API: null for no filter,
     * 1 for women only and 0 for men only.
     */
    public static final LinkedHashMap<Integer, String> SEX_OPTIONS = new LinkedHashMap<>();

    static {
        SEX_OPTIONS.put(null, "不限性别");
        SEX_OPTIONS.put(1, "只看女士");
        SEX_OPTIONS.put(0, "只看男士");
    }

    private RecyclerView.ItemDecoration itemDecoration;
    private City city;
    /**
     * Null until a choice is made, and then the request carries no sex filter.
     */
    private Integer sexFilter;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.add_view)
    View addView;

    @OnClick(R.id.add_view)
    void add_view() {
        ActivityUtils.INSTANCE.startFragmentForResult(this, InvitePostFragment.class, REQUEST_INVITE_POST);
        AnalyticsEvents.ClickEvents.trackEvent(AnalyticsEvents.ClickEvents.homeInviteClick);
    }

    /**
     * Inflated in onViewCreated, so any method that touches it needs the view to have been created
     * first.
     */
    Banner banner;

    @Override
    protected int getLayoutResId() {
        return R.layout.invite_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results from any request are left to the base class.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case REQUEST_CITY_CHOOSE:
                if (data != null) {
                    // The picked City arrives as a serializable extra named "city". A missing
                    // extra gives null, which setCity ignores.
                    setCity((City) data.getSerializableExtra("city"));
                }
                break;
            case REQUEST_INVITE_POST:
                // A new post was published, so the list is refreshed to show it.
                refresh();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops the banner's auto-scroll while the fragment is hidden and restarts it when the
        // fragment is shown again.
        if (hidden) {
            banner.stop();
            onHiddenCleanup();
        } else {
            banner.start();
        }
    }

    private void onHiddenCleanup() {
    }

    @Override
    public void onResume() {
        super.onResume();
        PvEvents.trackPageView(PvEvents.invite);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The results come back through onCityPicked and onSelected, which this fragment
        // implements.
        tvCity.setOnClickListener(v -> CityPickerLogDialog.showPicker(getChildFragmentManager(), 0));
        tvSex.setOnClickListener(v -> ListChooseDialogFragment.showSingleChoice(getChildFragmentManager(),"请选择性别", SEX_OPTIONS, SEX_SORT_KEY));

        initListeners();
        // On first creation city is still null, so this call sets the label and runs the first
        // refresh.
        setCity(City.NATIONWIDE);

        // Created once per fragment and removed before it is added, so a recreated view never gets
        // the 3dp divider twice.
        if (itemDecoration == null) {
            itemDecoration = new ListDividerDecoration(activity, RecyclerView.VERTICAL, DensityUtils.dip2px(activity, 3), getResources().getColor(R.color.color_E9EBED));
        }
        recycler_view.removeItemDecoration(itemDecoration);
        recycler_view.addItemDecoration(itemDecoration);

        View view = getLayoutInflater().inflate(R.layout.banner_layout, null);
        banner = view.findViewById(R.id.banner);

        WindowManager wm = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE);

        // Screen width in pixels, taken from the default display.
        int width = wm.getDefaultDisplay().getWidth();

        // Leaves 24dp of horizontal space. At density 3 on a 1080px screen that is 1080 - 72 =
        // 1008px.
        int bannerwidth=  width- (int) BannerUtils.dp2px(24);

        LinearLayout.LayoutParams bannerlayoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();

        // Banner keeps a 350:110 aspect ratio
        int hright=bannerwidth *110/350;
        // With 1008px of width, the height is 1008 * 110 / 350 = 316px after integer division.
        bannerlayoutParams.height    = hright;
        banner.setLayoutParams(bannerlayoutParams);
        ((InviteAdapter) adapter).addHeaderView(view);
    }

    private void initListeners() {
    }

    @Override
    public void onCityPicked(@NonNull City city) {
        // Ignores a null city, so the current filter stays in place.
        if (city != null) setCity(city);
    }

    @Override
    protected Observable<GetBroadcastResponse> createRequest(@NonNull BaseListFragment.RefreshParams params) {
        // getPageIndex supplies the page. sexFilter may be null, and city.cityId comes from the
        // last city set.
        return httpClient.broadcastApi.getBroadcasts(getPageIndex(), sexFilter, city.cityId);
    }

    @Override
    public void onCardClick(int id) {
        // Opens the detail screen for the tapped broadcast id.
        ActivityUtils.INSTANCE.startBaseActivityIntent(this, InviteDetailFragment.createIntent(id));
    }

    @Override
    public void onSelected(@NonNull List<Integer> selectedIndex, @NonNull List<Integer> selectedValue, @NonNull List<String> selectedText, @Nullable String sortKey) {
        // The chooser is single-choice, so only the first entry is read. Its value is the
        // SEX_OPTIONS key, for example null for the first option.
        sexFilter = selectedValue.get(0);
        tvSex.setText(selectedText.get(0));
        refresh();
    }

    private void setCity(@Nullable City city) {
        // Skips a city equal to the current one, so picking it again does not reload the list.
        if (city == null || city.equals(this.city)) return;
        this.city = city;
        tvCity.setText(this.city.cityName);
        refresh();
    }

    @Override
    protected void onFetchSuccess(@NonNull GetBroadcastResponse data, @NonNull BaseListFragment.RefreshParams params) throws Exception {
        // The base class handles the list items first, and then the banner is set from the same
        // response.
        super.onFetchSuccess(data, params);
        List<GetBroadcastResponse.RootData.TopItem> banner_data = data.data.banner_data;
        // With no banner items, a refresh hides the banner. Any other load leaves it as it is.
        if (banner_data == null || banner_data.size() <= 0) {
            if (params.refresh) banner.setVisibility(View.GONE);
        } else {
            // Every response that carries banner items installs a new adapter, indicator and click
            // listener, replacing the previous ones, and then starts auto-scroll.
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new BannerImageAdapter(data.data.banner_data));
            banner.setIndicator(new CircleIndicator(getActivity()));

            banner.setIndicatorSelectedColorRes(R.color.color_FFFFFF);
            banner.setIndicatorNormalColorRes(R.color.color_3BFFFFFF);
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            // The corner radius and the indicator sizes are given in dp and converted to pixels.
            banner.setBannerRound(BannerUtils.dp2px(10));
            banner.setIndicatorMargins(new IndicatorConfig.Margins((int) BannerUtils.dp2px(5)));
            banner.setIndicatorWidth((int) BannerUtils.dp2px(6), (int) BannerUtils.dp2px(6));
            banner.setOnBannerListener(new InviteBannerClickListener(this, data));
            banner.start();
        }
    }

    /**
     * Gives the banner one page per banner item. Each page is a full-size, center-cropped
     * ImageView whose thumbnail loads with rounded corners.
     */
    public class BannerImageAdapter extends BannerAdapter<GetBroadcastResponse.RootData.TopItem, BannerImageAdapter.ImageHolder> {

        public BannerImageAdapter(List<GetBroadcastResponse.RootData.TopItem> datas) {
            super(datas);
        }

        @Override
        public void onBindView(BannerImageAdapter.ImageHolder holder, GetBroadcastResponse.RootData.TopItem data, int position, int size) {
            // Only the item's img_url is used.
            ImageLoader.loadRoundedThumbnail(holder.imageView, data.img_url, 10);
        }

        @Override
        public BannerImageAdapter.ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerImageAdapter.ImageHolder(imageView);
        }

        /**
         * Holds the single ImageView that makes up each banner page.
         */
        class ImageHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public ImageHolder(@NonNull ImageView itemView) {
                super(itemView);
                this.imageView = itemView;
            }
        }
    }


}
