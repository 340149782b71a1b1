// Stand-in for Rong IM (io.rong.imlib.MessageTag): a MessageContent's object name on the wire and
// its storage flags.
package io.rong.imlib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MessageTag {
    int NONE = 0, ISPERSISTED = 1, ISCOUNTED = 3, STATUS = 16;

    String value();

    int flag() default NONE;
}
