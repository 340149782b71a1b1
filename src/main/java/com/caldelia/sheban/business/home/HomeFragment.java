/*
 * Runs the home tab: a pager of list pages with an optional tab row, a city picker, a sex toggle
 * and a search entry. The shared homepage request and the selected city are kept here for the
 * pages, and changes are broadcast on the event bus as HomeEvent reload or set-city events.
 * Location permission is asked on creation and again on resume at most once every ten minutes, and
 * a one-time prompt offers to open notification settings.
 */
package com.caldelia.sheban.business.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.city.City;
import com.caldelia.sheban.business.city.CityListFragment;
import com.caldelia.sheban.business.city.CityLocator;
import com.caldelia.sheban.business.city.CityRepository;
import com.caldelia.sheban.common.MessageSettings;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.AppUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.prefs.AppPrefs;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.homepage.GetHomepageRequest;
import com.caldelia.sheban.permission.PermissionRequestFragment;
import com.caldelia.sheban.view.adapter.DataEntity;

import java.util.ArrayList;
import java.util.List;

public final class HomeFragment extends BaseFragment
        implements PermissionRequestFragment.PermissionResultCallback {

    private static final String LOCATE_TIMESTAMP_KEY = "last_locate_timestamp";
    /**
     * Ten minutes, 600,000 ms: the minimum gap between two unforced location requests.
     */
    private static final long LOCATE_INTERVAL_MS = 10 * 60 * 1000L;

    private static final int REQUEST_CITY_CODE = 1;

    @BindView(R.id.city)
    TextView cityView;

    /**
     * titleLayout, viewPager and radioGroup carry no binding annotation; they are set only by the
     * lookups in onViewCreated.
     */
    LinearLayout titleLayout;

    ViewPager viewPager;

    RadioGroup radioGroup;

    @BindView(R.id.sexlogo)
    ImageView sexlogoView;

    @BindView(R.id.search_imag_icon)
    ImageView searchImagIconView;

    private HomePagerAdapter pagerAdapter;

    /**
     * One request object lives for the fragment's life; the sex toggle changes it in place and
     * getHomepageRequest hands out this same object.
     */
    private GetHomepageRequest homepageRequest = GetHomepageRequest.create(BoolFlags.getAccountSwitchValue());

    /**
     * Stays null until setCity receives a non-null city.
     */
    private @Nullable City selectedCity;

    /**
     * Kept in a field so setupPager can remove this same instance before adding it, leaving one
     * registration however often the pager is rebuilt.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new HomePageChangeListener(this);

    private void setupPager() {
        // Divider mode, which is passed to the adapter and shows the tab row, is on only when the
        // request's sex flag is true and the user is not a guest.
        final boolean showDivider = BoolFlags.intToBool(homepageRequest.sex) && !AccountManager.getInstance().isGuest();
        pagerAdapter = new HomePagerAdapter(
                getChildFragmentManager(), showDivider);
        viewPager.setAdapter(pagerAdapter);
        if (showDivider) {
            titleLayout.setVisibility(View.VISIBLE);
            // Resets to the first tab; once onViewCreated has attached the radio listener, this
            // check also moves the pager to page 0.
            radioGroup.check(R.id.rb0);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void updateSexLogo(int sex) {
        sexlogoView.setImageResource(BoolFlags.intToBool(sex) ? R.drawable.sex_home_female_group : R.drawable.sex_home_male_group);
    }

    /**
     * 弹窗提示打开新消息通知
     */
    private void showNewMessage() {
        // Shows only when all three hold: the one-time flag is still true (default true), the
        // stored launch count is exactly 2, and the notification setting is not "1".
        if (AppPrefs.getInstance().get("first_message_setting", true) && AppPrefs.getInstance().get("INSERT_LAUNCH_COUNT", 0) == 2 && !TextUtils.equals("1", MessageSettings.getNotificationSetting())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage("是否开启新消息通知").setPositiveButton("开启", (dialog, which) -> {
                openNotificationSettings(getContext());
                dialog.dismiss();
            });
            // The flag is cleared before showing, so the prompt appears at most once whether or
            // not the user accepts.
            AppPrefs.getInstance().put("first_message_setting", false);
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the city picker is handled here; anything else goes to the base
        // class.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode != REQUEST_CITY_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (data != null) {
            City city = (City) data.getSerializableExtra("city");
            setCity(city);
            // 通知所有子 Fragment 已更换城市
            Libraries.INSTANCE.getEventBus().post(new HomeEvent(HomeEvent.TYPE_SET_CITY, city));
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_home, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unforced, so the resume that follows the forced request in onViewCreated normally asks
        // nothing, since ten minutes have not passed.
        requestLocation(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All view fields are looked up before setupPager, which needs viewPager, titleLayout and
        // radioGroup.
        radioGroup = view.findViewById(R.id.rg);
        titleLayout = view.findViewById(R.id.title_layout);
        viewPager = view.findViewById(R.id.viewpager);
        cityView = view.findViewById(R.id.city);
        sexlogoView = view.findViewById(R.id.sexlogo);
        searchImagIconView = view.findViewById(R.id.search_imag_icon);
        setupPager();
        cityView.setOnClickListener(view1 -> {
            // Copies the repository's province list so the "locating" entry inserted at index 0
            // leaves the shared list unchanged.
            final List<DataEntity> entities = new ArrayList<>(CityRepository.getInstance().provinceEntities);
            entities.add(0, new DataEntity(3, "locating"));
            ActivityUtils.instance.startBaseActivityIntentForResult(HomeFragment.this,
                    CityListFragment.createIntent(entities), REQUEST_CITY_CODE);
        });

        sexlogoView.setOnClickListener(view12 -> {
            // Flips the sex filter in the shared request, rebuilds the pager for the new value,
            // updates the icon, and posts a reload event for the pages.
            homepageRequest.sex = BoolFlags.invertFlag(homepageRequest.sex);
            setupPager();
            updateSexLogo(homepageRequest.sex);
            Libraries.INSTANCE.getEventBus().post(new HomeEvent(HomeEvent.TYPE_RELOAD));
        });

        // Search starts from the selected city's id, or 0 when none is set.
        searchImagIconView.setOnClickListener(view13 -> ActivityUtils.instance.startBaseActivityIntent(HomeFragment.this, HomeSearchFragment.createIntent(selectedCity == null ? 0 : selectedCity.cityId)));

        // Starts from the account's city; if that id is not in the repository map, setCity gets
        // null and the label keeps its layout text.
        setCity(CityRepository.getInstance().cityById.get(AccountManager.getInstance().getCityId()));
        // Forced, so permission is asked on every view creation regardless of the ten-minute
        // window, and the timestamp is reset.
        requestLocation(true);
        showNewMessage();
        updateSexLogo(homepageRequest.sex);

        // Attached after setupPager's first radioGroup.check, so that initial check does not move
        // the pager; the check in each later rebuild does.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb0:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.rb1:
                    viewPager.setCurrentItem(1);
            }
        });
    }

    public City getSelectedCity() {
        return selectedCity;
    }

    public GetHomepageRequest getHomepageRequest() {
        return homepageRequest;
    }

    private void requestLocation(boolean force) {
        if (shouldLocate(force)) {
            PermissionRequestFragment.show(getChildFragmentManager(),
                    "request",
                    Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    private boolean shouldLocate(boolean force) {
        // 一段时间内不重复获取位置信息
        long lastTimestamp = AppPrefs.getInstance().get(LOCATE_TIMESTAMP_KEY, 0L);
        long currentTimestamp = System.currentTimeMillis();
        // The timestamp is stored whenever a request goes ahead, before the permission answer, so
        // a denial also starts a new window. Example: last 1,000,000 ms, now 1,500,000 ms gives a
        // gap of 500,000, under 600,000, so an unforced call returns false and stores nothing.
        if (force || currentTimestamp - lastTimestamp > LOCATE_INTERVAL_MS) {
            AppPrefs.getInstance().put(LOCATE_TIMESTAMP_KEY, currentTimestamp);
            return true;
        }
        return false;
    }

    @Override
    public void onResult(@NonNull String request, boolean granted) {
        // A denial only shows a toast. A grant starts a location lookup tagged with the same
        // request name, and one tagged "locate" that reports the position (HomeListFragment).
        if (!granted) {
            UiUtils.instance.showToast(getActivity(), "获取权限失败");
            return;
        } else {
            CityLocator.getInstance().requestLocation(request);
            CityLocator.getInstance().requestLocation("locate");
        }
    }

    void setCity(@Nullable City city) {
        if (city == null) {
            return;
        }
        selectedCity = city;
        cityView.setText(selectedCity.cityName);
    }

    public static void openNotificationSettings(Context context) {
        if (context == null) {
            return;
        }
        // Any exception from starting the settings activity is caught and printed, leaving the
        // user on the current screen.
        try {
            // Lollipop and later open the per-app notification settings, passing the package under
            // both older extra names and the platform's APP_PACKAGE extra; the app context starts
            // it, hence NEW_TASK.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", AppUtils.getApp().getPackageName());
                intent.putExtra("app_uid", AppUtils.getApp().getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", AppUtils.getApp().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getApp().startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.addCategory("android.intent.category.DEFAULT");
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.setData(Uri.parse("package:" + AppUtils.getApp().getPackageName()));
                AppUtils.getApp().startActivity(intent2);
            } else {
                Intent intent3 = new Intent();
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getApp().startActivity(intent3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
