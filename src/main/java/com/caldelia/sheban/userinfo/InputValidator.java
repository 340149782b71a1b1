/*
 * Static checks for form input: ID card format, minimum or exact lengths for names, passwords and
 * codes, and an 11-digit phone rule that applies only while the China area code is selected. The
 * private constructor throws, so the class is never instantiated.
 */
package com.caldelia.sheban.userinfo;

import androidx.annotation.Nullable;

import com.caldelia.sheban.business.account.AreaCodeManager;
import com.caldelia.sheban.core.exception.WTFException;

public final class InputValidator {

    private InputValidator() {
        throw new WTFException();
    }

    public static boolean isIdCardValid(String idCard) {
        // Accepts 15 digits, or 17 digits followed by a digit or X; the input is upper-cased
        // first, so a lowercase x also passes. idCard must be non-null.
        String idCardPattern = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
        if (idCard.toUpperCase().matches(idCardPattern)) {
            return true;
        }
        return false;
    }

    public static boolean isNameValid(@Nullable String name) {
        return name != null && name.length() >= 2;
    }

    public static boolean isPasswordLengthValid(@Nullable String password) {
        // Accepts lengths 6 through 12 inclusive.
        return password != null && password.length() >= 6 && password.length() <= 12;
    }

    public static boolean isPhoneValid(@Nullable String phone) {
        //国内手机号码验证
        //中国以外不校验
        return (phone != null && phone.length() == 11) || !AreaCodeManager.getInstance().isChinaSelected();
    }

    public static boolean isCodeValid(@Nullable String code) {
        return code != null && code.length() >= 5;
    }

    public static boolean isSmsCodeValid(@Nullable String code) {
        // Requires exactly 4 characters, while isCodeValid requires at least 5.
        return code != null && code.length() == 4;
    }

    public static boolean isNonEmpty(@Nullable String content) {
        return content != null && content.length() >= 1;
    }

}
