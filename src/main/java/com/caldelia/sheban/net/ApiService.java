/*
 * Builds request models for the app's server endpoints and hands them to service interfaces
 * obtained from NetHelper, returning each call's RxJava Observable unchanged to the caller. A
 * lazily created singleton holds one NetHelper and seven public inner-class groups, which split
 * the endpoints into account, broadcast, common, homepage, pay, user and profile calls. Most
 * methods fill a fresh request from their arguments and forward it to the service method of the
 * same or a similar name. Nothing here subscribes, so the caller and the service decide when the
 * network call runs, but side effects written directly in a method, such as the login preference
 * writes, happen as soon as it is called. ProfileApi reads the instance's userApi, and the payment
 * methods pick regular or H5 order endpoints from a build-time flag.
 */
package com.caldelia.sheban.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.caldelia.sheban.BuildConfig;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.core.util.AppUtils;
import com.caldelia.sheban.prefs.AppPrefs;
import com.caldelia.sheban.net.model.EmptyPagingRequest;
import com.caldelia.sheban.net.model.EmptyRequest;
import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.net.model.SimplePairResponse;
import com.caldelia.sheban.net.model.TestRequest;
import com.caldelia.sheban.net.model.account.ChangePswRequest;
import com.caldelia.sheban.net.model.account.GetBackPswRequest;
import com.caldelia.sheban.net.model.account.LoginRequest;
import com.caldelia.sheban.net.model.account.LoginResponse;
import com.caldelia.sheban.net.model.account.RegisterRequest;
import com.caldelia.sheban.net.model.account.RegisterResponse;
import com.caldelia.sheban.net.model.account.SendCodeChangePswRequest;
import com.caldelia.sheban.net.model.account.SendCodeRegisterRequest;
import com.caldelia.sheban.net.model.account.SetPushIdRequest;
import com.caldelia.sheban.net.model.broadcast.AddBroadcastRequest;
import com.caldelia.sheban.net.model.broadcast.DeleteBroadCastRequest;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastDetailRequest;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastDetailResponse;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastRequest;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastResponse;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastSelfPeerRequest;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastSelfPeerResponse;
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
import com.caldelia.sheban.net.model.homepage.AddCommentRequest;
import com.caldelia.sheban.net.model.homepage.AddReportRequest;
import com.caldelia.sheban.net.model.homepage.ApplyTopRequest;
import com.caldelia.sheban.net.model.homepage.GetCommentRequest;
import com.caldelia.sheban.net.model.homepage.GetCommentResponse;
import com.caldelia.sheban.net.model.homepage.GetHomepageRequest;
import com.caldelia.sheban.net.model.homepage.GetHomepageResponse;
import com.caldelia.sheban.net.model.homepage.InviteAuthRequest;
import com.caldelia.sheban.net.model.homepage.InviteUploadRequest;
import com.caldelia.sheban.net.model.homepage.PeerContactRequest;
import com.caldelia.sheban.net.model.homepage.PeerContactResponse;
import com.caldelia.sheban.net.model.homepage.PeerImgVideoRequest;
import com.caldelia.sheban.net.model.homepage.PeerImgVideoResponse;
import com.caldelia.sheban.net.model.homepage.PeerInfoBasicRequest;
import com.caldelia.sheban.net.model.homepage.PeerInfoBasicResponse;
import com.caldelia.sheban.net.model.thirdparty.CheckSignAlipayRequest;
import com.caldelia.sheban.net.model.thirdparty.CheckSignAlipayResponse;
import com.caldelia.sheban.net.model.thirdparty.GetOrderAlipayRequest;
import com.caldelia.sheban.net.model.thirdparty.GetOrderAlipayResponse;
import com.caldelia.sheban.net.model.thirdparty.GetOrderWechatPayRequest;
import com.caldelia.sheban.net.model.thirdparty.GetOrderWechatPayResponse;
import com.caldelia.sheban.net.model.user.AddActionRequest;
import com.caldelia.sheban.net.model.user.AddBlacklistRequest;
import com.caldelia.sheban.net.model.user.AddDevicePermissionRequest;
import com.caldelia.sheban.net.model.user.CheckCoinRequest;
import com.caldelia.sheban.net.model.user.CheckCoinResponse;
import com.caldelia.sheban.net.model.user.CheckNicknameExistRequest;
import com.caldelia.sheban.net.model.user.CheckNicknameExistResponse;
import com.caldelia.sheban.net.model.user.CheckOrderResultRequest;
import com.caldelia.sheban.net.model.user.CheckOrderResultResponse;
import com.caldelia.sheban.net.model.user.CoinRechargeResponse;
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
import com.caldelia.sheban.net.model.user.GoodsListRankingResponse;
import com.caldelia.sheban.net.model.user.GreetingResponse;
import com.caldelia.sheban.net.model.user.HomeRankingResponse;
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
import com.caldelia.sheban.net.model.user.SetPrivacyRequest;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.net.model.user.ShowBlacklistResponse;
import com.caldelia.sheban.net.model.user.UpListResponse;
import com.caldelia.sheban.net.model.user.UserImgRequest;
import com.caldelia.sheban.net.model.user.UserImgResponse;
import com.caldelia.sheban.net.model.user.UserIndexResponse;
import com.caldelia.sheban.net.model.user.UserLogResponse;
import com.caldelia.sheban.net.model.user.UserVideoResponse;
import com.caldelia.sheban.net.api.AccountService;
import com.caldelia.sheban.net.api.BroadcastService;
import com.caldelia.sheban.net.api.CommonService;
import com.caldelia.sheban.net.api.HomepageService;
import com.caldelia.sheban.net.api.ThirdPartyService;
import com.caldelia.sheban.flag.BoolFlags;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Every inner API class is a non-static inner class, so each one reaches this instance's netHelper
 * and, in ProfileApi's case, its userApi field.
 */
