/*
 * A GSY video player subclass that swaps in the simple_video_view layout and adds one call that
 * shows the start button and sets up a URL with caching on, keeping the current title. Each
 * constructor calls init after super.
 */
package com.caldelia.sheban.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.caldelia.sheban.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SimpleVideoView extends StandardGSYVideoPlayer {
    public SimpleVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init();

    }

    public SimpleVideoView(Context context) {
        super(context);
        init();

    }

    public SimpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    /**
     * The base player uses this id to inflate its own views.
     */
    @Override
    public int getLayoutId() {
        return R.layout.simple_video_view;
    }

    private void init(){
    }

    /**
     * The boolean result is whatever setUp returns for this URL. The start button is made visible
     * whatever that result is.
     */
    public boolean setUpAndPlay(@Nullable String url){
        mStartButton.setVisibility(VISIBLE);
        return this.setUp(url,true,mTitle);
    }
}
