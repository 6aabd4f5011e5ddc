package com.cyveno.chuangshangreliao.common;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

/**
 * The base of the app's activities: toasts, and the call signalling sent to another member.
 */
public class BaseActivity extends FragmentActivity {

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the JSON text (a PushMessageRecerverEntity) to the member toUserId as an online IM
     * message; the peer's PushMessageUtil dispatches it by its type.
     */
    public void sendOnlineMessage(String json, int toUserId) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(json);
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(toUserId))
                .sendOnlineMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                    }
                });
    }
}
