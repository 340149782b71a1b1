/*
 * Activity shell for private conversations: it puts PrivateConversationFragment under
 * "fragment_class" in outState, then delegates to BaseActivity with that same Bundle.
 */
package com.caldelia.sheban.business.message;

import android.os.Bundle;

import com.caldelia.sheban.core.activity.BaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RongConversationActivity extends BaseActivity {
    @Override
    protected void onInitArguments(@Nullable Bundle savedInstanceState, @NotNull Bundle outState) {
        outState.putSerializable("fragment_class", PrivateConversationFragment.class);
        super.onInitArguments(savedInstanceState, outState);
    }
}
