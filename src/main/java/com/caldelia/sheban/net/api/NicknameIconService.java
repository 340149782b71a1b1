package com.caldelia.sheban.net.api;

import androidx.annotation.G;

import com.caldelia.sheban.net.model.thirdparty.GetNicknameIconRequest;
import com.caldelia.sheban.net.model.thirdparty.GetNicknameIconResponse;

import retrofit2.Call;
import retrofit2.a.o;
import retrofit2.http.Body;

/**
 * Returns a plain Call, unlike the other services, and has no PATH constant.
 */
public interface NicknameIconService {
	@o("third_party/get_nickname_icon")
	@G
	Call<GetNicknameIconResponse> getNicknameIcon(@Body @G GetNicknameIconRequest request);
}
