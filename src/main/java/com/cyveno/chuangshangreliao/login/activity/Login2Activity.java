/*
 * Drives a phone-and-password login screen and a tourist login that first asks the user's sex.
 * Both paths send an asynchronous request through Connector; its callbacks run off the main thread
 * and report back either by posting a numbered message to the handler field or by calling
 * runOnUiThread. On success the callbacks fill the shared App.app user, token and sig, save
 * autologin and token in SharePreference, post the success code, then start the live SDK login,
 * whose outcome only adds a push helper or shows a toast. The handler then closes the loading
 * dialog and leaves the screen, either for LiveUserActivity or back to the caller with a "tourist"
 * result.
 */
package com.cyveno.chuangshangreliao.login.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.PushMessageUtil;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.home.activity.LiveUserActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.activity.WebviewActivity;
import com.cyveno.chuangshangreliao.home.entity.LoginEntity;
import com.cyveno.chuangshangreliao.home.view.SexDialog;
import com.cyveno.chuangshangreliao.live.view.WarningDialog;
import com.cyveno.chuangshangreliao.login.view.LoginDialog;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.impl.ILVBLogin;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The loading dialog, the shared App.app session and the handler's message codes are shared
 * between the click handler, touristLogin and the handler; the dialog is shown before each request
 * and closed on every reported outcome.
 */
public class Login2Activity extends BaseActivity {
    @BindView(R.id.phone_number_editext)
    EditText phone_number_editext;
    @BindView(R.id.password_edittext)
    EditText password_edittext;
    @BindView(R.id.ll_protocol)
    LinearLayout ll_protocol;
    @BindView(R.id.iv_eye1)
    ImageView iv_eye1;
    @BindView(R.id.iv_eye2)
    ImageView iv_eye2;
    @BindView(R.id.iv_password_visible)
    ImageView iv_password_visible;
    /**
     * Message codes for the handler's switch; they must stay distinct, and being final int
     * constants with initializers lets them serve as case labels.
     */
    private final int LOGINSUCCEED = 1;
    private final int LOGINFAIL = 2;
    final int TOURISTLOGINSUCCEED = 3;
    final int TOURISTLOGINFAIL = 4;
    /**
     * Rebuilt on every tourist click, so its listener always routes the chosen sex into
     * touristLogin.
     */
    private SexDialog sexDialog;
    private final int CLICK =5;
    private boolean click = true;
    /**
     * Created once in onCreate and reused; it must exist before any click, since both login paths
     * call show on it and every outcome dismisses it.
     */
    private LoginDialog loginDialog;

