// Stand-in for Rong IMKit (io.rong.imkit.DefaultExtensionModule): the kit's own extension module;
// this stand-in carries no built-in plugins (image, location ...), so its list starts empty and
// apps subclass it to add theirs.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
