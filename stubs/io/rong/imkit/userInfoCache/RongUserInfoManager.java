// Stand-in for Rong IMKit (io.rong.imkit.userInfoCache.RongUserInfoManager): user infos cached in
// memory; a miss asks the app's RongIM.UserInfoProvider off the main thread and screens refresh
// once its answer is cached.
package io.rong.imkit.userInfoCache;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new HashMap<>();
    private final Set<String> asking = new HashSet<>();
    private RongIM.UserInfoProvider provider;

    public static RongUserInfoManager getInstance() { return INSTANCE; }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider) { this.provider = provider; }

    public UserInfo getUserInfo(String userId) {
        UserInfo info = userId == null ? null : cache.get(userId);
        RongIM.UserInfoProvider provider = this.provider;
        if (userId != null && info == null && provider != null && asking.add(userId)) {
            new Thread(() -> {
                UserInfo found = provider.getUserInfo(userId);
                new Handler(Looper.getMainLooper()).post(() -> {
                    asking.remove(userId);
                    if (found != null) setUserInfo(found);
                });
            }, "rong-userinfo").start();
        }
        return info;
    }

    public void setUserInfo(UserInfo info) {
        cache.put(info.getUserId(), info);
        RongIMClient.notifyObservers();
    }
}
