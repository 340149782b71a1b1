/*
 * Restricts annotated ints to 1 (on) or 0 (off); SOURCE retention keeps the check at build time.
 */
package com.caldelia.sheban.flag;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({IntFlag.ON, IntFlag.OFF})
public @interface IntFlag {
    int ON = 1;
    int OFF = 0;
}
