package com.caldelia.sheban.net.api;

import androidx.annotation.G;

import com.caldelia.sheban.net.model.EmptyRequest;
import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.net.model.TestRequest;
import com.caldelia.sheban.net.model.common.AppActiveRequest;
import com.caldelia.sheban.net.model.common.CheckUpdateResponse;
import com.caldelia.sheban.net.model.common.CityListRequest;
import com.caldelia.sheban.net.model.common.CityListResponse;
import com.caldelia.sheban.net.model.common.DeleteRequest;
import com.caldelia.sheban.net.model.common.GetDatetimeResponse;
import com.caldelia.sheban.net.model.common.GetGoodsListVipResponse;
import com.caldelia.sheban.net.model.common.GetShowPrivacyResponse;
import com.caldelia.sheban.net.model.common.UploadRequest;
import com.caldelia.sheban.net.model.common.UploadResponse;
import com.caldelia.sheban.net.model.user.CoinRechargeResponse;
import com.caldelia.sheban.net.model.user.GoodsListRankingResponse;

import io.reactivex.A;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.a.o;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.Part;

public interface CommonService {
	String PATH = "common/";
	
	@o(PATH + "get_goods_list_vip")
	@G
	A<GetGoodsListVipResponse> getGoodsListVip(@Body @G EmptyRequest request);
	
	@o(PATH + "test_api")
	@G
	A<EmptyStringResponse> testApi(@Body @G TestRequest request);
	
	@o(PATH + "app_active")
	@G
	A<EmptyStringResponse> appActive(@Body @G AppActiveRequest request);
	
	@o(PATH + "city_list")
	@G
	A<CityListResponse> cityList(@Body @G CityListRequest request);
	
	@o(PATH + "delete")
	@G
	A<EmptyStringResponse> delete(@Body @G DeleteRequest request);
	
	@o(PATH + "upload_url")
	@G
	A<UploadResponse> uploadUrl(@Body @G UploadRequest request);
	
	/**
	 * The file part is unnamed, so it must be a MultipartBody.Part that carries its own form name.
	 * The other part names are the form fields the server reads.
	 */
	@o(PATH + "upload")
	@Multipart
	@G
	A<UploadResponse> upload(@Part @G MultipartBody.Part file, @Part("type") @G RequestBody type, @Part("description") @G RequestBody description, @Part("to_album") @G RequestBody to_album);
	
	/**
	 * Same endpoint as the overload above, with statement and version_code parts added. Callers
	 * pick the overload by which fields they send.
	 */
	@o(PATH + "upload")
	@Multipart
	@G
	A<UploadResponse> upload(@Part @G MultipartBody.Part file, @Part("type") @G RequestBody type, @Part("description") @G RequestBody description, @Part("to_album") @G RequestBody to_album, @Part("statement") @G RequestBody statement, @Part("version_code") @G RequestBody version_code);
	
	@o(PATH + "get_goods_list_ranking")
	@G
	A<GoodsListRankingResponse> getGoodsListRanking(@Body @G EmptyRequest request);
	
	@o(PATH + "check_update")
	@G
	A<CheckUpdateResponse> checkUpdate(@Body @G EmptyRequest request);
	
	@o(PATH + "get_datetime")
	@G
	A<GetDatetimeResponse> getDatetime(@Body @G EmptyRequest request);
	
	@o(PATH + "get_goods_list_coin")
	@G
	A<CoinRechargeResponse> getGoodsListCoin(@Body @G EmptyRequest request);
	
	@o(PATH + "get_show_privacy")
	@G
	A<GetShowPrivacyResponse> getShowPrivacy(@Body @G EmptyRequest request);
}
