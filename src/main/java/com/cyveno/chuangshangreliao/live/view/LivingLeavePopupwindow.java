/*
 * Shows a popup with "wait" and "give up" buttons for the viewer. Giving up closes the popup and
 * finishes the host activity. Waiting asks the server to start a chat with the anchor named in the
 * push message. On success it sends that anchor a type-5 online message, opens
 * LookerUserChatActivity and finishes the host. The OkHttp callbacks arrive off the main thread,
 * so every UI step is posted back through runOnUiThread. Dismissing the popup always resets the
 * host window's alpha to 1.
 */
package com.cyveno.chuangshangreliao.live.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.home.activity.LookerUserChatActivity;
import com.cyveno.chuangshangreliao.home.entity.PushMessageRecerverEntity;
import com.cyveno.chuangshangreliao.home.entity.StartChatEntity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LivingLeavePopupwindow extends PopupWindow implements View.OnClickListener{
    /**
     * Host activity: it is finished on either choice, and it also sends the online message.
     */
    BaseActivity activity;
    /**
     * Push payload; supplies the anchor id and the optional member photo for the chat screen.
     */
    PushMessageRecerverEntity pushMessageRecerverEntity;
    public LivingLeavePopupwindow(final BaseActivity activity, PushMessageRecerverEntity pushMessageRecerverEntity) {
        super(activity);
        this.activity=activity;
        this.pushMessageRecerverEntity=pushMessageRecerverEntity;
        // With a null parent, the root's layout params are dropped, so the size comes only from
        // the WRAP_CONTENT calls below.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_livingleave, null);

        view.findViewById(R.id.tv_wait).setOnClickListener(this);
        view.findViewById(R.id.tv_giveup).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key events such as back, and touches outside can dismiss
        // it.
        setFocusable(true);
        // A fully transparent, non-null background; older PopupWindow versions dismiss on outside
        // touch or back only when a background is set.
        ColorDrawable dw = new ColorDrawable(0x0000000);
        setBackgroundDrawable(dw);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Sets the window alpha to fully opaque whichever way the popup closes, so any
                // dimming applied before showing it is undone.
                WindowManager.LayoutParams lp = activity.getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_giveup:
                // Dismiss before finishing so the popup is not left attached to a window that is
                // going away.
                dismiss();
                activity.finish();
                break;
            case R.id.tv_wait:
                // The popup closes at once, while the chat request runs in the background.
                dismiss();
                Connector.getChat(pushMessageRecerverEntity.getAnchorId(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The Toast is posted to the UI thread because this callback runs on an
                        // OkHttp worker thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "呼叫失败", Toast.LENGTH_LONG).show();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Gson gson = new Gson();
                        // The body is read and parsed on the worker thread; only the finished
                        // entity is handed to the UI runnable.
                        final StartChatEntity chatEntity=gson.fromJson(response.body().string(),StartChatEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A logged-out response shows nothing here and leaves the host
                                // activity open.
                                if (!chatEntity.isLoginOut()){
                                    if (chatEntity.isOK()) {
                                        // Example: user id 12, photo "a.jpg" and room 34 give
                                        // {"type":5,"memberId":12,"memberPhoto":"a.jpg","roomId":34}.
                                        String json="{\"type\":5,\"memberId\":"+ App.app.user.getId()+",\"memberPhoto\":\"" +App.app.user.getPhoto()+"\"" +
                                                ",\"roomId\":"+chatEntity.getDatas().getRoomId()+"}";
                                        // The message goes to the anchor before the chat screen
                                        // opens.
                                        activity.sendOnlineMessage(json,pushMessageRecerverEntity.getAnchorId());
                                        Intent intent=new Intent(activity, LookerUserChatActivity.class);
                                        intent.putExtra("memberAnchor",pushMessageRecerverEntity.getAnchorId());
                                        // The photo extra is added only when present, so the chat
                                        // screen finds it missing otherwise.
                                        if (pushMessageRecerverEntity.getMemberPhoto()!=null)
                                        {
                                            intent.putExtra("memberAnchorphoto",pushMessageRecerverEntity.getMemberPhoto());
                                        }
                                        activity.startActivity(intent);
                                        // Finishing after startActivity removes the live screen
                                        // from the back stack.
                                        activity.finish();
                                    }
                                    else {
                                        Toast.makeText(activity, "呼叫失败", Toast.LENGTH_LONG).show();
                                    }
                                }

                            }
                        });
                    }
                });
                break;
        }
    }
}