public final class ApiService {

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static ApiService instance;

    /**
     * Obtained once, when the singleton is constructed, and shared by all seven API groups through
     * their service() helpers.
     */
    private final NetHelper netHelper = NetHelper.getInstance();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    /**
     * These groups are created during field initialization but touch netHelper only when one of
     * their methods runs, so the order of the fields does not matter at construction time.
     */
    public final AccountApi accountApi = new AccountApi();
    public final BroadcastApi broadcastApi = new BroadcastApi();
    public final CommonApi commonApi = new CommonApi();
    public final HomepageApi homepageApi = new HomepageApi();
    public final PayApi payApi = new PayApi();
    public final UserApi userApi = new UserApi();
    /**
     * Must stay on the same ApiService instance as userApi, because fetchProfile reads that field
     * each time it is called.
     */
    public final ProfileApi profileApi=new ProfileApi();

    /**
     * 帐号相关
     */
    public final class AccountApi {

        /**
         * Asks netHelper for the AccountService implementation on every call instead of keeping
         * one, and every method in this group goes through it.
         */
        private AccountService service() {
            return netHelper.create(AccountService.class);
        }

        /**
         * Password login, which is login_type 1, sending the JPush registration id when one is
         * available.
         */
        @NonNull public Observable<LoginResponse> login(@NonNull String phone, @NonNull String psw) {
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.account = phone;
            loginRequest.psw = psw;
            //极光注册id

            String id = JPushInterface.getRegistrationID(AppUtils.getApp());
            // Null, an empty string and the string "0" are all treated as having no registration
            // id, so xinge_id is left null in those cases.
            if (id == null || "".equals(id) || "0".equals(id)) {
                loginRequest.xinge_id = null;
            } else {
                loginRequest.xinge_id = id;
            }

            // The value 1 marks password login, and loginWithCode sends 2 to the same endpoint
            // with the same request class.
            loginRequest.login_type = 1;
            // These writes happen when login is called, before the Observable is subscribed, so
            // the phone and password stay stored even if the request later fails or is never sent.
            AppPrefs.getInstance().put("phone_number", phone);
            AppPrefs.getInstance().put("phone_pwd", psw);
            return service().login(loginRequest);
        }

        /**
         * Wraps the given push id in a SetPushIdRequest and also prints it to standard output
         * before returning the service call.
         */
        @NonNull public Observable<EmptyStringResponse> setPushId(@NonNull String pushId){
            SetPushIdRequest request=new SetPushIdRequest();
            request.push_id=pushId;
            System.out.println("push_id"+pushId);
            return service().setPushId(request);

        }
        /**
         * Code login reuses LoginRequest and the same login endpoint as password login, and unlike
         * login it writes nothing to AppPrefs.
         */
        @NonNull public Observable<LoginResponse> loginWithCode(@NonNull String phone, @NonNull String code) {
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.account = phone;
            // The verification code goes in the psw field, and login_type 2 is what tells it apart
            // from a password.
            loginRequest.psw = code;
            loginRequest.login_type = 2;
            String id = JPushInterface.getRegistrationID(AppUtils.getApp());
            if (id == null || "".equals(id) || "0".equals(id)) {
                loginRequest.xinge_id = null;
            } else {
                loginRequest.xinge_id = id;
            }
            return service().login(loginRequest);
        }

        /**
         * Resets a forgotten password by sending the new password together with the SMS check code
         * and the phone number it was sent to.
         */
        @NonNull public Observable<EmptyStringResponse> getBackPsw(@NonNull String new_psw, @NonNull String check_code, @NonNull String phone_number) {

            GetBackPswRequest getBackPswRequest = new GetBackPswRequest();
            getBackPswRequest.new_psw = new_psw;
            getBackPswRequest.check_code = check_code;
            getBackPswRequest.phone_number = phone_number;
            return service().getBackPsw(getBackPswRequest);

        }

        /**
         * The new password is assigned before the old one here, but both go into one request, so
         * the order of the assignments has no effect.
         */
        @NonNull public Observable<EmptyStringResponse> changePsw(@NonNull String oldPassword, @NonNull String newPassword) {
            ChangePswRequest request = new ChangePswRequest();
            request.new_psw = newPassword;
            request.old_psw = oldPassword;
            return service().changePsw(request);
        }

