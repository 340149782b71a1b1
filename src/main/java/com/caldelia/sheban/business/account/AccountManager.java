/*
 * Keeps the signed-in session (token, uid, phone, IM token, sex, city, account type and
 * invite/profile flags) in one lazily created instance and mirrors the core fields to AppPrefs.
 * login copies a LoginResponse into the fields, but writes them to prefs and connects IM only when
 * profile and invite code are complete and sex is non-negative. Otherwise the values stay in
 * memory, with sex and city held in responseSex and responseCityId until saveToPrefs or
 * updateSelfInfo commits them. restoreFromPrefs reloads a saved session at start, clearAccount
 * wipes memory and prefs, and every persisting path ends in connectIm.
 */
package com.caldelia.sheban.business.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.account.LoginResponse;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.prefs.AppPrefs;

import io.rong.imkit.RongIM;

/**
 * Holds the logged-in account state and persists it to preferences.
 */
public final class AccountManager {

    /**
     * Defaults to 2, the same value clearAccount, resetFields and restoreFromPrefs fall back to.
     */
    public int accountType = 2;
    private String rongToken;
    /**
     * Package-private so ImConnectCallback can set it on a successful connect; clearRongSession
     * sets it back to null.
     */
    String rongUserId;

    /**
     * Sex from the last login, staged here until saveToPrefs or updateSelfInfo copies it into sex,
     * the value that is persisted and returned by getSex.
     */
    public int responseSex;
    public int sex;

    /**
     * City from the last login, staged until saveToPrefs copies it into cityId; updateSelfInfo
     * takes the city from its request instead.
     */
    private int responseCityId;
    public int cityId;

    private static AccountManager instance;
    private String token;
    private String uid;
    private String phoneNumber;

    public String avatarUrl;
    public String nickname;
    public int orderType;
    public boolean hasRealName;
    public boolean isVip;
    public String inviteCode;

    public String inviteCodeMsg;
    public int inviteCodePrice;
    public int inviteCodeCompleted; // 邀请码填写
    public int dataCompleted; // 是否有基本资料

    private AccountManager() {
    }

    @NonNull
    public static AccountManager getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public boolean isGuest() {
        return false;
    }

    /**
     * Called first in clearAccount, so the IM session ends before prefs and fields are wiped.
     */
    private void clearRongSession() {
        rongUserId = null;
        RongIM.getInstance().logout();
    }


    /**
     * Prefers the in-memory code and falls back to the value saved by setInviteCode, or an empty
     * string when none was saved.
     */
    public String getInviteCode() {
        if (!TextUtils.isEmpty(inviteCode)) {
            return inviteCode;
        }
        return AppPrefs.getInstance().get("KEY_INVITE_CODE", "");
    }


    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public String getRongToken() {
        return rongToken;
    }

    @Nullable
    public String getRongUserId() {
        return rongUserId;
    }

    public int getSex() {
        return sex;
    }

    @Nullable
    public String getToken() {
        // When the field is empty, reloads the saved token and caches it. After clearAccount the
        // pref is removed, so this returns an empty string rather than null.
        if (ObjectUtils.isEmpty(token)) {
            token = AppPrefs.getInstance().get("token", "");
        }
        return token;
    }

