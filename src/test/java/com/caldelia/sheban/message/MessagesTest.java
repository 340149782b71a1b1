/*
 * Runs the messaging features end to end under Robolectric. Chats creates users on ApiStandIn,
 * signs them in through the real login screen, waits until the IM client reports that user, and
 * launches the screens the app starts. Most tests create a man and a woman, act as one, switch to
 * the other with chats.login, and read rendered rows from the list adapters. Two tests skip login
 * and call TextMessageProvider or ConversationItemAdapter directly. setUp builds a new Chats,
 * which clears the saved account. tearDown closes every screen Screens started, including those
 * Chats launched.
 */
package com.caldelia.sheban.message;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.auth.AuthGuideFragment;
import com.caldelia.sheban.business.changepassword.ChangePasswordFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.invite.InviteDetailFragment;
import com.caldelia.sheban.business.launch.LaunchActivity;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.message.ConversationItemAdapter;
import com.caldelia.sheban.business.message.RongConversationActivity;
import com.caldelia.sheban.business.message.TextMessageProvider;
import com.caldelia.sheban.business.mine.SettingFragment;
import com.caldelia.sheban.business.myimages.MyImagesFragment;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.business.vip.VipFragment;
import com.caldelia.sheban.business.wallet.MyWalletFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.standin.ImCloud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Messages: the IM connection, the messages tab, chats and system messages, two users at a time. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }
    private Chats chats;
    private Context context;

    @Before
    public void setUp() {
        // A new Chats clears the signed-in account, so each test starts signed out.
        chats = new Chats();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void imConnectsOnLoginAndOnARestoredSessionAndLogoutOrPasswordChangeDisconnects() {
        String a = chats.user(0, "阿强");
        chats.login(a);
        // The app starts again with the saved session.
        RongIM.getInstance().logout();
        // After the IM logout, the account's fields are reset and the app is marked as not on its
        // first launch. Only what LaunchActivity restores can bring the connection back.
        AccountManager.getInstance().resetFields();
        AccountManager.getInstance().setFirstLaunch(false);
        com.caldelia.sheban.Screens.started(Robolectric.buildActivity(LaunchActivity.class));
        // Advances the main looper clock three seconds, so tasks posted with delays up to that
        // long run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Chats.waitFor(() -> a.equals(RongIMClient.getInstance().getCurrentUserId()));

        FragmentActivity settings = (FragmentActivity) Chats.start(ActivityUtils.instance.createBaseActivityIntent(context, null, SettingFragment.class));
        // Logout from Settings asks for confirmation first. The dialog is the first child fragment
        // of the Settings fragment.
        settings.findViewById(R.id.logout_simple_item_view).performClick();
        Chats.idle();
        MessageDialogFragment confirm = (MessageDialogFragment) settings.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        confirm.requireDialog().findViewById(R.id.ok_text_view).performClick();
        // Confirming must end the IM session, seen as a null current user id.
        Chats.waitFor(() -> RongIMClient.getInstance().getCurrentUserId() == null);

        // Signed in again so the password change starts from a connected session.
        chats.login(a);
        Activity change = Chats.start(ActivityUtils.instance.createBaseActivityIntent(context, null, ChangePasswordFragment.class));
        // The old password field gets Chats.PSW, and both new fields get the same new password.
        for (int id : new int[]{R.id.old_password_edit_text, R.id.new_password_edit_text, R.id.new_password_confirm_edit_text}) {
            ((EditText) change.findViewById(id)).setText(id == R.id.old_password_edit_text ? Chats.PSW : "654321");
        }
        change.findViewById(R.id.ok_gradient_button).performClick();
        // A successful change must also disconnect IM.
        Chats.waitFor(() -> RongIMClient.getInstance().getCurrentUserId() == null);
    }

    @Test
    public void messagesTabListsTheChatWithItsUnreadCountAndOpensIt() {
        String a = chats.user(0, "阿强"), b = chats.user(1, "小美");
        chats.login(a);
        // a sends one message to b, then b signs in, so b's list holds one chat with one unread
        // message.
        Chats.send(b, "你好");
        chats.login(b);

        Activity main = Chats.start(ActivityUtils.instance.createBaseActivityIntent(context, MainFragment.createIntent(2), null));
        // Showing the tab again connects.
        RongIM.getInstance().disconnect();
        // After the disconnect, a switch to home and back to messages must restore b's IM user
        // without another login.
        main.findViewById(R.id.tab_home).performClick();
        Chats.idle();
        main.findViewById(R.id.tab_message).performClick();
        Chats.waitFor(() -> b.equals(RongIMClient.getInstance().getCurrentUserId()));
        ListView list = Chats.list(main);
        // Polled because the conversation list fills asynchronously.
        Chats.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        List<String> texts = Chats.texts(row);
        // The row's texts are the failure message, so a miss shows what the row held. The row must
        // show the last message and its unread count of 1.
        assertTrue(texts.toString(), texts.contains("你好") && texts.contains("1"));

        // A tap on the row must open RongConversationActivity with a as the targetId query
        // parameter of its data URI.
        list.performItemClick(row, 0, 0);
        Activity chat = Chats.next(main);
        assertTrue(chat instanceof RongConversationActivity);
        assertEquals(a, chat.getIntent().getData().getQueryParameter("targetId"));
    }

    @Test
    public void chatFromAProfileSendsToThePeerWhoReadsIt() {
        String a = chats.user(0, "阿强"), b = chats.user(1, "小美");
        // Without this, a chat a opens shows the access dialog, as the next test checks.
        chats.api.grantVip(a);
        chats.login(a);
        Activity profile = Chats.start(ActivityUtils.instance.createBaseActivityIntent(context, UserFragment.createIntent(b, null), null));
        profile.findViewById(R.id.message_gradient_button).performClick();
        // Idling lets the click's work start the chat before Chats.next waits for it.
        Chats.idle();
        Activity chat = Chats.next(profile);
        assertTrue(Chats.texts(chat).contains("小美"));
        // The man's chat carries the header with the time it was opened.
        assertEquals(1, Chats.list(chat).getHeaderViewsCount());
        // Position 0 of the list's adapter is that header, and its rc_time text must not be empty.
        assertTrue(((TextView) Chats.list(chat).getAdapter().getView(0, null, null).findViewById(R.id.rc_time)).length() > 0);
        // The first EditText under the window is the input, and the send button is found by its
        // label.
        EditText input = Chats.find(chat.getWindow().getDecorView(), EditText.class);
        input.setText("晚上好");
        Chats.findText(chat.getWindow().getDecorView(), "发送").performClick();
        // The sent text must appear in the sender's own list before b signs in.
        Chats.waitFor(() -> Chats.texts(Chats.list(chat)).contains("晚上好"));

        chats.login(b);
        Activity read = Chats.openChat(a, "阿强").get();
        // b opens the chat with a and must receive the message through the IM cloud.
        Chats.waitFor(() -> Chats.texts(Chats.list(read)).contains("晚上好"));

        // Signed out and in again, he finds his chat as he left it.
        chats.login(a);
        Activity again = Chats.openChat(b, "小美").get();
        Chats.waitFor(() -> Chats.texts(Chats.list(again)).contains("晚上好"));
    }

    @Test
    public void aGatedChatShowsTheAccessDialogWhoseBackFinishesTheChat() {
        String a = chats.user(0, "阿强"), b = chats.user(1, "小美");
        chats.login(a);
        Activity chat = Chats.openChat(b, "小美").get();
        // The access dialog lives in the child manager of the chat's first fragment, tagged with
        // its class name.
        FragmentManager host = ((FragmentActivity) chat).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        Chats.waitFor(() -> host.findFragmentByTag(AccessDialogFragment.class.getName()) != null);
        ((AccessDialogFragment) host.findFragmentByTag(AccessDialogFragment.class.getName())).requireDialog().cancel();
        Chats.idle();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void systemMessagesHighlightTheNicknameShowTimesWithoutInputAndRouteTaps() throws Exception {
        String a = chats.user(0, "阿强"), b = chats.user(1, "小美");
        // nickname_index [0,2] covers the first two characters of the content. active_path and
        // peer_uid send a tap on it to a's profile.
        system(b, "阿强看了你的资料", "{\"active_path\":\"homepage/peer_info\",\"peer_uid\":\"" + a + "\",\"nickname_index\":[0,2]}");
        // The second message has a link and no extra, which putOpt leaves out.
        system(b, "活动详情见 http://example.com/news", null);
        chats.login(b);
        // This only asks for a screen to start; the intent is then taken from the application and
        // launched by hand.
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.SYSTEM, SYSTEM_ID, null);
        Activity chat = Chats.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ListView list = Chats.list(chat);
        // Both system messages must arrive before any row is read.
        Chats.waitFor(() -> list.getAdapter().getCount() == 2);
        // System conversations must hide the rc_extension input area.
        assertEquals(View.GONE, chat.findViewById(R.id.rc_extension).getVisibility());

        View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
        TextView text = first.findViewById(android.R.id.text1);
        ForegroundColorSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one foreground colour span, ending at offset 2, matches the nickname_index
        // range.
        assertEquals(1, spans.length);
        assertEquals(2, ((Spanned) text.getText()).getSpanEnd(spans[0]));
        // The second row shows its time too, though it came within the same minutes.
        assertEquals(View.VISIBLE, ((MessageListAdapter.ViewHolder) second.getTag()).time.getVisibility());

        // A tap on the highlighted text must open UserFragment with uid set to a, the peer_uid
        // from the extra.
        text.performClick();
        Intent user = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserFragment.class, user.getSerializableExtra("fragment_class"));
        assertEquals(a, user.getStringExtra("uid"));

        // The second row's link must open a page whose WebView loads exactly that URL.
        tapLink(second.findViewById(android.R.id.text1), "http://example.com/news");
        Activity page = Chats.next(chat);
        assertEquals("http://example.com/news", shadowOf(Chats.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void systemTapsRouteByActivePathOnlyInSystemConversations() {
        // A plain Activity supplies the View passed to onItemClick, and the intents it starts are
        // read from its shadow.
        Activity host = com.caldelia.sheban.Screens.started(Robolectric.buildActivity(Activity.class));
        // Pairs of active_path and the fragment class its tap starts. null means nothing starts,
        // as for homepage/broadcast_peer and an unknown path.
        Object[][] routes = {{"homepage/peer_info", UserFragment.class}, {"user/charge_vip", VipFragment.class},
                {"user/album", MyImagesFragment.class}, {"user/wallet", MyWalletFragment.class},
                {"user/broadcast_detail", InviteDetailFragment.class}, {"user/confirm_reality", AuthGuideFragment.class},
                {"homepage/broadcast_peer", null}, {"user/unknown", null}};
        for (Object[] route : routes) {
            tap(host, Conversation.ConversationType.SYSTEM, (String) route[0]);
            // nextFragment pops the started intent, so each route is checked against its own tap
            // only.
            assertEquals((String) route[0], route[1], Chats.nextFragment(host));
        }
        // The same path in a PRIVATE conversation must start nothing.
        tap(host, Conversation.ConversationType.PRIVATE, "user/wallet");
        assertNull(Chats.nextFragment(host));
    }

    @Test
    public void unreadCountsGrowPerMessageClearOnReadingAndCapOver99() {
        String a = chats.user(0, "阿强"), b = chats.user(1, "小美");
        chats.login(a);
        // Three sends from a leave three unread messages for b.
        for (String text : new String[]{"一", "二", "三"}) Chats.send(b, text);
        chats.login(b);
        Activity main = Chats.start(ActivityUtils.instance.createBaseActivityIntent(context, MainFragment.createIntent(2), null));
        ListView list = Chats.list(main);
        Chats.waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(Chats.texts(list).contains("3"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Chats.next(main);
        // Reading the chat must clear the 3 badge in the list, and the count icon must then be
        // GONE.
        Chats.waitFor(() -> !Chats.texts(list).contains("3"));
        assertEquals(View.GONE, ((ConversationListAdapter.ViewHolder) list.getAdapter().getView(0, null, list).getTag()).unReadMsgCountIcon.getVisibility());

        Conversation many = new Conversation();
        many.setConversationType(Conversation.ConversationType.PRIVATE);
        many.setTargetId(a);
        // A hand-built conversation with 100 unread goes straight to the adapter. It must show the
        // rc_message_unread_count string rather than the number.
        many.setUnreadMessageCount(100);
        ConversationItemAdapter adapter = new ConversationItemAdapter(main);
        adapter.add(UIConversation.obtain(main, many, false));
        assertTrue(Chats.texts(adapter.getView(0, null, list)).contains(main.getString(R.string.rc_message_unread_count)));
    }

    /**
     * Target id for every system message in this class. The same id opens the SYSTEM conversation.
     */
    private static final String SYSTEM_ID = "w9ja8k97rsyy9y9rsstjha48trd7k99yuayaw8utryuahaaih4iarr4ds4uh778t";

    private static void system(String to, String content, String extra) throws Exception {
        // Pushes an RC:TxtMsg straight from ImCloud. JSONObject.putOpt skips the extra key when
        // extra is null.
        ImCloud.sendSystemMessage(to, SYSTEM_ID, "RC:TxtMsg", new JSONObject().put("content", content).putOpt("extra", extra).toString());
    }

    private static void tap(Activity host, Conversation.ConversationType type, String path) {
        TextMessage content = TextMessage.obtain("通知");
        // The extra carries the path under test with a fixed peer_uid and broadcast_id. The
        // conversation type passed in decides whether the route applies.
        content.setExtra("{\"active_path\":\"" + path + "\",\"peer_uid\":\"7\",\"broadcast_id\":3}");
        new TextMessageProvider().onItemClick(new View(host), 0, content, UIMessage.obtain(Message.obtain("s", type, content)));
    }

    /** Lays the text out and touches it on the link. */
    private static void tapLink(TextView view, String link) {
        // getLayout is null until the view is measured and laid out, and the row was never
        // attached to a window. The width is an exact 2000 and the height is unbounded.
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Two characters into the link puts the touch inside it; a link starting at index 6 is
        // touched at offset 8.
        int offset = view.getText().toString().indexOf(link) + 2;
        float x = view.getLayout().getPrimaryHorizontal(offset) + view.getTotalPaddingLeft();
        // One pixel below the top of that offset's line, plus the top padding, keeps y within the
        // line.
        float y = view.getLayout().getLineTop(view.getLayout().getLineForOffset(offset)) + 1 + view.getTotalPaddingTop();
        // DOWN then UP at the same point, as a tap would give.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }
}