        /**
         * Requests a registration code for the phone number, and register later sends that code
         * back as check_code.
         */
        @NonNull public Observable<EmptyStringResponse> sendCodeRegister(@NonNull String phone) {
            SendCodeRegisterRequest request = new SendCodeRegisterRequest();
            request.phone_number = phone;
            return service().sendCodeRegister(request);
        }

        /**
         * Requests the code used by the password-change flow, with the phone number as the only
         * field set.
         */
        @NonNull public Observable<EmptyStringResponse> sendCodeChangePsw(@NonNull String phone) {
            SendCodeChangePswRequest request = new SendCodeChangePswRequest();
            request.phone_number = phone;
            return service().sendCodeChangePsw(request);
        }


        /**
         * Sends an EmptyRequest body, while logoff below calls its endpoint with no argument at
         * all.
         */
        @NonNull public Observable<EmptyStringResponse> logout() {
            EmptyRequest request = new EmptyRequest();
            return service().logout(request);
        }

        /**
         * Calls a separate endpoint from logout and passes no request object.
         */
        @NonNull public Observable<EmptyStringResponse> logoff() {
            return service().logoff();
        }

        /**
         * The code is expected to be the one requested through sendCodeRegister for the same phone
         * number.
         */
        @NonNull public Observable<RegisterResponse> register(@NonNull String phone, @NonNull String code, @NonNull String psw) {
            RegisterRequest request = new RegisterRequest();
            request.phone_number = phone;
            request.check_code = code;
            request.psw = psw;
            return service().register(request);
        }

        /**
         * Reuses RegisterRequest but sets only phone_number, so check_code and psw go out with
         * whatever default values RegisterRequest gives them.
         */
        @NonNull public Observable<EmptyStringResponse> sendCodeLogin(@NonNull String phone) {
            RegisterRequest request = new RegisterRequest();
            request.phone_number = phone;
            return service().sendCodeLogin(request);
        }


    }

    /**
     * 播报
     */
    public final class BroadcastApi {
        /**
         * Fetches the BroadcastService implementation from the shared netHelper on every call.
         */
        private BroadcastService service() {
            return netHelper.create(BroadcastService.class);
        }

        /**
         * The page number goes to the request constructor, a null sex is passed through as null,
         * and city_id is always set.
         */
        @NonNull public Observable<GetBroadcastResponse> getBroadcasts(int page, @Nullable Integer sex, int city_id) {
            GetBroadcastRequest request = new GetBroadcastRequest(page);
            request.sex = sex;
            request.city_id = city_id;
            return service().getBroadcast(request);
        }


        /**
         * Takes a request the caller has already filled and sends it to the same addBroadcast
         * endpoint as the field-by-field overload below.
         */
        @NonNull public Observable<EmptyStringResponse> submitBroadcast(@NonNull AddBroadcastRequest request) {
            return service().addBroadcast(request);
        }

        @NonNull public Observable<EmptyStringResponse> addBroadcast(@NonNull String appoint_date,
                                                      String appoint_time, int city_id,
                                                      @NonNull String content, @NonNull List<String> img_data) {
            AddBroadcastRequest request = new AddBroadcastRequest();

            request.appoint_date = appoint_date;
            request.appoint_time = appoint_time;
            request.city_id = city_id;
            request.content = content;
            request.img_data = img_data;
            return service().addBroadcast(request);
        }


        /**
         * Pages through one broadcast's details, with the page given to the request constructor
         * and the broadcast id set afterwards.
         */
        @NonNull public Observable<GetBroadcastDetailResponse> getBroadcastDetail(int page, int broadcast_id) {
            GetBroadcastDetailRequest request = new GetBroadcastDetailRequest(page);
            request.broadcast_id = broadcast_id;
            return service().getBroadcastDetail(request);
        }

        /**
         * boradcast_id is nullable and is copied as given, so a null value is sent along with the
         * peer uid and page.
         */
        @NonNull public Observable<GetBroadcastSelfPeerResponse> getBroadcastSelfPeer(int page, @NonNull String peer_uid, @Nullable String boradcast_id) {
            GetBroadcastSelfPeerRequest request = new GetBroadcastSelfPeerRequest(page);
            request.peer_uid = peer_uid;
            request.boradcast_id = boradcast_id;
            return service().getBroadcastSelfPeer(request);
        }

        /**
         * Deleting a broadcast sends both the broadcast id and the city id.
         */
        public Observable<EmptyStringResponse> deleteBroadcast(int id,int city_id) {
            DeleteBroadCastRequest request=new DeleteBroadCastRequest();
            request.broadcast_id=id;
            request.city_id=city_id;
            return service().deleteBroadcast(request);

        }

    }

    /**
     * Groups the general endpoints (upload, update check, time, goods lists, privacy flag, city
     * list, file delete and activation), each obtaining CommonService from netHelper per call.
     */
    public final class CommonApi {
        private CommonService service() {
            return netHelper.create(CommonService.class);
        }

