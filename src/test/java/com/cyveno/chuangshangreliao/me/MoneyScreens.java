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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    /**
     * Runs steps while the backend stand-in holds its replies (its endpoints run under its lock),
     * then lets them go: what the app's callbacks in those types threw on OkHttp's threads within 1 s.
     */
    static List<Throwable> crashesAfter(BackendServer server, Runnable steps, Class<?>... types) throws InterruptedException {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            for (StackTraceElement frame : e.getStackTrace()) {
                for (Class<?> type : types) {
                    if (frame.getClassName().startsWith(type.getName())) {
                        crashes.add(e);
                        return;
                    }
                }
            }
        });
        try {
            synchronized (server) {
                steps.run();
            }
            for (int i = 0; i < 50 && crashes.isEmpty(); i++) {
                Thread.sleep(20);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        return crashes;
    }

    /** The popup shown last, if it is still showing, else null. */
    protected static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }
}
