/*
 * Turns a list of tag strings into one styled text in which each tag is written as "#", the tag
 * and a tab. The "#" and the tag text get separate foreground colors. The two methods differ in
 * their colors and in how they place the spans.
 */
package com.caldelia.sheban.business.invite;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.caldelia.sheban.R;
import com.caldelia.sheban.core.util.AppUtils;

import java.util.List;

public class TagTextFormatter {
    /**
     * Null or empty input yields an empty builder. Spans are placed on the shared builder using
     * its length before and after each append. For example, [a, b] gives "#" spans 0-1 and 3-4 and
     * tag spans 1-3 and 4-6, with each tab inside its tag span.
     */
    @NonNull
    public static SpannableStringBuilder buildHashtagText(List<String> ss) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (ss == null || ss.isEmpty()) {
            return builder;
        }
        String hashtag;
        int start;
        int end;
        builder = new SpannableStringBuilder();
        for (String s : ss) {
            hashtag="#";
            start = builder.length();
            builder.append(hashtag);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E7B268")), start,
                    builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = builder.length();
            builder.append(s+"\t");
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF666666")), start,
                    builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Each tag is built in its own builder so its spans can use fixed offsets: 0-1 for the "#",
     * and 1 to the end for the tag and tab. Appending that builder to a SpannableStringBuilder
     * carries its spans into the result. The tag color is read from R.color.app_title_color
     * through the application's resources.
     */
    @NonNull
    public static SpannableStringBuilder buildStyledHashtagText(List<String> ss) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (ss == null || ss.isEmpty()) {
            return builder;
        }
        String hashtag;
        for (String s : ss) {
            SpannableStringBuilder temp = new SpannableStringBuilder();
            hashtag ="#";
            temp.append(hashtag).append(s).append("\t");
            temp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF469F")), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            temp.setSpan(new ForegroundColorSpan(AppUtils.getApp().getResources().getColor(R.color.app_title_color)), 1, temp.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(temp);
        }
        return builder;
    }
}
