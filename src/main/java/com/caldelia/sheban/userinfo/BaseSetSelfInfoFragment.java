/*
 * Base fragment for screens that edit a SetSelfInfoRequest. createIntent packs the request and a
 * female flag into an Intent, onParseArguments reads them back into fields, and onBackPressed
 * hands the edited request back to the activity. Subclasses change selfInfoRequest in place and
 * read isFemale().
 */
package com.caldelia.sheban.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

public abstract class BaseSetSelfInfoFragment extends BaseFragment {

    /**
     * The same key is used for the incoming intent and the result intent, so the caller reads the
     * edited request under the key it sent.
     */
    public static final String EXTRA_SELF_INFO_REQUEST = "set_self_info_request";

    private static final String EXTRA_IS_FEMALE = "is_female";

    /**
     * 个人资料输入对象
     */
    protected SetSelfInfoRequest selfInfoRequest;

    /**
     * 性别是否为女性
     */
    private boolean female;

    public static Intent createIntent(@NonNull SetSelfInfoRequest requestPayload, boolean female) {
        return new Intent()
                .putExtra(EXTRA_SELF_INFO_REQUEST, requestPayload)
                .putExtra(EXTRA_IS_FEMALE, female);
    }

    @Override
    public boolean onBackPressed() {
        // The result is always RESULT_OK with the current request, even when nothing was changed.
        activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra(EXTRA_SELF_INFO_REQUEST, selfInfoRequest));
        return super.onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected boolean isFemale() {
        return female;
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle savedInstanceState) {
        super.onParseArguments(intent, savedInstanceState);
        // Becomes null if the intent carries no request under this key.
        this.selfInfoRequest = (SetSelfInfoRequest) intent.getSerializableExtra(EXTRA_SELF_INFO_REQUEST);
        // Defaults to false (male) when the extra is absent.
        female = intent.getBooleanExtra(EXTRA_IS_FEMALE, false);
    }

}
