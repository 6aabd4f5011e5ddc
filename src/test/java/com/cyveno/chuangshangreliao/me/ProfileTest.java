/*
 * Drives the profile, follow-list, fans and watcher screens under Robolectric against an
 * in-process test backend, checking both what each screen shows and what the backend records. Each
 * test creates members on the server and logs one in. It then starts a screen with the id extra
 * that screen reads (userId, anchorid or id) and waits with TestBackend.await until the
 * asynchronous load has filled the views before asserting. Several tests chain screens: they
 * capture the intent a screen started, launch it themselves and hand results back with
 * receiveResult, so the order of start, await and click matters.
 */
package com.cyveno.chuangshangreliao.me;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshListView;
import com.cyveno.chuangshangreliao.home.activity.LookerUserChatActivity;
import com.cyveno.chuangshangreliao.home.entity.VersionEntity;
import com.cyveno.chuangshangreliao.home.view.NoWifiDialog;
import com.cyveno.chuangshangreliao.me.activity.AnchorActivity;
import com.cyveno.chuangshangreliao.me.activity.AttentionActivity;
import com.cyveno.chuangshangreliao.me.activity.AudienceActivity;
import com.cyveno.chuangshangreliao.me.activity.Compile2Activity;
import com.cyveno.chuangshangreliao.me.activity.FansActivity;
import com.cyveno.chuangshangreliao.me.activity.Personal2Activity;
import com.cyveno.chuangshangreliao.me.activity.PersonalActivity;
import com.cyveno.chuangshangreliao.me.activity.SendPhotoActivity;
import com.cyveno.chuangshangreliao.me.view.SendLetterDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.HomeRoutes;
import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profiles (PersonalActivity, Personal2Activity, AnchorActivity), follows and fans, the watcher card. */
public class ProfileTest extends ProfileScreens {

    /**
     * Creates a new server member of the anchor kind with price 20 and the same text in both
     * signature fields, so tests can match the price and signature lines; each call yields a
     * separate member with its own id.
     */
    private Member anchor(String nickname) {
        Member a = server.newMember(Member.ANCHOR);
        a.nickname = nickname;
        a.price = "20";
        a.msignature = a.signature = "爱笑的女孩";
        return a;
    }

