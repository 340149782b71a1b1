/*
 * Checks the pickers used by the profile screens: the option lists loaded at launch, the city
 * wheels, the area picker, the list chooser and the date picker. Host is a bare fragment opened in
 * BaseActivity through the "fragment_class" extra. It shows each dialog in its child fragment
 * manager and appends every listener callback to answers in arrival order. After showing a dialog,
 * a test idles the main looper so the fragment commit runs before Steps.dialog searches for it.
 * wheels finds the wheel views inside a dialog window.
 */
package com.caldelia.sheban.business.profile;

import static android.os.Looper.getMainLooper;
import static com.caldelia.sheban.business.profile.Steps.dialog;
import static com.caldelia.sheban.business.profile.Steps.newProfile;
import static com.caldelia.sheban.business.profile.Steps.open;
import static com.caldelia.sheban.business.profile.Steps.tap;
import static com.caldelia.sheban.business.profile.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.city.City;
import com.caldelia.sheban.business.city.CityPickerDialog;
import com.caldelia.sheban.business.city.CityPickerLogDialog;
import com.caldelia.sheban.business.city.CityRepository;
import com.caldelia.sheban.business.dialog.ListChooseDialogFragment;
import com.caldelia.sheban.business.launch.LaunchActivity;
import com.caldelia.sheban.business.time.DateUtils;
import com.caldelia.sheban.business.time.DatePickerDialogFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.fragment.CoreFragment;
import com.caldelia.sheban.userinfo.ProfileOptions;
import com.contrarywind.view.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfilePickersTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }

    /** A screen that shows the pickers the way their hosts do and keeps what they answer. */
    public static class Host extends CoreFragment implements CityPickerLogDialog.CityPickerLogListener,
            DatePickerDialogFragment.OnDateSetListener, ListChooseDialogFragment.Callback<String> {
        /**
         * Entries are mixed: a City, a Long timestamp, or a four-element list from the chooser.
         * Tests read them by position.
         */
        final List<Object> answers = new ArrayList<>();

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // An empty frame is enough, because Host only supplies a fragment manager and the
            // listener methods.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onCityPicked(@NonNull City city) {
            answers.add(city);
        }

        @Override
        public void onDateSet(long timestamp) {
            answers.add(timestamp);
        }

        @Override
        public void onSelected(@NonNull List<Integer> positions, @NonNull List<String> keys, @NonNull List<String> labels, @Nullable String tag) {
            // positions is copied into a new list; keys, labels and tag are stored as passed.
            answers.add(Arrays.asList(new ArrayList<>(positions), keys, labels, tag));
        }
    }

    private static Host host() {
        BaseActivity activity = open(new Intent().putExtra("fragment_class", Host.class));
        // This relies on BaseActivity placing the named fragment in android.R.id.content. The cast
        // fails if another fragment sits there.
        return (Host) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * The search is depth-first, parent before children, so index 0 is the first wheel in layout
     * order.
     */
    private static List<WheelView> wheels(View root) {
        List<WheelView> found = new ArrayList<>();
        // A WheelView that is also a ViewGroup still has its children searched.
        if (root instanceof WheelView) found.add((WheelView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(wheels(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    @Test
    public void theStartLoadsTheListsThePickersShow() {
        com.caldelia.sheban.Screens.started(Robolectric.buildActivity(LaunchActivity.class));
        // Idling lets the work LaunchActivity posted finish before the lists are read.
        shadowOf(getMainLooper()).idle();
        ProfileOptions options = ProfileOptions.getInstance();
        // The six option lists hold 7, 7, 6, 4, 12 and 12 entries, in this order.
        assertEquals(Arrays.asList(7, 7, 6, 4, 12, 12), Arrays.asList(options.femaleWorkTypes.size(), options.maleWorkTypes.size(),
                options.dateTypes.size(), options.femaleSingleStatus.size(), options.femaleLabels.size(), options.maleLabels.size()));
        assertTrue(options.isShowPrivacy());
        assertEquals("深圳", CityRepository.getInstance().cityById.get(440300).cityName);
        // The first province name is the no-limit entry that the area picker offers first.
        assertEquals("不限地区", CityRepository.getInstance().allProvinceNames.get(0));
    }

    @Test
    public void cityPickerStartsOnTheSavedCity() throws Exception {
        // Saves a profile with city 440300, which the lookup above names 深圳.
        newProfile(0, 440300);
        BaseActivity update = ProfileUpdateTest.openUpdate();
        tap(update, R.id.city_simple_item_view);
        CityPickerDialog picker = dialog(update, CityPickerDialog.class);
        List<WheelView> wheels = wheels(picker.requireDialog().getWindow().getDecorView());
        // The picker opens with the first wheel at item 2 and the second at item 1. Confirming
        // without scrolling therefore writes 深圳 back into the row.
        assertEquals(Arrays.asList(2, 1), Arrays.asList(wheels.get(0).getCurrentItem(), wheels.get(1).getCurrentItem()));
        tap(picker.requireDialog().findViewById(R.id.done_view));
        assertEquals("深圳", ProfileUpdateTest.row(update, R.id.city_simple_item_view));
    }

    @Test
    public void areaPickerOffersNoLimitFirst() {
        Host host = host();
        CityPickerLogDialog.showPicker(host.getChildFragmentManager(), 0);
        shadowOf(getMainLooper()).idle();
        CityPickerLogDialog picker = dialog(host.getChildFragmentManager(), CityPickerLogDialog.class);
        // Confirming untouched wheels answers the first entry: city id 0, named 不限地区.
        tap(picker.requireDialog().findViewById(R.id.done_view));
        City city = (City) host.answers.get(0);
        assertEquals(Arrays.asList(0, "不限地区"), Arrays.asList(city.cityId, city.cityName));
    }

    @Test
    public void listChooserGivesOneTapOrTheCheckedSetInListOrder() {
        Host host = host();
        // LinkedHashMap keeps insertion order a, b, c, d, so list positions map to keys in that
        // order; the labels are the upper-cased keys.
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        for (String s : new String[]{"a", "b", "c", "d"}) data.put(s, s.toUpperCase());
        ListChooseDialogFragment.showSingleChoice(host.getChildFragmentManager(), "one", data, "single");
        // In single choice one tap answers and closes the dialog, so Steps.choose skips the OK
        // tap.
        Steps.choose((BaseActivity) host.requireActivity(), 2);
        ListChooseDialogFragment.showWithOptions(host.getChildFragmentManager(), "many", data, true, Arrays.asList(1, 3), "multi");
        // Items 1 and 3 start checked. Tapping 0 checks it and tapping 3 unchecks it, leaving 0
        // and 1, which OK reports in list order.
        Steps.choose((BaseActivity) host.requireActivity(), 0, 3);
        assertEquals(Arrays.asList(Arrays.asList(Arrays.asList(2), Arrays.asList("c"), Arrays.asList("C"), "single"),
                Arrays.asList(Arrays.asList(0, 1), Arrays.asList("a", "b"), Arrays.asList("A", "B"), "multi")), host.answers);
    }

    @Test
    public void datePickerStartsOnTheGivenDayAndAnswersItsStart() throws Exception {
        Host host = host();
        long day = DateUtils.dateToMillis(2024, 5, 6);
        // One extra hour (3,600,000 ms) lies inside the same day, so the picker must trim it.
        DatePickerDialogFragment.showPicker(host.getChildFragmentManager(), day + 3_600_000L);
        shadowOf(getMainLooper()).idle();
        DatePickerDialogFragment picker = dialog(host.getChildFragmentManager(), DatePickerDialogFragment.class);
        DatePicker date = picker.requireDialog().findViewById(R.id.date_picker);
        // DatePicker months count from 0, so the month 5 passed to dateToMillis reads back as 4.
        assertEquals(Arrays.asList(2024, 4, 6), Arrays.asList(date.getYear(), date.getMonth(), date.getDayOfMonth()));
        tap(picker.requireDialog().findViewById(R.id.ok_view));
        // The answer is the day's start, without the added hour.
        assertEquals(day, host.answers.get(0));
        // Passes only once the picker is no longer added. In that case waitFor spends all its
        // rounds idling the looper before returning false.
        assertFalse(waitFor(() -> picker.isAdded()));
    }
}