    @Nullable
    public String getUid() {
        return uid;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isFirstLaunch() {
        return AppPrefs.getInstance().get("first_launch", true);
    }

    public boolean isAndroidInCheck() {
        return AppPrefs.getInstance().get("KEY_ANDROID_IN_CHECK", true);
    }


    /**
     * Reads only the field, so it is false until login, restoreFromPrefs or a getToken call has
     * loaded the token.
     */
    public boolean hasToken() {
        return ObjectUtils.isNotEmpty(token);
    }

    /**
     * Commits a login that returned false: copies the staged sex and city into the live fields,
     * persists the session including accountType, then tries to connect IM.
     */
    public void saveToPrefs() {
        sex = responseSex;
        cityId = responseCityId;

        AppPrefs.getInstance().put("phone_number", phoneNumber);
        AppPrefs.getInstance().put("token", token);
        AppPrefs.getInstance().put("uid", uid);
        AppPrefs.getInstance().put("rong_token", rongToken);
        AppPrefs.getInstance().put("sex", sex);
        AppPrefs.getInstance().put("city_id", cityId);
        AppPrefs.getInstance().put("accountType", accountType);

        connectIm();
    }

    /**
     * Returns false and touches no field when no token is saved; otherwise reloads each field with
     * defaults of an empty string, 0 for sex and city, and 2 for account type. The staged response
     * values and invite fields are not restored.
     */
    public boolean restoreFromPrefs() {
        String token = AppPrefs.getInstance().get("token", "");
        if (token.isEmpty()) return false;

        phoneNumber = AppPrefs.getInstance().get("phone_number", "");
        this.token = token;
        uid = AppPrefs.getInstance().get("uid", "");
        accountType = AppPrefs.getInstance().get("accountType", 2);
        rongToken = AppPrefs.getInstance().get("rong_token", "");
        sex = AppPrefs.getInstance().get("sex", 0);
        cityId = AppPrefs.getInstance().get("city_id", 0);

        connectIm();


        return true;
    }

    /**
     * Also removes KEY_ANDROID_IN_CHECK, so isAndroidInCheck reads true again. The saved
     * accountType, invite code and first-launch flag are left in prefs.
     */
    public void clearAccount() {
        clearRongSession();

        AppPrefs.getInstance().remove("phone_number");
        AppPrefs.getInstance().remove("token");
        AppPrefs.getInstance().remove("uid");
        AppPrefs.getInstance().remove("rong_token");
        AppPrefs.getInstance().remove("sex");
        AppPrefs.getInstance().remove("city_id");
        AppPrefs.getInstance().remove("KEY_ANDROID_IN_CHECK");

        phoneNumber = null;
        token = null;
        uid = null;
        rongToken = null;
        accountType = 2;
        sex = 0;
        cityId = 0;
    }

    /**
     * Clears only the in-memory session: prefs, sex, cityId and the IM connection are untouched,
     * so a later getToken reloads the saved token.
     */
    public void resetFields() {
        phoneNumber = null;
        token = null;
        uid = null;
        rongToken = null;
        accountType = 2;
    }

    public void connectIm() {
        // Without an IM token there is nothing to connect with, so the call is a no-op.
        if (ObjectUtils.isEmpty(rongToken)) return;

        // Only connect to IM while the app is in the foreground
        if (!UiUtils.instance.isInForeground()) return;


        // The outcome arrives in ImConnectCallback, which stores the IM user id back on this
        // instance.
        RongIM.connect(rongToken, new ImConnectCallback(this));
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * Returns true only when the session was persisted. Example: data_completed set but
     * invite_code_completed not set fills the fields and stages sex and city, but leaves sex,
     * cityId and prefs unchanged and returns false.
     */
    public boolean login(@NonNull String phoneNumber, @NonNull LoginResponse response) {
        this.phoneNumber = phoneNumber;
        token = response.data.token;
        uid = response.data.uid;

        inviteCodeMsg = response.data.invite_code_msg;
        inviteCodePrice = response.data.invite_code_price;

        accountType = response.data.account_type;
        rongToken = response.data.im_token;
        responseSex = response.data.sex;
        orderType = response.data.order_type;
        dataCompleted = response.data.data_completed;
        inviteCodeCompleted = response.data.invite_code_completed;
        responseCityId = response.data.city_id;
        // The session is persisted only once the profile and invite code are complete
        if (BoolFlags.isSet(response.data.data_completed)
                && BoolFlags.isSet(response.data.invite_code_completed)
                && response.data.sex >= 0
        ) {
            // Only on this path are the response's city and sex promoted to the live fields before
            // being saved.
            cityId = response.data.city_id;
            sex = response.data.sex;
            AppPrefs.getInstance().put("phone_number", this.phoneNumber);
            AppPrefs.getInstance().put("token", token);
            AppPrefs.getInstance().put("uid", uid);
            AppPrefs.getInstance().put("rong_token", rongToken);
            AppPrefs.getInstance().put("sex", sex);
            AppPrefs.getInstance().put("city_id", cityId);
            AppPrefs.getInstance().put("accountType", accountType);
            connectIm();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes prefs only when the id actually changes.
     */
    public void updateCityId(@NonNull SetSelfInfoRequest request) {
        if (cityId != request.city_id) {
            cityId = request.city_id;
            AppPrefs.getInstance().put("city_id", cityId);
        }
    }

    /**
     * Writes prefs only; getInviteCode keeps returning the in-memory field while that is
     * non-empty.
     */
    public void setInviteCode(String inviteCode) {
        AppPrefs.getInstance().put("KEY_INVITE_CODE", inviteCode);
    }

    /**
     * Takes the city from the request but the sex staged by login, and unlike saveToPrefs does not
     * write accountType.
     */
    public void updateSelfInfo(@NonNull SetSelfInfoRequest request) {
        sex = responseSex;
        cityId = request.city_id;

        AppPrefs.getInstance().put("phone_number", phoneNumber);
        AppPrefs.getInstance().put("token", token);
        AppPrefs.getInstance().put("uid", uid);
        AppPrefs.getInstance().put("rong_token", rongToken);
        AppPrefs.getInstance().put("sex", sex);
        AppPrefs.getInstance().put("city_id", cityId);

        connectIm();
    }

    public void setFirstLaunch(boolean isFirstLaunch) {
        AppPrefs.getInstance().put("first_launch", isFirstLaunch);
    }

}
