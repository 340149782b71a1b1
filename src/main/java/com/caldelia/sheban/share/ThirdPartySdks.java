/*
 * Lazily creates and caches WeChat and QQ SDK entry points built from the application context. The
 * WeChat instance is registered with its app id once, when it is first created, and both getters
 * return the cached object on later calls.
 */
package com.caldelia.sheban.share;

import androidx.annotation.NonNull;

import com.caldelia.sheban.core.exception.WTFException;
import com.caldelia.sheban.core.util.AppUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * 第三方 SDK 封装.
 */
public final class ThirdPartySdks {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static IWXAPI wxApi;

    private static Tencent tencent;

    /**
     * The constructor throws, so the class is used only through its static getters.
     */
    private ThirdPartySdks() {
        throw new WTFException();
    }

    /**
     * 返回微信接口实例.
     *
     * @return 微信接口实例.
     */
    @NonNull
    public static IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(AppUtils.getApp(), WECHAT_APP_ID);
            wxApi.registerApp(WECHAT_APP_ID);
        }
        return wxApi;
    }

    public static Tencent getTencent(){
        if(tencent == null){
            // Created once; later calls return this same instance.
            tencent=Tencent.createInstance(QQ_APP_ID,AppUtils.getApp());
        }

        return tencent;
    }
}
