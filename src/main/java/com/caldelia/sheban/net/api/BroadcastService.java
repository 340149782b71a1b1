/*
 * Declares the broadcast endpoints under broadcast/. Each is a POST that takes a JSON request
 * object and returns an RxJava Observable of the decoded reply; adding, deleting and fetching
 * details each use their own path.
 */
package com.caldelia.sheban.net.api;

import androidx.annotation.NonNull;

import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.net.model.broadcast.AddBroadcastRequest;
import com.caldelia.sheban.net.model.broadcast.DeleteBroadCastRequest;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastDetailRequest;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastDetailResponse;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastRequest;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastResponse;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastSelfPeerRequest;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastSelfPeerResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface BroadcastService {
	String PATH = "broadcast/";
	
	@POST(PATH + "add_broadcast")
	@NonNull
	Observable<EmptyStringResponse> addBroadcast(@Body @NonNull AddBroadcastRequest request);
	
	@POST(PATH + "delete_broadcast")
	@NonNull
	Observable<EmptyStringResponse> deleteBroadcast(@Body @NonNull DeleteBroadCastRequest request);
	
	@POST(PATH + "get_broadcast_detail")
	@NonNull
	Observable<GetBroadcastDetailResponse> getBroadcastDetail(@Body @NonNull GetBroadcastDetailRequest request);
	
	/**
	 * This method and getBroadcastSelfPeer post to the same get_broadcast path. They differ only
	 * in the request type serialized and the response type the reply is decoded into, so the
	 * caller chooses the shape by choosing the method.
	 */
	@POST(PATH + "get_broadcast")
	@NonNull
	Observable<GetBroadcastResponse> getBroadcast(@Body @NonNull GetBroadcastRequest request);
	
	@POST(PATH + "get_broadcast")
	@NonNull
	Observable<GetBroadcastSelfPeerResponse> getBroadcastSelfPeer(@Body @NonNull GetBroadcastSelfPeerRequest request);
}
