/*
 * Exercises the album screens using helpers from ProfileScreens (login, start, click, dialog, text
 * and the profile data). album() opens SendPhotoActivity for an owner and photo type, then waits
 * until the grid holds one tile per backend photo, plus one add tile when the owner is the
 * logged-in user. Tests cover adding and deleting photos with the backend album and the member's
 * photo map kept in step, an upload failing after the tokens are dropped, and buying a locked type
 * 2 photo with gold. They also check that both photo viewers fit a loaded image, and that the type
 * 3 portrait pager blocks paging past the ninth photo without VIP and, with VIP, opens only three
 * albums.
 */
package com.cyveno.chuangshangreliao.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.view.MyViewPager;
import com.cyveno.chuangshangreliao.home.view.BuyVipDialog;
import com.cyveno.chuangshangreliao.home.view.VipDescribeLimitDialog;
import com.cyveno.chuangshangreliao.me.activity.PhotoViewActivity;
import com.cyveno.chuangshangreliao.me.activity.PhotosViewActivity;
import com.cyveno.chuangshangreliao.me.activity.SendPhotoActivity;
import com.cyveno.chuangshangreliao.me.view.BuyPhotoDialog;
import com.cyveno.chuangshangreliao.me.view.DeletePhotoDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import backend.Member;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Albums (SendPhotoActivity), locked photos and buying them, the portrait pager's VIP gate. */
public class AlbumTest extends ProfileScreens {

    /**
     * Returns the latest popup only while it is still showing, so tests can wait for one to appear
     * and dismissed popups read as null.
     */
    private static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The grid's tile at i, bound by its adapter. */
    private static View tile(Activity a, int i) {
        GridView grid = a.findViewById(R.id.gridview);
        // A null convertView makes the adapter inflate a fresh tile. It reflects the adapter's
        // current data but is not the child shown on screen.
        return grid.getAdapter().getView(i, null, grid);
    }

    private static int tiles(Activity a) {
        return ((GridView) a.findViewById(R.id.gridview)).getAdapter().getCount();
    }

    private SendPhotoActivity album(Member owner, int type) throws Exception {
        SendPhotoActivity a = start(SendPhotoActivity.class, intent(SendPhotoActivity.class).putExtra("userid", owner.id).putExtra("type", type));
        // Expected count: the backend album size plus one add tile for the owner. An empty album
        // of one's own therefore shows exactly 1 tile.
        TestBackend.await(() -> tiles(a) == profile.album(owner.id, type).size() + (owner.id == com.cyveno.chuangshangreliao.common.App.app.user.getId() ? 1 : 0));
        return a;
    }

