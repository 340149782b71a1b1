/*
 * Lists invite log entries in one row layout, writing each entry's phone number and reward item
 * into the row's two text views.
 */
package com.caldelia.sheban.business.user;

import com.caldelia.sheban.R;
import com.caldelia.sheban.net.model.user.InviteUserLogResponse;
import com.caldelia.sheban.view.adapter.DataEntity;
import com.caldelia.sheban.view.adapter.SimpleTypeAdapter;
import com.caldelia.sheban.view.adapter.SimpleViewHolder;

public class UserLogAdapter extends SimpleTypeAdapter {
    UserLogAdapter(){
        this.addItemType(1, R.layout.item_user_log);
    }

    @Override
    protected void convert(SimpleViewHolder holder, DataEntity entity) {
        // Every row's data must be an InviteUserLogResponse.ItemData, since no other item type is
        // registered.
        InviteUserLogResponse.ItemData data= (InviteUserLogResponse.ItemData) entity.getData();
        holder.setText(R.id.phone,data.phone_number);
        holder.setText(R.id.reward,data.item);
    }
}
