// Stand-in for Rong IMKit (io.rong.imkit.model.ConversationProviderTag): ties a conversation row
// provider to a type name; portraitPosition 1 = left, 2 = right, 3 = none.
package io.rong.imkit.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConversationProviderTag {
    String conversationType();

    int portraitPosition() default 1;
}
