/*
 * Integer codes choosing which indicator performObservable drives; the annotation is kept only in
 * source.
 */
package com.caldelia.sheban.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProgressType {
    int NONE = 0;
    int DIALOG = 1;
    int SWIPE_REFRESH = 2;
    int STATE_LAYOUT = 3;
}
