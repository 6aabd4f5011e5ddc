/*
 * Shows the signed-in member's profile summary and routes taps to the other profile, account and
 * support screens. The current member is read from the shared App.app.user, and init() fills every
 * view from it. onCreate runs init() first, so cached values appear straight away. onResume then
 * fetches fresh user info, replaces App.app.user when the server returns it, and runs init()
 * again. The message toggle and logout also write back to App.app.user, so other screens reading
 * it see the same state.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.activity.LiveUserActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.entity.MemberInfo;
import com.cyveno.chuangshangreliao.home.entity.UserEntity;
import com.cyveno.chuangshangreliao.im.activity.ChatActivity;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MeActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    CircleImageView iv_head;

    @BindView(R.id.iv_message)
    ImageView iv_message;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    @BindView(R.id.tv_attention)
    TextView tv_attention;

    @BindView(R.id.tv_fans)
    TextView tv_fans;

    @BindView(R.id.tv_ran)
    TextView tv_ran;

    @BindView(R.id.tv_id)
    TextView tv_id;

    @BindView(R.id.tv_integrity)
    TextView tv_integrity;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_integral)
    TextView tv_integral;

    @BindView(R.id.tv_versions)
    TextView tv_versions;

    @BindView(R.id.ll_describe)
    LinearLayout ll_describe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_me);
        ButterKnife.bind(this);

        init();

    }

    /**
     * Fills the views from App.app.user and is safe to call repeatedly, because each view is
     * overwritten rather than appended to. onCreate calls it, and so does the refresh callback in
     * onResume.
     */
    public void init() {
        // With no signed-in member nothing is filled in and the layout's defaults stay shown.
        if (App.app.user != null) {
            // ll_describe is only made visible here, when liveType is "0"; for any other value it
            // keeps whatever visibility it already has.
            if (App.app.user.getLiveType() != null && App.app.user.getLiveType().equals("0")) {
                ll_describe.setVisibility(View.VISIBLE);
            }
            // A null photo falls back to a bundled placeholder image, and a null nickname shows a
            // prompt to add one.
            if (App.app.user.getPhoto() != null) {
                GlideUtil.loadCircleImage(MeActivity.this, App.app.user.getPhoto(), 1, iv_head);
            } else {
                iv_head.setImageResource(R.mipmap.lookerimage);
            }
            if (App.app.user.getNickname() != null) {
                tv_nickname.setText(App.app.user.getNickname());
            } else {
                tv_nickname.setText("点击添加昵称");
            }
            tv_attention.setText("关注：" + App.app.user.getIdol());
            tv_fans.setText("粉丝：" + App.app.user.getFans());
            tv_ran.setText("等级:L " + App.app.user.getRank());
            tv_id.setText(App.app.user.getId() + "");
            // The percentage comes from getIntegrity, which scores how many profile fields are
            // filled.
            tv_integrity.setText("当前个人资料完善度" + getIntegrity(App.app.user) + "%，完善度越高排名越前哦。");
            tv_price.setText(App.app.user.getPrice() + "币/分钟");
            tv_integral.setText(App.app.user.getIntegral() + "");
            // The selected state of iv_message mirrors receiveMsg == 1, and the click handler
            // reads that state to decide which value to send.
            if (App.app.user.getReceiveMsg() == 1) {
                iv_message.setSelected(true);
            } else {
                iv_message.setSelected(false);
            }

            // The version label uses the installed package's versionName; if the package lookup
            // fails, the label keeps its layout text.
            try {
                PackageManager manager = MeActivity.this.getPackageManager();
                PackageInfo info = manager.getPackageInfo(MeActivity.this.getPackageName(), 0);
                tv_versions.setText("版本:" + info.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    //获取完整度
    private int getIntegrity(MemberInfo memberInfo) {
        // Each non-null profile field adds points: the photo adds 2, and ten other fields plus a
        // non-"0" price add 1 each. The maximum is therefore 13, which the final division scales
        // to 100.
        int integrity = 0;
        if (memberInfo.getPhoto() != null) {
            integrity += 2;
        }
        if (memberInfo.getTitlePage() != null) {
            integrity += 1;
        }
        if (memberInfo.getVideo() != null) {
            integrity += 1;
        }
        if (memberInfo.getNickname() != null) {
            integrity += 1;
        }
        if (memberInfo.getSignature() != null) {
            integrity += 1;
        }
        if (memberInfo.getNature() != null) {
            integrity += 1;
        }
        if (memberInfo.getSex() != null) {
            integrity += 1;
        }
        if (memberInfo.getBirthday() != null) {
            integrity += 1;
        }
        if (memberInfo.getHometown() != null) {
            integrity += 1;
        }
        if (memberInfo.getHeight() != null) {
            integrity += 1;
        }
        if (memberInfo.getProud_parts() != null) {
            integrity += 1;
        }
        // Price is compared as a string, so only the exact value "0" counts as unset.
        if (!memberInfo.getPrice().equals("0")) {
            integrity += 1;
        }
        // Integer division truncates. For example, a photo, a nickname and a sex give 4 points,
        // and 4 * 100 / 13 = 30.
        return integrity * 100 / 13;
    }

    /**
     * Every id listed here must also have a case below or a tap on it does nothing; ll_medata
     * through ll_suggest open other screens.
     */
    @OnClick(value = {R.id.back, R.id.tv_attention, R.id.iv_message, R.id.ll_medata, R.id.ll_issue, R.id.tv_logout, R.id.ll_earnings, R.id.ll_cover, R.id.ll_family,
            R.id.ll_suggest, R.id.ll_bill, R.id.ll_invite, R.id.ll_dynamic, R.id.ll_photos, R.id.tv_fans, R.id.ll_photograph, R.id.ll_describe, R.id.ll_price, R.id.ll_service})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.tv_attention:
                startActivity(new Intent(getApplicationContext(), AttentionActivity.class));
                break;
            case R.id.iv_message:

                // The value sent is the opposite of the current state, so a selected (receiving)
                // icon sends 0 and an unselected one sends 1.
                int receiveMsgValue;
                if (iv_message.isSelected()) {
                    receiveMsgValue = 0;
                } else {
                    receiveMsgValue = 1;
                }
                // The icon is not flipped before the request, so the UI changes only after the
                // server confirms.
                Connector.changeUserInfo("receiveMsg", "" + receiveMsgValue, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                showToast("修改失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // On success the icon is toggled and App.app.user.receiveMsg is
                                // set to match, keeping init() consistent on the next refresh.
                                if (baseEntity.isOK()) {
                                    iv_message.setSelected(!iv_message.isSelected());
                                    if (iv_message.isSelected()) {
                                        App.app.user.setReceiveMsg(1);
                                    } else {
                                        App.app.user.setReceiveMsg(0);
                                    }
                                } else {
                                    showToast("修改失败");
                                }
                            }
                        });

                    }
                });


                break;
            case R.id.ll_issue:
                startActivity(new Intent(getApplicationContext(), IssueActivity.class));
                break;
            case R.id.tv_logout:
                // Members whose liveType is neither null nor "1" first send a startChat request
                // with 0 for their own id. Its response and any failure are read and then ignored.
                if (App.app.user.getLiveType() != null && !App.app.user.getLiveType().equals("1")) {
                    Connector.startChat(0, App.app.user.getId(), new Callback() {

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String body = response.body().string();
                            body.toString();
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.toString();
                        }
                    });
                }
                // Logout opens LookerUserActivity and finishes the running LiveUserActivity
                // through its static reference. It then turns off auto-login, closes this screen,
                // logs out of the iLive SDK and clears the member.
                startActivity(new Intent(getApplicationContext(), LookerUserActivity.class));
                LiveUserActivity.liveUserActivity.finish();
                SharePreference.putBoolean(getApplicationContext(), "autologin", false);
                this.finish();
                ILiveLoginManager.getInstance().iLiveLogout(null);
                // The member is cleared last because the calls above still read App.app.user.
                App.app.user = null;
                break;
            case R.id.tv_fans:
                startActivity(new Intent(getApplicationContext(), FansActivity.class));
                break;
            case R.id.ll_price:
                startActivity(new Intent(getApplicationContext(), PriceSelectorActivity.class));
                break;
            case R.id.ll_cover:
                startActivity(new Intent(getApplicationContext(), CoverActivity.class));
                break;
            case R.id.ll_medata:
                // The member's own id is passed as the "userId" extra, and the photo entries below
                // pass it as "userid". ll_photograph adds type 2 and ll_describe adds type 3.
                startActivity(new Intent(getApplicationContext(), PersonalActivity.class).putExtra("userId", App.app.user.getId()));
                break;
            case R.id.ll_earnings:
                startActivity(new Intent(getApplicationContext(), IntegralActivity.class));

                break;
            case R.id.ll_bill:
                startActivity(new Intent(getApplicationContext(), BillActivity.class));
                break;
            case R.id.ll_family:
                startActivity(new Intent(getApplicationContext(), FimilyActivity.class));
                break;
            case R.id.ll_invite:
                startActivity(new Intent(getApplicationContext(), InviteActivity.class));
                break;
            case R.id.ll_dynamic:
                startActivity(new Intent(getApplication(), DynamicPublishActivity.class));
                break;
            case R.id.ll_photos:
                startActivity(new Intent(getApplicationContext(), SendPhotoActivity.class).putExtra("userid",App.app.user.getId()));
                break;
            case R.id.ll_photograph:
                startActivity(new Intent(getApplicationContext(), SendPhotoActivity.class).putExtra("userid",App.app.user.getId()).putExtra("type", 2));
                break;
            case R.id.ll_describe:
                startActivity(new Intent(getApplicationContext(), SendPhotoActivity.class).putExtra("userid",App.app.user.getId()).putExtra("type", 3));
                break;
            case R.id.ll_service:
                startActivity(new Intent(getApplicationContext(), ChatActivity.class).putExtra("identify", "101038").putExtra("service", true));
                break;
            case R.id.ll_suggest:
                startActivity(new Intent(getApplicationContext(), SuggestActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, for example after returning from an edit screen, so edits
        // made elsewhere show here. On a network failure the cached values stay shown.
        if (App.app.user != null) {
            Connector.getuserinfo(new Callback() {

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String res = response.body().string();
                    final UserEntity userEntity = new Gson().fromJson(res, UserEntity.class);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // A response flagged as logged out is ignored entirely. Otherwise the
                            // member is replaced only when the nested userInfo is present, and
                            // init() re-runs either way.
                            if (userEntity.isOK() && !userEntity.isLoginOut()) {
                                if (userEntity.getDatas() != null) {
                                    if (userEntity.getDatas().getUserInfo() != null) {
                                        App.app.user = userEntity.getDatas().getUserInfo();
                                    }
                                }
                                init();
                            }
                        }
                    });

                }

                @Override
                public void onFailure(Call call, IOException e) {

                }
            });
        }
    }
}
