/*
 * Robolectric tests of the messages tab on the home screen, on ImTest's setup. Messages are sent
 * to the logged-in member first; then LookerUserActivity is built and its messages tab is clicked,
 * which shows ImFragment. The tests check the fragment's rows, the unread badge and the chat the
 * list starts. The second test clears the history from the settings screen and checks that the
 * home screen, still alive, reacts.
 */
package com.cyveno.chuangshangreliao.im;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.im.activity.ChatActivity;
import com.cyveno.chuangshangreliao.im.view.ClearedMessageDialog;
import com.cyveno.chuangshangreliao.me.activity.Compile2Activity;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Member;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab of the home screen (ImFragment): conversations with the last message, unread
 * counts and the badge; opening one; clearing the history from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest extends ImTest {

    /** The row of the conversation with peer. */
    private static View row(LookerUserActivity home, Member peer) {
        // Scans the adapter's rows for the name ending in the peer's id; names fall back to 主播
        // plus the id when the IM has no nickname.
        ListView list = (ListView) home.imFragment.getView().findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().endsWith(peer.id + "")) {
                return row;
            }
        }
        // Fails the test when no row matches.
        throw new AssertionError("no row for " + peer.id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsLastMessagesAndUnreadCountsAndOpensTheChat() {
        Member me = login(1, 0, false);
        Member a = server.newMember(2);
        Member b = server.newMember(2);
        send(a, me, "你好");
        send(a, me, "在吗");
        send(b, me, "hi");
        Member system = new Member();       // the sender of the system's notices
        system.id = 1;
        // The notice is a JSON text from the system sender.
        send(system, me, "{\"text\":\"今晚8点主播大赛开始\"}");
        ActivityController<LookerUserActivity> controller = Robolectric.buildActivity(LookerUserActivity.class).setup();
        LookerUserActivity home = controller.get();
        click(home.findViewById(R.id.message_linearlayout));

        TextView badge = (TextView) home.findViewById(R.id.tv_messagenumber);
        // Three unread: two from a and one from b. The system notice is not counted and gets no
        // row, which is why the list holds 2 conversations.
        assertEquals("3", badge.getText().toString());
        assertEquals(2, ((ListView) home.imFragment.getView().findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("在吗", text(row(home, a), R.id.tv_message));
        assertEquals("主播" + a.id, text(row(home, a), R.id.tv_name));    // no IM nickname
        assertEquals("2", text(row(home, a), R.id.tv_unread));
        send(b, me, "还在吗");
        // The badge follows new messages while the tab is shown: 3 + 1 = 4.
        assertEquals("4", badge.getText().toString());
        assertEquals("2", text(row(home, b), R.id.tv_unread));

        ListView list = (ListView) home.imFragment.getView().findViewById(R.id.list);
        int position = -1;
        // Conversation order is not fixed, so a's position is found by its peer id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((TIMConversation) list.getAdapter().getItem(i)).getPeer().equals(a.id + "")) {
                position = i;
            }
        }
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(a.id + "", intent.getStringExtra("identify"));

        // Opening and pausing the chat with a reads a's two messages, and resuming home refreshes
        // the badge, leaving b's two.
        Robolectric.buildActivity(ChatActivity.class, intent).setup().pause();
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void clearingTheHistoryFromTheSettingsEmptiesTheList() {
        Member me = login(1, 0, false);
        Member a = server.newMember(2);
        send(a, me, "你好");
        LookerUserActivity home = Robolectric.buildActivity(LookerUserActivity.class).setup().get();
        click(home.findViewById(R.id.message_linearlayout));
        // The badge must be visible before the clear, so hiding it is the clear's effect.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_messagenumber).getVisibility());
        Compile2Activity settings = Robolectric.buildActivity(Compile2Activity.class).setup().get();

        click(settings.findViewById(R.id.ll_clearcache));
        // The settings ask for confirmation first; next confirms.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.next));

        assertTrue(ShadowDialog.getLatestDialog() instanceof ClearedMessageDialog);
        assertTrue(TIMManager.getInstance().getConversionList().isEmpty());
        // The home screen built earlier hides its badge and shows the empty view without being
        // reopened.
        assertEquals(View.GONE, home.findViewById(R.id.tv_messagenumber).getVisibility());
        assertEquals(View.VISIBLE, home.imFragment.getView().findViewById(R.id.tv_empty).getVisibility());
    }
}
