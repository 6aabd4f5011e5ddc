/*
 * Runs the login screen: phone-and-password login, tourist login after a sex choice in a dialog,
 * and a WeChat auth request. OkHttp callbacks run off the main thread, so they post result codes
 * to `handler`, which dismisses the shared `loginDialog` and navigates. On success both login
 * paths store the user and token in `App.app` and preferences, then start an iLive login whose
 * outcome affects only push setup or a toast.
 */
package com.cyveno.chuangshangreliao.login.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {
	@BindView(R.id.iv_password_visible)
	ImageView iv_password_visible;
	@BindView(R.id.phone_number_editext)
	EditText phone_number_editext;
	@BindView(R.id.password_edittext)
	EditText password_edittext;
	@BindView(R.id.ll_protocol)
	LinearLayout ll_protocol;
	@BindView(R.id.iv_loginweixin)
	ImageView iv_loginweixin;
	/**
	 * Loading dialog shown before each network login; every handler branch except CLICK dismisses
	 * it.
	 */
	private LoginDialog loginDialog;
	/**
	 * Message codes read by `handler`; CLICK re-enables the WeChat button after its debounce
	 * delay.
	 */
	private final int LOGINSUCCEED = 1;
	private final int LOGINFAIL = 2;
	final int TOURISTLOGINSUCCEED = 3;
	final int TOURISTLOGINFAIL = 4;
	private final int CLICK=5;
	private SexDialog sexDialog;	private WarningDialog warningDialog;
	/**
	 * Debounce flag for the WeChat button: false from a tap until the CLICK message 2000 ms later.
	 */
	private boolean click=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		loginDialog = new LoginDialog(this, R.style.DialogTheme);
		// Together with the checks in the login case, the length filters limit input to 11 digits
		// and a 6-character password, so only a password of exactly 6 characters passes.
		phone_number_editext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		password_edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

	}

	@OnClick({R.id.iv_password_visible, R.id.ll_forgetpassword, R.id.tourist_textview,R.id.back,R.id.login_textview,R.id.ll_protocol,R.id.iv_loginweixin})
	void Onclick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.ll_protocol:
				startActivity(new Intent(getApplicationContext(), WebviewActivity.class).putExtra("TYPE",1));
				break;
			case R.id.iv_password_visible:
				// Flips the selected state, so each tap alternates between showing and masking the
				// password.
				iv_password_visible.setSelected(iv_password_visible.isSelected() ? false : true);
				if (iv_password_visible.isSelected()) {
					password_edittext.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					// Keeps the cursor at the end of the text after the transformation method
					// changes.
					password_edittext.setSelection(password_edittext.getText().length());
				} else {
					password_edittext.setTransformationMethod(PasswordTransformationMethod.getInstance());
					password_edittext.setSelection(password_edittext.getText().length());
				}
				break;
			case R.id.ll_forgetpassword:
				startActivity(new Intent(getApplicationContext(), ForgetPassword1.class));
				break;
			case R.id.tourist_textview:
				// A new SexDialog is built on every tap; its chosen sex value goes straight to
				// touristLogin.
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
				String phonenumber = phone_number_editext.getText().toString().trim();
				String password = password_edittext.getText().toString().trim();
				// Checks run in order: a phone number that is not 11 characters is reported before
				// the password length.
				if (phonenumber.length() != 11) {
					showToast("请输入正确的手机号码");
				} else if (password.length() < 6) {
					showToast("密码不小于6位");
				} else {
					loginDialog.show();
					Connector.memberLogin(phonenumber, password, new Callback() {
						@Override
						public void onFailure(Call call, IOException e) {
							handler.sendEmptyMessage(LOGINFAIL);
						}

						@Override
						public void onResponse(Call call, Response response) throws IOException {
							// A null parse result ends handling here, and no message is sent to
							// the handler.
							LoginEntity loginEntity = Connector.parse(response.body().string(), LoginEntity.class, call, this);
							if (loginEntity == null) {
								return;
							}
							if (loginEntity.isOK()) {
								// The user must be stored before LOGINSUCCEED is sent, because the
								// handler reads App.app.user.getType() to choose where to go.
								App.app.user = loginEntity.getDatas().getMemberInfo();
								App.app.callLooker();
								App.app.sig=loginEntity.getDatas().getSig();
								SharePreference.putBoolean(getApplicationContext(), "autologin", true);
								if (loginEntity.getDatas().getToken() != null) {
									App.app.token = loginEntity.getDatas().getToken();
									SharePreference.putString(getApplicationContext(), "token", loginEntity.getDatas().getToken());
								}
								handler.sendEmptyMessage(LOGINSUCCEED);
								// The iLive login starts after the success message is posted, so
								// navigation does not wait for it; on success it creates
								// PushMessageUtil, and on failure it only shows a toast on the UI
								// thread.
								ILVBLogin.getInstance().iLiveLogin(loginEntity.getDatas().getMemberInfo().getId() + "", loginEntity.getDatas().getSig(), new ILiveCallBack() {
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

							} else if (loginEntity.getStatus() == -2) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (warningDialog == null) {
											warningDialog = new WarningDialog(LoginActivity.this, R.style.DialogTheme);
										}
										warningDialog.show();
										warningDialog.settext("该账号被多人举报，已封号，请联系客服微信support001");
										loginDialog.dismiss();

									}
								});
							} else {
								// Other failures carry the server message in the bundle under
								// "message", which the LOGINFAIL branch reads.
								Message message = new Message();
								message.what = LOGINFAIL;
								Bundle bundle = new Bundle();
								bundle.putString("message", loginEntity.getMessage());
								message.setData(bundle);
								handler.sendMessage(message);
							}
						}
					});
				}
				break;
			case R.id.iv_loginweixin:
				if (click){
					click=false;
					// Example: two taps 1 s apart send one auth request, because the flag stays
					// false until the CLICK message arrives after 2000 ms.
					handler.sendEmptyMessageDelayed(CLICK,2000);
					SendAuth.Req req = new SendAuth.Req();
					// Builds a WeChat SendAuth request for user-info scope and sends it through
					// the shared API object in App.
					req.scope = "snsapi_userinfo";
					req.state = "wechat_sdk_demo_test";
					App.app.api.sendReq(req);
				}

				break;
		}
	}


	/**
	 * Created while the activity is being constructed on the main thread, so messages from network
	 * callbacks are handled on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case LOGINSUCCEED:
					loginDialog.dismiss();
					// Type 2 users go to LiveUserActivity and the LookerUserActivity instance is
					// closed; other users return to the caller with "tourist" set to true.
					if (App.app.user.getType() == 2) {
						startActivity(new Intent(getApplicationContext(), LiveUserActivity.class));
						LookerUserActivity.instance.finish();
					} else {
						setResult(RESULT_OK, new Intent().putExtra("tourist", true));
						onBackPressed();
					}
					finish();
					break;

				case LOGINFAIL:
					// Empty messages from onFailure have no "message" entry, so the default
					// failure text is shown.
					showToast(msg.getData().getString("message", "登录失败"));
					loginDialog.dismiss();
					break;
				case TOURISTLOGINSUCCEED:
					loginDialog.dismiss();
					// Tourist success returns the result through onBackPressed and does not call
					// finish() itself.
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

	//游客登录
	private void touristLogin(int sex) {
		loginDialog.show();
		ClipboardManager myClipboard;
		 // The agent ID comes from the clipboard when its text starts with "cyveno" and is saved
		 // for later, so a later tourist login with a different clipboard reuses the saved value.
		 String agentId;
		myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		if (myClipboard.getText() != null && myClipboard.getText().toString().startsWith("cyveno")) {
			 // Drops the 6-character prefix; for example, "cyveno123" gives "123", and "cyveno"
			 // alone gives an empty string.
			 agentId = myClipboard.getText().toString().substring(6);
			SharePreference.putString(getApplicationContext(), "agentId", agentId);
		} else {
			 agentId = SharePreference.getString(getApplicationContext(), "agentId");

		}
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
				if (loginEntity.isOK()) {
					// With an OK status but no member info, the tourist login failed.
					if (loginEntity.getDatas().getMemberInfo() != null) {
						App.app.user = loginEntity.getDatas().getMemberInfo();
						App.app.callLooker();
						// Tourist login stores user, autologin and token like the phone login, but
						// does not set App.app.sig.
						SharePreference.putBoolean(getApplicationContext(), "autologin", true);
						if (loginEntity.getDatas().getToken() != null) {
							App.app.token = loginEntity.getDatas().getToken();
							SharePreference.putString(getApplicationContext(), "token", loginEntity.getDatas().getToken());
						}
						// Posted before the iLive login starts, so the screen closes whether or
						// not that login succeeds.
						handler.sendEmptyMessage(TOURISTLOGINSUCCEED);
						ILVBLogin.getInstance().iLiveLogin(loginEntity.getDatas().getMemberInfo().getId() + "", loginEntity.getDatas().getSig(), new ILiveCallBack() {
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
						handler.sendEmptyMessage(TOURISTLOGINFAIL);
					}
				} else {
					handler.sendEmptyMessage(TOURISTLOGINFAIL);
				}

			}
		});
	}


}
