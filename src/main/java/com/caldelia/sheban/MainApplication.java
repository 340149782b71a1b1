/*
 * Sets up chat for the whole process when it starts. onCreate runs the base setup, then registers
 * chat directly: the two red-packet message classes, the templates that draw text and red-packet
 * messages, the conversation template and an extension module. It then posts one task to the main
 * handler. That task points the IM client at the current environment's URL and starts the startup
 * data loader. The registrations are therefore done before onCreate returns, while the posted task
 * waits until onCreate has returned.
 */
package com.caldelia.sheban;

import com.caldelia.sheban.business.message.SightDrawablePlugin;
import com.caldelia.sheban.business.message.TextMessageProvider;
import com.caldelia.sheban.business.redpacket.RedPacketOpenMessage;
import com.caldelia.sheban.business.redpacket.RedPacketOpenMessageProvider;
import com.caldelia.sheban.business.redpacket.RedPacketPluginModule;
import com.caldelia.sheban.business.redpacket.RedPacketSendMessage;
import com.caldelia.sheban.business.redpacket.RedPacketSendMessageProvider;
import com.caldelia.sheban.conversation.AppConversationProvider;
import com.caldelia.sheban.core.AppApplication;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.NetHelper;
import com.caldelia.sheban.preload.StartupDataLoader;

import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The app's Application, named in the manifest.
 */
public class MainApplication extends AppApplication {

    @Override
    public void onCreate() {
        // The base application's own setup runs before any chat registration below.
        super.onCreate();
        registerChat();
        // Runs once the main loop turns, after onCreate: reads the server setting then.
        UiUtils.instance.getHandler().post(() -> {
            // Chat talks to the IM cloud beside the app's server.
            RongIMClient.setServerInfo(NetHelper.getInstance().getEnvironment().url, null);
            StartupDataLoader.init();
        });
    }

    /** The app's message types, their views, the system conversation and the chat plugins. */
    private void registerChat() {
        // Registers both red-packet classes as message types with the IM kit, so messages of these
        // types are known to it alongside its built-in ones.
        RongIM.registerMessageType(RedPacketSendMessage.class);
        RongIM.registerMessageType(RedPacketOpenMessage.class);
        RongIM.registerMessageTemplate(new TextMessageProvider());
        RongIM.registerMessageTemplate(new RedPacketSendMessageProvider());
        RongIM.registerMessageTemplate(new RedPacketOpenMessageProvider());
        RongIM.getInstance().registerConversationTemplate(new AppConversationProvider());
        // Swaps in a subclass of the default extension module that only adds to the plugin list
        // the default module returns.
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule() {
            @Override
            public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
                List<IPluginModule> plugins = super.getPluginModules(conversationType);
                // The video and red-packet plugins are added only to private conversations; every
                // other conversation type keeps the default list unchanged.
                if (conversationType == Conversation.ConversationType.PRIVATE) {
                    plugins.add(new SightDrawablePlugin());
                    plugins.add(new RedPacketPluginModule());
                }
                return plugins;
            }
        });
    }
}
