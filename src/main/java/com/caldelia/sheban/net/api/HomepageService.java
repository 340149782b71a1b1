package com.caldelia.sheban.net.api;

import androidx.annotation.G;

import com.caldelia.sheban.net.model.EmptyRequest;
import com.caldelia.sheban.net.model.EmptyStringResponse;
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
import com.caldelia.sheban.net.model.user.GreetingResponse;
import com.caldelia.sheban.net.model.user.HomeRankingResponse;
import com.caldelia.sheban.net.model.user.UpListResponse;

import io.reactivex.A;

import retrofit2.a.o;
import retrofit2.http.Body;

public interface HomepageService {
	String PATH = "homepage/";
	
	/**
	 * Sends no body, while most endpoints here send at least an EmptyRequest.
	 */
	@o(PATH + "homepage_ranking")
	@G
	A<HomeRankingResponse> homepageRanking();
	
	@o(PATH + "recover_snap_img")
	@G
	A<EmptyStringResponse> recoverSnapImg(@Body @G EmptyRequest request);
	
	@o(PATH + "add_comment")
	@G
	A<EmptyStringResponse> addComment(@Body @G AddCommentRequest request);
	
	@o(PATH + "add_report")
	@G
	A<EmptyStringResponse> addReport(@Body @G AddReportRequest request);
	
	/**
	 * The request type is ApplyTopRequest even though the path says up_ranking.
	 */
	@o(PATH + "apply_up_ranking")
	@G
	A<EmptyStringResponse> applyUpRanking(@Body @G ApplyTopRequest request);
	
	@o(PATH + "get_comment")
	@G
	A<GetCommentResponse> getComment(@Body @G GetCommentRequest request);
	
	@o(PATH + "get_homepage")
	@G
	A<GetHomepageResponse> getHomepage(@Body @G GetHomepageRequest request);
	
	/**
	 * The request type is InviteAuthRequest even though the path says confirm.
	 */
	@o(PATH + "invite_confirm")
	@G
	A<EmptyStringResponse> inviteConfirm(@Body @G InviteAuthRequest request);
	
	@o(PATH + "invite_upload")
	@G
	A<EmptyStringResponse> inviteUpload(@Body @G InviteUploadRequest request);
	
	@o(PATH + "peer_contact")
	@G
	A<PeerContactResponse> peerContact(@Body @G PeerContactRequest request);
	
	@o(PATH + "peer_img_video")
	@G
	A<PeerImgVideoResponse> peerImgVideo(@Body @G PeerImgVideoRequest request);
	
	@o(PATH + "peer_info_basic")
	@G
	A<PeerInfoBasicResponse> peerInfoBasic(@Body @G PeerInfoBasicRequest request);
	
	/**
	 * Sends no body, like homepageRanking.
	 */
	@o(PATH + "up_ranking_index")
	@G
	A<UpListResponse> upRankingIndex();
	
	/**
	 * Reuses PeerInfoBasicRequest, so its fields serve both peerInfoBasic and this recall.
	 */
	@o(PATH + "recall_peer_info_request")
	@G
	A<EmptyStringResponse> recallPeerInfoRequest(@Body @G PeerInfoBasicRequest request);
	/**
	 * 获取打招呼语列表
	 */
	@o(PATH + "get_greeting_list")
	@G
	A<GreetingResponse> getGreetingList();
	
}
