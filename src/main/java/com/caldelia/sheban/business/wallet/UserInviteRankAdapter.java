/*
 * Renders invite ranking rows from DataEntity items of type 1, each wrapping an InviteRank.
 * convert shortens the nickname, shows the invite count and income, and loads the icon with Glide.
 * It then marks the row's rank based on its adapter position.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldelia.sheban.R;
import com.caldelia.sheban.net.model.user.InviteUserResponse;
import com.caldelia.sheban.view.adapter.DataEntity;
import com.caldelia.sheban.view.adapter.SimpleTypeAdapter;
import com.caldelia.sheban.view.adapter.SimpleViewHolder;
import com.caldelia.sheban.view.widget.round.CircleImageView;

public class UserInviteRankAdapter extends SimpleTypeAdapter {


    UserInviteRankAdapter() {
        super();

        //添加数据item
        addItemType(1, R.layout.item_invite_rank);
    }


    @Override
    protected void convert(SimpleViewHolder helper, DataEntity item) {
        // The cast requires each item's data to be an InviteRank, matching the single item type
        // registered in the constructor.
        InviteUserResponse.Data.InviteRank data = (InviteUserResponse.Data.InviteRank) item.getData();
        // Nicknames longer than four characters are cut to four plus "...": "abcdef" becomes
        // "abcd...", while "abcd" stays unchanged.
        helper.setText(R.id.phone, data.nickname.length()>4?data.nickname.substring(0,4)+"...":data.nickname);
        helper.setText(R.id.number,""+data.invite_num);
        helper.setText(R.id.reward,""+data.invite_income);
        Glide.with(mContext).load(data.icon).into(((CircleImageView)helper.getView(R.id.ivIcon)));
        TextView total = helper.getView(R.id.index_total);
        View top = helper.getView(R.id.top);
        // Positions 0 to 2 hide the numeric rank and show one of three medal backgrounds. Later
        // rows show the position plus one, so position 3 displays "4".
        if (helper.getAdapterPosition() <= 2) {
            total.setVisibility(View.GONE);
            top.setVisibility(View.VISIBLE);
            if (helper.getAdapterPosition() == 0) {
                top.setBackground(mContext.getResources().getDrawable(R.drawable.invite_rank_1));
            }else if(helper.getAdapterPosition() == 1){
                top.setBackground(mContext.getResources().getDrawable(R.drawable.invite_rank_2));
            }else if(helper.getAdapterPosition() ==2){
                top.setBackground(mContext.getResources().getDrawable(R.drawable.invite_rank_3));
            }
        }else {
            total.setVisibility(View.VISIBLE);
            total.setText((helper.getAdapterPosition()+1)+"");
            top.setVisibility(View.GONE);
        }
    }
}
