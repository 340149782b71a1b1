/*
 * Source-only annotation whose six int constants, 1 through 6, list the allowed reason type
 * values.
 */
package com.caldelia.sheban.business.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ReasonType {
    int typeOne = 1;
    int typeTwo = 2;
    int typeThree = 3;
    int typeFour = 4;
    int typeFive = 5;
    int typeSix = 6;
}
