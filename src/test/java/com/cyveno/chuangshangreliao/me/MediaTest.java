/*
 * Robolectric tests of the avatar, cover-photo and intro-video flows. Each test starts a screen
 * with the extras it needs and drives popups, permission answers and activity results by hand. It
 * then waits for the screen to finish once the upload and the save are done. Results are checked
 * three ways: on the member's server record, on the app's kept user, and, through uploaded, on the
 * file the server stored under its cos/ path. Media are made on the fly: jpeg writes a small
 * image, and video writes 2048 bytes with a frame registered for the metadata retriever.
 */
package com.cyveno.chuangshangreliao.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.home.activity.AttestationActivity;
import com.cyveno.chuangshangreliao.home.view.UploadCoverDialog;
import com.cyveno.chuangshangreliao.me.activity.CoverActivity;
import com.cyveno.chuangshangreliao.me.activity.HeadChangeActivity;
import com.cyveno.chuangshangreliao.me.activity.ImageTailorActivity;
import com.cyveno.chuangshangreliao.me.activity.PreviewPhotoActivity;
import com.cyveno.chuangshangreliao.me.activity.PreviewVideoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The avatar, the cover photo and the intro video: pick or shoot, crop, upload, save. */
public class MediaTest extends ProfileScreens {

    /**
     * A popup that was shown but has since been dismissed counts as none, so a stale popup cannot
     * be clicked.
     */
    private static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The stored upload at url (a URL the backend stand-in serves). */
    private byte[] uploaded(String url) {
        // The URL must start with the server's base URL plus cos/, and the rest is the key the
        // file is read by. For example, base plus "cos/AppUpData/photo/7/a.jpg" gives the key
        // "AppUpData/photo/7/a.jpg".
        assertTrue(url, url.startsWith(server.baseUrl() + "cos/"));
        return server.file(url.substring((server.baseUrl() + "cos/").length()));
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        Member m = login(1);
        // Storage access is granted before the screen starts, ahead of the album pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HeadChangeActivity a = start(HeadChangeActivity.class, intent(HeadChangeActivity.class));
        click(a, R.id.tv_confirm);
        // Before any new image is chosen, confirm is refused with a toast.
        assertEquals("图片未改变", toast());
        click(a, R.id.iv_more);
        click(popup().getContentView().findViewById(R.id.tv_photoalbum));
        Intent pick = started(a);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album's answer is fed back by hand as a file URI for a fresh JPEG, and the screen
        // then starts the crop page.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(jpeg("album.jpg")))));
        Intent crop = started(a);
        // The crop page runs from the intent the screen started. Its result intent goes back to
        // the screen as that request's result.
        ImageTailorActivity tailor = start(ImageTailorActivity.class, crop);
        click(tailor, R.id.tv_confirm);
        assertTrue(tailor.isFinishing());
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, shadowOf(tailor).getResultIntent());
        click(a, R.id.tv_confirm);
        TestBackend.await(a::isFinishing);
        // The server stores the photo under AppUpData/photo/ and the member's id. The uploaded
        // call then checks that the file itself was stored.
        assertTrue(m.photo, m.photo.contains("/cos/AppUpData/photo/" + m.id + "/"));
        assertNotNull(uploaded(m.photo));
        assertEquals(m.photo, App.app.user.getPhoto());
    }

    @Test
    public void cameraAvatarIsKeptToo() throws Exception {
        Member m = login(1);
        // With extra "photo" true the preview page saves an avatar. Without that extra, as in the
        // cover test, the picture becomes the cover.
        PreviewPhotoActivity a = start(PreviewPhotoActivity.class, intent(PreviewPhotoActivity.class)
                .putExtra("path", jpeg("camera.jpg")).putExtra("photo", true).putExtra("cameraPosition", 2));
        click(a, R.id.iv_confirm);
        TestBackend.await(a::isFinishing);
        assertTrue(m.photo, m.photo.contains("/cos/AppUpData/photo/" + m.id + "/"));
        assertEquals(m.photo, App.app.user.getPhoto());
    }

    /** Answers the last permission request of a with these results (the request's own screen dropped). */
    private static void answer(Activity a, int... results) {
        // The request is answered directly through onRequestPermissionsResult. An empty results
        // array is how a cancelled request arrives.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Robolectric queues the permission screen as a started activity. Clearing it keeps
        // started() for the screens the app starts itself.
        shadowOf(a).clearNextStartedActivities();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    @Test
    public void shootingWaitsForTheCameraGrant() throws Exception {
        login(2);
        HeadChangeActivity head = start(HeadChangeActivity.class, intent(HeadChangeActivity.class));
        click(head, R.id.iv_more);
        click(popup().getContentView().findViewById(R.id.tv_photograph));
        // Neither the cancelled answer nor a partial grant may start the camera.
        answer(head);                                                         // cancelled
        answer(head, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertNull(started(head));
        // The same rule is checked on the cover screen, first in photo mode and then, after
        // ll_video, in video mode.
        CoverActivity cover = start(CoverActivity.class, intent(CoverActivity.class));
        click(cover, R.id.tv_next);
        click(popup().getContentView().findViewById(R.id.tv_photograph));
        answer(cover, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertNull(started(cover));
        click(cover, R.id.ll_video);
        click(cover, R.id.tv_next);
        click(popup().getContentView().findViewById(R.id.tv_photograph));
        answer(cover, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertNull(started(cover));
    }

    @Test
    public void coverPhotoThenDisplayMode() throws Exception {
        Member m = login(2);
        CoverActivity cover = start(CoverActivity.class, intent(CoverActivity.class));
        // Saving before any cover has been uploaded only gives a toast.
        click(cover, R.id.tv_save);
        assertEquals("你还没有上传封面", toast());
        // Without the "photo" extra, the preview page uploads a cover, which is stored as
        // titlePage.
        PreviewPhotoActivity p = start(PreviewPhotoActivity.class, intent(PreviewPhotoActivity.class)
                .putExtra("path", jpeg("cover.jpg")).putExtra("cameraPosition", 2));
        click(p, R.id.iv_confirm);
        TestBackend.await(p::isFinishing);
        assertTrue(m.titlePage, m.titlePage.contains("/cos/AppUpData/cover/" + m.id + "/"));
        assertEquals(m.titlePage, App.app.user.getTitlePage());
        click(cover, R.id.tv_save);
        TestBackend.await(cover::isFinishing);
        // Saving in photo mode sets displayVideo to "0" on the server.
        assertEquals("0", m.displayVideo);
        cover = start(CoverActivity.class, intent(CoverActivity.class));
        // A new cover screen is switched to video mode with ll_video.
        click(cover, R.id.ll_video);
        click(cover, R.id.tv_save);
        assertEquals("你还没有上传视频", toast());
        click(cover, R.id.tv_next);
        assertEquals("录制视频", text(popup().getContentView(), R.id.tv_photograph));
        // The album item is tapped once before storage access is granted and again after it.
        click(popup().getContentView().findViewById(R.id.tv_photoalbum));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(cover, R.id.tv_next);
        click(popup().getContentView().findViewById(R.id.tv_photoalbum));
        Intent pick = started(cover);
        // After the grant, the pick targets the external video store.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }

    /** A 2 KB video file with a frame for its cover. */
    private static String video() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "intro.mp4");
        FileOutputStream out = new FileOutputStream(video);
        // The file is 2048 zero bytes, and that size is checked again after the upload.
        out.write(new byte[2048]);
        out.close();
        Bitmap frame = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        // The frame is registered at time 1 for this path, so Robolectric's retriever returns this
        // bitmap when the app asks for a frame of the file.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, frame);      // getFrameAtTime()'s
        return video.getPath();
    }

    @Test
    public void introVideoAndItsCoverAreUploaded() throws Exception {
        Member m = login(2);
        PreviewVideoActivity a = start(PreviewVideoActivity.class, intent(PreviewVideoActivity.class).putExtra("path", video()));
        click(a, R.id.iv_confirm);
        TestBackend.await(a::isFinishing);
        // All 2048 bytes must be stored, and the cover must go under AppUpData/videocover/ and the
        // member's id.
        assertEquals(2048, uploaded(m.video).length);
        assertTrue(m.videoPage, m.videoPage.contains("/cos/AppUpData/videocover/" + m.id + "/"));
        assertEquals(m.video, App.app.user.getVideo());
        assertEquals("视频上传成功", toast());
    }

    @Test
    public void aRefusedAttestationVideoEndsTheUpload() throws Exception {
        login(1);
        // AttestationActivity.phone is static, so its old value is saved here and restored in
        // finally to keep it out of later tests.
        String phone = AttestationActivity.phone;
        AttestationActivity.phone = "13900000000";                             // no phone step for it
        try {
            PreviewVideoActivity a = start(PreviewVideoActivity.class, intent(PreviewVideoActivity.class)
                    .putExtra("path", video()).putExtra("Attestation1", true));
            click(a, R.id.iv_confirm);
            TestBackend.await(() -> "请先完成手机认证".equals(toast()));
            // After the refusal, the cover dialog must not follow.
            assertFalse(dialog() instanceof UploadCoverDialog);
        } finally {
            AttestationActivity.phone = phone;
        }
    }
}
