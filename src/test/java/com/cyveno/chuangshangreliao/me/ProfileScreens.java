package com.cyveno.chuangshangreliao.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.TestBackend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.BackendServer;
import backend.Member;
import backend.ProfileRoutes;

import static org.robolectric.Shadows.shadowOf;

/** The profile screens' tests: the backend stand-in, a logged-in member, screens and views. */
@RunWith(RobolectricTestRunner.class)
public abstract class ProfileScreens {
    protected BackendServer server;
    protected ProfileRoutes profile;

    @Before
    public void startBackend() throws IOException {
        server = TestBackend.start();
        profile = server.area(ProfileRoutes.class);
    }

    /** A new member of that type (0 guest, 1 member, 2 anchor), logged in as the app keeps it. */
    protected Member login(int type) {
        Member m = server.newMember(type);
        TestBackend.logIn(m);
        return m;
    }

    /** m logs in (again). */
    protected void login(Member m) {
        TestBackend.logIn(m);
    }

    /** The app's copy of m, as a login reply would give it now. */
    protected void relogin(Member m) {
        TestBackend.setUser(m);
    }

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        A a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View v) {
        TestBackend.click(v);
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog shown last, if it is still showing, else null. */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The activity a started last (its intent), or null. */
    protected static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** A small JPEG file, as a camera or the album would leave it. */
    protected static String jpeg(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return f.getPath();
    }
}
