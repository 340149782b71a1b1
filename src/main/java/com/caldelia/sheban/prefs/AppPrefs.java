/*
 * Singleton wrapper over Android SharedPreferences that stores String, Integer, Long, Float and
 * Boolean values under string keys. Every operation takes an optional file name, and the overloads
 * without one pass null, which getPreferences maps to the package name plus _preferences. get
 * picks the typed getter from the runtime type of the default, and put picks the typed setter from
 * the value, so both must use the same type for a key. getInstance also runs a stored-version
 * check on every call before returning the shared instance.
 */
package com.caldelia.sheban.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.core.util.AppUtils;

import java.util.Map;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class AppPrefs {
  // Key names for values kept in the default file; within this class only APP_VERSION_KEY and
  // ANDROID_IN_CHECK_KEY are read or removed.
  public static final String FIRST_LAUNCH_KEY = "first_launch";
  public static final String FIRST_SAY_HELLO_KEY = "first_say_hello";
  public static final String FIRST_MESSAGE_SETTING_KEY = "first_message_setting";
  public static final String INSERT_LAUNCH_COUNT_KEY = "INSERT_LAUNCH_COUNT";
  public static final String VERSION_CODE_KEY = "version_code";
  public static final int UNSET_INT = -1;
  private static AppPrefs instance;
  public static final String PHONE_NUMBER_KEY = "phone_number";
  public static final String DEFAULT_PHONE_NUMBER = "";
  public static final String PHONE_PWD_KEY = "phone_pwd";
  public static final String DEFAULT_PHONE_PWD = "";
  public static final String TOKEN_KEY = "token";
  public static final String DEFAULT_TOKEN = "";

  public static final String RONG_TOKEN_KEY = "rong_token";
  public static final String DEFAULT_RONG_TOKEN = "";
  public static final String SEX_KEY = "sex";
  public static final int DEFAULT_SEX = 0;
  public static final String CITY_ID_KEY = "city_id";
  public static final int DEFAULT_CITY_ID = 0;
  public static final String ACCOUNT_TYPE_KEY = "accountType";
  public static final String UID_KEY = "uid";
  public static final String DEFAULT_UID = "";
  public static final String IS_APP_INSTALLED_KEY = "is_app_installed";
  public static final boolean DEFAULT_IS_APP_INSTALLED = false;
  public static final String HOME_INVITE_POP_KEY = "home_invite_pop";
  public static final String ANDROID_IN_CHECK_KEY = "KEY_ANDROID_IN_CHECK";
  public static final String SWITCH_BASE_URL_KEY = "switch_base_url";
  public static final String APP_VERSION_KEY = "KEY_APP_VERSION";
  public static final String INVITE_CODE_KEY = "KEY_INVITE_CODE";
  //默认开启
  public static final boolean DEFAULT_ENABLED = true;
  public static final String SERVICE_WECHAT_KEY = "KEY_SERVICE_WECHAT";
  // Each call compares the stored APP_VERSION_KEY with the constant 1030000. When they differ,
  // ANDROID_IN_CHECK_KEY is removed and 1030000 is stored. Example: a stored 1020000 triggers the
  // removal once, after which the values match; an absent key reads as 1030000, so nothing is
  // removed.
  @NonNull
  public static AppPrefs getInstance() {
    if (instance == null) {
      instance = new AppPrefs();
    }
    //每次更新版本时都删除缓存
    int versionCode = instance.get(APP_VERSION_KEY, 1030000);
    if(versionCode!=1030000){
      instance.remove(ANDROID_IN_CHECK_KEY);
      instance.put(APP_VERSION_KEY, 1030000);
    }
    return instance;
  }

  private AppPrefs() {
  }



  @NonNull
  private SharedPreferences getPreferences(@Nullable String name) {
    if (name == null) {
      name = AppUtils.getApp().getPackageName() + "_preferences";
    }
    return AppUtils.getApp()
        .getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  @NonNull
  public <T> T get(@NonNull String key, @NonNull T defaultValue) {
    return get(null, key, defaultValue);
  }

  public <T> void put(@NonNull String key, @Nullable T value) {
    put(null, key, value);
  }

  public void remove(@NonNull String key) {
    remove(null, key);
  }

  @NonNull
  @SuppressWarnings({"unchecked", "ConstantConditions"})
  public <T> T get(@Nullable String name, @NonNull String key, @NonNull T defaultValue) {
    SharedPreferences preferences = getPreferences(name);
    final Object result;
    if (defaultValue instanceof String) {
      result = preferences.getString(key, (String) defaultValue);
    } else if (defaultValue instanceof Integer) {
      result = preferences.getInt(key, (Integer) defaultValue);
    } else if (defaultValue instanceof Long) {
      result = preferences.getLong(key, (Long) defaultValue);
    } else if (defaultValue instanceof Float) {
      result = preferences.getFloat(key, (Float) defaultValue);
    } else if (defaultValue instanceof Boolean) {
      result = preferences.getBoolean(key, (Boolean) defaultValue);
    } else {
      throw new RuntimeException("不支持的类型.");
    }
    return (T) result;
  }

  // Changes are committed with apply, which updates the in-memory values at once and writes to
  // disk in the background; an unsupported type throws before apply, so nothing is written.
  public <T> void put(@Nullable String name, @NonNull String key, @Nullable T value) {
    SharedPreferences preferences = getPreferences(name);
    SharedPreferences.Editor edit = preferences.edit();
    if (value == null) { // null removes the key, so get() returns its default again
      edit.remove(key);
    } else if (value instanceof String) {
      edit.putString(key, (String) value);
    } else if (value instanceof Integer) {
      edit.putInt(key, (Integer) value);
    } else if (value instanceof Long) {
      edit.putLong(key, (Long) value);
    } else if (value instanceof Float) {
      edit.putFloat(key, (Float) value);
    } else if (value instanceof Boolean) {
      edit.putBoolean(key, (Boolean) value);
    } else {
      throw new RuntimeException("不支持的类型.");
    }
    edit.apply();
  }

  @Nullable
  public Map<String, ?> getAllPreferences() {
    return getAllPreferences(null);
  }

  @Nullable
  public Map<String, ?> getAllPreferences(@Nullable String name) {
    SharedPreferences preferences = getPreferences(name);
    Map<String, ?> all = preferences.getAll();
    return all;
  }

  // Reports whether the key is present, whatever its stored type; get on the same key can still
  // throw if the default's type differs.
  public boolean contains(@Nullable String name, @NonNull String key) {
    SharedPreferences preferences = getPreferences(name);
    return preferences.contains(key);
  }

  public void clear() {
    clear(null);
  }

  public boolean contains(@NonNull String key) {
    return contains(null, key);
  }

  // Removes every key in the named file. Clearing the default file also drops APP_VERSION_KEY, so
  // the next getInstance reads the default 1030000 and removes nothing.
  public void clear(@Nullable String name) {
    SharedPreferences preferences = getPreferences(name);
    preferences.edit()
        .clear()
        .apply();
  }

  // Removes one key from the named file through apply; an absent key leaves the file unchanged.
  public void remove(@Nullable String name, @NonNull String key) {
    SharedPreferences preferences = getPreferences(name);
    preferences.edit()
        .remove(key)
        .apply();
  }
}
