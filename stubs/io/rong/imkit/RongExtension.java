// Stand-in for Rong IMKit (io.rong.imkit.RongExtension): the chat's input bar, built in code: a
// text field, a send button, and "+" opening the plugins the extension modules give for the type.
package io.rong.imkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {
    private final EditText input;
    private final Button plus;
    private final LinearLayout board;
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;

    /**
     * Builds only a text field, a send button and "+"; the kit's input bar also offers voice input
     * and an emoji board, which this stub leaves out.
     */
    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(this::send);
        plus = new Button(context);
        plus.setText("+");
        board = new LinearLayout(context);
        board.setVisibility(GONE);
        plus.setOnClickListener(v -> board.setVisibility(board.getVisibility() == VISIBLE ? GONE : VISIBLE));
        bar.addView(input, new LayoutParams(0, -2, 1));
        bar.addView(send);
        bar.addView(plus);
        addView(bar, -1, -2);
        addView(board, -1, -2);
    }

    public void setFragment(Fragment fragment) { this.fragment = fragment; }
    public Conversation.ConversationType getConversationType() { return conversationType; }
    public String getTargetId() { return targetId; }
    public EditText getInputEditText() { return input; }

    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        board.removeAllViews();
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (IPluginModule plugin : module.getPluginModules(conversationType)) {
                TextView item = new TextView(getContext());
                Drawable icon = plugin.obtainDrawable(getContext());
                if (icon != null) icon.setBounds(0, 0, size, size);
                item.setCompoundDrawables(null, icon, null, null);
                item.setText(plugin.obtainTitle(getContext()));
                item.setPadding(size / 4, size / 4, size / 4, size / 4);
                item.setOnClickListener(v -> {
                    board.setVisibility(GONE);
                    plugin.onClick(fragment, this);
                });
                board.addView(item);
            }
        }
        plus.setVisibility(board.getChildCount() > 0 ? VISIBLE : GONE);
    }

    private void send(View view) {
        String text = input.getText().toString();
        if (text.trim().isEmpty() || !(fragment instanceof ConversationFragment)) return;
        input.setText("");
        ((ConversationFragment) fragment).onSendToggleClick(view, text);
    }
}
