/*
 * Message list adapter that can force each row's timestamp visible. With showTime off, it hides
 * the first row's timestamp and leaves other rows as the base bindView set them.
 */
package com.caldelia.sheban.business.message;

import android.content.Context;
import android.view.View;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class ShowTimeMessageAdapter extends MessageListAdapter {

    /**
     * False by default, so the top row's time is hidden until setShowTime(true) is called.
     */
    private boolean showTime;

    public ShowTimeMessageAdapter(Context context) {
        super(context);
    }

    public void setShowTime(boolean showTime){
        this.showTime = showTime;
    }

    @Override
    protected void bindView(View v, final int position, UIMessage data) {
        super.bindView(v,position,data);
        ViewHolder holder = (ViewHolder) v.getTag();

        if (showTime && holder !=null){
            holder.time.setVisibility(View.VISIBLE);
        }

        // With showTime off, only position 0 is changed here.
        if (position ==0 && !showTime){
            holder.time.setVisibility(View.GONE);
        }
    }
}
