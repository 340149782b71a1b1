/*
 * Source-retained annotation that groups three int codes: 1, 2 and 3.
 */
package com.caldelia.sheban.net.model.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CommonCodes {

    int CODE_FIRST = 1,
    CODE_SECOND = 2,
    CODE_THIRD = 3;

}
