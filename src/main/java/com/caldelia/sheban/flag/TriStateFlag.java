/*
 * Like IntFlag with a third value, -1 for unset; BoolFlags.isSet treats both OFF and UNSET as
 * false.
 */
package com.caldelia.sheban.flag;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 三种状态的 Flag
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({TriStateFlag.ON, TriStateFlag.OFF, TriStateFlag.UNSET})
public @interface TriStateFlag {
    int ON = 1;
    int OFF = 0;
    int UNSET = -1;
}