    /**
     * Created lazily on the first status -2 response and reused for later ones.
     */
    private WarningDialog warningDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        loginDialog=new LoginDialog(this,R.style.DialogTheme);
        //限制两个edittext最大长度
        phone_number_editext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // With this cap and the later check that rejects fewer than 6 characters, only a password
        // of exactly 6 characters after trimming can be submitted.
        password_edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // before and count tell inserts from deletions: typing one character gives before 0 and
        // count 1, deleting one gives before 1 and count 0.
        phone_number_editext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //开始输入且另一个输入框为空时播放动画
                if(before==0&&count>0&&password_edittext.getText().length()==0)
                {
                    Animation operatingAnim = AnimationUtils.loadAnimation(Login2Activity.this, R.anim.loginanima);
                    // Keeps both eye images in the animation's end pose after it finishes instead
                    // of snapping back.
                    operatingAnim.setFillAfter(true);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    iv_eye1.startAnimation(operatingAnim);
                    iv_eye2.startAnimation(operatingAnim);
                }
                //删除字符时播放另一段动画
                if(before>0&&count==0)
                {
                    // Unlike the typing case, this deletion animation plays whatever the other
                    // field holds.
                    Animation operatingAnim = AnimationUtils.loadAnimation(Login2Activity.this, R.anim.loginanima2);
                    operatingAnim.setFillAfter(true);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    iv_eye1.startAnimation(operatingAnim);
                    iv_eye2.startAnimation(operatingAnim);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors the phone watcher so the eye animation reacts the same way whichever field the
        // user starts with.
        password_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //同手机号输入框的处理
                if(before==0&&count>0&&phone_number_editext.getText().length()==0)
                {
                    Animation operatingAnim = AnimationUtils.loadAnimation(Login2Activity.this, R.anim.loginanima);
                    operatingAnim.setFillAfter(true);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    iv_eye1.startAnimation(operatingAnim);
                    iv_eye2.startAnimation(operatingAnim);
                }
                if(before>0&&count==0)
                {
                    Animation operatingAnim = AnimationUtils.loadAnimation(Login2Activity.this, R.anim.loginanima2);
                    operatingAnim.setFillAfter(true);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    iv_eye1.startAnimation(operatingAnim);
                    iv_eye2.startAnimation(operatingAnim);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * One handler for all six clickable views; the view id picks the action.
     */
    @OnClick({R.id.back,R.id.ll_protocol,R.id.iv_password_visible,R.id.login_textview,R.id.tourist_textview,R.id.tv_forgetpassword})
    void Onclick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_forgetpassword:
                startActivity(new Intent(getApplicationContext(), ForgetPassword12.class));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.ll_protocol:
                // Opens the web page screen with TYPE 1 when the protocol row is tapped.
                startActivity(new Intent(getApplicationContext(), WebviewActivity.class).putExtra("TYPE", 1));
                break;
            case R.id.iv_password_visible:
                // Flips the selected state; selected means the password is shown as plain text,
                // unselected means it is masked.
                iv_password_visible.setSelected(iv_password_visible.isSelected()?false:true);
                if(iv_password_visible.isSelected())
                {
                    password_edittext.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the transformation is
                    // swapped, in both branches.
                    password_edittext.setSelection(password_edittext.getText().length());
                }else {
                    password_edittext.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password_edittext.setSelection(password_edittext.getText().length());
                }
                break;
            case R.id.tourist_textview:
                // The dialog reports the chosen sex through next, which starts the tourist
                // request; nothing is sent until the user picks.
                sexDialog = new SexDialog(this, R.style.DialogTheme);
                sexDialog.setOnclickListener(new SexDialog.OnclickListener() {
                    @Override
                    public void next(int sex) {
                        touristLogin(sex);
                    }
                });
                sexDialog.show();
                break;
            case R.id.login_textview:
                String phonenumber=phone_number_editext.getText().toString().trim();
                String password=password_edittext.getText().toString().trim();
                // The phone field's 11-character filter makes 11 the only length that passes;
                // spaces are trimmed first, so padded input fails.
                if(phonenumber.length()!=11)
                {
                    showToast("请输入正确的手机号码");
                }
                else if(password.length()<6)
                {
                    showToast("密码不小于6位");
                }
                else {
                    // Shown before the request and closed by the handler or by the status -2 path,
                    // so every reported outcome hides it.
                    loginDialog.show();
                    // The Callback methods run on an OkHttp background thread, so UI work inside
                    // them goes through the handler or runOnUiThread.
                    Connector.memberLogin(phonenumber, password, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                            // An empty message carries no bundle entry, so the handler shows its
                            // default failure text.
                            handler.sendEmptyMessage(LOGINFAIL);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            // When parse yields null, nothing further is done in this callback.
                            LoginEntity loginEntity = Connector.parse(response.body().string(), LoginEntity.class, call, this);
                            if (loginEntity == null) {
                                return;
                            }
                            //登录成功
                            if (loginEntity.isOK()) {
                                // Session state is written to App.app before the success message
                                // is posted, so the handler can read App.app.user.getType() when
                                // it runs.
                                App.app.user = loginEntity.getDatas().getMemberInfo();
                                App.app.callLooker();
                                App.app.sig = loginEntity.getDatas().getSig();
                                SharePreference.putBoolean(getApplicationContext(), "autologin", true);
                                if (loginEntity.getDatas().getToken() != null) {
                                    App.app.token = loginEntity.getDatas().getToken();
                                    SharePreference.putString(getApplicationContext(), "token", loginEntity.getDatas().getToken());
                                }
                                // Posted before the live SDK login starts, so leaving the screen
                                // does not wait for that login; its result only adds a push helper
                                // or a toast.
                                handler.sendEmptyMessage(LOGINSUCCEED);
                                // The member id is turned into a string by concatenation with an
                                // empty string, e.g. id 42 becomes "42", and used with the
                                // server-issued sig.
                                ILVBLogin.getInstance().iLiveLogin("" + loginEntity.getDatas().getMemberInfo().getId(), loginEntity.getDatas().getSig(), new ILiveCallBack() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        new PushMessageUtil(getApplicationContext());

                                    }

                                    @Override
                                    public void onError(String module, int errCode, String errMsg) {
                                        // SDK errors may arrive off the main thread, so the toast
                                        // is posted to the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showToast("当前网络不佳，可能影响您的正常体验");
                                            }
                                        });

                                    }
                                });
                            } else {

                                //登录失败
                                if(loginEntity.getStatus()==-2)
                                {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Runs on the UI thread, so the lazy creation and
                                            // reuse of warningDialog happens on one thread only.
                                            if(warningDialog==null)
                                            {
                                                warningDialog=new WarningDialog(Login2Activity.this,R.style.DialogTheme);

                                            }
                                            warningDialog.show();
                                            warningDialog.settext("该账号被多人举报，已封号，请联系客服微信support_example");
                                            loginDialog.dismiss();
                                        }
                                    });

                                }else {
                                    // The server message goes in the "message" bundle key; if it
                                    // is null, the handler's getString default is used instead.
                                    Message message = new Message();
                                    message.what = LOGINFAIL;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("message", loginEntity.getMessage());
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                }
                            }
                        }
                    });
                }
                break;
        }

    }

    private void touristLogin(int sex) {
        // The dialog is shown before the clipboard is read and the request is sent, and the
        // handler closes it on each reported outcome.
        loginDialog.show();
        // Clipboard text starting with "cyveno" carries an agent id. It is saved so later tourist
        // logins reuse it after the clipboard changes.
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        String agentId;
        if (myClipboard.getText() != null && myClipboard.getText().toString().startsWith("cyveno")) {
            // Drops the 6-character prefix, e.g. "cyveno123" gives "123".
            agentId = myClipboard.getText().toString().substring(6);
            SharePreference.putString(getApplicationContext(), "agentId", agentId);
        } else {
            agentId = SharePreference.getString(getApplicationContext(), "agentId");
        }
        // Same threading as the member login: results come back on a background thread and are
        // relayed to the handler.
        Connector.touristLogin(sex, agentId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


                handler.sendEmptyMessage(TOURISTLOGINFAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                LoginEntity loginEntity = Connector.parse(response.body().string(), LoginEntity.class, call, this);
                if (loginEntity == null) {
                    return;
                }
                //游客登录成功
                if (loginEntity.isOK()) {
                    // An OK status without member info is still treated as a failed tourist login.
                    if (loginEntity.getDatas().getMemberInfo() != null) {
                        App.app.user = loginEntity.getDatas().getMemberInfo();
                        App.app.callLooker();
                        SharePreference.putBoolean(getApplicationContext(), "autologin", true);
                        if (loginEntity.getDatas().getToken() != null) {
                            App.app.token = loginEntity.getDatas().getToken();
                            SharePreference.putString(getApplicationContext(), "token", loginEntity.getDatas().getToken());
                        }
                        handler.sendEmptyMessage(TOURISTLOGINSUCCEED);
                        ILVBLogin.getInstance().iLiveLogin("" + loginEntity.getDatas().getMemberInfo().getId(), loginEntity.getDatas().getSig(), new ILiveCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                new PushMessageUtil(getApplicationContext());

                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("当前网络不佳，可能影响您的正常体验");
                                    }
                                });
                            }
                        });
                    } else {
                        // Reports this case with the same code as a network or status failure, so
                        // the user sees one generic message.
                        handler.sendEmptyMessage(TOURISTLOGINFAIL);
                    }
                } else {
                    //登录失败
                    handler.sendEmptyMessage(TOURISTLOGINFAIL);

                }
            }
        });
    }

    /**
     * Built with the no-argument constructor during activity construction, so it delivers messages
     * on the main thread's looper, where dialog and navigation calls are allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // Reached only after a member login has set App.app.user.
                case LOGINSUCCEED:
                    loginDialog.dismiss();
                    // Type 2 users open LiveUserActivity and also close the static
                    // LookerUserActivity.instance; all other types return RESULT_OK with "tourist"
                    // true to the caller.
                    if (App.app.user.getType() == 2) {
                        startActivity(new Intent(getApplicationContext(), LiveUserActivity.class));
                        LookerUserActivity.instance.finish();
                    } else {
                        setResult(RESULT_OK, new Intent().putExtra("tourist", true));
                        onBackPressed();
                    }
                    // Closes this screen on both branches, even after onBackPressed.
                    finish();
                    break;

                case LOGINFAIL :
                    // Empty messages from onFailure carry no "message" key, so "登录失败" is shown;
                    // server failures show their own text.
                    showToast(msg.getData().getString("message", "登录失败"));
                    loginDialog.dismiss();
                    break;

                // A tourist success returns the same RESULT_OK result as a non-type-2 member login
                // but never opens LiveUserActivity.
                case TOURISTLOGINSUCCEED:
                    loginDialog.dismiss();
                    setResult(RESULT_OK, new Intent().putExtra("tourist", true));
                    onBackPressed();
                    break;

                case TOURISTLOGINFAIL:
                    loginDialog.dismiss();
                    showToast("游客登录失败");
                    break;

                case CLICK:
                    click=true;
                    break;
            }
        }
    };
}
