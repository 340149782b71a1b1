/*
 * Holds app-wide constants: page links built on one base address, switches for logging and test
 * mode, the app's display name and the install channel. APP_NAME and CHANNEL are computed when the
 * class first loads, so AppUtils.getApp() must already return the application at that point.
 */
package com.caldelia.sheban.common;

import com.caldelia.sheban.R;
import com.caldelia.sheban.core.exception.WTFException;
import com.caldelia.sheban.core.util.AppUtils;

public final class AppConfig {

    private AppConfig(){
        // Throws even when reached through reflection, so no instance can ever exist.
        throw new WTFException();
    }



    public static final String BASE_URL = "http://www.appsite.example/";

    public static final String FAQ_URL = BASE_URL + "faq_sb.html";

    public static final String USER_AGREEMENT_URL = BASE_URL + "user_agreement_sb.html";

    public static final String PRIVACY_URL = BASE_URL + "privacy_sb.html";

    public static final String WEBSITE_URL = BASE_URL;

    public static final boolean ENABLE_LOG = true;

    public static final boolean ENABLE_TEST_MODE = false;

     public  static final String APP_NAME= AppUtils.getApp().getResources().getString(R.string.app_name) ;

    // 渠道名，读取不到时使用默认渠道
    public static final String CHANNEL =com.meituan.android.walle.WalleChannelReader.getChannel(AppUtils.getApp())==null?"guanwang": com.meituan.android.walle.WalleChannelReader.getChannel(AppUtils.getApp());

}
