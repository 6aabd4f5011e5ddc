/*
 * Follows the path from the home screen's me tab into TaskActivity and through the anchor
 * attestation dialog, which logs the member out. The test finds the MeFragment among the home's
 * fragments to click its task row and launches the captured intent itself. It then checks that
 * confirming the dialog finishes the task screen, clears App.app.user and the autologin
 * preference, and has home start LoginActivity for a result.
 */
package com.cyveno.chuangshangreliao.me;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.view.AnchorAttestationTaskDialog;
import com.cyveno.chuangshangreliao.login.activity.LoginActivity;
import com.cyveno.chuangshangreliao.me.activity.TaskActivity;
import com.cyveno.chuangshangreliao.me.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The evening tasks (TaskActivity, from the "me" tab): they are for anchors, who log in anew. */
public class TaskTest extends MoneyScreens {

    @Test
    public void aTaskSendsTheMemberToLogInAsAnAnchor() {
        login(1);
        // autologin is set true first so that reading false at the end shows the dialog cleared
        // it.
        SharePreference.putBoolean(RuntimeEnvironment.getApplication(), "autologin", true);
        LookerUserActivity home = Robolectric.buildActivity(LookerUserActivity.class).setup().get();
        click(home, R.id.me_linearlayout);
        View me = null;
        // Keeps the view of the last MeFragment found; if none was added, me stays null and the
        // click below throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            me = f instanceof MeFragment ? f.getView() : me;
        }
        me.findViewById(R.id.ll_task).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), next.getComponent().getClassName());
        TaskActivity a = Robolectric.buildActivity(TaskActivity.class, next).setup().get();

        click(a, R.id.ll_task2);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AnchorAttestationTaskDialog && d.isShowing());
        d.findViewById(R.id.tv_next).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
        assertNull(App.app.user);
        assertFalse(SharePreference.getBoolean(RuntimeEnvironment.getApplication(), "autologin"));
        // The login screen is started from home, for a result, since the task screen has already
        // finished.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
