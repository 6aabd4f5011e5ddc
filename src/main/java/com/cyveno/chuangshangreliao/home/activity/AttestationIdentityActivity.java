/*
 * Runs the identity-verification step of anchor attestation: the user enters a name and an
 * 18-character ID number and photographs an ID card, which is uploaded to Tencent COS before the
 * data is submitted. The two text watchers and the upload callback each update shared flags and
 * call cannext to restyle the next button. Taking a photo needs storage and camera permission,
 * then goes through onActivityResult into uploadPhoto. uploadPhoto first fetches a signature from
 * the server, then uploads on a worker thread, and stores the resulting URL in image. The next
 * button submits only after all three inputs are valid, then opens the video step with the same
 * phone.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.cyveno.chuangshangreliao.common.util.BizService;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.PhotoUtil;
import com.cyveno.chuangshangreliao.common.util.PutObjectSample;
import com.cyveno.chuangshangreliao.home.view.UploadCoverDialog;
import com.cyveno.chuangshangreliao.me.entity.TXCCSignEntity;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AttestationIdentityActivity extends BaseActivity {
	@BindView(R.id.et_name)
	EditText et_name;
	@BindView(R.id.et_code)
	EditText et_code;
	@BindView(R.id.ll_noidentity)
	LinearLayout ll_noidentity;
	@BindView(R.id.iv_identity)
	ImageView iv_identity;
	@BindView(R.id.tv_next)
	TextView tv_next;
	/**
	 * name and code mirror the validity of the two text fields; image stays null until an ID-card
	 * upload succeeds. Together the three gate both the button style and the submit.
	 */
	private boolean name,code;
	/**
	 * phone is read from the launching intent and only passed on, to authenAnchor and to the next
	 * activity.
	 */
	private String phone,image;
	private final int REQUESTPERMISSIONS=1;
	private UploadCoverDialog uploadCoverDialog;
	/**
	 * Initialised in init with the application context, and later handed to the upload helper in
	 * uploadPhoto.
	 */
	BizService bizService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attestation_identity);
		ButterKnife.bind(this);
		init();
	}
	private void init(){
		phone=getIntent().getStringExtra("phone");
		et_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any non-blank text counts as a name; whitespace alone leaves the flag false.
				if (s.toString().trim().length()!=0){
					name=true;
				}else {
					name=false;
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
				// Only the trimmed length is checked: 17 or 19 characters give false and exactly
				// 18 gives true, whatever the characters are.
				if (s.toString().trim().length()==18){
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
		uploadCoverDialog=new UploadCoverDialog(this, R.style.DialogTheme);
		bizService=BizService.instance();
		bizService.init(getApplicationContext());
	}
	/**
	 * Highlights the next button only when all three conditions hold; it is called again after
	 * every edit and after a successful upload, so the style always follows the current state.
	 */
	private void cannext(){
		if (name&&code&&image!=null){
			tv_next.setBackgroundResource(R.drawable.shape_startchat22);
		}else {
			tv_next.setBackgroundResource(R.drawable.selector_next);
		}
	}
	@OnClick({R.id.back,R.id.tv_next,R.id.ll_identity})
	void onclick(View view){
		switch (view.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.tv_next:
				// Checks run in the order name, ID number, image, so only the first missing item
				// is reported.
				if (!name){
					showToast("请输入姓名");
				}else if (!code){
					showToast("请输入18位身份证号");
				}else if (image==null){
					showToast("请上传身份证");
				}else {
					// The image argument is the COS URL from the upload, not the local file path.
					Connector.authenAnchor(phone, et_name.getText().toString().trim(), et_code.getText().toString().trim(), image, new Callback() {
						@Override
						public void onFailure(Call call, IOException e) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									showToast("信息上传失败");
								}
							});
						}

						@Override
						public void onResponse(Call call, Response response) throws IOException {
							// Parsing runs on the OkHttp callback thread; UI work is posted with
							// runOnUiThread because views may only be touched on the main thread.
							final BaseEntity baseEntity=new Gson().fromJson(response.body().string(), BaseEntity.class);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Only an OK response advances to the video step, carrying
									// phone forward.
									if (baseEntity.isOK()){
										startActivity(new Intent(AttestationIdentityActivity.this,AttestationVideoActivity.class)
												.putExtra("phone",phone));
									}
								}
							});
						}
					});
				}
				break;

			case R.id.ll_identity:
				// The camera is opened only if both storage and camera are already granted.
				// Otherwise both are requested together under REQUESTPERMISSIONS, and
				// onRequestPermissionsResult resumes the flow.
				if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
						==PackageManager.PERMISSION_GRANTED&&ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)
						==PackageManager.PERMISSION_GRANTED){
					PhotoUtil.photograph(this);
				}else {
					ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.CAMERA},REQUESTPERMISSIONS);
				}


				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Both results are checked, storage then camera, in the order requested.
		if (requestCode == REQUESTPERMISSIONS && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
			PhotoUtil.photograph(this);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture returns a result other than RESULT_OK and is ignored.
		if (resultCode==RESULT_OK){
			switch (requestCode){
				case PhotoUtil.PHOTOGRAPH:    //拍照返回
					File picture = null;
					// The photo path is built the same way PhotoUtil names the file: the external
					// storage root when media is mounted, otherwise the app's internal files
					// directory, with PhotoUtil.imageName appended.
					if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {   //判断sd卡是否存在
						picture = new File(Environment.getExternalStorageDirectory() + PhotoUtil.imageName);   //获取sd卡目录
						if (!picture.exists()) {
							picture = new File(Environment.getExternalStorageDirectory() + PhotoUtil.imageName);
						}
					} else {
						picture = new File(getFilesDir() + PhotoUtil.imageName);
						if (!picture.exists()) {
							picture = new File(getFilesDir() + PhotoUtil.imageName);
						}
					}
					// The progress dialog is shown before the upload starts. Each outcome path in
					// uploadPhoto dismisses it: signature failure, bad signature, cancel, failure
					// and success.
					uploadCoverDialog.show();
					uploadPhoto(picture);
					break;
			}
		}
	}

	private void uploadPhoto(final File picture){
		// Two stages: a server call for a COS signature, then the object upload authorised by that
		// signature.
		Connector.getTXCCosSig(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showToast("上传身份证失败");
						uploadCoverDialog.dismiss();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final TXCCSignEntity txccSignEntity=new Gson().fromJson(response.body().string(), TXCCSignEntity.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (txccSignEntity.isOK()){
							// The upload call is started from inside runOnUiThread, so it is moved
							// to a new thread to keep the main thread free.
							new Thread(new Runnable() {
								@Override
								public void run() {
									long time=System.currentTimeMillis();
									// The object key is unique per user and millisecond, for
									// example user id 42 at time 1234 gives
									// /AppUpData/photo/42/1234.jpg.
									String cosPath="/AppUpData/photo/"+App.app.user.getId()+"/"+time+".jpg";
									PutObjectSample.putObjectForSamllFile(bizService,cosPath,
											picture.getPath(), txccSignEntity.getDatas().getSig(), new IUploadTaskListener() {
												@Override
												public void onProgress(COSRequest cosRequest, long progress, long total) {
												}
												@Override
												public void onCancel(COSRequest cosRequest, COSResult cosResult) {
													runOnUiThread(new Runnable() {
														@Override
														public void run() {
															showToast("上传身份证失败");
															uploadCoverDialog.dismiss();
														}
													});
												}

												@Override
												public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
													// The result is cast to PutObjectResult to read
													// source_url, the remote address later sent as
													// image.
													final PutObjectResult putObjectResult=(PutObjectResult) cosResult;
													runOnUiThread(new Runnable() {
														@Override
														public void run() {
															showToast("上传身份证成功");
															uploadCoverDialog.dismiss();
															ll_noidentity.setVisibility(View.GONE);
															// image is set before cannext, so the button turns
															// to its ready style in the same step.
															image=putObjectResult.source_url;
															cannext();
															// The preview shows the local file rather than the
															// remote copy.
															iv_identity.setImageURI(Uri.parse(picture.getPath()));
														}
													});

												}

												@Override
												public void onFailed(COSRequest cosRequest, COSResult cosResult) {
													runOnUiThread(new Runnable() {
														@Override
														public void run() {
															showToast("上传身份证失败");
															uploadCoverDialog.dismiss();
														}
													});
												}
											});
								}
							}).start();
						}else {
							// A signature response that is not OK ends the flow the same way as a
							// network failure.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									showToast("上传身份证失败");
									uploadCoverDialog.dismiss();
								}
							});

						}
					}
				});
			}
		});
	}
}
