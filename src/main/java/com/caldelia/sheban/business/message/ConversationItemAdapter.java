/*
 * Binds one Rong IM conversation row. It inflates the content view from the conversation type's
 * provider and picks the row background from the pinned state. It then draws the portrait, unread
 * badge and click handlers on the left or right side, as the type's provider tag says. Portrait
 * clicks and long presses go to the listener stored by setOnPortraitItemClick, which the row
 * lambdas read only when clicked.
 */
package com.caldelia.sheban.business.message;

import android.content.Context;
import android.view.View;

import com.caldelia.sheban.R;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

public final class ConversationItemAdapter extends ConversationListAdapter {
    /**
     * Used only to resolve the drawables and strings for bound rows.
     */
    private final Context mContext;
    /**
     * The click lambdas in bindView read this field when a click happens, so a listener set after
     * binding still receives clicks on rows that are already bound.
     */
    private OnPortraitItemClick mOnPortraitItemClick;

    public ConversationItemAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Hands the listener to ConversationListAdapter and also keeps a copy here, because this
     * class's own portrait handlers need it too.
     */
    @Override
    public void setOnPortraitItemClick(OnPortraitItemClick onPortraitItemClickListener) {
        super.setOnPortraitItemClick(onPortraitItemClickListener);
        this.mOnPortraitItemClick = onPortraitItemClickListener;
    }

