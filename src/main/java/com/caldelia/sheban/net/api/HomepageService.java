/*
 * Declares the homepage endpoints under homepage/: rankings, comments, reports, peer profile and
 * media lookups, invitations and greeting phrases. Each method POSTs and returns an RxJava
 * Observable of the decoded reply. With the response converter in this document, any non-zero code
 * arrives as an error instead of an item.
 */
package com.caldelia.sheban.net.api;

import androidx.annotation.NonNull;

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

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface HomepageService {
	/**
	 * Prefix joined at compile time with each endpoint name; for example, PATH + "get_comment"
	 * gives homepage/get_comment.
	 */
	String PATH = "homepage/";
	
	@POST(PATH + "homepage_ranking")
	@NonNull
	Observable<HomeRankingResponse> homepageRanking();
	
	/**
	 * Passes an EmptyRequest, so, unlike homepageRanking, a serialized body still goes through the
	 * JSON request converter.
	 */
	@POST(PATH + "recover_snap_img")
	@NonNull
	Observable<EmptyStringResponse> recoverSnapImg(@Body @NonNull EmptyRequest request);
	
	@POST(PATH + "add_comment")
	@NonNull
	Observable<EmptyStringResponse> addComment(@Body @NonNull AddCommentRequest request);
	
	@POST(PATH + "add_report")
	@NonNull
	Observable<EmptyStringResponse> addReport(@Body @NonNull AddReportRequest request);
	
	@POST(PATH + "apply_up_ranking")
	@NonNull
	Observable<EmptyStringResponse> applyUpRanking(@Body @NonNull ApplyTopRequest request);
	
	@POST(PATH + "get_comment")
	@NonNull
	Observable<GetCommentResponse> getComment(@Body @NonNull GetCommentRequest request);
	
	@POST(PATH + "get_homepage")
	@NonNull
	Observable<GetHomepageResponse> getHomepage(@Body @NonNull GetHomepageRequest request);
	
	/**
	 * Both invite calls reply with EmptyStringResponse, so success shows only as the Observable
	 * emitting, not as any returned data.
	 */
	@POST(PATH + "invite_confirm")
	@NonNull
	Observable<EmptyStringResponse> inviteConfirm(@Body @NonNull InviteAuthRequest request);
	
	@POST(PATH + "invite_upload")
	@NonNull
	Observable<EmptyStringResponse> inviteUpload(@Body @NonNull InviteUploadRequest request);
	
	@POST(PATH + "peer_contact")
	@NonNull
	Observable<PeerContactResponse> peerContact(@Body @NonNull PeerContactRequest request);
	
	@POST(PATH + "peer_img_video")
	@NonNull
	Observable<PeerImgVideoResponse> peerImgVideo(@Body @NonNull PeerImgVideoRequest request);
	
	@POST(PATH + "peer_info_basic")
	@NonNull
	Observable<PeerInfoBasicResponse> peerInfoBasic(@Body @NonNull PeerInfoBasicRequest request);
	
	@POST(PATH + "up_ranking_index")
	@NonNull
	Observable<UpListResponse> upRankingIndex();
	
	/**
	 * Reuses PeerInfoBasicRequest, the same body type peerInfoBasic sends, so both endpoints
	 * receive the same JSON shape.
	 */
	@POST(PATH + "recall_peer_info_request")
	@NonNull
	Observable<EmptyStringResponse> recallPeerInfoRequest(@Body @NonNull PeerInfoBasicRequest request);
	/**
	 * 获取打招呼语列表
	 */
	@POST(PATH + "get_greeting_list")
	@NonNull
	Observable<GreetingResponse> getGreetingList();
	
}
