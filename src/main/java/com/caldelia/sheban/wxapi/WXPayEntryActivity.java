package com.caldelia.sheban.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.share.ThirdPartySdks;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat starts this activity (by its fixed name, <package>.wxapi.WXPayEntryActivity) with the
 * result of a payment. The result goes on the event bus as a PayResult and the activity closes;
 * the payer then asks the server whether the order was paid.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * WeChat's answer to a PayReq, as posted on Libraries' event bus.
     */
    public static final class PayResult {
        @NonNull
        public final BaseResp resp;

        public PayResult(@NonNull BaseResp resp) {
            this.resp = resp;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // An intent that carries no WeChat result has nothing to report.
        if (!ThirdPartySdks.getWxApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Libraries.INSTANCE.getEventBus().post(new PayResult(resp));
        finish();
    }
}