    @Test
    public void ownerAddsAndDeletesPhotos() throws Exception {
        Member m = login(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SendPhotoActivity a = album(m, 1);
        assertEquals(1, tiles(a));                                      // the "add" tile
        click(tile(a, 0).findViewById(R.id.iv_photoadd));
        click(popup().getContentView().findViewById(R.id.tv_photoalbum));
        Intent pick = started(a);
        // Answers the picker intent with a file URI of a generated JPEG, as a gallery app would
        // return one.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(jpeg("mine.jpg")))));
        // Two tiles means one uploaded photo plus the add tile.
        TestBackend.await(() -> tiles(a) == 2);
        shadowOf(getMainLooper()).idle();
        GridView grid = a.findViewById(R.id.gridview);
        // 110dp converted to pixels: at density 1.5 this gives 165. Both laid-out children must
        // have this height.
        int tile = Math.round(110 * a.getResources().getDisplayMetrics().density);
        assertEquals(tile + " " + tile, grid.getChildAt(0).getHeight() + " " + grid.getChildAt(1).getHeight());
        // Reusing the photo tile's view as convertView for the add tile must leave no drawable
        // behind from the photo.
        View added = grid.getAdapter().getView(1, tile(a, 0), grid);           // the add tile in the photo's row
        assertNull(((ImageView) added.findViewById(R.id.iv_photo)).getDrawable());
        assertEquals(1, profile.album(m.id, 1).size());
        // The backend album entry and the member's photo1 list must hold the same uploaded URL.
        assertEquals(profile.album(m.id, 1).get(0).photoUrl, m.map.photo1.get(0));
        click(a, R.id.tv_selector);
        assertTrue(shown(a, R.id.ll_bottom));
        // Select-all followed by clear opens the delete dialog, whose text counts the single
        // selected photo.
        click(a, R.id.ll_selectorall);
        click(a, R.id.ll_clear);
        assertTrue(dialog() instanceof DeletePhotoDialog);
        assertEquals("已选择1张照片确认删除？", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        click(dialog().findViewById(R.id.tv_delete));
        TestBackend.await(() -> tiles(a) == 1);
        assertTrue(profile.album(m.id, 1).isEmpty());
        assertTrue(m.map.photo1.isEmpty());
    }

    @Test
    public void aRefusedUploadSignatureEndsTheUpload() throws Exception {
        Member m = login(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SendPhotoActivity a = album(m, 1);
        click(tile(a, 0).findViewById(R.id.iv_photoadd));
        click(popup().getContentView().findViewById(R.id.tv_photoalbum));
        Intent pick = started(a);
        // The tokens are dropped after the picker opens but before its result arrives, so the
        // upload's signature request is refused.
        server.dropTokens(m);                                           // logged in on another phone meanwhile
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(jpeg("late.jpg")))));
        TestBackend.await(() -> "上传失败".equals(toast()));
        // After the failed upload no dialog may remain open.
        assertNull(dialog());
    }

