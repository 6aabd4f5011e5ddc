/*
 * Starts HomeActivity through the package's launcher intent and checks what it does in its first
 * four seconds. It fetches version info into App.app.versionEntity, logs in from a saved token
 * when one is stored, and then starts the looker or anchor home. The after4s helper advances the
 * main looper's clock by four seconds and reports the class of the next started activity, or null.
 * The last test leaves and destroys the splash before advancing the clock, so no activity may be
 * started afterwards.
 */
package com.cyveno.chuangshangreliao.login;

import android.content.Intent;
import android.os.Looper;

import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.home.activity.HomeActivity;
import com.cyveno.chuangshangreliao.home.activity.LiveUserActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.BackendServer;
import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash (HomeActivity), started from the launcher intent: version check, auto-login, routing. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    private ActivityController<HomeActivity> launch() {
        Intent intent = App.app.getPackageManager().getLaunchIntentForPackage(App.app.getPackageName());
        // Confirms that the manifest's launcher entry is HomeActivity, so the tests start the same
        // activity a launcher would.
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    private String after4s(HomeActivity splash) {
        // idleFor runs the main-looper tasks scheduled within the next four seconds of simulated
        // time, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void withoutSavedLoginTheLookersHomeOpensAfter4s() throws Exception {
        HomeActivity splash = launch().get();
        TestBackend.await(() -> App.app.versionEntity != null);
        assertTrue(App.app.versionEntity.getDatas().getOp());
        assertEquals(LookerUserActivity.class.getName(), after4s(splash));
        assertTrue(splash.isFinishing());
        // With no saved login the splash proceeds as a guest, so no user is set.
        assertNull(App.app.user);
    }

    @Test
    public void savedAnchorTokenLogsInAndOpensTheAnchorsHome() throws Exception {
        Member anchor = server.newMember(Member.ANCHOR);
        // Both preferences are stored before launch: the autologin flag, and a token that the
        // server issued for the anchor member.
        SharePreference.putBoolean(App.app, "autologin", true);
        SharePreference.putString(App.app, "token", server.newToken(anchor));
        HomeActivity splash = launch().get();
        TestBackend.await(() -> App.app.user != null);
        assertEquals(anchor.id, App.app.user.getId());
        assertEquals(LiveUserActivity.class.getName(), after4s(splash));
    }

    @Test
    public void leavingTheSplashOpensNothingLater() {
        ActivityController<HomeActivity> splash = launch();
        // The back press and the full pause-stop-destroy happen before the clock moves, so a null
        // from after4s means no delayed start survived.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        assertNull(after4s(splash.get()));
    }
}
