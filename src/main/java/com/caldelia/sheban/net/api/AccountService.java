/*
 * Declares the account endpoints as a Retrofit interface. Each method POSTs to a path under
 * account/, resolved against the Retrofit base URL, and returns an RxJava Observable that emits
 * the decoded reply. With the GsonConverterFactory in this document installed, request objects are
 * written as JSON and any reply whose code is not 0 reaches the subscriber as an error instead of
 * an item. Nothing is sent until the Observable is subscribed.
 */
package com.caldelia.sheban.net.api;

import androidx.annotation.NonNull;

import com.caldelia.sheban.net.model.EmptyRequest;
import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.net.model.account.ChangePswRequest;
import com.caldelia.sheban.net.model.account.GetBackPswRequest;
import com.caldelia.sheban.net.model.account.LoginRequest;
import com.caldelia.sheban.net.model.account.LoginResponse;
import com.caldelia.sheban.net.model.account.RegisterRequest;
import com.caldelia.sheban.net.model.account.RegisterResponse;
import com.caldelia.sheban.net.model.account.SendCodeChangePswRequest;
import com.caldelia.sheban.net.model.account.SendCodeRegisterRequest;
import com.caldelia.sheban.net.model.account.SetPushIdRequest;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface AccountService {
	/**
	 * Prefix shared by every path below. It has no leading slash, so each path stays relative to
	 * the base URL's own path.
	 */
	String PATH = "account/";
	
	@POST(PATH + "logoff")
	@NonNull
	Observable<EmptyStringResponse> logoff();
	
	@POST(PATH + "logout")
	@NonNull
	Observable<EmptyStringResponse> logout(@Body @NonNull EmptyRequest request);
	
	@POST(PATH + "change_psw")
	@NonNull
	Observable<EmptyStringResponse> changePsw(@Body @NonNull ChangePswRequest request);
	
	@POST(PATH + "get_back_psw")
	@NonNull
	Observable<EmptyStringResponse> getBackPsw(@Body @NonNull GetBackPswRequest request);
	
	@POST(PATH + "login")
	@NonNull
	Observable<LoginResponse> login(@Body @NonNull LoginRequest request);
	
	@POST(PATH + "send_code_login")
	@NonNull
	Observable<EmptyStringResponse> sendCodeLogin(@Body @NonNull RegisterRequest request);
	
	@POST(PATH + "send_code_change_psw")
	@NonNull
	Observable<EmptyStringResponse> sendCodeChangePsw(@Body @NonNull SendCodeChangePswRequest request);
	
	@POST(PATH + "send_code_register")
	@NonNull
	Observable<EmptyStringResponse> sendCodeRegister(@Body @NonNull SendCodeRegisterRequest request);
	
	@POST(PATH + "set_push_id")
	@NonNull
	Observable<EmptyStringResponse> setPushId(@Body @NonNull SetPushIdRequest request);
	
	@POST(PATH + "register")
	@NonNull
	Observable<RegisterResponse> register(@Body @NonNull RegisterRequest request);
}
