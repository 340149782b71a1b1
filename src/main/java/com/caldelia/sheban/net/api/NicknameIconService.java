/*
 * Declares one endpoint, third_party/get_nickname_icon, which returns a plain Retrofit Call rather
 * than an Observable, so the caller runs it with execute or enqueue.
 */
package com.caldelia.sheban.net.api;

import androidx.annotation.NonNull;

import com.caldelia.sheban.net.model.thirdparty.GetNicknameIconRequest;
import com.caldelia.sheban.net.model.thirdparty.GetNicknameIconResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Body;

public interface NicknameIconService {
	@POST("third_party/get_nickname_icon")
	@NonNull
	Call<GetNicknameIconResponse> getNicknameIcon(@Body @NonNull GetNicknameIconRequest request);
}
