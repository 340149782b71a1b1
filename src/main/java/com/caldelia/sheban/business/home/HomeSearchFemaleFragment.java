/*
 * Lets the user narrow the homepage search by height and cup range. Both range seek bars share one
 * listener that writes their integer bounds into the request received through the intent, and the
 * OK button returns that same request object as an OK result and closes the screen. A bar never
 * moved leaves its fields as received.
 */
package com.caldelia.sheban.business.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.net.model.homepage.GetHomepageRequest;

public final class HomeSearchFemaleFragment extends BaseFragment implements OnRangeChangedListener {

    @BindView(R.id.height_range_seek_bar)
    RangeSeekBar height_range_seek_bar;

    @BindView(R.id.cup_range_seek_bar)
    RangeSeekBar cup_range_seek_bar;

    private GetHomepageRequest homepageRequest;

    public static Intent createIntent(@NonNull GetHomepageRequest request) {
        // The fragment_class extra names the fragment to host; the request travels as a
        // serializable extra.
        return new Intent().putExtra("fragment_class",
                        HomeSearchFemaleFragment.class)
                .putExtra("get_homepage_request", request);
    }

    @Nullable
    private String toLetter(int num) {
        // Maps 0..6 to "A".."G" (65 is the code of A), e.g. 2 gives "C"; any other value gives
        // null.
        if (num >= 0 && num <= 6) {
            return String.valueOf((char) (65 + num));
        }
        return null;
    }

    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("get_homepage_request", homepageRequest));
        activity.onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("条件搜索");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view1 -> activity.onBackPressed());
        // Heights run 150 to 190; the cup bar's 0 to 6 matches the range toLetter accepts.
        height_range_seek_bar.setRange(150, 190);
        height_range_seek_bar.setOnRangeChangedListener(this);
        cup_range_seek_bar.setRange(0, 6);
        cup_range_seek_bar.setOnRangeChangedListener(this);
    }

    @Override protected void onParseArguments(@NonNull Intent argument, @NonNull Bundle savedInstanceState) {
        super.onParseArguments(argument, savedInstanceState);
        onParseIntentArgs(argument, new String[]{"get_homepage_request"});
        // onRangeChanged writes into this object, so it must be read here before any bar reports a
        // change.
        homepageRequest = (GetHomepageRequest) argument.getSerializableExtra("get_homepage_request");
    }

    @Override public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        switch (view.getId()) {
            case R.id.height_range_seek_bar:
                // Casting truncates the float bounds, e.g. 172.8 becomes 172.
                int leftValueInt = (int) leftValue;
                int rightValueInt = (int) rightValue;
                homepageRequest.min_height = leftValueInt;
                homepageRequest.max_height = rightValueInt;
                break;
            case R.id.cup_range_seek_bar:
                int intLeftValue = (int) leftValue;
                int intRightValue = (int) rightValue;
                // For example, bounds 1.0 and 4.0 store "B" and "D".
                homepageRequest.min_cup = toLetter(intLeftValue);
                homepageRequest.max_cup = toLetter(intRightValue);
                break;
        }
    }

    @Override public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override protected int getContentLayoutId() {
        return R.layout.home_search_female_fragment;
    }
}
