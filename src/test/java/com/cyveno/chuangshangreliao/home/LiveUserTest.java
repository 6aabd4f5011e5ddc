/*
 * Robolectric tests for LiveUserActivity, the anchor's home. They cover going on and off duty,
 * opening the anchor's own screens, and being sent back to LookerUserActivity with a cleared task
 * when frozen or logged in elsewhere. setUp starts the backend and logs in one anchor, whose duty
 * state is read back through HomeRoutes.onDuty, and next() consumes and checks each started
 * activity.
 */
package com.cyveno.chuangshangreliao.home;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.home.activity.LiveUserActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.me.activity.AnchorActivity;
import com.cyveno.chuangshangreliao.me.activity.AudienceActivity;
import com.cyveno.chuangshangreliao.me.activity.DynamicAnchorActivity;
import com.cyveno.chuangshangreliao.me.activity.MeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.HomeRoutes;
import backend.Member;

import static com.cyveno.chuangshangreliao.TestBackend.click;
import static com.cyveno.chuangshangreliao.TestBackend.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor's home (LiveUserActivity): duty, the anchor's screens, the freeze. */
@RunWith(RobolectricTestRunner.class)
public class LiveUserTest {
    private BackendServer server;
    /**
     * Backend area used to read the anchor's duty state.
     */
    private HomeRoutes home;
    private Application app;
    private Member anchor;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        home = server.area(HomeRoutes.class);
        app = RuntimeEnvironment.getApplication();
        anchor = server.newMember(Member.ANCHOR);
        anchor.nickname = "值班主播";
        logIn(anchor);
    }

    private Intent next(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void anchorGoesOnAndOffDuty() throws Exception {
        LiveUserActivity a = Robolectric.buildActivity(LiveUserActivity.class).setup().get();
        // The activity registers itself in a static field when it is created.
        assertEquals(a, LiveUserActivity.liveUserActivity);
        assertEquals("值班主播", ((TextView) a.findViewById(R.id.tv_nickname)).getText().toString());
        TextView work = a.findViewById(R.id.tv_work);
        click(work);
        // The button text changes only once the backend has answered the click.
        TestBackend.await(() -> "下班".contentEquals(work.getText()));
        assertTrue(home.onDuty(anchor.id));
        // pushed: the anchor was set off duty for being idle
        a.showLeave();
        // showLeave resets the button at once, without waiting for a request.
        assertEquals("上班", work.getText().toString());
        // Two more clicks go on duty and off again, after which the backend reports the anchor off
        // duty.
        click(work);
        TestBackend.await(() -> "下班".contentEquals(work.getText()));
        click(work);
        TestBackend.await(() -> "上班".contentEquals(work.getText()));
        assertFalse(home.onDuty(anchor.id));
    }

    @Test
    public void anchorOpensOwnScreens() {
        LiveUserActivity a = Robolectric.buildActivity(LiveUserActivity.class).setup().get();
        click(a.findViewById(R.id.me_linearlayout));
        next(MeActivity.class);
        click(a.findViewById(R.id.ll_dynamic));
        next(DynamicAnchorActivity.class);
        click(a.findViewById(R.id.ll_anchor));
        assertEquals(anchor.id, next(AnchorActivity.class).getIntExtra("anchorid", 0));
        click(a.findViewById(R.id.iv_head));
        assertEquals(anchor.id, next(AudienceActivity.class).getIntExtra("id", 0));
        click(a.findViewById(R.id.message_linearlayout));
        // The message tab shows the manager's first fragment.
        assertFalse(a.getSupportFragmentManager().getFragments().get(0).isHidden());
    }

    @Test
    public void frozenAnchorIsLoggedOut() {
        ActivityController<LiveUserActivity> c = Robolectric.buildActivity(LiveUserActivity.class).setup();
        // A Freeze extra sends the anchor to LookerUserActivity with freeze true and a cleared
        // task, and finishes this activity.
        c.newIntent(new Intent(app, LiveUserActivity.class).putExtra("Freeze", true));
        Intent looker = next(LookerUserActivity.class);
        assertTrue(looker.getBooleanExtra("freeze", false));
        // Masking with the flag checks that bit alone, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, looker.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void anchorLoggedInElsewhereLeavesNoScreenBehind() throws Exception {
        LiveUserActivity a = Robolectric.buildActivity(LiveUserActivity.class).setup().get();
        click(a.findViewById(R.id.ll_anchor));
        Intent anchorPage = next(AnchorActivity.class);
        server.dropTokens(anchor);      // the same account logged in on another phone
        // The anchor page is built from the very intent that was started, so its request meets the
        // dropped token.
        Robolectric.buildActivity(AnchorActivity.class, anchorPage).setup();
        // Waits because the redirect follows a backend reply.
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent looker = next(LookerUserActivity.class);
        assertTrue(looker.getBooleanExtra("logout", false));
        // the task is cleared: Back does not lead to the anchor's screens with no member
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, looker.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
