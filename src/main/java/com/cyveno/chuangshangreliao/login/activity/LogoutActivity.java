/*
 * Binds a phone number to the current account using an SMS code and a 6-character password, and
 * can also log the user out. A code request starts a Timer that counts down 60 ticks and posts the
 * remaining seconds to `handler`, which updates the button and unlocks it at 0. The submit button
 * calls bindingPhoneNumber(0); if the server answers status 2, a confirm dialog calls it again
 * with 1. The "logout" extra decides whether a successful bind logs out or upgrades the user's
 * type.
 */
package com.cyveno.chuangshangreliao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.common.view.BaseDialog;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.activity.WebviewActivity;
import com.cyveno.chuangshangreliao.live.view.WarningDialog;
import com.cyveno.chuangshangreliao.me.activity.Compile2Activity;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//注销或绑定手机界面
public class LogoutActivity extends BaseActivity {

	@BindView(R.id.tv_verificationcode)
	TextView tv_verificationcode;
	@BindView(R.id.edit_phonenumber)
	EditText edit_phonenumber;
	@BindView(R.id.edit_password)
	EditText edit_password;
	@BindView(R.id.edit_password1)
	EditText edit_password1;
	@BindView(R.id.tv_submit)
	TextView tv_submit;
	@BindView(R.id.et_code)
	EditText et_code;
	@BindView(R.id.tv_passwordunlike)
	TextView tv_passwordunlike;
	@BindView(R.id.tv_out)
	TextView tv_out;
	@BindView(R.id.ll_protocol)
	LinearLayout ll_protocol;
	@BindView(R.id.rl_top)
	RelativeLayout rl_top;
	//是否可以获取验证码
	private boolean verificationcode = true;
	private Timer timer;
	private BaseDialog baseDialog;
	private WarningDialog warningDialog;
	private boolean logout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logout);
		ButterKnife.bind(this);
		// When APPVERSIONS is 2, the submit button, code button and top bar get different colours.
		if (App.app.APPVERSIONS==2){
			tv_submit.setBackgroundResource(R.drawable.shape_956eff22);
			tv_verificationcode.setBackgroundColor(0xffb591ff);
			rl_top.setBackgroundColor(0xff956eff);
		}
		// Defaults to true, so a successful bind logs the user out unless the caller passes false.
		logout=getIntent().getBooleanExtra("logout",true);
		// The out option appears only for a user with zero money who is not a VIP.
		if (App.app.user.getMoney()==0 && !App.app.user.isVip()){
			tv_out.setVisibility(View.VISIBLE);
		}
		baseDialog=new BaseDialog(this,R.style.DialogTheme);
		// The confirm button of this dialog retries the bind with bindType 1 after the server
		// reports status 2.
		baseDialog.setOnclickListener(new BaseDialog.OnclickListener() {
			@Override
			public void next() {
				bindingPhoneNumber(1);
			}
		});
		edit_phonenumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		edit_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		edit_password1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so no ticks keep coming after the screen is destroyed.
		if (timer != null) {
			timer.cancel();
		}
	}

	@OnClick({R.id.back, R.id.tv_verificationcode, R.id.tv_submit,R.id.tv_out,R.id.ll_protocol})
	void onclick(View view) {
		switch (view.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			case R.id.ll_protocol:
				startActivity(new Intent(getApplicationContext(), WebviewActivity.class).putExtra("TYPE",1));
				break;
			case R.id.tv_verificationcode:
				//获取验证码
				String phonenumber1 = edit_phonenumber.getText().toString().trim();
				if (phonenumber1.length() != 11) {
					showToast("请输入有效的手机号码");
				} else {
					// The flag blocks a second Timer while a countdown runs; the handler sets it
					// back to true when it receives 0.
					if (verificationcode) {
						getcode(phonenumber1);
						timer = new Timer();
						timer.schedule(new TimerTask() {
							// The first tick runs at once and lowers 60 to 59, so the label reads
							// "59  S"; after 59 ticks, time is 0, the timer is cancelled and 0 is
							// still posted.
							int time = 60;

							@Override
							public void run() {
								time--;
								if (time == 0) {
									timer.cancel();
								}
								// The TimerTask runs on a background thread, so it posts the
								// seconds to the handler, which updates the view.
								handler.sendEmptyMessage(time);
							}
						}, 0, 1000);
						verificationcode = false;

					}

				}
				break;
			case R.id.tv_submit:
				bindingPhoneNumber(0);
				break;
			case R.id.tv_out:
				// Logs out of iLive, turns off autologin, closes this screen and calls logout on
				// the LookerUserActivity instance; Compile2Activity is closed if it is open.
				ILiveLoginManager.getInstance().iLiveLogout(null);
				SharePreference.putBoolean(getApplicationContext(), "autologin",false);
				finish();
				LookerUserActivity.instance.logout();
				if (Compile2Activity.compile2Activity!=null){
					Compile2Activity.compile2Activity.finish();
				}
				break;
		}
	}

	//验证码倒计时
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message `what` is the seconds left; 0 restores the retry label and lets a new code
			// be requested.
			if (msg.what == 0) {
				tv_verificationcode.setTextSize(12);
				tv_verificationcode.setText("重新获取验证码");
				verificationcode = true;
			} else {
				tv_verificationcode.setTextSize(15);
				tv_verificationcode.setText(msg.what + "  S");
			}
		}
	};

	//绑定手机
	private void bindingPhoneNumber( int bindType) {
		String phonenumber = edit_phonenumber.getText().toString().trim();
		String code = et_code.getText().toString().trim();
		String password = edit_password.getText().toString().trim();
		String password1 = edit_password1.getText().toString().trim();
		// Checks run in order: phone length 11, code length 6, password length, then matching
		// passwords.
		if (phonenumber.length() != 11) {
			showToast("请输入11位手机号码");
		} else if (code.length() != 6) {
			showToast("请输入6位验证码");
		} else if (password.length() < 6) {
			showToast("请输入6位密码");
		} else if (!password.equals(password1)) {
			// A mismatch only shows the inline label, with no toast.
			tv_passwordunlike.setVisibility(View.VISIBLE);
		} else {
			tv_passwordunlike.setVisibility(View.INVISIBLE);
			Connector.bindingPhoneNumber(App.app.user.getId(), phonenumber, password, code, bindType, new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showToast("绑定手机号失败");
						}
					});
				}
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					final BaseEntity baseEntity = Connector.parse(response.body().string(), BaseEntity.class, call, this);
					if (baseEntity == null) {
						return;
					}
					// Result handling is moved to the UI thread because it touches dialogs, toasts
					// and the activity.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (baseEntity.isOK()){
								if (logout){
									ILiveLoginManager.getInstance().iLiveLogout(null);
									// The user is cleared only when logging out; otherwise the
									// user object stays and its type is set to 1.
									App.app.user=null;
									SharePreference.putBoolean(getApplicationContext(),"autologin",false);
									LookerUserActivity.instance.logout();
								}else {
									App.app.user.setType(1);
								}
								showToast("绑定手机号成功");
								finish();
							}else if (baseEntity.getStatus()==2){
								baseDialog.show();
								baseDialog.setTitle("提 示");
								baseDialog.setNext("确认绑定");
								baseDialog.setCancel("取消绑定");
								baseDialog.setText("系统检测到您之前绑定的手机号有金币， 继续绑定，之前账号的金币会加到此次的账号中，会员特权无法迁移。");
							}else if (baseEntity.getStatus()==-2){
								if (warningDialog == null) {
									warningDialog = new WarningDialog(LogoutActivity.this, R.style.DialogTheme);
								}
								warningDialog.show();
								warningDialog.settext("该手机号被多人举报，已封号，请联系客服微信support001");
							}else {
								showToast(baseEntity.getMessage());
							}
						}
					});
				}
			});
		}
	}

	//获取验证码
	private void getcode(String phonenumber) {
		Connector.getCode(phonenumber, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showToast("发送验证码失败");
					}
				});

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final BaseEntity baseEntity = Connector.parse(response.body().string(), BaseEntity.class, call, this);
				if (baseEntity == null) {
					return;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (baseEntity.isLoginOut()){
						}else {
							if (baseEntity.isOK()) {
								showToast("验证码发送成功");
							} else {
								showToast(baseEntity.getMessage());
							}
						}
					}
				});

			}
		});

	}
}
