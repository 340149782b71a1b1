/*
 * Lint restricts annotated Strings to "1" or "0"; boolToString returns these, and nothing checks
 * them at run time.
 */
package com.caldelia.sheban.flag;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 注意：StringFlag通常与“1”或“0”的值绑定
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({StringFlag.ON, StringFlag.OFF})
public @interface StringFlag {
    String ON = "1";
    String OFF = "0";
}
