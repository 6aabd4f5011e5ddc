package com.cyveno.chuangshangreliao.me;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.TestBackend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import backend.BackendServer;
import backend.Member;
import backend.MoneyRoutes;

import static org.robolectric.Shadows.shadowOf;

/** The money screens' tests: the backend stand-in, a logged-in member, and view look-ups. */
@RunWith(RobolectricTestRunner.class)
public abstract class MoneyScreens {
    protected BackendServer server;
    protected MoneyRoutes money;

    @Before
    public void startBackend() throws IOException {
        server = TestBackend.start();
        money = server.area(MoneyRoutes.class);
    }

    /** A new member of that type (0 guest, 1 member, 2 anchor), logged in as the app keeps it. */
    protected Member login(int type) {
        Member m = server.newMember(type);
        TestBackend.logIn(m);
        return m;
    }

    /** The app's copy of m, as a login reply would give it now. */
    protected void relogin(Member m) {
        TestBackend.setUser(m);
    }

    protected static void click(Activity a, int id) {
        TestBackend.click(a.findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The popup shown last, if it is still showing, else null. */
    protected static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }
}
