/*
 * Shows four evening task slots whose state depends on the current clock time, and opens a dialog
 * when any slot is tapped. onCreate binds the views, then init builds the dialog and picks which
 * views to reveal. Confirming the dialog ends this screen and drives a logout followed by a fresh
 * login through LookerUserActivity's shared instance.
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
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.view.AnchorAttestationTaskDialog;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.Calendar;

public class TaskActivity extends BaseActivity {

    private AnchorAttestationTaskDialog anchorAttestationTaskDialog;
    @BindView(R.id.tv_get1)
    TextView tv_get1;
    @BindView(R.id.tv_noget1)
    TextView tv_noget1;
    @BindView(R.id.iv_task1)
    ImageView iv_task1;
    @BindView(R.id.tv_get2)
    TextView tv_get2;
    @BindView(R.id.tv_noget2)
    TextView tv_noget2;
    @BindView(R.id.iv_task2)
    ImageView iv_task2;
    @BindView(R.id.tv_get3)
    TextView tv_get3;
    @BindView(R.id.tv_noget3)
    TextView tv_noget3;
    @BindView(R.id.iv_task3)
    ImageView iv_task3;
    @BindView(R.id.tv_get4)
    TextView tv_get4;
    @BindView(R.id.tv_noget4)
    TextView tv_noget4;
    @BindView(R.id.iv_task4)
    ImageView iv_task4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind, because it touches the bound views directly.
     */
    private void init() {
        anchorAttestationTaskDialog = new AnchorAttestationTaskDialog(TaskActivity.this, R.style
                .DialogTheme);
        anchorAttestationTaskDialog.setOnClickListener(new AnchorAttestationTaskDialog
                .OnClickListener() {
            // Order matters here: by the time loginClick runs, this activity is finishing, the
            // ILive session has been logged out, App.app.user is null and autologin is stored as
            // false.
            @Override
            public void next() {
                finish();
                LookerUserActivity.instance.logout();
                // No callback is passed, so nothing here waits for the ILive logout to finish.
                ILiveLoginManager.getInstance().iLiveLogout(null);
                App.app.user = null;
                SharePreference.putBoolean(getApplicationContext(),"autologin",false);
                LookerUserActivity.instance.loginClick();

            }
        });
        // Task slots start at 21:00, 21:30, 22:30 and 23:30 (minutes of the day)
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Converts the clock to minutes since midnight. For example, 22:45 gives 22*60+45 = 1365,
        // which falls in the branch from 1350 up to 1410.
        int time = hour * 60 + minute;
        // Each branch only sets views to VISIBLE, and any view it does not name keeps its existing
        // visibility. Slots before the current range show their iv_task image, the current slot
        // shows its tv_get view, and later slots show tv_noget.
        if (time < 21 * 60) {
            tv_noget1.setVisibility(View.VISIBLE);
            tv_noget2.setVisibility(View.VISIBLE);
            tv_noget3.setVisibility(View.VISIBLE);
            tv_noget4.setVisibility(View.VISIBLE);
        } else if (21 * 60 <= time && time < 21 * 60 + 30) {
            tv_get1.setVisibility(View.VISIBLE);
            tv_noget2.setVisibility(View.VISIBLE);
            tv_noget3.setVisibility(View.VISIBLE);
            tv_noget4.setVisibility(View.VISIBLE);

        } else if (21 * 60 + 30 <= time && time < 22 * 60 + 30) {
            iv_task1.setVisibility(View.VISIBLE);
            tv_get2.setVisibility(View.VISIBLE);
            tv_noget3.setVisibility(View.VISIBLE);
            tv_noget4.setVisibility(View.VISIBLE);
        } else if (22 * 60 + 30 <= time && time < 23 * 60 + 30) {
            iv_task1.setVisibility(View.VISIBLE);
            iv_task2.setVisibility(View.VISIBLE);
            tv_get3.setVisibility(View.VISIBLE);
            tv_noget4.setVisibility(View.VISIBLE);
        } else if (23 * 60 + 30 <= time) {
            iv_task1.setVisibility(View.VISIBLE);
            iv_task2.setVisibility(View.VISIBLE);
            iv_task3.setVisibility(View.VISIBLE);
            tv_get4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All four task rows open the same dialog, whatever the current slot.
     */
    @OnClick({R.id.back, R.id.ll_task1, R.id.ll_task2, R.id.ll_task3, R.id.ll_task4})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_task1:
            case R.id.ll_task2:
            case R.id.ll_task3:
            case R.id.ll_task4:
                anchorAttestationTaskDialog.show();
                break;

        }
    }
}
