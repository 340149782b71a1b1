/*
 * Builds the app's main tabbed screen and tracks which tab is shown. createIntent puts a starting
 * tab index in an extra, and onParseArguments reads it into tab. onViewCreated lets a saved index
 * override that value, clamps it, and shows the tab. Clicks, setup and showTab share this one
 * field: showTab is the only method that sets it from the view side, marking the matching bar view
 * selected and asking the fragment switcher to show that tab's class, tagged by its name.
 * onSaveInstanceState writes the field back, so a recreated screen reopens on the same tab.
 */
package com.caldelia.sheban.business.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.home.HomeFragment;
import com.caldelia.sheban.business.invite.InviteFragment;
import com.caldelia.sheban.business.message.MessageTabFragment;
import com.caldelia.sheban.business.mine.MineFragment;

/**
 * The main screen: four tabs (home, invites, messages, mine) over a bottom bar. A tab keeps its
 * state while another one shows.
 */
public final class MainFragment extends BaseFragment {
    private static final String EXTRA_TAB = "tab";
    /**
     * The value equals EXTRA_TAB, but it is read from the saved-state bundle, not the intent, so
     * the two never collide.
     */
    private static final String STATE_TAB = "tab";

    /**
     * TAB_CLASSES and TAB_VIEW_IDS are parallel arrays: entry i of one belongs to entry i of the
     * other, so both must keep the same length and order.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Fragment>[] TAB_CLASSES = new Class[]{
            HomeFragment.class, InviteFragment.class, MessageTabFragment.class, MineFragment.class};
    private static final int[] TAB_VIEW_IDS = {R.id.tab_home, R.id.tab_invite, R.id.tab_message, R.id.tab_mine};

    /**
     * Current tab index. It starts from the intent, may be replaced by saved state, and is
     * rewritten by each showTab call.
     */
    private int tab;

    /**
     * Opens the main screen on the given tab (0 home, 1 invites, 2 messages, 3 mine) as the root
     * of a new task, so the sign-in and profile screens under it close.
     */
    public static Intent createIntent(int tab) {
        return new Intent()
                .putExtra("fragment_class", MainFragment.class)
                .putExtra(EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public static Intent createIntent() {
        return createIntent(0);
    }

    /**
     * Same result as createIntent(): a new task opened on the home tab.
     */
    public static Intent newIntent() {
        return createIntent(0);
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle bundle) {
        super.onParseArguments(intent, bundle);
        // A missing extra falls back to 0, the home tab. An out-of-range value passes here and is
        // clamped in onViewCreated.
        tab = intent.getIntExtra(EXTRA_TAB, 0);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.main_fragment;
    }

    @Override
    protected boolean isDoubleBackExitEnabled() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.main);
        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            final int index = i;
            view.findViewById(TAB_VIEW_IDS[i]).setOnClickListener(v -> showTab(index));
        }
        // Saved state wins over the intent. For example, the intent asked for tab 2 but the user
        // switched to tab 3 before a rotation: tab 3 is shown. If the key is absent, the intent's
        // value stays.
        if (savedInstanceState != null) {
            tab = savedInstanceState.getInt(STATE_TAB, tab);
        }
        // Any index outside 0..3, such as createIntent(7) or -1, falls back to home, so
        // TAB_CLASSES[index] in showTab stays in bounds.
        showTab(tab < 0 || tab >= TAB_CLASSES.length ? 0 : tab);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB, tab);
    }

    private void showTab(int index) {
        tab = index;
        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            getCachedView(TAB_VIEW_IDS[i]).setSelected(i == index);
        }
        final Class<? extends Fragment> tabClass = TAB_CLASSES[index];
        // Without a fragment switcher the bar selection still updates, but no tab content is
        // switched in.
        if (getFragmentSwitcher() != null) {
            getFragmentSwitcher().switchFragmentInContainer(R.id.main_container, tabClass, tabClass.getName(), null);
        }
    }
}
