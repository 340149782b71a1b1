// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), not served. WeChat is not installed
// on this host, so: registerApp answers false; a share (SendMessageToWX.Req) is handed on to the
// system as an ACTION_SEND text Intent (title and page URL); a payment (PayReq) is never paid: the
// app's <package>.wxapi.WXPayEntryActivity is started with a failed PayResp (ERR_COMM) in its
// extras, as WeChat would start it, and its IWXAPI.handleIntent(getIntent(), this) hands that to
// onResp.
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String TAG = "WXAPI";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context, appId);
    }

    private static final class Api implements IWXAPI {
        final Context context;
        String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        /**
         * The real SDK registers the app with the installed WeChat; this stub only stores the id,
         * logs and answers false.
         */
        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            Log.w(TAG, "registerApp(" + appId + "): WeChat is not installed on this host");
            return false;
        }

        /**
         * The real SDK hands every request to WeChat; this stub turns a share into a system
         * ACTION_SEND text and never pays a PayReq, returning false for any other type.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof SendMessageToWX.Req && req.checkArgs()) {
                return share((SendMessageToWX.Req) req);
            }
            if (req instanceof PayReq) {
                return payUnpaid((PayReq) req);
            }
            Log.w(TAG, "sendReq: not handled here: type " + req.getType());
            return false;
        }

        private boolean share(SendMessageToWX.Req req) {
            String title = req.message.title == null ? "" : req.message.title;
            String url = req.message.mediaObject instanceof WXWebpageObject
                    ? ((WXWebpageObject) req.message.mediaObject).webpageUrl : null;
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, url == null ? title : title + "\n" + url);
            return start(send);
        }

        private boolean payUnpaid(PayReq req) {
            PayResp resp = new PayResp();
            resp.errCode = PayResp.ErrCode.ERR_COMM;
            resp.errStr = "WeChat is not installed on this host: not paid";
            resp.transaction = req.transaction;
            resp.prepayId = req.prepayId;
            resp.extData = req.extData;
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtras(extras);
            return start(intent);
        }

        private boolean start(Intent intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "no activity for " + intent, e);
                return false;
            }
        }

        /**
         * The real SDK sends both requests and responses of every type to the handler; this stub
         * passes on only pay responses and never calls onReq.
         */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey("_wxapi_command_type")) {
                return false;
            }
            if (extras.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_PAY_BY_WX) {
                handler.onResp(new PayResp(extras));
                return true;
            }
            return false;
        }
    }
}
