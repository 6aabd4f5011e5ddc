/*
 * Drives anchor attestation under Robolectric against the backend that TestBackend starts, with a
 * fresh phone member logged in for each test. phoneStep fills the phone screen with a number
 * derived from the member id and the code the backend issued for it, then taps Next. The tests
 * follow each started intent, checking its class through next, into the photo-and-video or
 * identity-and-video screens. They then check the attestation record HomeRoutes keeps under that
 * mobile through review, approval and the anchor's duty state. Two shorter tests cover a denied
 * camera permission and an unknown invitation code.
 */
package com.cyveno.chuangshangreliao.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.PhotoUtil;
import com.cyveno.chuangshangreliao.home.activity.AttestationActivity;
import com.cyveno.chuangshangreliao.home.activity.AttestationIdentityActivity;
import com.cyveno.chuangshangreliao.home.activity.AttestationPhoneActivity;
import com.cyveno.chuangshangreliao.home.activity.AttestationVideoActivity;
import com.cyveno.chuangshangreliao.home.activity.LiveUserActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.view.AnchorAttestationingDialog;
import com.cyveno.chuangshangreliao.me.activity.MeActivity;
import com.cyveno.chuangshangreliao.me.activity.PreviewVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import backend.BackendServer;
import backend.HomeRoutes;
import backend.LoginRoutes;
import backend.Member;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import static com.cyveno.chuangshangreliao.TestBackend.click;
import static com.cyveno.chuangshangreliao.TestBackend.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Anchor attestation: the phone step, then photo and video, or (invited) identity and video. */
@RunWith(RobolectricTestRunner.class)
public class AttestationTest {
    /**
     * The server returned by TestBackend.start(); its base URL prefixes every upload URL the tests
     * hand to the app.
     */
    private BackendServer server;
    /**
     * The backend area that records attestations by mobile number and approves them.
     */
    private HomeRoutes home;
    private Application app;
    private Member member;
    private String mobile;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        home = server.area(HomeRoutes.class);
        app = RuntimeEnvironment.getApplication();
        member = server.newMember(Member.PHONE);
        logIn(member);
        // Pads the member id to 8 digits after "139". For example, id 42 gives "13900000042". Each
        // member gets its own 11-digit number as long as ids differ and stay under 8 digits.
        mobile = "139" + String.format("%08d", member.id);
    }

    /**
     * Callback for the direct Connector calls, whose replies the test never reads; the test waits
     * on backend state instead. onFailure drops the error, and onResponse closes the body so
     * OkHttp can release the connection.
     */
    private static final Callback IGNORE = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) {
            response.close();
        }
    };

    /**
     * Takes the oldest intent from the application's started-activity queue and removes it. The
     * test fails if the queue is empty or if the intent targets another class; the intent is
     * returned so its extras can be checked or used to build the screen.
     */
    private Intent next(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The phone step through its screen; returns the screen after Next was tapped. */
    private AttestationPhoneActivity phoneStep(String invitation) throws Exception {
        // Requesting the code is asynchronous, so the test waits for the toast before reading the
        // code that LoginRoutes issued for this mobile. Both password fields get the same value.
        AttestationPhoneActivity a = Robolectric.buildActivity(AttestationPhoneActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edit_phonenumber)).setText(mobile);
        click(a.findViewById(R.id.tv_verificationcode));
        TestBackend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.et_code)).setText(server.area(LoginRoutes.class).code(mobile));
        ((EditText) a.findViewById(R.id.edit_password)).setText("123456");
        ((EditText) a.findViewById(R.id.edit_password1)).setText("123456");
        // With null the invitation field stays empty, which is the path without an inviter.
        if (invitation != null) {
            ((EditText) a.findViewById(R.id.et_invitattion)).setText(invitation);
        }
        // Returns right after the tap without waiting for the reply, so callers wait for whatever
        // they expect next.
        click(a.findViewById(R.id.tv_next));
        return a;
    }

    /**
     * Peeks and does not take the intent, so next() can still check and return it.
     */
    private void awaitStarted() throws InterruptedException {
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    /**
     * The first part, up to the review check, depends on one order: the phone step, photo and
     * video sent, then Next. The later parts reuse the same mobile for the repeat attempt and the
     * approval.
     */
    @Test
    public void photoAndVideoSubmitForReview() throws Exception {
        phoneStep(null);
        awaitStarted();
        Intent step2 = next(AttestationActivity.class);
        assertEquals(mobile, step2.getStringExtra("phone"));
        ActivityController<AttestationActivity> c = Robolectric.buildActivity(AttestationActivity.class, step2).setup();
        click(c.get().findViewById(R.id.tv_next));
        // This toast is checked right after the click without awaiting, because with no photo set
        // the screen refuses before any request is sent.
        assertEquals("请先上传照片", ShadowToast.getTextOfLatestToast());
        // the preview screens send the uploaded photo and video and hand their URLs back so
        c.pause();
        // Sets the static URLs the screen reads while it is paused, then resumes it, as it would
        // be when it comes back from the preview screens.
        AttestationActivity.photo = server.baseUrl() + "cos/me.jpg";
        AttestationActivity.video = server.baseUrl() + "cos/me.mp4";
        // Registers the photo and then the video with the backend directly, in place of the
        // preview screens. The wait that follows holds until both are recorded under the mobile.
        Connector.authenAnchor1(mobile, AttestationActivity.photo, IGNORE);
        Connector.authenAnchor(mobile, server.baseUrl() + "cos/me_page.jpg", AttestationActivity.video, IGNORE);
        TestBackend.await(() -> home.attestation(mobile).video != null && home.attestation(mobile).photo != null);
        c.resume();
        click(c.get().findViewById(R.id.tv_next));
        awaitStarted();
        // The review screen is started with the attestation extra set to true, and the backend now
        // holds the record in REVIEWING.
        assertTrue(next(LookerUserActivity.class).getBooleanExtra("attestation", false));
        assertEquals(HomeRoutes.State.REVIEWING, home.attestation(mobile).state);

        // the same phone again: under review
        phoneStep(null);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AnchorAttestationingDialog);
        // Approval turns the member into an anchor; the approved member is then logged in as it is
        // returned.
        Member anchor = home.approve(mobile);
        assertEquals(Member.ANCHOR, anchor.type);

        // the new anchor goes on duty, and off duty when it logs out
        logIn(anchor);
        LiveUserActivity user = Robolectric.buildActivity(LiveUserActivity.class).setup().get();
        click(user.findViewById(R.id.tv_work));
        TestBackend.await(() -> home.onDuty(anchor.id));
        // Drops intents left in the queue by earlier steps, so next() reads the one that the me
        // tab starts.
        shadowOf(app).clearNextStartedActivities();
        click(user.findViewById(R.id.me_linearlayout));
        MeActivity me = Robolectric.buildActivity(MeActivity.class, next(MeActivity.class)).setup().get();
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_describe).getVisibility());
        // Logging out from the me screen must take the anchor off duty on the backend, which the
        // wait below checks.
        click(me.findViewById(R.id.tv_logout));
        TestBackend.await(() -> !home.onDuty(anchor.id));
    }

    /**
     * The result arrays pair with the asked permissions by index: storage granted, camera denied.
     * The result is delivered straight to each screen with request code 1, and neither screen may
     * then start anything for result.
     */
    @Test
    public void deniedCameraStartsNoCamera() {
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        int[] storageOnly = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        Intent step2 = new Intent().putExtra("phone", mobile);
        AttestationActivity photo = Robolectric.buildActivity(AttestationActivity.class, step2).setup().get();
        photo.onRequestPermissionsResult(1, asked, storageOnly);
        assertNull(shadowOf(photo).getNextStartedActivityForResult());
        AttestationIdentityActivity identity = Robolectric.buildActivity(AttestationIdentityActivity.class, step2).setup().get();
        identity.onRequestPermissionsResult(1, asked, storageOnly);
        assertNull(shadowOf(identity).getNextStartedActivityForResult());
    }

    /**
     * The invitation names no member, so the phone step must end in the refusal toast instead of
     * starting a screen.
     */
    @Test
    public void wrongInvitationIsRefused() throws Exception {
        phoneStep("no-such-inviter");
        TestBackend.await(() -> "邀请码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void invitedAnchorSendsIdentityAndVideo() throws Exception {
        // The inviter's id, as a string, is the invitation code, and approval later copies it into
        // agentId.
        Member inviter = server.newMember(Member.ANCHOR);
        phoneStep(inviter.id + "");
        awaitStarted();
        Intent step2 = next(AttestationIdentityActivity.class);
        // Permissions are granted before the screen is built, so it does not ask for them on
        // setup.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AttestationIdentityActivity identity = Robolectric.buildActivity(AttestationIdentityActivity.class, step2).setup().get();
        ((EditText) identity.findViewById(R.id.et_name)).setText("张三");
        ((EditText) identity.findViewById(R.id.et_code)).setText("11010519491231002X");
        // the camera app wrote the photo where PhotoUtil.photograph told it to (starting the camera
        // itself fails here: see the report on PhotoUtil's file: URI)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The file name includes the member id, so each run writes its own photo. The external
        // storage state must be mounted before the path is used.
        PhotoUtil.imageName = "/id" + member.id + ".jpg";
        File photo = new File(Environment.getExternalStorageDirectory() + PhotoUtil.imageName);
        // A real 8x8 JPEG is written so that the upload that follows has a decodable file to send.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The camera's return is delivered straight to the screen with PHOTOGRAPH and null data.
        // The screen finds the photo through PhotoUtil.imageName, not through the intent.
        identity.onActivityResult(PhotoUtil.PHOTOGRAPH, Activity.RESULT_OK, null);
        TestBackend.await(() -> "上传身份证成功".equals(ShadowToast.getTextOfLatestToast()));
        click(identity.findViewById(R.id.tv_next));
        awaitStarted();
        // After Next the backend holds the typed name and an idCard URL under the server's cos/
        // path.
        assertEquals("张三", home.attestation(mobile).realName);
        assertTrue(home.attestation(mobile).idCard.startsWith(server.baseUrl() + "cos/"));

        AttestationVideoActivity video = Robolectric.buildActivity(AttestationVideoActivity.class, next(AttestationVideoActivity.class)).setup().get();
        // Tapping ll_identity opens a picker for result. It is answered with a file: URI, after
        // which the screen starts PreviewVideoActivity for result.
        click(video.findViewById(R.id.ll_identity));
        ShadowActivity.IntentForResult pick = shadowOf(video).getNextStartedActivityForResult();
        shadowOf(video).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/me.mp4"))));
        ShadowActivity.IntentForResult preview = shadowOf(video).getNextStartedActivityForResult();
        assertEquals(PreviewVideoActivity.class.getName(), preview.intent.getComponent().getClassName());
        // The preview's result hands back the cover and video URLs in the "videophoto" and "video"
        // extras.
        shadowOf(video).receiveResult(preview.intent, Activity.RESULT_OK, new Intent()
                .putExtra("videophoto", server.baseUrl() + "cos/me.jpg").putExtra("video", server.baseUrl() + "cos/me.mp4"));
        // The picker and preview intents also sit in the application's queue. Draining them makes
        // awaitStarted below wait for the screen that Next starts and not return at once on an
        // older intent.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the picker and the preview, already seen
        }
        click(video.findViewById(R.id.tv_next));
        awaitStarted();
        assertTrue(next(LookerUserActivity.class).getBooleanExtra("attestation", false));
        assertEquals(HomeRoutes.State.REVIEWING, home.attestation(mobile).state);
        // Approving returns the member with agentId set to the inviter's id as a string.
        assertEquals(inviter.id + "", home.approve(mobile).agentId);
    }
}
