package com.cyveno.chuangshangreliao.im;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.im.activity.ChatActivity;
import com.cyveno.chuangshangreliao.im.entity.TextMessage;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.ImRoutes;
import backend.Member;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the chat tests share: members logged in to the app and the in-process IM, and messages
 * sent between two of them (the sender logs in to send, then the one before logs in again).
 */
abstract class ImTest {
    BackendServer server;
    ImRoutes im;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        im = server.area(ImRoutes.class);
        app = RuntimeEnvironment.getApplication();
    }

    /** A new member of that type, logged in to the app and the IM. */
    Member login(int type, int money, boolean vip) {
        Member m = server.newMember(type);
        m.money = money;
        if (vip) {
            m.vipEndTime = String.valueOf(System.currentTimeMillis() + 86400000L);
        }
        loginAs(m);
        return m;
    }

    void loginAs(Member m) {
        TestBackend.logIn(m);
        TIMManager.getInstance().login(m.id + "", "", null);
        shadowOf(getMainLooper()).idle();
    }

    /** from sends text to to, kept in their history (online: not kept, as call signals go). */
    void send(Member from, Member to, String text, boolean online) {
        String me = TIMManager.getInstance().getLoginUser();
        TIMManager.getInstance().login(from.id + "", "", null);
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, to.id + "");
        if (online) {
            conversation.sendOnlineMessage(new TextMessage(text).getMessage(), null);
        } else {
            conversation.sendMessage(new TextMessage(text).getMessage(), null);
        }
        TIMManager.getInstance().login(me, "", null);
        shadowOf(getMainLooper()).idle();
    }

    void send(Member from, Member to, String text) {
        send(from, to, text, false);
    }

    ChatActivity open(Member peer) {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("identify", peer.id + "")).setup().get();
        shadowOf(getMainLooper()).idle();
        return chat;
    }

    /** A tap, and the main looper run after it. */
    static void click(View view) {
        TestBackend.click(view);
    }
}
