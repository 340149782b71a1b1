package com.caldelia.sheban.business.message;

import android.os.Bundle;

import com.caldelia.sheban.core.activity.BaseActivity;

import f.c.a.d_2;
import f.c.a.e_2;

public final class RongSubConversationListActivity extends BaseActivity {
    @Override
    protected void onPrepareArguments(@e_2 Bundle savedInstanceState, @d_2 Bundle outState) {
        // The key is put before super runs, so the base class already finds this fragment class in
        // outState.
        outState.putSerializable("fragment_class", ConversationListFragment2.class);
        super.onPrepareArguments(savedInstanceState, outState);
    }
}
