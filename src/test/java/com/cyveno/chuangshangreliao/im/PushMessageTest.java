/*
 * Tests PushMessageUtil reacting to the in-process IM. After login a new instance is constructed,
 * then ImTest.send delivers a message and idles the main looper, so the listener has run before
 * the checks. Posted notifications are read from the shadow NotificationManager, and started
 * activities from the application's shadow.
 */
package com.cyveno.chuangshangreliao.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cyveno.chuangshangreliao.common.util.PushMessageUtil;
import com.cyveno.chuangshangreliao.home.activity.LookReceptionActivity;
import com.cyveno.chuangshangreliao.home.entity.PushMessageRecerverEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What PushMessageUtil does with the IM feed, once registered as each login registers it: a
 * notification for a message from someone else while the app is not shown, and the call
 * signals dispatched even while it is.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends ImTest {

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aMessageFromSomeoneElsePostsANotificationWhileTheAppIsNotShown() {
        Member me = login(1, 0, false);
        Member anchor = server.newMember(2);
        // Constructing it registers the listener with the IM.
        new PushMessageUtil(app);

        send(anchor, me, "想你了");

        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        // With no nickname, the title is the sender's id and the text is the message itself.
        assertEquals(anchor.id + "", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("想你了", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void anAnchorsCallReachesAMemberWhileTheAppIsShownAndOnlyOnce() {
        Member me = login(1, 0, false);
        Member anchor = server.newMember(2);
        // Two instances are registered on purpose; the single started activity below shows the
        // signal is still dispatched once.
        new PushMessageUtil(app);
        new PushMessageUtil(app);
        // An open chat screen makes the app count as shown.
        open(anchor);

        // Sent online, as call signals are, so it is not kept in the history.
        send(anchor, me, "{\"type\":13,\"anchorId\":" + anchor.id + ",\"anchorphoto\":\"\",\"anchorname\":\"小美\",\"anchorprice\":\"6\",\"anchorvideo\":\"\"}", true);

        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(LookReceptionActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(anchor.id, ((PushMessageRecerverEntity) call.getSerializableExtra("message")).getAnchorId());
        // No second start.
        assertNull(shadowOf(app).getNextStartedActivity());
        // No notification is posted while the app is shown.
        assertTrue(notifications().isEmpty());
    }
}
