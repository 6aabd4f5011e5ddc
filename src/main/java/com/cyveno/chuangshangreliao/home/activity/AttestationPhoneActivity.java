/*
 * Runs the phone-verification step of anchor attestation. The user enters an 11-digit phone
 * number, a 6-character SMS code, a 6-character password twice and an optional invitation code.
 * Text watchers set one flag per field and call cannext. Requesting a code starts a 60-second
 * countdown driven by a Timer that posts to handler. The next button validates the fields in order
 * and calls authenticateMobile. The response status decides whether to open the identity step
 * (when an invitation was given), the general attestation screen, or a dialog or toast. The
 * running instance is exposed through a static field that is set in init and cleared in onDestroy.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.cyveno.chuangshangreliao.home.view.AnchorAttestationOverDialog;
import com.cyveno.chuangshangreliao.home.view.AnchorAttestationingDialog;
import com.cyveno.chuangshangreliao.live.view.WarningDialog;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AttestationPhoneActivity extends BaseActivity {
	@BindView(R.id.tv_phonenumber)
	TextView tv_phonenumber;
	@BindView(R.id.tv_verificationcode)
	TextView tv_verificationcode;
	@BindView(R.id.tv_codeunlike)
	TextView tv_codeunlike;
	@BindView(R.id.tv_password)
	TextView tv_password;
	@BindView(R.id.tv_password1)
	TextView tv_password1;
	@BindView(R.id.tv_passwordunlike)
	TextView tv_passwordunlike;
	@BindView(R.id.tv_code)
	TextView tv_code;
	@BindView(R.id.edit_phonenumber)
	EditText edit_phonenumber;
	@BindView(R.id.et_code)
	EditText et_code;
	@BindView(R.id.edit_password)
	EditText edit_password;
	@BindView(R.id.edit_password1)
	EditText edit_password1;
	@BindView(R.id.et_invitattion)
	EditText et_invitattion;
	@BindView(R.id.tv_next)
	TextView tv_next;
	@BindView(R.id.rl_top)
	RelativeLayout rl_top;
	/**
	 * Only verificationcode starts true. It gates sending a new SMS code, is cleared when a
	 * countdown starts, and is restored when the handler receives 0.
	 */
	private boolean phonenumber,code,password,password1,verificationcode=true;
	private String invitation;
	private AnchorAttestationingDialog anchorAttestationingDialog;
	private AnchorAttestationOverDialog anchorAttestationOverDialog;

	/**
	 * Holds the live instance while it exists, so other code can reach it. It is reset to null in
	 * onDestroy to drop the reference.
	 */
	public static AttestationPhoneActivity attestationPhoneActivity;
	private WarningDialog warningDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attestation_phone);
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		attestationPhoneActivity = null;
	}
	private void init(){
		attestationPhoneActivity=this;
		// When App.app.APPVERSIONS is 2, the code button and the top bar get alternative colours.
		if (App.app.APPVERSIONS==2){
			tv_verificationcode.setBackgroundColor(0xffb591ff);
			rl_top.setBackgroundColor(0xff956eff);
		}
		edit_phonenumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Validity is judged by trimmed length alone: exactly 11 characters sets the flag.
				if (s.toString().trim().length()==11){
					phonenumber=true;
				}else {
					phonenumber=false;
				}
				cannext();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Code and both password fields use the same rule, a trimmed length of exactly 6.
				if (s.toString().trim().length()==6){
					code=true;
				}else {
					code=false;
				}
				cannext();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		edit_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().trim().length()==6){
					password=true;
				}else {
					password=false;
				}
				cannext();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		edit_password1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().trim().length()==6){
					password1=true;
				}else
				{
					password1=false;
				}
				cannext();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		anchorAttestationingDialog=new AnchorAttestationingDialog(this, R.style.DialogTheme);
		anchorAttestationOverDialog=new AnchorAttestationOverDialog(this,R.style.DialogTheme);
	}
	/**
	 * The highlight needs all four flags, but the click handler repeats its own checks, so the
	 * style is only a hint.
	 */
	private void cannext(){
		if (phonenumber&&code&&password&&password1){
			tv_next.setBackgroundResource(R.drawable.shape_startchat22);
		}else {
			tv_next.setBackgroundResource(R.drawable.selector_next);
		}
	}
	@OnClick({R.id.tv_verificationcode,R.id.back,R.id.tv_next})
	void onclick(View view){
		switch (view.getId()){
			case R.id.tv_verificationcode:
				// A new code is requested only for a valid-length number and when no countdown is
				// running. This prevents overlapping timers.
				if (phonenumber && verificationcode){
					getcode();
					// The task first runs at once and then every second, decrementing before it
					// posts. It therefore sends 59, 58 and so on down to 0. At 0 it cancels the
					// timer but still posts that 0, which re-enables the button.
					final Timer timer=new Timer();
					timer.schedule(new TimerTask() {
						int time=60;
						@Override
						public void run() {
							time--;
							if (time==0){
								timer.cancel();
							}
							handler.sendEmptyMessage(time);
						}
					},0,1000);
					verificationcode=false;
				}

				break;
			case R.id.tv_next:
				if (!phonenumber){
					showToast("请输入有效的手机号码");
				}else if (!code) {
					// A bad code reveals an inline hint instead of a toast. The hint is hidden
					// again once the code is valid.
					tv_codeunlike.setVisibility(View.VISIBLE);
				}else {
					tv_codeunlike.setVisibility(View.GONE);
					if (!password){
						showToast("请输入6位密码");
					}else if (!edit_password.getText().toString().trim().equals(edit_password1.getText().toString().trim())){
						showToast("两次输入的密码不一致，请重新输入");
						tv_passwordunlike.setVisibility(View.VISIBLE);
					}else {
						tv_passwordunlike.setVisibility(View.GONE);
						// Reset on every submit, so a blank field sends null and a previous value
						// is not reused.
						invitation=null;
						if (et_invitattion.getText().toString().trim().length()>0){
							invitation=et_invitattion.getText().toString().trim();
						}
						Connector.authenticateMobile(edit_phonenumber.getText().toString().trim(), edit_password.getText().toString().trim(), et_code.getText().toString().trim(), invitation, new Callback() {
							@Override
							public void onFailure(Call call, IOException e) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										showToast("手机号验证失败");
									}
								});
							}

							@Override
							public void onResponse(Call call, Response response) throws IOException {
								final BaseEntity baseEntity=new Gson().fromJson(response.body().string(), BaseEntity.class);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// A login-out response produces no message here.
										if (!baseEntity.isLoginOut()){
											// On OK, a given invitation skips ahead to the
											// identity step. Otherwise statuses are handled
											// individually: 0 shows the server message, 2 and 3
											// show the two attestation dialogs, 4 reports a bad
											// invitation code, and -2 shows a warning dialog. Any
											// other status does nothing.
											if (baseEntity.isOK()){
												if (invitation!=null){
													startActivity(new Intent(getApplicationContext(), AttestationIdentityActivity.class)
															.putExtra("phone",edit_phonenumber.getText().toString().trim()));
												}else {
													startActivity(new Intent(getApplicationContext(), AttestationActivity.class)
															.putExtra("phone",edit_phonenumber.getText().toString().trim()));
												}

											}else if (baseEntity.getStatus()==0){
												showToast(baseEntity.getMessage());
											}else if (baseEntity.getStatus()==2){
												anchorAttestationingDialog.show();
											}else if (baseEntity.getStatus()==3){
												anchorAttestationOverDialog.show();
											}else if (baseEntity.getStatus()==4){
												showToast("邀请码错误");
											}else if (baseEntity.getStatus()==-2){
												// The warning dialog is created on first use and
												// reused after that. Its text is set after show.
												if (warningDialog==null){
													warningDialog=new WarningDialog(AttestationPhoneActivity.this,R.style.DialogTheme);
												}
												warningDialog.show();
												warningDialog.settext("该手机号被多人举报，已封号，请联系客服微信example_service");

											}


										}
									}
								});
							}
						});
					}
				}
				break;
				case R.id.back:
					finish();
					break;
		}
	}
	/**
	 * Created as a field on the main thread, so handleMessage runs there and may update the view.
	 * msg.what carries the remaining seconds.
	 */
	Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 0 ends the countdown, restoring the prompt text and the flag; any other value is
				// shown as "N  S".
				if (msg.what==0){
					tv_verificationcode.setTextSize(12);
					tv_verificationcode.setText("重新获取验证码");
					verificationcode=true;
				}else {
					tv_verificationcode.setTextSize(15);
					tv_verificationcode.setText(msg.what+"  S");
				}
			}
		};
	/**
	 * Sends the SMS request for the current number. Success or the server message is reported in a
	 * toast, unless the response is a login-out.
	 */
	private void getcode(){
		Connector.getCode(edit_phonenumber.getText().toString().trim(), new Callback() {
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
				final BaseEntity baseEntity=new Gson().fromJson(response.body().string(), BaseEntity.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!baseEntity.isLoginOut()) {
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