    /**
     * Relies on the row view's tag being the superclass ViewHolder; a null conversation leaves the
     * row untouched.
     */
    @Override
    protected void bindView(View v, int position, UIConversation data) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        if (data != null) {
            // The provider is looked up by the conversation type's name, so each type renders its
            // content through its own registered template.
            IContainerItemProvider provider = RongContext.getInstance().getConversationTemplate(data.getConversationType().getName());
            int defaultIv;
            if (provider == null) {
                // Without a provider, only an error is logged and nothing else in the row is
                // updated.
                RLog.e("ConversationListAdapter", "provider is null");
            } else {
                View view = viewHolder.contentView.inflate(provider);
                provider.bindView(view, position, data);
                // Pinned conversations get the top-list selector background; every other row gets
                // the plain list selector.
                if (data.isTop()) {
                    viewHolder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rc_item_top_list_selector));
                } else {
                    viewHolder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rc_item_list_selector));
                }

                ConversationProviderTag tag = RongContext.getInstance().getConversationProviderTag(data.getConversationType().getName());
                // Sets the fallback portrait used when no icon URL is given: group and discussion
                // conversations have their own defaults, and all other types share
                // rc_default_portrait.
                if (data.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                    defaultIv = R.drawable.rc_default_group_portrait;
                } else if (data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
                    defaultIv = R.drawable.rc_default_discussion_portrait;
                } else {
                    defaultIv = R.drawable.rc_default_portrait;
                }

                // portraitPosition 1 puts the portrait on the left and 2 on the right; 3 hides
                // both; any other value throws IllegalArgumentException.
                if (tag.portraitPosition() == 1) {
                    viewHolder.leftImageLayout.setVisibility(View.VISIBLE);
                    viewHolder.leftImageLayout.setOnClickListener((clickView) -> {
                        if (mOnPortraitItemClick != null) {
                            mOnPortraitItemClick.onPortraitItemClick(clickView, data);
                        }
                    });
                    viewHolder.leftImageLayout.setOnLongClickListener((longClickView) -> {
                        if (mOnPortraitItemClick != null) {
                            mOnPortraitItemClick.onPortraitItemLongClick(longClickView, data);
                        }
                        // Returning true reports the long press as handled even when no listener
                        // is set.
                        return true;
                    });
                    // A conversation in gathered state shows default_group_system on the left and
                    // ignores any icon URL.
                    if (data.getConversationGatherState()) {
                        viewHolder.leftImageView.setAvatar(null, R.drawable.default_group_system);
                    } else if (data.getIconUrl() != null) {
                        viewHolder.leftImageView.setAvatar(data.getIconUrl().toString(), defaultIv);
                    } else {
                        viewHolder.leftImageView.setAvatar(null, defaultIv);
                    }

                    // The badge icon shows for any positive unread count. The number text shows
                    // only for REMIND_WITH_COUNTING; otherwise a count-less remind drawable
                    // replaces the count background.
                    if (data.getUnReadMessageCount() > 0) {
                        viewHolder.unReadMsgCountIcon.setVisibility(View.VISIBLE);
                        setUnReadViewLayoutParams(viewHolder.leftUnReadView, data.getUnReadType());
                        if (data.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) {
                            // Counts above 99 show the rc_message_unread_count string instead of a
                            // number: 150 unread displays that string, while 7 unread displays
                            // "7".
                            if (data.getUnReadMessageCount() > 99) {
                                viewHolder.unReadMsgCount.setText(mContext.getResources().getString(R.string.rc_message_unread_count));
                            } else {
                                viewHolder.unReadMsgCount.setText(Integer.toString(data.getUnReadMessageCount()));
                            }

                            viewHolder.unReadMsgCount.setVisibility(View.VISIBLE);
                            viewHolder.unReadMsgCountIcon.setImageResource(R.drawable.rc_unread_count_bg);
                        } else {
                            viewHolder.unReadMsgCount.setVisibility(View.GONE);
                            viewHolder.unReadMsgCountIcon.setImageResource(R.drawable.rc_unread_remind_list_count);
                        }
                    } else {
                        viewHolder.unReadMsgCountIcon.setVisibility(View.GONE);
                        viewHolder.unReadMsgCount.setVisibility(View.GONE);
                    }

                    // Hides the opposite side so that a recycled row that used the other position
                    // doesn't keep showing that portrait.
                    viewHolder.rightImageLayout.setVisibility(View.GONE);
                } else if (tag.portraitPosition() == 2) {
                    viewHolder.rightImageLayout.setVisibility(View.VISIBLE);
                    viewHolder.rightImageLayout.setOnClickListener((clickViewx) -> {
                        if (mOnPortraitItemClick != null) {
                            mOnPortraitItemClick.onPortraitItemClick(clickViewx, data);
                        }
                    });
                    viewHolder.rightImageLayout.setOnLongClickListener((longClickViewx) -> {
                        if (mOnPortraitItemClick != null) {
                            mOnPortraitItemClick.onPortraitItemLongClick(longClickViewx, data);
                        }
                        return true;
                    });
                    // Unlike the left side, a gathered conversation here shows the type's default
                    // portrait rather than default_group_system.
                    if (data.getConversationGatherState()) {
                        viewHolder.rightImageView.setAvatar(null, defaultIv);
                    } else if (data.getIconUrl() != null) {
                        viewHolder.rightImageView.setAvatar(data.getIconUrl().toString(), defaultIv);
                    } else {
                        viewHolder.rightImageView.setAvatar(null, defaultIv);
                    }

                    if (data.getUnReadMessageCount() > 0) {
                        viewHolder.unReadMsgCountRightIcon.setVisibility(View.VISIBLE);
                        setUnReadViewLayoutParams(viewHolder.rightUnReadView, data.getUnReadType());
                        if (data.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) {
                            viewHolder.unReadMsgCountRight.setVisibility(View.VISIBLE);
                            if (data.getUnReadMessageCount() > 99) {
                                viewHolder.unReadMsgCountRight.setText(mContext.getResources().getString(R.string.rc_message_unread_count));
                            } else {
                                viewHolder.unReadMsgCountRight.setText(Integer.toString(data.getUnReadMessageCount()));
                            }

                            viewHolder.unReadMsgCountRightIcon.setImageResource(R.drawable.rc_unread_count_bg);
                        } else {
                            viewHolder.unReadMsgCountRight.setVisibility(View.GONE);
                            // The right side's count-less badge uses
                            // rc_unread_remind_without_count, a different drawable from the left
                            // side's rc_unread_remind_list_count.
                            viewHolder.unReadMsgCountRightIcon.setImageResource(R.drawable.rc_unread_remind_without_count);
                        }
                    } else {
                        viewHolder.unReadMsgCountRightIcon.setVisibility(View.GONE);
                        viewHolder.unReadMsgCountRight.setVisibility(View.GONE);
                    }

                    viewHolder.leftImageLayout.setVisibility(View.GONE);
                } else {
                    // Only 3 gets past this check; it hides both portrait layouts, so the row
                    // shows just the provider's content view.
                    if (tag.portraitPosition() != 3) {
                        throw new IllegalArgumentException("the portrait position is wrong!");
                    }

                    viewHolder.rightImageLayout.setVisibility(View.GONE);
                    viewHolder.leftImageLayout.setVisibility(View.GONE);
                }

            }
        }
    }
}
