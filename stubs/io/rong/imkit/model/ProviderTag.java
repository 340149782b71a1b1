// Stand-in for Rong IMKit (io.rong.imkit.model.ProviderTag): ties a message provider to its
// MessageContent class and says how its rows are laid out.
package io.rong.imkit.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import io.rong.imlib.model.MessageContent;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean showPortrait() default true;

    boolean centerInHorizontal() default false;

    boolean hide() default false;

    boolean showReadState() default false;
}
