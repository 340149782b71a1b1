/*
 * Declares the general-purpose endpoints under common/: goods lists, city list, update check,
 * server time, privacy flag, deletion and file upload. Most methods POST a JSON body and return an
 * RxJava Observable. The two upload overloads send a multipart form instead. Parameterless queries
 * pass an EmptyRequest, so a body still goes through the JSON request converter.
 */
package com.caldelia.sheban.net.api;

import androidx.annotation.NonNull;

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

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.Part;

public interface CommonService {
	String PATH = "common/";
	
	@POST(PATH + "get_goods_list_vip")
	@NonNull
	Observable<GetGoodsListVipResponse> getGoodsListVip(@Body @NonNull EmptyRequest request);
	
	@POST(PATH + "test_api")
	@NonNull
	Observable<EmptyStringResponse> testApi(@Body @NonNull TestRequest request);
	
	@POST(PATH + "app_active")
	@NonNull
	Observable<EmptyStringResponse> appActive(@Body @NonNull AppActiveRequest request);
	
	@POST(PATH + "city_list")
	@NonNull
	Observable<CityListResponse> cityList(@Body @NonNull CityListRequest request);
	
	@POST(PATH + "delete")
	@NonNull
	Observable<EmptyStringResponse> delete(@Body @NonNull DeleteRequest request);
	
	/**
	 * Sends a JSON request to upload_url and decodes the reply as UploadResponse, the same reply
	 * type the multipart upload methods below use.
	 */
	@POST(PATH + "upload_url")
	@NonNull
	Observable<UploadResponse> uploadUrl(@Body @NonNull UploadRequest request);
	
	@POST(PATH + "upload")
	@Multipart
	@NonNull
	Observable<UploadResponse> upload(@Part @NonNull MultipartBody.Part file, @Part("type") @NonNull RequestBody type, @Part("description") @NonNull RequestBody description, @Part("to_album") @NonNull RequestBody to_album);
	
	/**
	 * Same path and reply type as the overload above, with two extra form fields, statement and
	 * version_code. Which overload runs depends only on the Java arguments passed, and the server
	 * receives those two fields only from this one.
	 */
	@POST(PATH + "upload")
	@Multipart
	@NonNull
	Observable<UploadResponse> upload(@Part @NonNull MultipartBody.Part file, @Part("type") @NonNull RequestBody type, @Part("description") @NonNull RequestBody description, @Part("to_album") @NonNull RequestBody to_album, @Part("statement") @NonNull RequestBody statement, @Part("version_code") @NonNull RequestBody version_code);
	
	@POST(PATH + "get_goods_list_ranking")
	@NonNull
	Observable<GoodsListRankingResponse> getGoodsListRanking(@Body @NonNull EmptyRequest request);
	
	@POST(PATH + "check_update")
	@NonNull
	Observable<CheckUpdateResponse> checkUpdate(@Body @NonNull EmptyRequest request);
	
	@POST(PATH + "get_datetime")
	@NonNull
	Observable<GetDatetimeResponse> getDatetime(@Body @NonNull EmptyRequest request);
	
	@POST(PATH + "get_goods_list_coin")
	@NonNull
	Observable<CoinRechargeResponse> getGoodsListCoin(@Body @NonNull EmptyRequest request);
	
	@POST(PATH + "get_show_privacy")
	@NonNull
	Observable<GetShowPrivacyResponse> getShowPrivacy(@Body @NonNull EmptyRequest request);
}
