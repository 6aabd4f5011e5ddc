/*
 * Drives WebviewActivity under Robolectric to check that each agreement page loads a page the test
 * backend serves and closes from its next button. The first page is opened with the intent the
 * login screen's protocol link starts. The second is opened with a hand-built intent carrying TYPE
 * 2.
 */
package com.cyveno.chuangshangreliao.login;

import android.content.Intent;
import android.webkit.WebView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.home.activity.WebviewActivity;
import com.cyveno.chuangshangreliao.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agreement pages (WebviewActivity TYPE 1 from the login screens, TYPE 2 from attestation). */
@RunWith(RobolectricTestRunner.class)
public class AgreementPageTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    /**
     * Builds and sets up the page, then reads the URL its shadowed WebView last loaded. It fetches
     * that URL over a real HTTP connection and requires a 200 reply, then clicks tv_next and
     * requires the activity to be finishing. It returns the URL so the caller can compare it with
     * the backend's base URL.
     */
    private String open(Intent intent) throws Exception {
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        TestBackend.click(page.findViewById(R.id.tv_next));
        assertTrue(page.isFinishing());
        return url;
    }

    @Test
    public void userAndAnchorAgreementsComeFromTheBackend() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestBackend.click(login.findViewById(R.id.ll_protocol));
        // getNextStartedActivity takes the intent that the ll_protocol click started, so the first
        // page opens exactly as the login screen launches it.
        assertEquals(server.baseUrl() + "protocol/clause.html", open(shadowOf(login).getNextStartedActivity()));
        assertEquals(server.baseUrl() + "protocol/afterclause.html",
                open(new Intent().putExtra("TYPE", 2)));
    }
}
