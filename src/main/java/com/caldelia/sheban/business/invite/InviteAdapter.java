/*
 * Two-type list adapter that binds each row to either an InviteItemView or an InviteTopItemView.
 * It passes along the listener and, for regular rows, the showDelete flag that the owning fragment
 * sets in onViewCreated.
 */
package com.caldelia.sheban.business.invite;

import com.caldelia.sheban.R;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastResponse;
import com.caldelia.sheban.net.model.broadcast.InviteData;
import com.caldelia.sheban.view.adapter.DataEntity;
import com.caldelia.sheban.view.adapter.SimpleTypeAdapter;
import com.caldelia.sheban.view.adapter.SimpleViewHolder;

/**
 * Invite list adapter
 */
final class InviteAdapter extends SimpleTypeAdapter {
    /**
     * Entity types produced by createDataEntity. Each is registered with its own layout in the
     * constructor.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_ITEM = 2;
    public boolean showDelete;
    public InviteItemView.OnItemActionListener listener;

    public InviteAdapter() {
        addItemType(TYPE_TOP, R.layout.invite_top_item);
        addItemType(TYPE_ITEM, R.layout.invite_item);
    }

    @Override
    protected void convert(SimpleViewHolder viewHolder, DataEntity entity) {
        // Switches on the holder's view type and casts the data to match, so an entity's type must
        // agree with its data class or the cast fails.
        switch (viewHolder.getItemViewType()) {
            case TYPE_ITEM: {
                InviteData data = (InviteData) entity.getData();
                InviteItemView itemView = viewHolder.getView(R.id.invite_item_view);
                // The fields are copied on every bind so that recycled views pick up the current
                // listener and delete setting.
                itemView.showDelete = showDelete;
                itemView.listener = listener;
                itemView.setData(data);
                break;
            }
            case TYPE_TOP: {
                GetBroadcastResponse.RootData.TopItem data = (GetBroadcastResponse.RootData.TopItem) entity.getData();
                InviteTopItemView itemView = viewHolder.getView(R.id.invite_top_item_view);
                itemView.listener = listener;
                itemView.setData(data);
                break;
            }
            default:
                break;
        }
    }
}
