/*
 * A single-type list adapter that shows each topic string in an item_topic row and reports taps
 * through onTopicClickListener. convert stores the string as the row view's tag. One shared click
 * listener reads the tag back, so the callback receives the tapped topic without needing the
 * position.
 */
package com.caldelia.sheban.business.invite.topic;

import android.view.View;
import android.widget.TextView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.view.adapter.DataEntity;
import com.caldelia.sheban.view.adapter.SimpleTypeAdapter;
import com.caldelia.sheban.view.adapter.SimpleViewHolder;

public class TopicsAdapter extends SimpleTypeAdapter {
    public static final int ITEM_TYPE_TOPIC = 1;

    public TopicsAdapter() {
        addItemType(ITEM_TYPE_TOPIC, R.layout.item_topic);
    }

    @Override
    protected void convert(SimpleViewHolder simpleHolder, DataEntity data) {
        String topic = (String) data.getData();

        TextView textView = (TextView) simpleHolder.getView(R.id.topic);
        textView.setText(topic);
        textView.setTag(topic);
        textView.setOnClickListener(itemClickListener);
    }

    /**
     * Taps are ignored when the tag is not a String or no listener is set.
     */
    private View.OnClickListener itemClickListener = (view) -> {
        final Object tag = view.getTag();
        if (tag instanceof String) {
            if (this.onTopicClickListener != null) {
                this.onTopicClickListener.onTopicClick((String) tag);
            }
        }
    };

    public interface OnTopicClickListener {
        void onTopicClick(String topic);
    }
    /**
     * Set by the owning fragment. It may stay null, in which case taps do nothing.
     */
    public OnTopicClickListener onTopicClickListener;

}
