/*
 * Renders each OtherIncomeResponse.ItemUserLog into the item_user_invite row layout, reusing its
 * slots: nickname in name, creation time in the vip field, action in the from field, a signed
 * amount, and the avatar from icon and sex. The description slot is hidden, and colorMatches
 * supplies the grey minus sign for decreases.
 */
package com.caldelia.sheban.business.wallet;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleViewHolder;
import com.caldelia.sheban.net.model.user.OtherIncomeResponse;

import org.jetbrains.annotations.NotNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserOtherAdapter extends SimpleAdapter<OtherIncomeResponse.ItemUserLog> {
    public UserOtherAdapter() {
        setSingleLayout(R.layout.item_user_invite);
    }

    @Override
    protected void convertSingle(@NotNull SimpleViewHolder holder, OtherIncomeResponse.ItemUserLog data) {
        super.convertSingle(holder, data);
        holder.setText(R.id.name, data.nickname);
        holder.setText(R.id.vip, data.create_time);
        View view = holder.getView(R.id.desc);
        // The shared row layout has a description slot that a log entry has no value for, so it is
        // hidden on every bound row.
        view.setVisibility(View.GONE);
        holder.setText(R.id.from, data.action);
        // Only is_increase == 1 gets a plain plus sign; any other value, 0 included, shows as a
        // decrease, e.g. amount 5 becomes "-5" with its minus greyed.
        if (data.is_increase == 1) {
            holder.setText(R.id.amount, "+" + data.amount);
        } else {
            holder.setText(R.id.amount, colorMatches("-" + data.amount, "-"));
        }

        ImageLoader.loadAvatar(holder.getView(R.id.inviteIcon), data.icon, data.sex);
    }

    /** Colors every match of the pattern in the input grey. */
    public static Spanned colorMatches(String input, String pattern) {
        SpannableString result = new SpannableString(input);
        // The pattern is compiled as a regular expression and run over the spannable itself, so
        // "-" greys only index 0 to 1 of "-5"; a pattern such as "." would match every character.
        Matcher mc = Pattern.compile(pattern).matcher(result);
        while (mc.find()) {
            int start = mc.start();
            int end = mc.end();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
            result.setSpan(colorSpan, start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

}
