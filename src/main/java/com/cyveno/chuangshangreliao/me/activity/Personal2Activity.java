/*
 * Shows one user's profile, fetched from the server by the id passed in the launching intent. init
 * reads the id, reveals the edit icon only when that id matches the signed-in user, and requests
 * the profile. The OkHttp callback parses the body with Gson on its own thread and then posts to
 * the UI thread before touching any view. showData fills the header image and text fields. The
 * click handler either closes the screen or opens Compile2Activity. ButterKnife.bind runs after
 * setContentView so the bound views exist before init uses iv_compile1.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.entity.UserEntity;
import com.cyveno.chuangshangreliao.home.entity.UserInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class Personal2Activity extends BaseActivity {

    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.iv_compile1)
    ImageView iv_compile1;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.tv_character)
    TextView tv_character;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.tv_hometown)
    TextView tv_hometown;
    @BindView(R.id.tv_high)
    TextView tv_high;

    /**
     * Id of the profile being shown; it is 0 when the intent carries no "userId" extra.
     */
    private int userid;
    /**
     * Last profile received; it is assigned only on the UI thread, after an OK response whose data
     * and nested user info are both non-null.
     */
    private UserInfo userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal2);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        userid = this.getIntent().getIntExtra("userId", 0);
        // Compares against the signed-in user, so only the profile's owner sees the edit icon; for
        // anyone else it keeps the visibility set in the layout.
        if (userid == App.app.user.getId()) {
            iv_compile1.setVisibility(View.VISIBLE);
        }
        // The id is sent as text, so 42 becomes "42".
        getuserinfo("" + userid);
    }

    private void getuserinfo(String id) {
        // OkHttp calls both methods off the main thread, so each one posts its view work through
        // runOnUiThread.
        Connector.getuserinfo(id, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("获取用户信息失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the callback thread, and the final reference is
                // captured by the Runnable that runs on the UI thread.
                final UserEntity userEntity = new Gson().fromJson(response.body().string(), UserEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only an OK response with non-null data and non-null nested user info
                        // reaches showData; any other response leaves the screen as it was.
                        if (userEntity.isLoginOut()) {

                        } else if (userEntity.isOK()) {
                            if (userEntity.getDatas() != null) {
                                if (userEntity.getDatas().getUserInfo() != null) {
                                    // Both null checks protect showData, which calls getUserInfo()
                                    // on the stored object on every line.
                                    userinfo = userEntity.getDatas();
                                    showData(userinfo);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    private void showData(UserInfo userinfo) {
        // The branch tests the signed-in viewer's type, not the shown user's. Type 2 passes mode 2
        // to loadCircleImage, and any other type passes 1.
        if (App.app.user.getType() == 2) {
            GlideUtil.loadCircleImage(getApplicationContext(), userinfo.getUserInfo().getPhoto(), 2, iv_head);
        } else {
            GlideUtil.loadCircleImage(getApplicationContext(), userinfo.getUserInfo().getPhoto(), 1, iv_head);
        }
        // Concatenating with "" turns the id into a String before setText.
        tv_id.setText(userinfo.getUserInfo().getId() + "");
        // A missing sex value is shown as male
        if (userinfo.getUserInfo().getSex() == null || userinfo.getUserInfo().getSex().equals("1")) {
            tv_sex.setText("男");
        } else if (userinfo.getUserInfo().getSex().equals("2")) {
            tv_sex.setText("女");
        }
        // Each optional field is set only when it is non-empty, so a null or empty value keeps
        // whatever text the view already has.
        if (!TextUtils.isEmpty(userinfo.getUserInfo().getMsignature())) {
            tv_signature.setText(userinfo.getUserInfo().getMsignature());
        }
        if (!TextUtils.isEmpty(userinfo.getUserInfo().getNature())) {
            tv_character.setText(userinfo.getUserInfo().getNature());
        }
        if (!TextUtils.isEmpty(userinfo.getUserInfo().getAge())) {
            tv_age.setText(userinfo.getUserInfo().getAge());
        }
        if (!TextUtils.isEmpty(userinfo.getUserInfo().getConstellation())) {
            tv_constellation.setText(userinfo.getUserInfo().getConstellation());
        }
        if (!TextUtils.isEmpty(userinfo.getUserInfo().getHeight())) {
            tv_high.setText(userinfo.getUserInfo().getHeight());
        }
        if (!TextUtils.isEmpty(userinfo.getUserInfo().getHometown())) {
            tv_hometown.setText(userinfo.getUserInfo().getHometown());
        }
    }

    @OnClick({R.id.back, R.id.iv_compile1})
    void onclick(View view) {
        // The back button and the edit icon are both routed here through the binding's click
        // listeners.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_compile1:
                // Compile2Activity is started with no extras from this screen.
                startActivity(new Intent(getApplicationContext(), Compile2Activity.class));
                break;
        }
    }
}
