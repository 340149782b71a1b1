package com.caldelia.sheban.net.api;

import androidx.annotation.G;

import com.caldelia.sheban.net.model.thirdparty.CheckSignAlipayRequest;
import com.caldelia.sheban.net.model.thirdparty.CheckSignAlipayResponse;
import com.caldelia.sheban.net.model.thirdparty.GetOrderAlipayRequest;
import com.caldelia.sheban.net.model.thirdparty.GetOrderAlipayResponse;
import com.caldelia.sheban.net.model.thirdparty.GetOrderWechatPayRequest;
import com.caldelia.sheban.net.model.thirdparty.GetOrderWechatPayResponse;
import com.caldelia.sheban.net.model.thirdparty.QueryOrderRequest;
import com.caldelia.sheban.net.model.thirdparty.QueryOrderResponse;

import io.reactivex.A;

import retrofit2.a.o;
import retrofit2.http.Body;

public interface ThirdPartyService {
	String PATH = "third_party/";
	
	/**
	 * All payment calls here go through the code/msg check, so a failed order surfaces as a
	 * ResponseCodeException, not as a response.
	 */
	@o(PATH + "check_sign_alipay")
	@G
	A<CheckSignAlipayResponse> checkSignAlipay(@Body @G CheckSignAlipayRequest request);
	
	@o(PATH + "get_order_alipay")
	@G
	A<GetOrderAlipayResponse> getOrderAlipay(@Body @G GetOrderAlipayRequest request);
	
	@o(PATH + "get_order_wechat_pay")
	@G
	A<GetOrderWechatPayResponse> getOrderWechatPay(@Body @G GetOrderWechatPayRequest request);
	
	@o(PATH + "query_order")
	@G
	A<QueryOrderResponse> queryOrder(@Body @G QueryOrderRequest request);
	
	/**
	 * The H5 variant shares its request and response types with getOrderAlipay. Only the path
	 * differs.
	 */
	@o(PATH + "get_order_alipay_h5")
	@G
	A<GetOrderAlipayResponse> getOrderAlipayH5(@Body @G GetOrderAlipayRequest request);
	
	/**
	 * The H5 variant shares its request and response types with getOrderWechatPay. Only the path
	 * differs.
	 */
	@o(PATH + "get_order_wechat_pay_h5")
	@G
	A<GetOrderWechatPayResponse> getOrderWechatPayH5(@Body @G GetOrderWechatPayRequest request);
}
