/*
 * Tests the dynamics screens in Robolectric against the test backend's profile routes. Some tests
 * post through the UI and then read the stored `ProfileRoutes.Dynamic`. Others seed posts with
 * `profile.post` and check the feed, the detail screen and the profile tab. `popup` and `row` read
 * what is on screen, and `field` reaches private fields for checks the UI cannot show. `pullUp`
 * fakes a drag gesture so the profile tab loads its next page. Most waits poll with
 * `TestBackend.await` until a backend reply has been applied.
 */
package com.cyveno.chuangshangreliao.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.location.LocationClient;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.view.MyListview;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshBase;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshListView;
import com.cyveno.chuangshangreliao.home.entity.DynamicInfo;
import com.cyveno.chuangshangreliao.me.activity.DynamicActivity;
import com.cyveno.chuangshangreliao.me.activity.DynamicAnchorActivity;
import com.cyveno.chuangshangreliao.me.activity.DynamicPublishActivity;
import com.cyveno.chuangshangreliao.me.activity.PersonalActivity;
import com.cyveno.chuangshangreliao.me.activity.PreviewPhotoActivity;
import com.cyveno.chuangshangreliao.me.view.BuyPhotoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;

import backend.Member;
import backend.ProfileRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dynamics: publishing, the feed, the detail with likes and comments, the profile's tab. */
public class DynamicTest extends ProfileScreens {

