/*
 * Declares the payment endpoints under third_party/: checking a payment signature, creating orders
 * with two payment providers, and querying an order. Each POSTs a JSON request and returns an
 * RxJava Observable of the decoded reply.
 */
package com.caldelia.sheban.net.api;

import androidx.annotation.NonNull;

import com.caldelia.sheban.net.model.thirdparty.CheckSignAlipayRequest;
import com.caldelia.sheban.net.model.thirdparty.CheckSignAlipayResponse;
import com.caldelia.sheban.net.model.thirdparty.GetOrderAlipayRequest;
import com.caldelia.sheban.net.model.thirdparty.GetOrderAlipayResponse;
import com.caldelia.sheban.net.model.thirdparty.GetOrderWechatPayRequest;
import com.caldelia.sheban.net.model.thirdparty.GetOrderWechatPayResponse;
import com.caldelia.sheban.net.model.thirdparty.QueryOrderRequest;
import com.caldelia.sheban.net.model.thirdparty.QueryOrderResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface ThirdPartyService {
	String PATH = "third_party/";
	
	@POST(PATH + "check_sign_alipay")
	@NonNull
	Observable<CheckSignAlipayResponse> checkSignAlipay(@Body @NonNull CheckSignAlipayRequest request);
	
	@POST(PATH + "get_order_alipay")
	@NonNull
	Observable<GetOrderAlipayResponse> getOrderAlipay(@Body @NonNull GetOrderAlipayRequest request);
	
	@POST(PATH + "get_order_wechat_pay")
	@NonNull
	Observable<GetOrderWechatPayResponse> getOrderWechatPay(@Body @NonNull GetOrderWechatPayRequest request);
	
	@POST(PATH + "query_order")
	@NonNull
	Observable<QueryOrderResponse> queryOrder(@Body @NonNull QueryOrderRequest request);
	
	/**
	 * Reuses the request and response types of getOrderAlipay and differs only in its path,
	 * get_order_alipay_h5. getOrderWechatPayH5 pairs with getOrderWechatPay in the same way.
	 */
	@POST(PATH + "get_order_alipay_h5")
	@NonNull
	Observable<GetOrderAlipayResponse> getOrderAlipayH5(@Body @NonNull GetOrderAlipayRequest request);
	
	@POST(PATH + "get_order_wechat_pay_h5")
	@NonNull
	Observable<GetOrderWechatPayResponse> getOrderWechatPayH5(@Body @NonNull GetOrderWechatPayRequest request);
}
