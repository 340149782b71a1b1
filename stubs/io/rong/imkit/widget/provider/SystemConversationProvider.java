// Stand-in for Rong IMKit (io.rong.imkit.widget.provider.SystemConversationProvider): a system
// conversation's row, laid out like a private one.
package io.rong.imkit.widget.provider;

import io.rong.imkit.model.ConversationProviderTag;

@ConversationProviderTag(conversationType = "system", portraitPosition = 1)
public class SystemConversationProvider extends PrivateConversationProvider {
}
