/*
 * Dialog form of the live-leave prompt with "wait" and "give up" buttons. Giving up finishes the
 * given activity. Waiting requests a chat with the push message's anchor; on success it sends a
 * type-5 online message, opens LookerUserChatActivity and finishes the activity. Network results
 * come back on OkHttp threads and are posted to the UI thread before any Toast or navigation.
 */
package com.cyveno.chuangshangreliao.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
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

public class WarningLeaveDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Activity that is finished on either choice and that sends the online message.
     */
    BaseActivity activity;
    PushMessageRecerverEntity pushMessageRecerverEntity;

    /**
     * Only the four-argument constructor sets activity and the push entity, and both button
     * handlers use them.
     */
    public WarningLeaveDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public WarningLeaveDialog(@NonNull Context context, @StyleRes int themeResId, BaseActivity activity,PushMessageRecerverEntity pushMessageRecerverEntity) {
        super(context, themeResId);
        mContext = context;
        this.activity=activity;
        this.pushMessageRecerverEntity=pushMessageRecerverEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warningleave);
        findViewById(R.id.tv_wait).setOnClickListener(this);
        // Outside taps keep their default behaviour here, since cancel-on-touch is not changed.
        findViewById(R.id.tv_giveup).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_giveup:
                // Close the dialog before finishing the activity it belongs to.
                dismiss();
                activity.finish();
                break;
            case R.id.tv_wait:
                // The dialog disappears right away; the outcome shows up later as a Toast or a
                // screen change.
                dismiss();
                // The anchor id from the push message chooses whom to call.
                Connector.getChat(pushMessageRecerverEntity.getAnchorId(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // onFailure runs on a worker thread, so the Toast is posted to the UI
                        // thread.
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
                        // Parsing happens off the UI thread; the final entity is captured by the
                        // runnable below.
                        final StartChatEntity chatEntity=gson.fromJson(response.body().string(),StartChatEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A logged-out result ends the flow silently.
                                if (!chatEntity.isLoginOut()){
                                    if (chatEntity.isOK()) {
                                        // Example: id 7, photo "b.png" and room 90 give
                                        // {"type":5,"memberId":7,"memberPhoto":"b.png","roomId":90}.
                                        String json="{\"type\":5,\"memberId\":"+ App.app.user.getId()+",\"memberPhoto\":\"" +App.app.user.getPhoto()+"\"" +
                                                ",\"roomId\":"+chatEntity.getDatas().getRoomId()+"}";
                                        activity.sendOnlineMessage(json,pushMessageRecerverEntity.getAnchorId());
                                        Intent intent=new Intent(activity, LookerUserChatActivity.class);
                                        intent.putExtra("memberAnchor",pushMessageRecerverEntity.getAnchorId());
                                        // The anchor photo is forwarded only when the push entity
                                        // has one.
                                        if (pushMessageRecerverEntity.getMemberPhoto()!=null)
                                        {
                                            intent.putExtra("memberAnchorphoto",pushMessageRecerverEntity.getMemberPhoto());
                                        }
                                        activity.startActivity(intent);
                                        // The activity is finished after the chat screen starts,
                                        // so back does not return to it.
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