        /**
         * Passes the four arguments straight into UploadRequest fields, with the int flags type,
         * description and toAlbum sent as given.
         */
        @NonNull public Observable<UploadResponse> uploadUrl(@NonNull String fileUrl, @NonNull int type, @NonNull int description, @NonNull int toAlbum) {

            UploadRequest request = new UploadRequest();
            request.description = description;
            request.file_url = fileUrl;
            request.to_album = toAlbum;
            request.type = type;
            return service().uploadUrl(request);
        }


        @NonNull public Observable<CheckUpdateResponse> checkUpdate() {

            EmptyRequest request = new EmptyRequest();

            return service().checkUpdate(request);
        }

        @NonNull public Observable<GetDatetimeResponse> getDatetime() {
            EmptyRequest request = new EmptyRequest();

            return service().getDatetime(request);
        }


        /**
         * Calls the service method getGoodsListCoin, so the coin recharge goods list comes from
         * that endpoint and not from one named after this method.
         */
        @NonNull public Observable<CoinRechargeResponse> getCoinRecharge() {
            EmptyRequest request = new EmptyRequest();

            return service().getGoodsListCoin(request);
        }

        public Observable<GoodsListRankingResponse> getGoodsListRanking() {
            EmptyRequest request = new EmptyRequest();

            return service().getGoodsListRanking(request);
        }

        @NonNull public Observable<GetGoodsListVipResponse> getGoodsListVip() {
            EmptyRequest request = new EmptyRequest();

            return service().getGoodsListVip(request);
        }


        @NonNull public Observable<GetShowPrivacyResponse> getShowPrivacy() {
            EmptyRequest request = new EmptyRequest();

            return service().getShowPrivacy(request);
        }


/**
 * The constructor argument 1 is fixed, so every connection test sends the same request.
 */
@NonNull public Observable<EmptyStringResponse> testConnection() {
    TestRequest testRequest = new TestRequest(1);
    return service().testApi(testRequest);
}

        /**
         * return_hot_cities is sent as an int exactly as the caller supplies it.
         */
        @NonNull public Observable<CityListResponse> getCityList(final int return_hot_cities) {
            CityListRequest request = new CityListRequest();
            request.return_hot_cities = return_hot_cities;
            return service().cityList(request);
        }

        /**
         * Asks the server to delete the file at the given URL, with file_url as the only field
         * set.
         */
        @NonNull public Observable<EmptyStringResponse> deleteFile(@NonNull String file_url) {
            DeleteRequest request = new DeleteRequest();
            request.file_url = file_url;
            return service().delete(request);
        }

        /**
         * Sends a new AppActiveRequest built with its default constructor and no fields set here.
         */
        @NonNull public Observable<EmptyStringResponse> appActive() {
            AppActiveRequest request = new AppActiveRequest();
            return service().appActive(request);
        }
    }

    /**
     * Groups homepage, peer profile, ranking, comment, report and contact calls, each of which
     * obtains HomepageService from netHelper per call.
     */
    public final class HomepageApi {
        private HomepageService service() {
            return netHelper.create(HomepageService.class);
        }


        /**
         * Builds the homepage request from the page and city, and derives the sex filter from the
         * logged-in account instead of taking it from the caller.
         */
        @NonNull public Observable<GetHomepageResponse> getHomepage(int page, int city_id) {
            GetHomepageRequest request = new GetHomepageRequest(page);
            request.city_id = city_id;
            // When BoolFlags.intToBool reports true for the account's stored sex value the request
            // carries 0, and otherwise it carries 1.
            request.sex = BoolFlags.intToBool(AccountManager.getInstance().getSex()) ? 0 : 1;
            return service().getHomepage(request);
        }
        /**
         * Passes no request object to the ranking endpoint.
         */
        public Observable<HomeRankingResponse> getHomeRanking() {
            return service().homepageRanking();
        }


        /**
         * Sends an empty body to the recoverSnapImg endpoint.
         */
        @NonNull public Observable<EmptyStringResponse> recoverSnapImg() {
            EmptyRequest request = new EmptyRequest();
            return service().recoverSnapImg(request);
        }


        /**
         * Sends a caller-built request to the same endpoint as getHomepage, so the sex value comes
         * from the caller and not from AccountManager.
         */
        @NonNull public Observable<GetHomepageResponse> fetchHomepage(@NonNull GetHomepageRequest request) {
            return service().getHomepage(request);
        }

        /**
         * Requests a peer's basic profile by uid.
         */
        @NonNull public Observable<PeerInfoBasicResponse> getPeerInfoBasic(@NonNull String peer_uid) {
            PeerInfoBasicRequest request = new PeerInfoBasicRequest();
            request.peer_uid = peer_uid;
            return service().peerInfoBasic(request) ;
        }

