/*
 * Converts flags between int, String and boolean forms and compares them with the account's sex
 * value read from AccountManager. Only the ON value counts as true: intToBool and isSet accept
 * just 1, and isOneString just "1", so 0, -1 and null all read as false.
 */
package com.caldelia.sheban.flag;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.business.account.AccountManager;

public final class BoolFlags {
    public static boolean isOneString(@Nullable String flag) {
        return "1".equals(flag);
    }

    public static boolean isAccountSwitchOff() {
        return !intToBool(AccountManager.getInstance().getSex());
    }

    public static boolean isChangedFromAccount(@IntFlag int onBoardingSwitchValue) {
        // True when the two values disagree after both are reduced to booleans, for example 1
        // against 0.
        return intToBool(onBoardingSwitchValue) != intToBool(AccountManager.getInstance().getSex());
    }

    @IntFlag
    public static int getAccountSwitchValue() {
        return invertFlag(AccountManager.getInstance().getSex());
    }

    @IntFlag
    public static int invertFlag(@IntFlag int flag) {
        // Any value other than ON maps to ON, so invertFlag(1) is 0 while invertFlag(0) and
        // invertFlag(-1) are both 1.
        return intToBool(flag) ? IntFlag.OFF : IntFlag.ON;
    }

    @IntFlag
    public static int boolToInt(boolean b) {
        return b ? IntFlag.ON : IntFlag.OFF;
    }

    @NonNull
    @StringFlag
    public static String boolToString(boolean b) {
        return b ? StringFlag.ON : StringFlag.OFF;
    }

    public static boolean intToBool(@IntFlag int flag) {
        return flag == IntFlag.ON;
    }

    public static boolean isSet(@TriStateFlag int state) {
        return state == TriStateFlag.ON;
    }
}
