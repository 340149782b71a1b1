/*
 * Activity shell for sub-conversation lists: it puts ConversationListFragment2 under
 * "fragment_class" in outState, then delegates to BaseActivity with that same Bundle.
 */
package com.caldelia.sheban.business.message;

import android.os.Bundle;

import com.caldelia.sheban.core.activity.BaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RongSubConversationListActivity extends BaseActivity {
    @Override
    protected void onInitArguments(@Nullable Bundle savedInstanceState, @NotNull Bundle outState) {
        outState.putSerializable("fragment_class", ConversationListFragment2.class);
        super.onInitArguments(savedInstanceState, outState);
    }
}
