/*
 * Runs the anchor's home screen. onResume fills the profile header from App.app.user. The duty
 * button sends the opposite of its current state to the server and changes only when the reply is
 * OK. Two tabs switch between the home panel and the ImFragment, which is added hidden. A Freeze
 * flag, whether it arrives in the starting intent or later through onNewIntent, hands over to
 * App.app.freezeToLooker and finishes. Back must be pressed twice within two seconds to finish and
 * log out, and the handler clears the first press when the time runs out.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.im.fragmeng.ImFragment;
import com.cyveno.chuangshangreliao.me.activity.AnchorActivity;
import com.cyveno.chuangshangreliao.me.activity.AudienceActivity;
import com.cyveno.chuangshangreliao.me.activity.DescribeActivity;
import com.cyveno.chuangshangreliao.me.activity.DynamicAnchorActivity;
import com.cyveno.chuangshangreliao.me.activity.MeActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The anchor's (type 2) main screen, the twin of LookerUserActivity: the on/off duty switch
 * (Connector.anchorOnline), the anchor's own screens, and the message tab. The "Freeze" extra
 * (after LivingActivity froze the account) logs out to the looker's home.
 */
public class LiveUserActivity extends BaseActivity {

    /**
     * Static handle to the live activity: set in init, cleared in onDestroy.
     */
    public static LiveUserActivity liveUserActivity = null;

    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.ll_homepage)
    LinearLayout ll_homepage;
    @BindView(R.id.home_linearlayout)
    LinearLayout home_linearlayout;
    @BindView(R.id.message_linearlayout)
    LinearLayout message_linearlayout;

    /**
     * Message code posted to the handler to end the two-second window for a second back press.
     */
    final int LOGINOUT = 0;
    /**
     * True from a first back press until the handler's delayed LOGINOUT message arrives.
     */
    private boolean isexit = false;
    ImFragment imFragment;

    /**
     * Runs on the main thread's looper, so resetting isexit never races with onKeyDown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGINOUT:
                    isexit = false;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_user);
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Covers the case where this activity is already running and the freeze arrives as a new
        // intent instead of a fresh launch.
        if (intent.getBooleanExtra("Freeze", false)) {
            freeze();
        }
    }

    private void init(Bundle savedInstanceState) {
        // Set before any other work so that server pushes can reach this instance through the
        // static handle.
        liveUserActivity = this;
        imFragment = new ImFragment();
        // On restore, the fragment manager brings the earlier fragment back itself. Adding only on
        // first creation avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_linearlayout, imFragment).hide(imFragment).commit();
        }
        // The screen starts on the home tab, showing off duty until the anchor switches on.
        home_linearlayout.setSelected(true);
        showWork(false);
        if (getIntent().getBooleanExtra("Freeze", false)) {
            freeze();
        }
    }

    /**
     * The account was frozen: back to the looker's home, which warns and logs out.
     */
    private void freeze() {
        App.app.freezeToLooker();
        finish();
    }

    private void showData() {
        // With no logged-in user, the header keeps whatever it last showed.
        if (App.app.user == null) {
            return;
        }
        if (App.app.user.getPhoto() != null) {
            GlideUtil.loadCircleImage(getApplicationContext(), App.app.user.getPhoto(), 2, iv_head);
        } else {
            iv_head.setImageResource(R.mipmap.livingimage);
        }
        if (App.app.user.getNickname() != null) {
            tv_nickname.setText(App.app.user.getNickname());
        }
        // For example, an id of 1234 shows as "ID:1234" and a price of 5 shows as "5币/分钟".
        tv_id.setText("ID:" + App.app.user.getId());
        tv_price.setText(App.app.user.getPrice() + "币/分钟");
    }

    /**
     * Selected is on duty: the button then offers to go off duty.
     */
    private void showWork(boolean work) {
        // The selected state of tv_work is the only record of duty on this screen; onclick reads
        // it back to decide the next request.
        tv_work.setSelected(work);
        tv_work.setText(work ? "下班" : "上班");
    }

    /**
     * Pushed when the anchor left the duty switch alone too long: the server has set the anchor
     * off duty.
     */
    public void showLeave() {
        // Pushes arrive off the main thread, so the view change is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWork(false);
            }
        });
    }

    /**
     * Tells the server the anchor's duty (positon 1 on, 0 off) and whether a call can reach the
     * anchor now (chat); the switch follows only an OK reply.
     */
    private void anchorOnline(final boolean work) {
        // The user id is turned into a string by appending "". A duty of true sends "1" and false
        // sends "0". The third argument is "1" only while App.app.livingbycall is true.
        Connector.anchorOnline(App.app.user.getId() + "", work ? "1" : "0", App.app.livingbycall ? "1" : "0", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络异常，请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on OkHttp's worker thread. Only the views are
                // touched on the UI thread.
                final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply flagged as logged out shows nothing here. Otherwise the switch
                        // changes on OK, or the server's message is shown.
                        if (!baseEntity.isLoginOut()) {
                            if (baseEntity.isOK()) {
                                showWork(work);
                                showToast(work ? "已上班，可以接听视频聊天了" : "已下班");
                            } else {
                                showToast(baseEntity.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.tv_work, R.id.iv_head, R.id.ll_anchor, R.id.ll_dynamic, R.id.ll_describe,
            R.id.home_linearlayout, R.id.message_linearlayout, R.id.me_linearlayout})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_work:
                // Asks for the opposite of the current state. For example, a selected (on duty)
                // button sends "0", and the button changes only after the reply.
                anchorOnline(!tv_work.isSelected());
                break;
            case R.id.iv_head:
                // The profile pages receive the anchor's own id.
                startActivity(new Intent(getApplicationContext(), AudienceActivity.class).putExtra("id", App.app.user.getId()));
                break;
            case R.id.ll_anchor:
                startActivity(new Intent(getApplicationContext(), AnchorActivity.class).putExtra("anchorid", App.app.user.getId()));
                break;
            case R.id.ll_dynamic:
                startActivity(new Intent(getApplicationContext(), DynamicAnchorActivity.class));
                break;
            case R.id.ll_describe:
                startActivity(new Intent(getApplicationContext(), DescribeActivity.class));
                break;
            case R.id.home_linearlayout:
                // Tapping the tab that is already selected does nothing, so the fragment is not
                // hidden twice.
                if (!home_linearlayout.isSelected()) {
                    home_linearlayout.setSelected(true);
                    message_linearlayout.setSelected(false);
                    ll_homepage.setVisibility(View.VISIBLE);
                    // commitAllowingStateLoss does not throw if the activity's state has already
                    // been saved.
                    getSupportFragmentManager().beginTransaction().hide(imFragment).commitAllowingStateLoss();
                }
                break;
            case R.id.message_linearlayout:
                // Showing the messages tab hides the home panel and reveals the fragment added in
                // init.
                if (!message_linearlayout.isSelected()) {
                    message_linearlayout.setSelected(true);
                    home_linearlayout.setSelected(false);
                    ll_homepage.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction().show(imFragment).commitAllowingStateLoss();
                }
                break;
            case R.id.me_linearlayout:
                startActivity(new Intent(getApplicationContext(), MeActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // false for back, which is handled here in full. Other keys return what the default
        // handling returns.
        boolean flag = false;
        // Back is a double press, as on the looker's home.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isexit) {
                isexit = true;
                Toast.makeText(getBaseContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                // If no second press comes within 2000 ms, the LOGINOUT message resets isexit and
                // the next back press starts over.
                handler.sendEmptyMessageDelayed(LOGINOUT, 2000);
            } else {
                // A second press within the window finishes the screen and logs out through
                // App.app.
                finish();
                App.app.logout();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the handle. Only this instance's own
        // reference is cleared.
        if (liveUserActivity == this) {
            liveUserActivity = null;
        }
    }
}
