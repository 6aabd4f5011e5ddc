/*
 * Checks the settings screen and the two edit hubs under Robolectric: what each shows for the
 * logged-in member, which editor each row opens, and that logout clears App.app.user and returns
 * the home screen to its logged-out view. Member fields are changed on the backend and pushed into
 * the app with relogin before a screen is started, so the screen sees them when it is created.
 */
package com.cyveno.chuangshangreliao.me;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.im.view.ClearMessageDialog;
import com.cyveno.chuangshangreliao.im.view.ClearedMessageDialog;
import com.cyveno.chuangshangreliao.me.activity.BirthdayActivity;
import com.cyveno.chuangshangreliao.me.activity.Compile2Activity;
import com.cyveno.chuangshangreliao.me.activity.Compile3Activity;
import com.cyveno.chuangshangreliao.me.activity.CoverActivity;
import com.cyveno.chuangshangreliao.me.activity.DescribeActivity;
import com.cyveno.chuangshangreliao.me.activity.HometownActivity;
import com.cyveno.chuangshangreliao.me.activity.LivingCompileActivity;

import org.junit.Test;

import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings (Compile2Activity) and the edit hubs (Compile3Activity, LivingCompileActivity). */
public class SettingsTest extends ProfileScreens {

    /**
     * Home is started first so its loginbottom view can be checked after logout; the update row
     * reports the latest version, clearing chats passes a confirm dialog and then a done dialog,
     * and logout finishes the settings screen.
     */
    @Test
    public void settingsClearChatsAndLogOut() throws Exception {
        login(1);
        LookerUserActivity home = start(LookerUserActivity.class, intent(LookerUserActivity.class));
        Compile2Activity a = start(Compile2Activity.class, intent(Compile2Activity.class));
        assertTrue(text(a, R.id.tv_versions).startsWith("V "));
        click(a, R.id.ll_update);
        assertEquals("当前版本为最新版本", toast());
        click(a, R.id.ll_clearcache);
        assertTrue(dialog() instanceof ClearMessageDialog);
        click(dialog().findViewById(R.id.next));
        assertTrue(dialog() instanceof ClearedMessageDialog);
        dialog().dismiss();
        click(a, R.id.tv_logout);
        assertNull(App.app.user);
        assertTrue(a.isFinishing());
        assertTrue(shown(home, R.id.loginbottom));
    }

    @Test
    public void memberHubOpensEditorsFromItsFields() throws Exception {
        Member m = login(1);
        m.sex = "2";
        m.hometown = "杭州市";
        // relogin must come before the hub is started so it reads the new fields; sex "2" is
        // expected to show as 女.
        relogin(m);
        Compile3Activity a = start(Compile3Activity.class, intent(Compile3Activity.class));
        assertEquals("女", text(a, R.id.tv_sex));
        assertEquals("杭州市", text(a, R.id.tv_hometown));
        click(a, R.id.ll_constellation);
        assertEquals(BirthdayActivity.class.getName(), started(a).getComponent().getClassName());
        click(a, R.id.ll_hometown);
        assertEquals(HometownActivity.class.getName(), started(a).getComponent().getClassName());
    }

    /**
     * The member from login(1) gets no price or cover rows; the one from login(2), given 40
     * points, shows 0金币/分钟 and 40积分, and its cover row opens CoverActivity.
     */
    @Test
    public void anchorHubAloneHasPriceCoverAndPoints() throws Exception {
        login(1);
        LivingCompileActivity member = start(LivingCompileActivity.class, intent(LivingCompileActivity.class));
        assertFalse(shown(member, R.id.ll_price));
        assertFalse(shown(member, R.id.ll_cover));
        Member anchor = login(2);
        anchor.integral = 40;
        relogin(anchor);
        LivingCompileActivity a = start(LivingCompileActivity.class, intent(LivingCompileActivity.class));
        assertEquals("0金币/分钟", text(a, R.id.tv_price));
        assertEquals("40积分", text(a, R.id.tv_account));
        click(a, R.id.ll_cover);
        assertEquals(CoverActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void describePageShows() {
        // Runs with no one logged in and only checks that the root layout is shown.
        DescribeActivity a = start(DescribeActivity.class, intent(DescribeActivity.class));
        assertTrue(a.findViewById(R.id.activity_describe).isShown());
    }
}