    private static PopupWindow popup() {
        // This is only the most recently shown popup. Once that popup is dismissed the method
        // returns null, even if an older one is still open.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** Row i of the list as its adapter binds it. */
    private static View row(ListView list, int i) {
        ListAdapter adapter = list.getAdapter();
        // If the list has header or footer views, its adapter counts those first. Unwrapping it
        // makes position i match `a.list.get(i)`.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // A null convertView binds a new view each time, so a view bound earlier never shows later
        // changes. That is why the tests call `row` again after each change.
        return adapter.getView(i, null, list);
    }

    @Test
    public void publishAPrivatePhotoWithThePlace() throws Exception {
        Member m = login(1);
        // Granting these permissions up front means the screen's checks pass without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DynamicPublishActivity a = start(DynamicPublishActivity.class, intent(DynamicPublishActivity.class));
        // With no image attached, submitting only shows a toast and posts nothing.
        click(a, R.id.tv_submit);
        assertEquals("请添加动态图片", toast());
        click(a, R.id.iv_image);
        // Choosing the album starts a picker. Its result starts the preview screen, and the
        // preview's own result is fed back so the photo gets attached.
        click(popup().getContentView().findViewById(R.id.tv_photoalbum));
        Intent pick = started(a);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(jpeg("post.jpg")))));
        Intent preview = started(a);
        PreviewPhotoActivity p = start(PreviewPhotoActivity.class, preview);
        click(p, R.id.iv_confirm);
        // Waiting for the preview to finish makes sure its result intent is set before it is read
        // on the next line.
        TestBackend.await(p::isFinishing);
        shadowOf(a).receiveResult(preview, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        assertTrue(shown(a, R.id.iv_delete));
        ((EditText) a.findViewById(R.id.edittext)).setText("周末去爬山");
        // Marking the post private stores it as "2", as the assertion below shows, while public
        // posts use "1".
        click(a, R.id.ll_private);
        click(a, R.id.ll_location);
        assertEquals("广东省 深圳市", text(a, R.id.tv_location));
        click(a, R.id.tv_submit);
        TestBackend.await(a::isFinishing);
        ProfileRoutes.Dynamic d = profile.dynamicsOf(m.id).get(0);
        assertEquals("周末去爬山 2 广东省 深圳市", d.content + " " + d.isPrivate + " " + d.location);
        // The URL is the assertion's message, so a failure shows the actual path, which should
        // include the member id.
        assertTrue(d.photoUrl, d.photoUrl.contains("/cos/AppUpData/photo/" + m.id + "/"));
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        // `getDeclaredField` only searches the object's own runtime class. A field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void aCancelledPhotoKeepsTheVideoAndLeavingStopsLocation() throws Exception {
        Member m = login(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The controller is kept so the test can drive pause, stop and destroy at the end.
        ActivityController<DynamicPublishActivity> page = Robolectric.buildActivity(DynamicPublishActivity.class,
                intent(DynamicPublishActivity.class)).setup();
        DynamicPublishActivity a = page.get();
        click(a, R.id.iv_image);
        click(popup().getContentView().findViewById(R.id.tv_video));
        Intent pick = started(a);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/walk.mp4"))));
        // The second screen started after the video pick returns the cover and video URLs as
        // extras.
        shadowOf(a).receiveResult(started(a), Activity.RESULT_OK, new Intent()
                .putExtra("photourl", "http://videos.example/walk.jpg").putExtra("video", "http://videos.example/walk.mp4"));
        click(a, R.id.iv_image);
        click(popup().getContentView().findViewById(R.id.tv_photoalbum));
        // The photo is picked but its preview is then cancelled, so the video chosen earlier
        // should remain the post's media.
        shadowOf(a).receiveResult(started(a), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(jpeg("other.jpg")))));
        shadowOf(a).receiveResult(started(a), Activity.RESULT_CANCELED, null);      // the photo's preview
        click(a, R.id.tv_submit);
        TestBackend.await(a::isFinishing);
        assertEquals("http://videos.example/walk.mp4", profile.dynamicsOf(m.id).get(0).video);
        page.pause().stop().destroy();
        // After destroy, the LocationClient held inside the screen's location service must no
        // longer be running.
        assertFalse(((LocationClient) field(field(a, "locationService"), "client")).isStarted());
    }

    @Test
    public void feedLikesCommentsAndBuysAPrivatePhoto() throws Exception {
        Member anchor = server.newMember(Member.ANCHOR);
        // The open post is created before the hidden one. The feed shows the newest first, so the
        // hidden post is row 0.
        ProfileRoutes.Dynamic open = profile.post(anchor, "公开的", "1", "http://photos.example/open.jpg", null);
        ProfileRoutes.Dynamic hidden = profile.post(anchor, "私密的", "2", "http://photos.example/hidden.jpg", null);
        Member me = login(1);
        // A balance of 10 buys the private photo exactly: afterwards it drops to 0 and the
        // anchor's integral rises by 10.
        me.money = 10;
        DynamicAnchorActivity a = start(DynamicAnchorActivity.class, intent(DynamicAnchorActivity.class));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
        TestBackend.await(() -> a.list.size() >= 2);
        assertEquals(hidden.id, a.list.get(0).getId());                 // the latest first
        assertEquals(open.id, a.list.get(1).getId());
        click(row(list, 1).findViewById(R.id.ll_like));
        TestBackend.await(() -> a.list.get(1).isLike());
        assertTrue(open.likes.contains(me.id));
        // The row is bound again here, because the view from the like click does not show the new
        // count.
        assertEquals("1", text(row(list, 1), R.id.tv_like));
        EditText say = row(list, 1).findViewById(R.id.edittext);
        say.setText("好看");
        // The comment is sent through the keyboard's send action rather than a button.
        say.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestBackend.await(() -> a.list.get(1).getCommentNum() == 1);
        assertEquals(1, open.comments.size());
        View locked = row(list, 0);
        assertTrue(locked.findViewById(R.id.iv_lock).getVisibility() == View.VISIBLE);
        click(locked.findViewById(R.id.iv_photo));
        TestBackend.await(() -> dialog() instanceof BuyPhotoDialog);
        click(dialog().findViewById(R.id.tv_buy));
        TestBackend.await(() -> a.list.get(0).getDynamicPhotoItem().getVisibity());
        assertEquals(0, me.money);
        assertEquals(10, anchor.integral);
    }

    @Test
    public void aTextPostInAVideoPostsRowShowsNoVideo() throws Exception {
        Member anchor = server.newMember(Member.ANCHOR);
        ProfileRoutes.Dynamic walk = profile.post(anchor, "散步", "1", "http://videos.example/walk.jpg", "http://videos.example/walk.mp4");
        login(1);
        DynamicAnchorActivity a = start(DynamicAnchorActivity.class, intent(DynamicAnchorActivity.class));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
        TestBackend.await(() -> !a.list.isEmpty() && a.list.get(0).getId() == walk.id);
        // This text-only item has no photo or video and exists only in the local list, not on the
        // server.
        DynamicInfo text = new DynamicInfo();
        text.setContent("只有文字");
        text.setIsPrivate("1");
        a.list.add(text);
        ListAdapter adapter = list.getAdapter();
        View row = adapter.getView(0, null, list);
        assertTrue(row.findViewById(R.id.iv_play).getVisibility() == View.VISIBLE);
        // The video post's view is rebound for the text post. Its play icon and photo must then be
        // cleared, so no state carries over from the video row.
        assertTrue(row == adapter.getView(a.list.size() - 1, row, list));    // the row, recycled
        assertEquals(View.GONE, row.findViewById(R.id.iv_play).getVisibility());
        assertNull(((ImageView) row.findViewById(R.id.iv_photo)).getDrawable());
        click(row.findViewById(R.id.iv_photo));
        // A tap on the empty photo must not start a viewer.
        assertNull(started(a));
    }

    @Test
    public void detailLikesRepliesAndDeletes() throws Exception {
        Member poster = login(1);
        ProfileRoutes.Dynamic d = profile.post(poster, "今天天气好", "1", "http://photos.example/sky.jpg", null);
        // A second login creates a different member who views and comments on the poster's
        // dynamic.
        Member passer = login(1);
        passer.nickname = "路人";
        // The nickname is changed before commenting, so the comment carries it.
        relogin(passer);
        DynamicActivity a = start(DynamicActivity.class, intent(DynamicActivity.class).putExtra("dynamicid", d.id));
        TestBackend.await(() -> "今天天气好".equals(text(a, R.id.tv_content)));
        // Only the owner gets the more menu.
        assertFalse(shown(a, R.id.iv_more));
        ((EditText) a.findViewById(R.id.edittext)).setText("沙发");
        click(a, R.id.tv_send);
        TestBackend.await(() -> d.comments.size() == 1);

        login(poster);
        DynamicActivity own = start(DynamicActivity.class, intent(DynamicActivity.class).putExtra("dynamicid", d.id));
        MyListview comments = own.findViewById(R.id.listview);
        TestBackend.await(() -> comments.getAdapter().getCount() == 1);
        click(own, R.id.ll_like);
        TestBackend.await(() -> "1".equals(text(own, R.id.tv_like)));
        // The grid lists the members who liked the post, and the poster is now one of them.
        assertEquals(1, ((GridView) own.findViewById(R.id.gridview)).getAdapter().getCount());
        // Tapping a comment turns the next message into a reply addressed to that comment's
        // author.
        comments.performItemClick(null, 0, 0);
        assertEquals("回复路人", ((EditText) own.findViewById(R.id.edittext)).getHint().toString());
        ((EditText) own.findViewById(R.id.edittext)).setText("谢谢");
        click(own, R.id.tv_send);
        TestBackend.await(() -> comments.getAdapter().getCount() == 2);
        // The stored reply holds the nickname and id of the member being answered, not those of
        // the poster.
        assertEquals("路人 " + passer.id, d.comments.get(1).memberNick + " " + d.comments.get(1).memberId);
        click(own, R.id.iv_more);
        click(popup().getContentView().findViewById(R.id.tv_delete));
        TestBackend.await(own::isFinishing);
        assertTrue(profile.dynamicsOf(poster.id).isEmpty());
        DynamicActivity gone = start(DynamicActivity.class, intent(DynamicActivity.class).putExtra("dynamicid", d.id));
        // Time is allowed for the reply about the deleted dynamic to arrive and be handled. The
        // screen should still show no content.
        Thread.sleep(300);
        idle();
        assertEquals("", text(gone, R.id.tv_content));
    }

    /** Drags the scroll view's end up, past the footer, and lets go. */
    private static void pullUp(PullToRefreshBase<?> v) {
        View inner = v.getRefreshableView();
        // Scrolling by 1 << 20 pixels, which the view clamps, moves the inner list to its end, so
        // the drag counts as a pull up.
        inner.scrollTo(0, 1 << 20);
        long t = SystemClock.uptimeMillis();
        // The drag starts at the horizontal centre, 10 pixels above the bottom edge.
        float x = v.getWidth() / 2f, y = v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 60 pixels, 20 ms apart, carry the finger 600 pixels upward. The release
        // then comes 300 ms after the drag began.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - 600, 0));
        // Idling runs the main-thread work the gesture posted, including the start of the load.
        idle();
    }

    @Test
    public void profileTabPagesLikesAndDeletes() throws Exception {
        Member m = login(1);
        // Twelve posts make a first page of 10 and a second page of 2.
        for (int i = 1; i <= 12; i++) {
            profile.post(m, "第" + i + "条", "1", "http://photos.example/" + i + ".jpg", null);
        }
        PersonalActivity a = start(PersonalActivity.class, intent(PersonalActivity.class).putExtra("userId", m.id));
        click(a, R.id.ll_dynamic);
        MyListview tab = a.findViewById(R.id.fragment_dynamic).findViewById(R.id.listview);
        TestBackend.await(() -> tab.getAdapter().getCount() == 10);
        pullUp(a.findViewById(R.id.scrollview));
        TestBackend.await(() -> tab.getAdapter().getCount() == 12);
        // The newest post, number 12, comes first.
        assertEquals("第12条", a.list.get(0).getContent());
        click(tab.getAdapter().getView(0, null, tab).findViewById(R.id.ll_like));
        TestBackend.await(() -> a.list.get(0).isLike());
        click(tab.getAdapter().getView(0, null, tab).findViewById(R.id.iv_more));
        click(popup().getContentView().findViewById(R.id.tv_delete));
        // Deleting a post must update the adapter, the activity's list and the backend together.
        TestBackend.await(() -> tab.getAdapter().getCount() == 11);
        assertEquals(11, a.list.size());
        assertEquals(11, profile.dynamicsOf(m.id).size());
    }
}