        /**
         * Reuses PeerInfoBasicRequest with only peer_uid set, but sends it to the
         * recallPeerInfoRequest endpoint.
         */
        @NonNull public Observable<EmptyStringResponse> recallPeerInfoRequest(@NonNull String peer_uid) {
            PeerInfoBasicRequest request = new PeerInfoBasicRequest();
            request.peer_uid = peer_uid;
            return service().recallPeerInfoRequest(request) ;
        }
        /**
         * Maps to the service's inviteConfirm endpoint.
         */
        public Observable<EmptyStringResponse> inviteAuth(String peer_uid) {
            InviteAuthRequest inviteAuthRequest=new InviteAuthRequest();
            inviteAuthRequest.peer_uid=peer_uid;
            return service().inviteConfirm(inviteAuthRequest);
        }

        /**
         * Maps to the inviteUpload endpoint with only the peer uid set.
         */
        @NonNull public Observable<EmptyStringResponse> uploadInvite(@NonNull String peer_uid) {
            InviteUploadRequest request = new InviteUploadRequest();
            request.peer_uid = peer_uid;
            return service().inviteUpload(request);

        }

        /**
         * Pages through a peer's images and videos, with the page given to the constructor.
         */
        @NonNull public Observable<PeerImgVideoResponse> getPeerImgVideo(int page, @NonNull String peer_uid) {
            PeerImgVideoRequest request = new PeerImgVideoRequest(page);
            request.peer_uid = peer_uid;
            return service().peerImgVideo(request);
        }



        /**
         * Maps to applyUpRanking, sending order_type as the only field.
         */
        public Observable<EmptyStringResponse> applyTop(final int order_type){
            ApplyTopRequest request=new ApplyTopRequest();
            request.order_type=order_type;
            return service().applyUpRanking(request);
        }

        /**
         * Calls upRankingIndex with no request body.
         */
        public Observable<UpListResponse> getUpList(){

            return service().upRankingIndex();
        }


        /**
         * The caller's peer_uid is sent in the related_uid field.
         */
        @NonNull public Observable<GetCommentResponse> getComments(@NonNull String peer_uid) {
            GetCommentRequest request = new GetCommentRequest();
            request.related_uid = peer_uid;
            return service().getComment(request);
        }

        /**
         * The list is sent as comment_names, with related_uid naming the user the comments are
         * for.
         */
        @NonNull public Observable<EmptyStringResponse> addComment(@NonNull String related_uid, @NonNull List<String> comm_value) {
            AddCommentRequest request = new AddCommentRequest();
            request.related_uid = related_uid;
            request.comment_names = comm_value;

            return service().addComment(request);
        }

        /**
         * Same endpoint as addComment, but the caller supplies the whole request.
         */
        @NonNull public Observable<EmptyStringResponse> submitComment(@NonNull AddCommentRequest request) {
            return service().addComment(request);
        }

        /**
         * Sends the caller-built report request unchanged.
         */
        @NonNull public Observable<EmptyStringResponse> submitReport(@NonNull AddReportRequest request) {
            return service().addReport(request);
        }

        /**
         * The type argument goes out as get_type together with the peer uid.
         */
        @NonNull public Observable<PeerContactResponse> getPeerContact(@NonNull String peerUid, int type) {
            PeerContactRequest request = new PeerContactRequest();
            request.peer_uid = peerUid;
            request.get_type = type;
            return service().peerContact(request);
        }

        /**
         * Calls getGreetingList with no request body.
         */
        public Observable<GreetingResponse> getGreeting(){
            return service().getGreetingList();
        }
    }

    public final class PayApi {

        /**
         * Obtains ThirdPartyService from netHelper on every call, and every order, payment and
         * sign-check call in this group goes through it.
         */
        private ThirdPartyService service() {
            return netHelper.create(ThirdPartyService.class);
        }

        /**
         * Builds a WeChat order from an amount in yuan, and goes through sendWechatOrder so that
         * the build flag picks the endpoint.
         */
        @NonNull public Observable<GetOrderWechatPayResponse> buildWechatOrder(float amount, @Nullable String related_uid, @Nullable String content, int order_type) {
            GetOrderWechatPayRequest request = new GetOrderWechatPayRequest();
            // Math.round works on the float product, so 9.99f times 100 gives about 998.99997 and
            // is sent as "999", and amounts past the int range saturate at Integer.MAX_VALUE.
            request.amount = String.valueOf(Math.round(amount * 100)); // yuan -> fen, as the request states
            request.related_uid = related_uid;
            request.content = content;
            request.order_type = order_type;
            return sendWechatOrder(request);
        }

        /**
         * Every WeChat order built in this group goes through here, while payWechatDirect skips
         * this method and always uses the regular endpoint.
         */
        @NonNull public Observable<GetOrderWechatPayResponse> sendWechatOrder(GetOrderWechatPayRequest request) {
            // RED_PACKET_ENABLED is fixed at build time, so a given build always uses the same one
            // of the two endpoints.
            if (BuildConfig.RED_PACKET_ENABLED) {
                return service().getOrderWechatPayH5(request);
            } else {
                return service().getOrderWechatPay(request);
            }
        }

