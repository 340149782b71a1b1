package com.caldelia.sheban.net.api;

import androidx.annotation.G;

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

import io.reactivex.A;

import retrofit2.a.o;
import retrofit2.http.Body;

/**
 * Each path is PATH plus the endpoint name, relative to the Retrofit base URL.
 */
public interface AccountService {
	String PATH = "account/";
	
	/**
	 * Sends no body, while logout sends an EmptyRequest.
	 */
	@o(PATH + "logoff")
	@G
	A<EmptyStringResponse> logoff();
	
	@o(PATH + "logout")
	@G
	A<EmptyStringResponse> logout(@Body @G EmptyRequest request);
	
	@o(PATH + "change_psw")
	@G
	A<EmptyStringResponse> changePsw(@Body @G ChangePswRequest request);
	
	@o(PATH + "get_back_psw")
	@G
	A<EmptyStringResponse> getBackPsw(@Body @G GetBackPswRequest request);
	
	@o(PATH + "login")
	@G
	A<LoginResponse> login(@Body @G LoginRequest request);
	
	/**
	 * Reuses RegisterRequest, so changing its fields also changes what register sends.
	 */
	@o(PATH + "send_code_login")
	@G
	A<EmptyStringResponse> sendCodeLogin(@Body @G RegisterRequest request);
	
	@o(PATH + "send_code_change_psw")
	@G
	A<EmptyStringResponse> sendCodeChangePsw(@Body @G SendCodeChangePswRequest request);
	
	@o(PATH + "send_code_register")
	@G
	A<EmptyStringResponse> sendCodeRegister(@Body @G SendCodeRegisterRequest request);
	
	@o(PATH + "set_push_id")
	@G
	A<EmptyStringResponse> setPushId(@Body @G SetPushIdRequest request);
	
	@o(PATH + "register")
	@G
	A<RegisterResponse> register(@Body @G RegisterRequest request);
}
