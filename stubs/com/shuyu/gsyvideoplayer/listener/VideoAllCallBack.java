/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.listener.VideoAllCallBack): the player's
 * callback type. The app only clears it (setVideoAllCallBack(null)), so it names no methods here.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