    @Test
    public void privatePhotoIsSeenOnlyOnceBought() throws Exception {
        Member owner = server.newMember(Member.ANCHOR);
        // The anchor's photo is added as type 2, the kind a non-owner sees locked.
        profile.addPhoto(owner, 2, "http://photos.example/p1.jpg");
        Member me = login(1);
        SendPhotoActivity a = album(owner, 2);
        View lock = tile(a, 0).findViewById(R.id.iv_lock);
        assertTrue(lock.getVisibility() == View.VISIBLE);
        click(tile(a, 0).findViewById(R.id.iv_photo));
        TestBackend.await(() -> dialog() instanceof BuyPhotoDialog);
        assertEquals("金币", text(dialog().getWindow().getDecorView(), R.id.tv_unit));
        click(dialog().findViewById(R.id.tv_buy));
        // With no gold, buying shows the recharge popup instead of unlocking the photo.
        TestBackend.await(() -> popup() != null);                        // no gold: the recharge offer
        assertNotNull(popup().getContentView().findViewById(R.id.tv_chongzhi));
        popup().dismiss();
        // With 25 coins the purchase costs 10: 25 - 10 leaves 15, and the owner's integral rises
        // by 10.
        me.money = 25;
        click(tile(a, 0).findViewById(R.id.iv_photo));
        TestBackend.await(() -> dialog() instanceof BuyPhotoDialog);
        click(dialog().findViewById(R.id.tv_buy));
        TestBackend.await(() -> tile(a, 0).findViewById(R.id.iv_lock).getVisibility() != View.VISIBLE);
        assertEquals(15, me.money);
        assertEquals(10, owner.integral);
        // Once the photo is bought, tapping it opens PhotoViewActivity with the photo's URL in the
        // photo extra. That activity is then started to check that it loads.
        click(tile(a, 0).findViewById(R.id.iv_photo));
        Intent show = started(a);
        assertEquals(PhotoViewActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("http://photos.example/p1.jpg", show.getStringExtra("photo"));
        start(PhotoViewActivity.class, show);
    }

    /** The URL the backend stand-in serves a small JPEG at. */
    private String served(String name) throws Exception {
        // Uploads the generated JPEG with an HTTP PUT to the server's cos path. The same URL can
        // then be fetched by the viewers.
        HttpURLConnection put = (HttpURLConnection) new URL(server.baseUrl() + "cos/" + name).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(Files.readAllBytes(new File(jpeg(name)).toPath()));
        assertEquals(200, put.getResponseCode());
        return server.baseUrl() + "cos/" + name;
    }

    @Test
    public void theViewersFitThePhotoOnceLoaded() throws Exception {
        login(1);
        PhotoViewActivity a = start(PhotoViewActivity.class, intent(PhotoViewActivity.class).putExtra("photo", served("fit.jpg")));
        ImageView image = a.findViewById(R.id.image);
        TestBackend.await(() -> image.getDrawable() != null);
        // A non-identity image matrix shows that the view scaled or moved the loaded bitmap to fit
        // it.
        assertFalse(image.getImageMatrix().isIdentity());
        Member anchor = server.newMember(Member.ANCHOR);
        profile.addPhoto(anchor, 3, served("page.jpg"));
        // The same check is made on the first page of a portrait pager opened for a type 3 photo.
        ImageView page = ((MyViewPager) pager(anchor, 0).findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.image);
        TestBackend.await(() -> page.getDrawable() != null);
        assertFalse(page.getImageMatrix().isIdentity());
    }

    private static void swipeLeft(MyViewPager pager) {
        // A synthetic drag from x=200 to x=150, 50 pixels to the left, over 60 ms, followed by
        // idle so the pager's response runs.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 150, 100, 0));
        idle();
    }

    private Member portraits(int count) {
        Member anchor = server.newMember(Member.ANCHOR);
        for (int i = 1; i <= count; i++) {
            // Each URL includes the anchor id and the index, so every anchor's portraits are
            // distinct.
            profile.addPhoto(anchor, 3, "http://photos.example/" + anchor.id + "/" + i + ".jpg");
        }
        return anchor;
    }

    private PhotosViewActivity pager(Member anchor, int at) throws Exception {
        PhotosViewActivity a = start(PhotosViewActivity.class, intent(PhotosViewActivity.class)
                .putExtra("type", 3).putExtra("userid", anchor.id).putExtra("postion", at));
        // Waits until the title ends with a slash and the album size, which means the photo list
        // has been loaded.
        TestBackend.await(() -> text(a, R.id.tv_tittle).endsWith("/" + profile.album(anchor.id, 3).size()));
        return a;
    }

    @Test
    public void portraitsPastTheNinthNeedVip() throws Exception {
        Member anchor = portraits(10);
        login(1);
        // Opening at index 8 shows 9/10. Without VIP the pager will not scroll: a swipe toward the
        // tenth photo and the download button both bring up the buy-VIP dialog.
        PhotosViewActivity a = pager(anchor, 8);
        assertEquals("9/10", text(a, R.id.tv_tittle));
        MyViewPager viewpager = a.findViewById(R.id.viewpager);
        assertFalse(viewpager.isCanScroll());
        swipeLeft(viewpager);
        assertTrue(dialog() instanceof BuyVipDialog);
        click(a, R.id.iv_download);
        assertTrue(dialog() instanceof BuyVipDialog);
    }

    @Test
    public void vipOpensThreePortraitAlbumsADay() throws Exception {
        Member me = login(1);
        // VIP ends 86400000 ms (24 hours) from now. relogin then refreshes the logged-in user so
        // the app sees it.
        me.vipEndTime = String.valueOf(System.currentTimeMillis() + 86400000L);
        relogin(me);
        // Three fresh ten-photo albums, each opened at index 8, must each allow scrolling.
        for (int i = 0; i < 3; i++) {
            PhotosViewActivity a = pager(portraits(10), 8);
            MyViewPager viewpager = a.findViewById(R.id.viewpager);
            TestBackend.await(viewpager::isCanScroll);
        }
        // A fourth album stays locked, and a swipe now shows the limit dialog instead of the
        // buy-VIP dialog.
        PhotosViewActivity a = pager(portraits(10), 8);
        MyViewPager viewpager = a.findViewById(R.id.viewpager);
        assertFalse(viewpager.isCanScroll());
        swipeLeft(viewpager);
        assertTrue(dialog() instanceof VipDescribeLimitDialog);
    }
}
