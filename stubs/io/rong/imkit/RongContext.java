// Stand-in for Rong IMKit (io.rong.imkit.RongContext): the registry of message and conversation
// templates (providers) and of the app's click listeners; private and system conversation
// providers are registered from the start, as in the kit.
package io.rong.imkit;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imkit.widget.provider.SystemConversationProvider;
import io.rong.imlib.model.MessageContent;

public class RongContext {
    /**
     * In this stub getInstance never gives null because the registry is built eagerly as a static
     * singleton, while IMKit's RongContext is set up by the kit's init, and getInstance gives null
     * before that.
     */
    private static final RongContext INSTANCE = new RongContext();
    private final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> messageTemplates = new HashMap<>();
    private final Map<String, IContainerItemProvider.ConversationProvider<?>> conversationTemplates = new HashMap<>();
    private RongIM.ConversationBehaviorListener behaviorListener;
    private RongIM.ConversationClickListener clickListener;

    private RongContext() {
        registerConversationTemplate(new PrivateConversationProvider());
        registerConversationTemplate(new SystemConversationProvider());
    }

    public static RongContext getInstance() { return INSTANCE; }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        messageTemplates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return messageTemplates.get(type);
    }

    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider<?> provider) {
        conversationTemplates.put(provider.getClass().getAnnotation(ConversationProviderTag.class).conversationType(), provider);
    }

    public IContainerItemProvider.ConversationProvider getConversationTemplate(String type) {
        return conversationTemplates.get(type);
    }

    public ConversationProviderTag getConversationProviderTag(String type) {
        Object provider = conversationTemplates.get(type);
        return provider == null ? null : provider.getClass().getAnnotation(ConversationProviderTag.class);
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() { return behaviorListener; }
    public void setConversationBehaviorListener(RongIM.ConversationBehaviorListener l) { behaviorListener = l; }
    public RongIM.ConversationClickListener getConversationClickListener() { return clickListener; }
    public void setConversationClickListener(RongIM.ConversationClickListener l) { clickListener = l; }

    /** Stand-in helper: the kit's rc_* resources are the app's; 0 when the app has none. */
    public static int resourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
