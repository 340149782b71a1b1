/*
 * Declares the user endpoints as a Retrofit service: each method maps to a POST on a path under
 * USER_PATH_PREFIX and returns an RxJava Observable of a response model, so no request goes out
 * until the Observable is subscribed, and each subscription makes its own call. Bodies are
 * converted by whatever converter the Retrofit instance uses. EmptyRequest and EmptyPagingRequest
 * extend BaseRequest, so bodies built from them carry area_code. The three methods without @Body
 * send nothing of their own, and setSelfInfoFromMap sends only the map's keys.
 */
package com.caldelia.sheban.net.api;

import androidx.annotation.NonNull;

import com.caldelia.sheban.net.model.EmptyPagingRequest;
import com.caldelia.sheban.net.model.EmptyRequest;
import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.net.model.user.AddActionRequest;
import com.caldelia.sheban.net.model.user.AddBlacklistRequest;
import com.caldelia.sheban.net.model.user.AddDevicePermissionRequest;
import com.caldelia.sheban.net.model.user.CheckCoinRequest;
import com.caldelia.sheban.net.model.user.CheckCoinResponse;
import com.caldelia.sheban.net.model.user.CheckNicknameExistRequest;
import com.caldelia.sheban.net.model.user.CheckNicknameExistResponse;
import com.caldelia.sheban.net.model.user.CheckOrderResultRequest;
import com.caldelia.sheban.net.model.user.CheckOrderResultResponse;
import com.caldelia.sheban.net.model.user.CoinToCashIndexResponse;
import com.caldelia.sheban.net.model.user.CoinToCashRequest;
import com.caldelia.sheban.net.model.user.ConfirmRealityRequest;
import com.caldelia.sheban.net.model.user.GetConfirmRealityPermissionResponse;
import com.caldelia.sheban.net.model.user.GetPermissionRequest;
import com.caldelia.sheban.net.model.user.GetPermissionResponse;
import com.caldelia.sheban.net.model.user.GetRegisterDataResponse;
import com.caldelia.sheban.net.model.user.GetSelfCommentResponse;
import com.caldelia.sheban.net.model.user.GetSelfInfoResponse;
import com.caldelia.sheban.net.model.user.GetSetPermissionNicknameContactResponse;
import com.caldelia.sheban.net.model.user.GetWalletInfoResponse;
import com.caldelia.sheban.net.model.user.InviteIncomeResponse;
import com.caldelia.sheban.net.model.user.InviteUserLogResponse;
import com.caldelia.sheban.net.model.user.InviteUserResponse;
import com.caldelia.sheban.net.model.user.InviteUserShareResponse;
import com.caldelia.sheban.net.model.user.MakeCoinRequest;
import com.caldelia.sheban.net.model.user.OtherIncomeResponse;
import com.caldelia.sheban.net.model.user.PrivacyResponse;
import com.caldelia.sheban.net.model.user.ReceiveRedBagRequest;
import com.caldelia.sheban.net.model.user.RedBagDetailRequest;
import com.caldelia.sheban.net.model.user.RedBagDetailResponse;
import com.caldelia.sheban.net.model.user.RefreshStateRequest;
import com.caldelia.sheban.net.model.user.RemoveBlacklistRequest;
import com.caldelia.sheban.net.model.user.SetAlipayAccountRequest;
import com.caldelia.sheban.net.model.user.SetIconRequest;
import com.caldelia.sheban.net.model.user.SetPrivacyRequest;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.net.model.user.ShowBlacklistResponse;
import com.caldelia.sheban.net.model.user.UserImgRequest;
import com.caldelia.sheban.net.model.user.UserImgResponse;
import com.caldelia.sheban.net.model.user.UserIndexResponse;
import com.caldelia.sheban.net.model.user.UserLogResponse;
import com.caldelia.sheban.net.model.user.UserVideoResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {
    String USER_PATH_PREFIX = "user/";

    /**
     * EmptyStringResponse does not override the BaseResponse isValid default of true, so a
     * subscriber learns the outcome from msg, from data or from an error signal rather than from
     * validity.
     */
    @POST(USER_PATH_PREFIX + "add_action")
    @NonNull
    Observable<EmptyStringResponse> addAction(@Body @NonNull AddActionRequest request);

    @POST(USER_PATH_PREFIX + "add_blacklist")
    @NonNull
    Observable<EmptyStringResponse> addBlacklist(@Body @NonNull AddBlacklistRequest request);

    @POST(USER_PATH_PREFIX + "add_device_permission")
    @NonNull
    Observable<EmptyStringResponse> addDevicePermission(@Body @NonNull AddDevicePermissionRequest request);

    @POST(USER_PATH_PREFIX + "check_coin_order")
    @NonNull
    Observable<CheckCoinResponse> checkCoinOrder(@Body @NonNull CheckCoinRequest request);

    @POST(USER_PATH_PREFIX + "check_nickname_exist")
    @NonNull
    Observable<CheckNicknameExistResponse> checkNicknameExist(@Body @NonNull CheckNicknameExistRequest request);

    @POST(USER_PATH_PREFIX + "check_order_result")
    @NonNull
    Observable<CheckOrderResultResponse> checkOrderResult(@Body @NonNull CheckOrderResultRequest request);

    /**
     * This posts a CoinToCashRequest to coin_fetch_deposit. It is a separate endpoint from
     * fetchDeposit, which posts a bare EmptyRequest to fetch_deposit.
     */
    @POST(USER_PATH_PREFIX + "coin_fetch_deposit")
    @NonNull
    Observable<EmptyStringResponse> coinFetchDeposit(@Body @NonNull CoinToCashRequest request);

    @POST(USER_PATH_PREFIX + "confirm_reality")
    @NonNull
    Observable<EmptyStringResponse> confirmReality(@Body @NonNull ConfirmRealityRequest request);

    @POST(USER_PATH_PREFIX + "get_permission")
    @NonNull
    Observable<GetPermissionResponse> getPermission(@Body @NonNull GetPermissionRequest request);

    /**
     * Unlike checkCoinOrder, which answers with CheckCoinResponse, this call's reply carries only
     * a string data field.
     */
    @POST(USER_PATH_PREFIX + "make_coin_order")
    @NonNull
    Observable<EmptyStringResponse> makeCoinOrder(@Body @NonNull MakeCoinRequest request);

    @POST(USER_PATH_PREFIX + "receive_red_bag")
    @NonNull
    Observable<EmptyStringResponse> receiveRedBag(@Body @NonNull ReceiveRedBagRequest request);

    /**
     * Method names here need not match their paths: this one posts to red_bag_detail, so search by
     * the path string when tracing an endpoint.
     */
    @POST(USER_PATH_PREFIX + "red_bag_detail")
    @NonNull
    Observable<RedBagDetailResponse> fetchRedBagDetail(@Body @NonNull RedBagDetailRequest request);

    @POST(USER_PATH_PREFIX + "refresh_state")
    @NonNull
    Observable<EmptyStringResponse> refreshState(@Body @NonNull RefreshStateRequest request);

    @POST(USER_PATH_PREFIX + "remove_blacklist")
    @NonNull
    Observable<EmptyStringResponse> removeBlacklist(@Body @NonNull RemoveBlacklistRequest request);

    @POST(USER_PATH_PREFIX + "set_alipay_account")
    @NonNull
    Observable<EmptyStringResponse> setAlipayAccount(@Body @NonNull SetAlipayAccountRequest request);

    @POST(USER_PATH_PREFIX + "set_icon")
    @NonNull
    Observable<EmptyStringResponse> setIcon(@Body @NonNull SetIconRequest request);

    @POST(USER_PATH_PREFIX + "set_privacy")
    @NonNull
    Observable<EmptyStringResponse> setPrivacy(@Body @NonNull SetPrivacyRequest request);

    @POST(USER_PATH_PREFIX + "set_self_info")
    @NonNull
    Observable<EmptyStringResponse> setSelfInfo(@Body @NonNull SetSelfInfoRequest request);

    @POST(USER_PATH_PREFIX + "user_img")
    @NonNull
    Observable<UserImgResponse> fetchUserImg(@Body @NonNull UserImgRequest request);

    /**
     * This posts to the same set_self_info path as setSelfInfo but takes a raw map, so only the
     * keys the caller puts in it are sent. Nothing inherited from BaseRequest applies, so
     * area_code is absent unless added by hand.
     */
    @POST(USER_PATH_PREFIX + "set_self_info")
    @NonNull
    Observable<EmptyStringResponse> setSelfInfoFromMap(@Body @NonNull HashMap<String,Object> request);

    @POST(USER_PATH_PREFIX + "invite_user_share_img")
    @NonNull
    Observable<InviteUserShareResponse> fetchInviteUserShareImg();

    /**
     * The body holds only the inherited area_code, read when the EmptyRequest is constructed, so
     * reusing an older instance sends the area code that was selected at that time.
     */
    @POST(USER_PATH_PREFIX + "fetch_deposit")
    @NonNull
    Observable<EmptyStringResponse> fetchDeposit(@Body @NonNull EmptyRequest request);

    @POST(USER_PATH_PREFIX + "invite_user_index")
    @NonNull
    Observable<InviteUserResponse> fetchInviteUserIndex();

    @POST(USER_PATH_PREFIX + "invite_user_log")
    @NonNull
    Observable<InviteUserLogResponse> fetchInviteUserLog();

    @POST(USER_PATH_PREFIX + "visit_log")
    @NonNull
    Observable<UserLogResponse> fetchVisitLog(@Body @NonNull EmptyRequest request);

    @POST(USER_PATH_PREFIX + "get_income_data_invite")
    @NonNull
    Observable<InviteIncomeResponse> fetchInviteIncome(@Body @NonNull EmptyRequest request);

    @POST(USER_PATH_PREFIX + "get_confirm_reality_permission")
    @NonNull
    Observable<GetConfirmRealityPermissionResponse> fetchConfirmRealityPermission(@Body @NonNull EmptyRequest request);

    @POST(USER_PATH_PREFIX + "show_blacklist")
    @NonNull
    Observable<ShowBlacklistResponse> fetchShowBlacklist(@Body @NonNull EmptyRequest request);

    @POST(USER_PATH_PREFIX + "get_set_permission_nickname_contact")
    @NonNull
    Observable<GetSetPermissionNicknameContactResponse> fetchSetPermissionNicknameContact(@Body @NonNull EmptyRequest emptyRequest);

    /**
     * This method and the fetch methods after it take an EmptyRequest, so their bodies hold only
     * area_code. fetchUserVideo instead takes an EmptyPagingRequest, which adds page; for example,
     * new EmptyPagingRequest(2) asks for page 2.
     */
    @POST(USER_PATH_PREFIX + "get_self_info")
    @NonNull
    Observable<GetSelfInfoResponse> fetchSelfInfo(@Body @NonNull EmptyRequest emptyRequest);
    //get_wallet_info
    @POST(USER_PATH_PREFIX + "get_wallet_info")
    @NonNull
    Observable<GetWalletInfoResponse> fetchWalletInfo(@Body @NonNull EmptyRequest emptyRequest);
    //get_register_data
    @POST(USER_PATH_PREFIX + "get_register_data")
    @NonNull
    Observable<GetRegisterDataResponse> fetchRegisterData(@Body @NonNull EmptyRequest emptyRequest);
    //get_privacy_set
    @POST(USER_PATH_PREFIX + "get_privacy_set")
    @NonNull
    Observable<PrivacyResponse> fetchPrivacySet(@Body @NonNull EmptyRequest emptyRequest);
    // get_self_comment
    @POST(USER_PATH_PREFIX + "get_self_comment")
    @NonNull
    Observable<GetSelfCommentResponse> fetchSelfComment(@Body @NonNull EmptyRequest emptyRequest);
    // coin_to_cash_index
    @POST(USER_PATH_PREFIX + "coin_to_cash_index")
    @NonNull
    Observable<CoinToCashIndexResponse> fetchCoinToCashIndex(@Body @NonNull EmptyRequest emptyRequest);
    // get_order_data
    @POST(USER_PATH_PREFIX + "get_order_data")
    @NonNull
    Observable<OtherIncomeResponse> fetchOrderData(@Body @NonNull EmptyRequest emptyRequest);
    //user_index
    @POST(USER_PATH_PREFIX + "user_index")
    @NonNull
    Observable<UserIndexResponse> fetchUserIndex(@Body @NonNull EmptyRequest emptyRequest);
    //user_video
    @POST(USER_PATH_PREFIX + "user_video")
    @NonNull
    Observable<UserVideoResponse> fetchUserVideo(@Body @NonNull EmptyPagingRequest emptyPagingRequest);
}