        /**
         * Unlike the WeChat path, the Alipay amount stays in yuan as a decimal string and the
         * endpoint choice is written inline here.
         */
        @NonNull public Observable<GetOrderAlipayResponse> buildAlipayOrder(float amount, @Nullable String related_uid, @Nullable String content, int order_type) {
            GetOrderAlipayRequest request = new GetOrderAlipayRequest();
            // Locale.US keeps a dot as the decimal separator on any device locale, so 12.5f is
            // sent as "12.50" and 9.99f as "9.99".
            request.amount = String.format(Locale.US, "%.2f", amount);
            request.related_uid = related_uid;
            request.content = content;
            request.order_type = order_type;
            // Makes the same build-flag choice as sendWechatOrder, which alipayOrderByType also
            // repeats, so a change to the rule has to be made in all three places.
            if (BuildConfig.RED_PACKET_ENABLED) {
                return service().getOrderAlipayH5(request);
            } else {
                return service().getOrderAlipay(request);
            }
        }

        /**
         * Only order_type is set, so the amount, related_uid and content fields stay at the
         * request's defaults when it goes through sendWechatOrder.
         */
        @NonNull public Observable<GetOrderWechatPayResponse> wechatOrderByType(int order_type) {
            GetOrderWechatPayRequest request = new GetOrderWechatPayRequest();
            request.order_type = order_type;
            return sendWechatOrder(request);
        }
        /**
         * Same as buildAlipayOrder apart from setting only order_type, with the H5 choice made
         * inline again.
         */
        @NonNull public Observable<GetOrderAlipayResponse> alipayOrderByType(int order_type) {
            GetOrderAlipayRequest request = new GetOrderAlipayRequest();
            request.order_type = order_type;
            if (BuildConfig.RED_PACKET_ENABLED) {
                return service().getOrderAlipayH5(request);
            } else {
                return service().getOrderAlipay(request);
            }
        }


        /**
         * Always uses the regular WeChat endpoint, whatever RED_PACKET_ENABLED is set to.
         */
        @NonNull public Observable<GetOrderWechatPayResponse> payWechatDirect(@NonNull GetOrderWechatPayRequest model) {
            return service().getOrderWechatPay(model);
        }

        /**
         * Always uses the regular Alipay endpoint, whatever the build flag is.
         */
        @NonNull public Observable<GetOrderAlipayResponse> payAlipayDirect(@retrofit2.http.Body @NonNull GetOrderAlipayRequest model) {
            return service().getOrderAlipay(model);
        }

        /**
         * Sends the result string from the Alipay client to the server in
         * CheckSignAlipayRequest.result.
         */
        @NonNull public Observable<CheckSignAlipayResponse> checkAlipaySign(@NonNull String result) {
            CheckSignAlipayRequest request = new CheckSignAlipayRequest();
            request.result = result;
            return service().checkSignAlipay(request);
        }
    }

    public final class UserApi {
        /**
         * The fully qualified name is needed because this inner class is also named UserApi and
         * would shadow the service interface.
         */
        private com.caldelia.sheban.net.api.UserApi service() {
            return netHelper.create(com.caldelia.sheban.net.api.UserApi.class);
        }

        /**
         * The coordinates go into a nested Location object that is created here, so the request
         * never carries a null location.
         */
        @NonNull public Observable<EmptyStringResponse> refreshLocation(int cityId, float lon, float lat) {

            RefreshStateRequest request = new RefreshStateRequest();
            request.city_id = cityId;
            request.location = new RefreshStateRequest.Location();
            request.location.lon = lon;
            request.location.lat = lat;
            return service().refreshState(request);
        }

        /**
         * The id goes to the request constructor and type is sent as get_type.
         */
        @NonNull public Observable<UserImgResponse> getUserImg(final int id, int type) {
            UserImgRequest userImgRequest=new UserImgRequest(id);
            userImgRequest.get_type=type;
            return service().fetchUserImg(userImgRequest);

        }

        @NonNull public Observable<UserIndexResponse> getUserIndex() {
            return service().fetchUserIndex(new EmptyRequest());
        }

        /**
         * Sends order_type and file_url to checkCoinOrder, and makeCoin below adds a peer uid for
         * makeCoinOrder.
         */
        public Observable<CheckCoinResponse> checkCoin(final int type, String fileUrl) {
            CheckCoinRequest request = new CheckCoinRequest();
            request.order_type = type;
            request.file_url = fileUrl;
            return service().checkCoinOrder(request);
        }
        public Observable<CheckOrderResultResponse> checkOrderResult(String order_id) {
            CheckOrderResultRequest request = new CheckOrderResultRequest();
            request.order_id = order_id;
            return service().checkOrderResult(request);
        }

        /**
         * Same fields as checkCoin plus peer_uid, sent to the makeCoinOrder endpoint.
         */
        public Observable<EmptyStringResponse> makeCoin(final int type, String fileUrl,String peer_uid) {
            MakeCoinRequest request = new MakeCoinRequest();
            request.order_type = type;
            request.file_url = fileUrl;
            request.peer_uid = peer_uid;
            return service().makeCoinOrder(request);
        }

