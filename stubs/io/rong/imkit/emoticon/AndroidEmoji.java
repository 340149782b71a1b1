// Stand-in for Rong IMKit (io.rong.imkit.emoticon.AndroidEmoji): the kit draws emoji with its own
// images; this stand-in has none, so emoji stay characters that the system font draws.
package io.rong.imkit.emoticon;

import android.text.SpannableStringBuilder;

public final class AndroidEmoji {
    public static CharSequence ensure(String input) { return input == null ? null : new SpannableStringBuilder(input); }
}
