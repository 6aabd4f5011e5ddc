/*
 * Shows the logged-in user's invite card: avatar, nickname, an id line and a QR code built from a
 * download address with the user's id appended. Tapping the close view finishes the activity. init
 * reads App.app.user only once, so the card does not refresh if the user changes while it is open.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.util.ZXingUtils;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;

public class InviteActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.iv_code)
    ImageView iv_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        // With no user (logged out) there is no card to show.
        if (App.app.user == null){
            finish();
            return;
        }
        GlideUtil.loadCircleImage(getApplicationContext(),App.app.user.getPhoto(),2,iv_head);
        if (App.app.user.getNickname() != null){
            tv_nickname.setText(App.app.user.getNickname());
        }else {
            // With no nickname the numeric id takes its place, e.g. id 1024 shows as "1024" in
            // both the nickname and id lines.
            tv_nickname.setText(App.app.user.getId() + "");
        }
        tv_id.setText("ID :" + App.app.user.getId());
        // The QR bitmap is rendered at 320 by 320 and encodes the address followed by the id, e.g.
        // id 1024 gives a value ending in "id=1024".
        iv_code.setImageBitmap(ZXingUtils.createQRImage("http://203.0.113.10:8086/down?id="+App.app.user.getId(),320,320));
    }

    @OnClick(R.id.iv_close)
    void onclick(View view){
        finish();
    }
}
