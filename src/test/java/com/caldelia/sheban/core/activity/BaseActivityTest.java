/*
 * Checks BaseActivity as a fragment host. Its launch intent names a fragment class under the
 * "fragment_class" extra. The activity places that fragment in android.R.id.content with the
 * intent's extras as its arguments. A back press goes to the fragment before the activity may
 * finish. ShownFragment is a minimal CoreFragment that shows its "text" argument and answers back
 * presses from a flag the test sets.
 */
package com.caldelia.sheban.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldelia.sheban.core.fragment.CoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class ShownFragment extends CoreFragment {
        /**
         * Returned from onBackPressed; true means the fragment consumed the press.
         */
        boolean consumeBack;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            // requireArguments throws when there are none, so a shown "hello" proves the extras
            // reached the fragment as arguments.
            view.setText(requireArguments().getString("text"));
            return view;
        }

        @Override
        public boolean onBackPressed() {
            return consumeBack;
        }
    }

    private ActivityController<BaseActivity> start() {
        Intent intent = new Intent()
                .putExtra("fragment_class", ShownFragment.class)
                .putExtra("text", "hello");
        // setup() takes the activity through create, start, resume and visible, so the fragment
        // has a view when this returns.
        return Robolectric.buildActivity(BaseActivity.class, intent).setup();
    }

    @Test
    public void showsTheFragmentNamedByTheExtraWithTheExtrasAsArguments() {
        BaseActivity activity = start().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof ShownFragment);
        // getFragmentClass must report the class read from the extra.
        assertEquals(ShownFragment.class, activity.getFragmentClass());
        assertEquals("hello", ((TextView) fragment.requireView()).getText().toString());
    }

    @Test
    public void backPressGoesToTheFragmentFirst() {
        BaseActivity activity = start().get();
        ShownFragment fragment = (ShownFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // While the fragment consumes back, the activity stays. Once it declines, the same press
        // finishes the activity.
        fragment.consumeBack = true;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        fragment.consumeBack = false;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
