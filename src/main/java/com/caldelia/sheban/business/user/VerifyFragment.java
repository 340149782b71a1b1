/*
 * Full-screen verification page whose back button opens the main screen through ActivityUtils,
 * while the system back key is swallowed.
 */
package com.caldelia.sheban.business.user;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.view.widget.NextButton;

public class VerifyFragment extends BaseFragment {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.desc) TextView desc;
    @BindView(R.id.back) NextButton back;

    // Back press is consumed so the user cannot leave this screen with it.
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.verify_fragment;
    }

    @OnClick(R.id.back)
    void enterMain() {
        // The click reaches here through the listener VerifyFragment_ViewBinding sets on the back
        // view; this fragment is not finished here.
        ActivityUtils.instance.startBaseActivityIntent(this, MainFragment.createIntent());
    }
}
