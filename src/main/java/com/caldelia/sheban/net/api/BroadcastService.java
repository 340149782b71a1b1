package com.caldelia.sheban.net.api;

import androidx.annotation.G;

import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.net.model.broadcast.AddBroadcastRequest;
import com.caldelia.sheban.net.model.broadcast.DeleteBroadCastRequest;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastDetailRequest;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastDetailResponse;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastRequest;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastResponse;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastSelfPeerRequest;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastSelfPeerResponse;

import io.reactivex.A;

import retrofit2.a.o;
import retrofit2.http.Body;

public interface BroadcastService {
	String PATH = "broadcast/";
	
	@o(PATH + "add_broadcast")
	@G
	A<EmptyStringResponse> addBroadcast(@Body @G AddBroadcastRequest request);
	
	@o(PATH + "delete_broadcast")
	@G
	A<EmptyStringResponse> deleteBroadcast(@Body @G DeleteBroadCastRequest request);
	
	@o(PATH + "get_broadcast_detail")
	@G
	A<GetBroadcastDetailResponse> getBroadcastDetail(@Body @G GetBroadcastDetailRequest request);
	
	@o(PATH + "get_broadcast")
	@G
	A<GetBroadcastResponse> getBroadcast(@Body @G GetBroadcastRequest request);
	
	/**
	 * Same get_broadcast path as getBroadcast. Only the request and response types differ, so both
	 * must stay compatible with one endpoint.
	 */
	@o(PATH + "get_broadcast")
	@G
	A<GetBroadcastSelfPeerResponse> getBroadcastSelfPeer(@Body @G GetBroadcastSelfPeerRequest request);
}