    /**
     * The listview id holds a PullToRefreshListView wrapper, while the adapter, empty view and
     * item clicks belong to the inner ListView returned here, so every list check goes through
     * this helper.
     */
    private static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
    }

    /**
     * Follows from a profile, then unfollows from a profile opened through the follow list, and
     * checks that handing that profile's result back removes the row; the backend's follows(me,
     * her) flag is checked at both ends.
     */
    @Test
    public void followFromTheProfileAndDropFromTheList() throws Exception {
        Member her = anchor("小美");
        Member me = login(1);
        PersonalActivity p = start(PersonalActivity.class, intent(PersonalActivity.class).putExtra("userId", her.id));
        // Waiting for rl_operation to be shown gates the text checks on the asynchronous profile
        // load, so they do not read empty views.
        TestBackend.await(() -> shown(p, R.id.rl_operation));
        assertEquals("小美", text(p, R.id.tv_nickname));
        // The price 20 set in anchor() comes back on this screen formatted as 价格: 20币.
        assertEquals("价格: 20币", text(p, R.id.tv_price));
        click(p, R.id.ll_attention);
        TestBackend.await(() -> "已关注".equals(text(p, R.id.attention)));
        assertEquals("粉丝：1", text(p, R.id.tv_fans));
        assertTrue(server.area(HomeRoutes.class).follows(me.id, her.id));

        AttentionActivity list = start(AttentionActivity.class, intent(AttentionActivity.class));
        TestBackend.await(() -> list(list).getAdapter().getCount() == 1);
        list(list).performItemClick(null, 0, 0);                              // her row
        // started(list) returns the intent the list fired for the tapped row; Robolectric does not
        // launch it, so the test starts it by hand below.
        Intent open = started(list);
        assertEquals(her.id, open.getIntExtra("userId", 0));
        PersonalActivity again = start(PersonalActivity.class, open);
        TestBackend.await(() -> "已关注".equals(text(again, R.id.attention)));
        click(again, R.id.ll_attention);
        TestBackend.await(() -> "关注".equals(text(again, R.id.attention)));
        // Results are not routed between activities here, so the unfollowing profile's result code
        // and intent are delivered to the list manually, and the list must then drop her row,
        // leaving a count of 0.
        shadowOf(list).receiveResult(open, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals(0, list(list).getAdapter().getCount());
        assertFalse(server.area(HomeRoutes.class).follows(me.id, her.id));
    }

    /**
     * With no fans, the empty view is shown and opens SendPhotoActivity for the logged-in member's
     * own id; after a second member follows her, her fans list shows that member's nickname.
     */
    @Test
    public void fansListAndItsEmptyView() throws Exception {
        Member her = anchor("小丽");
        login(her);
        FansActivity none = start(FansActivity.class, intent(FansActivity.class));
        TestBackend.await(() -> list(none).getAdapter() != null);
        // The sleep lets background work finish and idle() runs what it posted to the main thread,
        // so the empty view's visibility is settled when read.
        Thread.sleep(300);
        idle();
        View empty = list(none).getEmptyView();
        assertTrue(empty.getVisibility() == View.VISIBLE);
        click(empty);
        Intent photos = started(none);
        assertEquals(SendPhotoActivity.class.getName(), photos.getComponent().getClassName());
        // This screen is checked under the lowercase key userid, unlike the userId used for the
        // profile screens.
        assertEquals(her.id, photos.getIntExtra("userid", 0));

        // The nickname is set on the server record after login returns, so the fans list can only
        // show it by reading it from the backend.
        Member fan = login(1);
        fan.nickname = "粉丝甲";
        PersonalActivity p = start(PersonalActivity.class, intent(PersonalActivity.class).putExtra("userId", her.id));
        TestBackend.await(() -> shown(p, R.id.rl_operation));
        click(p, R.id.ll_attention);
        TestBackend.await(() -> "已关注".equals(text(p, R.id.attention)));
        // Logging back in as her makes FansActivity list her followers rather than the fan's.
        login(her);
        FansActivity fans = start(FansActivity.class, intent(FansActivity.class));
        TestBackend.await(() -> list(fans).getAdapter().getCount() == 1);
        // The row is built straight from the adapter so its tv_nickname can be read without
        // scrolling the list.
        assertEquals("粉丝甲", text(list(fans).getAdapter().getView(0, null, list(fans)), R.id.tv_nickname));
    }

    /**
     * From another member's view, the first photo slot of her two photos shows a lock, and tapping
     * the private-photo row opens SendPhotoActivity with type 2.
     */
    @Test
    public void infoTabLocksOthersPrivatePhotos() throws Exception {
        Member her = anchor("小芳");
        profile.addPhoto(her, 1, "http://photos.example/a.jpg");
        profile.addPhoto(her, 2, "http://photos.example/b.jpg");
        login(1);
        PersonalActivity p = start(PersonalActivity.class, intent(PersonalActivity.class).putExtra("userId", her.id));
        TestBackend.await(() -> shown(p, R.id.ll_photo1));
        assertEquals("爱笑的女孩", text(p, R.id.tv_signature));
        assertTrue(shown(p, R.id.iv_lock_image1));
        assertEquals("收到的礼物", text(p, R.id.tv_gift));
        click(p, R.id.ll_privacyphoto);
        Intent open = started(p);
        assertEquals(SendPhotoActivity.class.getName(), open.getComponent().getClassName());
        // The default 1 makes this check fail when the type extra is missing, not just when it
        // differs.
        assertEquals(2, open.getIntExtra("type", 1));
    }

    /**
     * With no gold, a video-chat tap opens a popup window; under a 502 error page the tap toasts
     * 申请聊天失败; with 100 gold the call screen starts for her id.
     */
    @Test
    public void videoChatFromTheProfileNeedsGold() throws Exception {
        Member her = anchor("小红");
        Member me = login(1);
        PersonalActivity p = start(PersonalActivity.class, intent(PersonalActivity.class).putExtra("userId", her.id));
        TestBackend.await(() -> shown(p, R.id.rl_operation));
        click(p, R.id.ll_video);
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The first popup is dismissed so that the later taps are not judged by a window still
        // showing.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // The try-with-resources confines the 502 error-page answers to the single tap inside the
        // block.
        try (AutoCloseable gateway = TestBackend.gateway(502, TestBackend.ERROR_PAGE)) {
            click(p, R.id.ll_video);                          // an error page is a failed request
            TestBackend.await(() -> "申请聊天失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Giving the server member 100 gold is what turns the same tap from a refusal into a call.
        me.money = 100;
        click(p, R.id.ll_video);
        // The app may show NoWifiDialog first or start the call at once, so both paths are
        // accepted; the dialog must be attached to the activity itself, and its tv_next leads on
        // to the call.
        TestBackend.await(() -> dialog() instanceof NoWifiDialog || shadowOf(p).peekNextStartedActivity() != null);
        if (dialog() instanceof NoWifiDialog) {
            assertSame(p, ((ContextWrapper) dialog().getContext()).getBaseContext());
            click(dialog().findViewById(R.id.tv_next));
        }
        Intent call = started(p);
        assertEquals(LookerUserChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(her.id, call.getIntExtra("memberAnchor", 0));
    }

    /**
     * On another member's Personal2Activity the edit icon is hidden, while on one's own it opens
     * Compile2Activity.
     */
    @Test
    public void variant2ProfileAndItsSettings() throws Exception {
        Member her = anchor("小青");
        Member me = login(1);
        Personal2Activity other = start(Personal2Activity.class, intent(Personal2Activity.class).putExtra("userId", her.id));
        TestBackend.await(() -> "爱笑的女孩".equals(text(other, R.id.tv_signature)));
        assertFalse(shown(other, R.id.iv_compile1));
        Personal2Activity own = start(Personal2Activity.class, intent(Personal2Activity.class).putExtra("userId", me.id));
        // tv_id showing the logged-in member's id marks the own profile as loaded before the edit
        // icon is clicked.
        TestBackend.await(() -> (me.id + "").equals(text(own, R.id.tv_id)));
        click(own, R.id.iv_compile1);
        assertEquals(Compile2Activity.class.getName(), started(own).getComponent().getClassName());
    }

    /**
     * After following on AnchorActivity, back finishes the screen with a result intent whose
     * attention extra is true, so the caller learns the new follow state.
     */
    @Test
    public void anchorPageFollowsAndHandsTheStateBack() throws Exception {
        Member her = anchor("小兰");
        login(1);
        AnchorActivity a = start(AnchorActivity.class, intent(AnchorActivity.class).putExtra("anchorid", her.id));
        TestBackend.await(() -> "小兰".equals(text(a, R.id.tv_nickname)));
        // The same price 20 as on PersonalActivity is formatted per minute on this screen.
        assertEquals("20金币/分钟", text(a, R.id.tv_price));
        assertEquals("爱笑的女孩", text(a, R.id.tv_signature));
        click(a, R.id.ll_attention);
        TestBackend.await(() -> "取消关注".equals(text(a, R.id.tv_attention)));
        click(a, R.id.iv_sendletter);
        assertTrue(dialog() instanceof SendLetterDialog);
        // Dismissing the letter dialog clears it before the back click is tested.
        dialog().dismiss();
        click(a, R.id.back);
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("attention", false));
    }

    /**
     * Starts AnchorActivity for an id one past the newest member, so the profile load fails; the
     * member is created afterwards, and the chat button must still work from the id in the intent.
     */
    @Test
    public void anchorPageChatsWithoutItsProfile() throws Exception {
        Member me = login(1);
        me.money = 100;
        // Ids are handed out in order: if this throwaway member gets 7, next is 8, and the
        // assertEquals below confirms that anchor() then receives 8.
        int next = server.newMember(Member.PHONE).id + 1;
        AnchorActivity a = start(AnchorActivity.class, intent(AnchorActivity.class).putExtra("anchorid", next));
        Thread.sleep(300);
        idle();                                                               // no such member yet: the profile failed
        Member her = anchor("小雪");
        assertEquals(next, her.id);
        click(a, R.id.iv_chat);
        TestBackend.await(() -> dialog() instanceof NoWifiDialog || shadowOf(a).peekNextStartedActivity() != null);
        if (dialog() instanceof NoWifiDialog) {
            // NoWifiDialog must be built on the activity, not the application.
            assertSame(a, ((ContextWrapper) dialog().getContext()).getBaseContext());     // not the application
            click(dialog().findViewById(R.id.tv_next));
        }
        assertEquals(her.id, started(a).getIntExtra("memberAnchor", 0));
        // Replacing the app's version entity with one whose op is false changes where the chat tap
        // leads: the next call carries memberAnchor 100675 instead of her id.
        App.app.versionEntity = BackendServer.GSON.fromJson("{\"datas\":{\"op\":false}}", VersionEntity.class);
        click(a, R.id.iv_chat);
        assertEquals(100675, started(a).getIntExtra("memberAnchor", 0));
    }

    /**
     * The watcher card must show the watcher's 50 gold while the logged-in member's own balance,
     * set to 7, stays 7.
     */
    @Test
    public void watcherCardShowsTheWatcherNotTheViewer() throws Exception {
        Member watcher = server.newMember(Member.PHONE);
        watcher.nickname = "看客";
        watcher.money = 50;
        Member me = login(2);
        me.money = 7;
        // relogin carries the changed money into App.app.user, so the final check of 7 shows the
        // card did not overwrite it with the watcher's 50.
        relogin(me);
        AudienceActivity a = start(AudienceActivity.class, intent(AudienceActivity.class).putExtra("id", watcher.id));
        TestBackend.await(() -> "50金币".equals(text(a, R.id.tv_money)));
        assertEquals("看客", text(a, R.id.tv_nickname));
        assertEquals(7, App.app.user.getMoney());
    }
}
