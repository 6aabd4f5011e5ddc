/*
 * Robolectric tests of the one-to-one chat screen, built on ImTest, which starts the backend and
 * logs members in to both the app and the in-process IM. Each test creates a logged-in member with
 * a type, an amount of gold and a VIP state, then opens ChatActivity for a peer and drives the
 * input. Afterwards it checks the list adapter, the member's balance and the chat records the
 * backend received. Most tests set the "firstchat" preference, so the first-message price dialog
 * does not stop the send; one test leaves it unset to check that dialog.
 */
package com.cyveno.chuangshangreliao.im;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.im.activity.ChatActivity;
import com.cyveno.chuangshangreliao.im.activity.ImagePreviewActivity;
import com.cyveno.chuangshangreliao.im.entity.ImageMessage;
import com.cyveno.chuangshangreliao.im.entity.Message;
import com.cyveno.chuangshangreliao.im.entity.VoiceMessage;
import com.cyveno.chuangshangreliao.im.view.ChatSendDialog;
import com.cyveno.chuangshangreliao.im.view.ChatSendFailDialog;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import backend.ImRoutes;
import backend.Member;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one-to-one chat (ChatActivity): history, text, voice, picture and gifts, and the rules
 * checked before a message goes out. Both parties talk through the in-process IM.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends ImTest {

    private static ListView list(Activity chat) {
        return (ListView) chat.findViewById(R.id.list);
    }

    /**
     * Rows are read through the adapter, so the checks need neither layout nor scrolling.
     */
    private static Message item(Activity chat, int i) {
        return (Message) list(chat).getAdapter().getItem(i);
    }

    private static int count(Activity chat) {
        return list(chat).getAdapter().getCount();
    }

    /**
     * click idles the main looper, so the send's synchronous checks, toasts and dialogs have run
     * when this returns.
     */
    private void typeAndSend(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_text)).setText(text);
        click(chat.findViewById(R.id.tv_send));
    }

    /**
     * Only the action matters to the hold-to-talk button; the coordinates are 0,0 and the downtime
     * is 0.
     */
    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    @Test
    public void openingAChatShowsTheHistoryAndThePeersName() {
        Member me = login(1, 0, false);
        Member anchor = server.newMember(2);
        // A nickname set through TIMFriendshipManager belongs to the IM identifier logged in at
        // that moment, so the test logs in as the anchor to name it and then logs back in as me.
        TIMManager.getInstance().login(anchor.id + "", "", null);
        TIMFriendshipManager.getInstance().setNickName("小美", null);
        TIMManager.getInstance().login(me.id + "", "", null);
        send(anchor, me, "你好呀");

        ChatActivity chat = open(anchor);

        // The title shows the peer's IM nickname when it has one.
        assertEquals("小美", ((TextView) chat.findViewById(R.id.tv_contacts)).getText().toString());
        assertEquals(1, count(chat));
        assertFalse(item(chat, 0).isSelf());
        View row = list(chat).getAdapter().getView(0, null, list(chat));
        // Received messages render in the left-hand container, and its first child holds the text.
        TextView text = (TextView) ((android.view.ViewGroup) row.findViewById(R.id.ll_left_content)).getChildAt(0);
        assertEquals("你好呀", text.getText().toString());
    }

    @Test
    public void aSentTextShowsInTheListReachesThePeerAndIsPaidAndValidated() throws Exception {
        final Member me = login(1, 10, false);
        Member anchor = server.newMember(2);
        // Marks the first-chat notice as already seen, so the send goes straight out.
        SharePreference.putBoolean(app, "firstchat", true);
        final ChatActivity chat = open(anchor);

        typeAndSend(chat, "在吗");
        // The list updates from the IM, but the backend record comes from a separate request, so
        // both are awaited.
        TestBackend.await(() -> count(chat) == 1 && !records(me).isEmpty());

        assertTrue(item(chat, 0).isSelf());
        assertEquals("在吗", item(chat, 0).getSummary());
        assertEquals("", ((EditText) chat.findViewById(R.id.et_text)).getText().toString());
        // One message price is taken from the 10 gold, e.g. 10 - MESSAGE_PRICE.
        assertEquals(10 - ImRoutes.MESSAGE_PRICE, me.money);
        assertEquals("在吗", records(me).get(0).textMsg);
        // Logging in as the anchor reads the peer's side, where the message waits as one unread.
        TIMManager.getInstance().login(anchor.id + "", "", null);
        assertEquals(1, TIMManager.getInstance().getConversation(TIMConversationType.C2C, me.id + "").getUnreadMessageNum());
    }

    /**
     * Keeps the records whose memberId is m's; in these tests that is the sender's id.
     */
    private List<ImRoutes.ChatRecord> records(Member m) {
        List<ImRoutes.ChatRecord> list = im.records();
        list.removeIf(r -> r.memberId != m.id);
        return list;
    }

    @Test
    public void thePeersTextArrivesThroughMessageEvent() {
        Member me = login(1, 0, false);
        Member anchor = server.newMember(2);
        ChatActivity chat = open(anchor);

        // send idles the main looper after delivery, so the message has reached the open chat
        // through the event without any await.
        send(anchor, me, "来视频吗");

        assertEquals(1, count(chat));
        assertEquals("来视频吗", item(chat, 0).getSummary());
        assertFalse(item(chat, 0).isSelf());
    }

    @Test
    public void aVoiceMessageIsRecordedAndSentFreeWithVip() throws Exception {
        // VIP with 0 gold: the send can only succeed if VIP members pay nothing.
        Member me = login(1, 0, true);
        Member anchor = server.newMember(2);
        SharePreference.putBoolean(app, "firstchat", true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        final ChatActivity chat = open(anchor);
        // This button switches the input bar to voice mode and shows the hold-to-talk button.
        click(chat.findViewById(R.id.iv_send));
        View voice = chat.findViewById(R.id.tv_voice);
        assertEquals(View.VISIBLE, voice.getVisibility());

        touch(voice, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.voice_sending).getVisibility());
        // Moves the looper clock 3 s forward between press and release, so the recording lasts 3 s
        // and its duration reads 3.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        touch(voice, MotionEvent.ACTION_UP);
        TestBackend.await(() -> count(chat) == 1);

        assertEquals(View.GONE, chat.findViewById(R.id.voice_sending).getVisibility());
        assertEquals(3, ((VoiceMessage) item(chat, 0)).getDuration());
        assertEquals(0, me.money);
    }

    @Test
    public void aPictureIsPickedPreviewedAndSent() throws Exception {
        final Member me = login(1, 0, true);
        Member anchor = server.newMember(2);
        SharePreference.putBoolean(app, "firstchat", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A real 40×30 JPEG in the cache directory, so the picker's result points at an existing
        // file.
        File file = new File(app.getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        final ChatActivity chat = open(anchor);
        ShadowActivity shadow = shadowOf(chat);

        click(chat.findViewById(R.id.iv_more));
        // The more button starts a GET_CONTENT pick for a result; feeding it the file's URI makes
        // the chat start the preview with that path.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent previewIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(file.getPath(), previewIntent.getStringExtra("path"));

        // The preview is built as a separate activity from the intent the chat started. tv_ori
        // selects the original picture, and tv_send finishes the preview with RESULT_OK and isOri
        // true.
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, previewIntent).setup().get();
        click(preview.findViewById(R.id.tv_ori));
        click(preview.findViewById(R.id.tv_send));
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        Intent result = shadowOf(preview).getResultIntent();
        assertTrue(result.getBooleanExtra("isOri", false));
        // Handing the preview's result back to the chat sends the picture.
        shadow.receiveResult(previewIntent, Activity.RESULT_OK, result);

        TestBackend.await(() -> count(chat) == 1 && !records(me).isEmpty());
        assertEquals(file.getPath(), ((ImageMessage) item(chat, 0)).getPath());
        String url = records(me).get(0).textMsg;
        // The backend stores an upload URL under the member's own photo folder, rather than the
        // local path.
        assertTrue(url, url.contains("cos/AppUpData/photo/" + me.id + "/"));
    }

    @Test
    public void aGiftIsPaidSentAndAcceptedByTheAnchor() throws Exception {
        final Member me = login(1, 100, false);
        final Member anchor = server.newMember(2);
        final ChatActivity chat = open(anchor);
        // With no IM nickname, the title falls back to 主播 followed by the id.
        assertEquals("主播" + anchor.id, ((TextView) chat.findViewById(R.id.tv_contacts)).getText().toString());

        click(chat.findViewById(R.id.iv_sendgift));
        // The fourth gift cell (ll_gift3) matches GIFT_PRICES[3], the price expected below.
        click(chat.findViewById(R.id.ll_gift3));
        click(chat.findViewById(R.id.tv_presenter));
        TestBackend.await(() -> count(chat) == 1);

        assertEquals("礼物发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(100 - ImRoutes.GIFT_PRICES[3], me.money);
        // The sender's gift row carries the tv_get view as well.
        assertTrue(list(chat).getAdapter().getView(0, null, list(chat)).findViewById(R.id.tv_get) != null);

        // Switching to the anchor and opening the chat with me shows the same gift, offered with
        // 领取.
        loginAs(anchor);
        final ChatActivity anchorChat = open(me);
        View row = list(anchorChat).getAdapter().getView(0, null, list(anchorChat));
        TextView get = (TextView) row.findViewById(R.id.tv_get);
        assertEquals("领取", get.getText().toString());
        click(get);
        // Accepting adds a second row, the acceptance notice, and credits the anchor's integral
        // with the gift's price.
        TestBackend.await(() -> count(anchorChat) == 2);

        assertEquals(ImRoutes.GIFT_PRICES[3], anchor.integral);
        View accepted = list(anchorChat).getAdapter().getView(1, null, list(anchorChat));
        assertEquals("你接收了抱抱熊", ((TextView) accepted.findViewById(R.id.tv_giftname)).getText().toString());
    }

    // ---- rules checked before a send ----

    @Test
    public void theFirstMessageOfAMemberWithoutVipOnlyShowsThePriceHint() {
        // Without the firstchat preference a non-VIP first send stops at the price dialog.
        login(1, 10, false);
        Member anchor = server.newMember(2);
        ChatActivity chat = open(anchor);

        typeAndSend(chat, "你好");

        assertTrue(ShadowDialog.getLatestDialog() instanceof ChatSendDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Once the dialog shows, the flag reads true, yet nothing has been sent.
        assertTrue(SharePreference.getBoolean(app, "firstchat"));
        assertEquals(0, count(chat));
    }

    @Test
    public void aMessageRefusedByChatJudgeShowsTheFailDialog() throws Exception {
        // 0 gold and no VIP; the send is refused after a server check, so the test awaits the fail
        // dialog.
        login(1, 0, false);
        Member anchor = server.newMember(2);
        SharePreference.putBoolean(app, "firstchat", true);
        ChatActivity chat = open(anchor);

        typeAndSend(chat, "你好");
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ChatSendFailDialog);

        assertEquals(0, count(chat));
        // The refused text stays in the input field for another try.
        assertEquals("你好", ((EditText) chat.findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void anAnchorSendsWithoutTheJudgeAndBrokenRulesAreMarked() throws Exception {
        // An anchor's send goes out at once, and the backend flags a text that breaks the rules as
        // a violation.
        final Member anchor = login(2, 0, false);
        Member member = server.newMember(1);
        SharePreference.putBoolean(app, "firstchat", true);
        final ChatActivity chat = open(member);

        typeAndSend(chat, "加我微信吧");
        TestBackend.await(() -> count(chat) == 1 && !records(anchor).isEmpty());

        assertTrue(records(anchor).get(0).violation);
    }

    @Test
    public void emptyTextAndShortRecordingsAreNotSent() {
        login(1, 10, true);
        Member anchor = server.newMember(2);
        SharePreference.putBoolean(app, "firstchat", true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = open(anchor);

        // Whitespace only counts as empty.
        typeAndSend(chat, "   ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        View voice = chat.findViewById(R.id.tv_voice);
        // Press and release with no time between is too short to record, so a toast shows instead
        // of a message.
        touch(voice, MotionEvent.ACTION_DOWN);
        touch(voice, MotionEvent.ACTION_UP);
        assertEquals("录音过短，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(chat));
    }
}