        /**
         * Maps to fetchVisitLog with an empty body.
         */
        @NonNull public Observable<UserLogResponse> getUserLog() {
            return service().fetchVisitLog(new EmptyRequest());
        }

        @NonNull public Observable<ShowBlacklistResponse> getShowBlacklist() {
            EmptyRequest request = new EmptyRequest();
            return service().fetchShowBlacklist(request);
        }

        /**
         * Removes the given uid from the blacklist, the reverse of addBlacklist further down.
         */
        @NonNull public Observable<EmptyStringResponse> removeBlacklist(String target_uid) {
            RemoveBlacklistRequest request = new RemoveBlacklistRequest();
            request.target_uid = target_uid;
            return service().removeBlacklist(request);
        }


        /**
         * Sends a SetSelfInfoRequest with only sex assigned, so the other profile fields carry the
         * request class defaults.
         */
        @NonNull public Observable<EmptyStringResponse> setSex(int sex) {

            SetSelfInfoRequest request = new SetSelfInfoRequest();
            request.sex = sex;
            return service().setSelfInfo(request);
        }

        /**
         * The page number goes to an otherwise empty paging request.
         */
        @NonNull public Observable<UserVideoResponse> getUserVideo(int page) {
            EmptyPagingRequest request = new EmptyPagingRequest(page);

            return service().fetchUserVideo(request);
        }

        @NonNull public Observable<InviteIncomeResponse> getInviteIncome() {

            return service().fetchInviteIncome(new EmptyRequest());
        }


        /**
         * Maps to the fetchOrderData endpoint.
         */
        @NonNull public Observable<OtherIncomeResponse> getOtherIncome() {

            return service().fetchOrderData(new EmptyRequest());
        }

        @NonNull public Observable<PrivacyResponse> getPrivacy() {

            return service().fetchPrivacySet(new EmptyRequest());
        }


        @NonNull public Observable<GetConfirmRealityPermissionResponse> getConfirmRealityPermission() {
            EmptyRequest request = new EmptyRequest();

            return service().fetchConfirmRealityPermission(request);
        }

        /**
         * The type goes out as action_type, and both nullable strings are copied as given, nulls
         * included.
         */
        @NonNull public Observable<GetPermissionResponse> getPermission(int type, @Nullable String peer_uid, @Nullable String related_url) {
            GetPermissionRequest getPermissionRequest = new GetPermissionRequest();
            getPermissionRequest.action_type = type;
            getPermissionRequest.peer_uid = peer_uid;
            getPermissionRequest.related_url = related_url;
            return service().getPermission(getPermissionRequest);
        }

        @NonNull public Observable<GetRegisterDataResponse> getRegisterData() {
            EmptyRequest request = new EmptyRequest();

            return service().fetchRegisterData(request);
        }

        public Observable<GetSelfCommentResponse> getSelfComment() {
            EmptyRequest request = new EmptyRequest();

            return service().fetchSelfComment(request);
        }

        @NonNull public Observable<GetSelfInfoResponse> getSelfInfo() {
            EmptyRequest request = new EmptyRequest();

            return service().fetchSelfInfo(request);
        }

        @NonNull public Observable<GetSetPermissionNicknameContactResponse> getSetPermissionNicknameContact() {
            EmptyRequest request = new EmptyRequest();

            return service().fetchSetPermissionNicknameContact(request);
        }

        @NonNull public Observable<GetWalletInfoResponse> getWalletInfo() {
            EmptyRequest request = new EmptyRequest();

            return service().fetchWalletInfo(request);
        }

        /**
         * This call and the two invite calls after it pass no request body.
         */
        @NonNull public Observable<InviteUserResponse> getInviteUser() {


            return service().fetchInviteUserIndex();
        }

        public Observable<InviteUserLogResponse> getInviteUserLog() {


            return service().fetchInviteUserLog();
        }

        @NonNull public Observable<InviteUserShareResponse> getInviteUserShare() {


            return service().fetchInviteUserShareImg();
        }

        /**
         * Looks up the red bag for the given order id.
         */
        @NonNull public Observable<RedBagDetailResponse> getRedBagDetail(@NonNull String order_id) {
            RedBagDetailRequest request = new RedBagDetailRequest();
            request.order_id = order_id;
            return service().fetchRedBagDetail(request);
        }

        /**
         * Claims the red bag for the given order id.
         */
        @NonNull public Observable<EmptyStringResponse> receiveRedBag(@NonNull String order_id) {
            ReceiveRedBagRequest request = new ReceiveRedBagRequest();
            request.order_id = order_id;
            return service().receiveRedBag(request);
        }

        @NonNull public Observable<EmptyStringResponse> fetchDeposit() {
            EmptyRequest request = new EmptyRequest();

            return service().fetchDeposit(request);
        }

        /**
         * The URL argument is sent as img_url.
         */
        @NonNull public Observable<EmptyStringResponse> confirmReality(@NonNull String resUrl) {
            ConfirmRealityRequest request = new ConfirmRealityRequest();
            request.img_url = resUrl;
            return service().confirmReality(request);
        }

