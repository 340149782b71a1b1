/*
 * Source-only view type constants; REVIEWING and REJECTED equal their file_status values.
 */
package com.caldelia.sheban.business.myvideos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MyVideosFemaleItemType {
    int TYPE_NORMAL = 2;
    int TYPE_REVIEWING = 4;
    int TYPE_REJECTED = 5;
}
