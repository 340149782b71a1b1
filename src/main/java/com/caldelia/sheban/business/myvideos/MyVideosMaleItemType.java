/*
 * Source-only view type constants; TYPE_ADD marks the upload tile, and REVIEWING and REJECTED
 * equal their file_status values.
 */
package com.caldelia.sheban.business.myvideos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MyVideosMaleItemType {
    int TYPE_ADD = 1;
    int TYPE_NORMAL = 2;
    int TYPE_REVIEWING = 4;
    int TYPE_REJECTED = 5;
}