        /**
         * Asks the server whether the nickname is already taken.
         */
        @NonNull public Observable<CheckNicknameExistResponse> checkNicknameExist(String nickname) {
            CheckNicknameExistRequest request = new CheckNicknameExistRequest();
            request.nickname = nickname;
            return service().checkNicknameExist(request);
        }

        /**
         * Copies thirteen profile fields from a previously fetched GetSelfInfoResponse, so edits
         * made on that object are sent back, and a null data field throws NullPointerException
         * before any request is built.
         */
        @NonNull public Observable<EmptyStringResponse> updateSelfInfo(@NonNull GetSelfInfoResponse response) {
            SetSelfInfoRequest request = new SetSelfInfoRequest();
            request.nickname = response.data.nickname;
            request.sex = response.data.sex;
            request.age = response.data.age;
            request.city_id = response.data.city_id;
            request.work = response.data.work;
            request.is_single = response.data.is_single;
            request.weight = response.data.weight;
            request.height = response.data.height;
            request.date_type = response.data.date_type;
            request.label = response.data.label;
            request.qq = response.data.qq;
            request.wechat = response.data.wechat;
            request.icon = response.data.icon;
            return submitSelfInfo(request);
        }

        /**
         * The shared send path used by updateSelfInfo, and callable directly with a request the
         * caller has filled.
         */
        @NonNull public Observable<EmptyStringResponse> submitSelfInfo(@NonNull SetSelfInfoRequest request) {
            return service().setSelfInfo(request);
        }

        /**
         * Sends the map as given to setSelfInfoFromMap, so only the keys the caller puts in it are
         * sent.
         */
        @NonNull public Observable<EmptyStringResponse> updateSelfInfoFields(@NonNull HashMap<String, Object> field) {
            return service().setSelfInfoFromMap(field);
        }

        /**
         * Records an action of the given type against related_id.
         */
        @NonNull public Observable<EmptyStringResponse> addAction(int type, @NonNull String related_id) {
            AddActionRequest request = new AddActionRequest();
            request.action_type = type;
            request.related_id = related_id;
            return service().addAction(request);
        }

        /**
         * Reports the outcome of a device permission request, with type as permission_type and
         * result as result.
         */
        @NonNull public Observable<EmptyStringResponse> addDevicePermission(int type, @NonNull int result) {
            AddDevicePermissionRequest request = new AddDevicePermissionRequest();
            request.permission_type = type;
            request.result = result;
            return service().addDevicePermission(request);
        }

        /**
         * Stores the Alipay account and account name used for cash-out.
         */
        @NonNull public Observable<EmptyStringResponse> setAlipayAccount(@NonNull String account, @NonNull String name) {
            SetAlipayAccountRequest request = new SetAlipayAccountRequest();
            request.alipay_account = account;
            request.alipay_name = name;
            return service().setAlipayAccount(request);
        }

        /**
         * The amount goes to the CoinToCashRequest constructor and the request is sent to
         * coinFetchDeposit.
         */
        @NonNull public Observable<EmptyStringResponse> coinToCash(int amount) {
            com.caldelia.sheban.net.model.user.CoinToCashRequest request = new com.caldelia.sheban.net.model.user.CoinToCashRequest(amount);
            return service().coinFetchDeposit(request);
        }

        /**
         * Blacklists the target uid, the reverse of removeBlacklist.
         */
        @NonNull public Observable<EmptyStringResponse> addBlacklist(String targetUid) {
            AddBlacklistRequest request = new AddBlacklistRequest();
            request.target_uid = targetUid;
            return service().addBlacklist(request);

        }

        /**
         * Sends an empty request to fetchCoinToCashIndex.
         */
        @NonNull public Observable<CoinToCashIndexResponse> getCoinToCashIndex(){
            return service().fetchCoinToCashIndex(new EmptyRequest());
        }

        /**
         * A privacy setting is chosen by its string type and given an int value.
         */
        @NonNull public Observable<EmptyStringResponse> setPrivacy(String privacyType, int value){
            SetPrivacyRequest setPrivacyRequest=new SetPrivacyRequest();
            setPrivacyRequest.privacy_type=privacyType;
            setPrivacyRequest.privacy_value=value;
            return service().setPrivacy(setPrivacyRequest);



        }


    }
    /**
     * Has no service of its own and builds its result from the outer instance's userApi calls.
     */
    public final class ProfileApi {
        /**
         * The two user calls are started at once, and the first emission of each is paired into
         * one SimplePairResponse of the self info and the nickname/contact permission data.
         */
        @NonNull public Observable<SimplePairResponse<GetSelfInfoResponse, GetSetPermissionNicknameContactResponse>> fetchProfile() {
            // zip pairs emissions in order, emitting only once both sources have produced one, and
            // an error from either source ends the combined stream with that error.
            return Observable.zip(userApi.getSelfInfo(),userApi.getSetPermissionNicknameContact(), SimplePairResponse::new );
        }

    }
}
