/*
 * Contract for holding a SetSelfInfoRequest: set it, persist it with save(), and read it back
 * through get(), which may return null.
 */
package com.caldelia.sheban.userinfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

public interface SelfInfoHolder {

    void setSelfInfo(@NonNull SetSelfInfoRequest selfInfo);

    void save();

    @Nullable
    SetSelfInfoRequest get();

}
