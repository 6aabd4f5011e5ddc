/*
 * Robolectric tests of the anchor search screen and the ranking boards, run against the in-process
 * backend. setUp starts the backend, creates a phone member and an anchor, and logs the member in.
 * The anchor's nickname carries its id, so a search for it matches that anchor. Each test builds
 * the activity and drives its views. It then waits with TestBackend.await for the asynchronous
 * replies and checks both the rows and the backend's records, such as follows, fans and rooms.
 */
package com.cyveno.chuangshangreliao.home;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.home.activity.RankingActivity;
import com.cyveno.chuangshangreliao.home.activity.SearchActivity;
import com.cyveno.chuangshangreliao.home.entity.SearchAnchorInfo;
import com.cyveno.chuangshangreliao.im.activity.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.HomeRoutes;
import backend.LiveRoutes;
import backend.Member;

import static android.os.Looper.getMainLooper;
import static com.cyveno.chuangshangreliao.TestBackend.click;
import static com.cyveno.chuangshangreliao.TestBackend.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching and following anchors (SearchActivity); the ranking boards (RankingActivity). */
@RunWith(RobolectricTestRunner.class)
public class SearchRankTest {
    private BackendServer server;
    private Application app;
    private Member member;
    private Member anchor;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        member = server.newMember(Member.PHONE);
        anchor = server.newMember(Member.ANCHOR);
        // The id suffix ties the nickname to this anchor, so searching the full nickname finds it;
        // the second test builds another nickname by extending this one, so that both match.
        anchor.nickname = "搜索星" + anchor.id;
        logIn(member);
    }

    /**
     * Asks the adapter for a fresh view (no recycled view), so each call renders the item's
     * current state; after a click the test calls this again to see the updated text.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    @Test
    public void searchFindsAnchorAndFollows() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText et = a.findViewById(R.id.et_search);
        // Searching with the field still empty must only show the prompt toast.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入主播ID或昵称", ShadowToast.getTextOfLatestToast());
        et.setText("搜索星" + anchor.id);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = a.findViewById(R.id.listview);
        // The result list fills from a network reply, so the test polls until exactly the one
        // matching anchor is there.
        TestBackend.await(() -> list.getAdapter().getCount() == 1);
        click(row(list, 0).findViewById(R.id.tv_attention));
        // The button's label turns to 已关注 only after the follow reply arrives, so the row is
        // rebuilt on each poll.
        TestBackend.await(() -> "已关注".equals(((TextView) row(list, 0).findViewById(R.id.tv_attention)).getText().toString()));
        assertTrue(server.area(HomeRoutes.class).follows(member.id, anchor.id));
        // fans is held as a string; one follow takes it from none to "1".
        assertEquals("1", anchor.fans);
    }

    @Test
    public void followReplyAfterANewSearchMarksTheTappedAnchor() throws Exception {
        Member other = server.newMember(Member.ANCHOR);
        other.nickname = anchor.nickname + "乙";
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText et = a.findViewById(R.id.et_search);
        ListView list = a.findViewById(R.id.listview);
        et.setText(anchor.nickname);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two rows, because other's nickname is anchor's nickname plus a suffix and so also
        // contains the search text.
        TestBackend.await(() -> list.getAdapter().getCount() == 2);
        // The entity object is held on purpose: the later check proves the follow reply marks this
        // object, whatever row 0 shows by then.
        SearchAnchorInfo tapped = (SearchAnchorInfo) list.getAdapter().getItem(0);
        et.setText(other.id + "");
        // Runs whatever the text change posted, so that only the new search's reply can make the
        // looper busy afterwards.
        shadowOf(getMainLooper()).idle();
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Polls for up to 1000 × 10 ms = 10 s until the main looper has work queued, and does not
        // run that work.
        for (int i = 0; i < 1000 && shadowOf(getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);       // the new search's reply is queued before the follow's
        }
        // performClick rather than click: click would idle the looper and apply the new search's
        // reply before the follow request goes out, so the tap would land on other's row.
        row(list, 0).findViewById(R.id.tv_attention).performClick();
        TestBackend.await(tapped::isLike);
        // After both replies, row 0 belongs to other and stays unfollowed, while the backend
        // records the follow of the tapped anchor.
        assertEquals("关注", ((TextView) row(list, 0).findViewById(R.id.tv_attention)).getText().toString());
        assertTrue(server.area(HomeRoutes.class).follows(member.id, anchor.id));
    }

    @Test
    public void boardsRankTheGainsOfThePeriod() throws Exception {
        Member rich = server.newMember(Member.PHONE);
        for (Member m : server.members()) {         // the top of each board
            // Each pass lifts the value above member m's. Example: charms 5 and 3, anchor 0: after
            // the loop the anchor holds 6. When m is the anchor itself, it gains 1 more, so it
            // ends strictly above every member.
            anchor.charm = Math.max(anchor.charm, m.charm + 1);
            rich.wealth = Math.max(rich.wealth, m.wealth + 1);
        }
        RankingActivity a = Robolectric.buildActivity(RankingActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        // a member starts on the goddesses' board
        TestBackend.await(() -> list.getAdapter().getCount() > 0);
        // The screen opens on the goddess board, whose title is spaced out character by character.
        assertEquals("女 神 榜", ((TextView) a.findViewById(R.id.tv_ranking)).getText().toString());
        TextView day = a.findViewById(R.id.tv_day);     // the selected tab: white text on the board's colour
        // getCurrent gives the drawable that the tab's state list shows now, and that drawable
        // must be a GradientDrawable for its colour to be read.
        assertEquals("ffffffff ffd94680", Integer.toHexString(day.getCurrentTextColor()) + " "
                + Integer.toHexString(((GradientDrawable) day.getBackground().getCurrent()).getColor().getDefaultColor()));
        assertEquals(anchor.nickname, ((TextView) row(list, 0).findViewById(R.id.tv_nickname)).getText().toString());
        // A row tap opens the chat, with the anchor's id passed as the identify extra.
        list.performItemClick(row(list, 0), 0, 0);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(anchor.id + "", chat.getStringExtra("identify"));
        member.money = 100;     // the row's video button calls the anchor
        click(row(list, 0).findViewById(R.id.iv_chat));
        // The call counts as placed once the backend holds a room between the member and the
        // anchor.
        TestBackend.await(() -> server.area(LiveRoutes.class).lastRoom(member.id, anchor.id) != null);

        click(a.findViewById(R.id.ll_ranking));
        // The board picker is a popup window; tv_nan in its content switches to the rich board.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_nan));
        // The title can change before the new list arrives, so the title and the first row are
        // awaited together; rich has no nickname set, and its id is expected as the row's name.
        TestBackend.await(() -> list.getAdapter().getCount() > 0 && "富 豪 榜".contentEquals(((TextView) a.findViewById(R.id.tv_ranking)).getText())
                && ((TextView) row(list, 0).findViewById(R.id.tv_nickname)).getText().toString().equals(rich.id + ""));
        // After the choice the window's alpha must be back at 1 (tolerance 0.01).
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0.01);
    }
}
