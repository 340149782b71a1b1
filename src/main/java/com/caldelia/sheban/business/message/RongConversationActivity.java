package com.caldelia.sheban.business.message;

import android.os.Bundle;

import com.caldelia.sheban.core.activity.BaseActivity;

import f.c.a.d_2;
import f.c.a.e_2;

public final class RongConversationActivity extends BaseActivity {
    @Override
    protected void onPrepareArguments(@e_2 Bundle savedInstanceState, @d_2 Bundle outState) {
        // The key is put before super runs, so the base class already sees it in outState.
        outState.putSerializable("fragment_class", PrivateConversationFragment.class);
        super.onPrepareArguments(savedInstanceState, outState);
    }
}
