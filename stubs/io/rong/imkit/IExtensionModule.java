// Stand-in for Rong IMKit (io.rong.imkit.IExtensionModule): supplies the plugins shown in the chat
// input for a conversation type (register with RongExtensionManager).
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
