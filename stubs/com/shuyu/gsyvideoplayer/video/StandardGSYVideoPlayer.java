/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer): a frame
 * with the subclass's layout (getLayoutId), an android.widget.VideoView in its
 * "surface_container" view (or filling the frame) and a start button (its "start" view, or a
 * play icon in the middle). setUp takes the URL, startPlayLogic plays it, the start button plays
 * and pauses, onVideoPause / onVideoResume follow the screen and release stops it. Written from
 * the app's call sites (view/widget/SimpleVideoView, business/urlviewer, business/upload); not the
 * library's code.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected View mStartButton;
    protected String mTitle;
    protected String mUrl;
    protected boolean mCache;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected VideoAllCallBack mVideoAllCallBack;
    private VideoView videoView;
    private int pausedPosition;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout put into the player; 0 builds the player's views alone. */
    public int getLayoutId() {
        return 0;
    }

    private View findByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        videoView = new VideoView(context);
        View surface = findByName("surface_container");
        ViewGroup surfaceParent = surface instanceof ViewGroup ? (ViewGroup) surface : this;
        surfaceParent.addView(videoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnCompletionListener(mp -> setState(CURRENT_STATE_AUTO_COMPLETE));
        videoView.setOnErrorListener((mp, what, extra) -> {
            setState(CURRENT_STATE_ERROR);
            return true;
        });
        mStartButton = findByName("start");
        if (mStartButton == null) {
            ImageView start = new ImageView(context);
            start.setImageResource(android.R.drawable.ic_media_play);
            addView(start, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mStartButton = start;
        }
        mStartButton.setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                onVideoResume();
            } else {
                startPlayLogic();
            }
        });
    }

    /** Takes the video to play; nothing plays until startPlayLogic or the start button. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (mUrl == null) {
            return;
        }
        GSYVideoManager.setCurrentPlayer(this);
        videoView.setVideoPath(mUrl);
        videoView.start();
        setState(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            pausedPosition = videoView.getCurrentPosition();
            videoView.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            videoView.seekTo(pausedPosition);
            videoView.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops playback and frees the player; setUp's URL stays for another start. */
    public void release() {
        videoView.stopPlayback();
        pausedPosition = 0;
        setState(CURRENT_STATE_NORMAL);
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    private void setState(int state) {
        mCurrentState = state;
        mStartButton.setVisibility(state == CURRENT_STATE_PLAYING ? INVISIBLE : VISIBLE);
    }
}
