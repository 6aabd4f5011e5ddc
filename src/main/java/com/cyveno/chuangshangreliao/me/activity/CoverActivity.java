/*
 * Lets the user choose whether the profile shows a still cover or a video, replace either one, and
 * save that choice. The ll_photo and ll_video tabs hold the mode through their selected flags,
 * with exactly one selected at a time. tv_next opens the popup for the current tab, which gets
 * storage (and for shooting, camera) permission before starting the camera or a gallery picker.
 * onActivityResult then passes the chosen file path to a preview activity. The cached App.app.user
 * supplies the title page, video page and video path and is reread on every resume, while saving
 * sends displayVideo 0 or 1 to the server and, on success, stores it locally and closes.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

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
import com.cyveno.chuangshangreliao.common.util.PhotoUtil;
import com.cyveno.chuangshangreliao.common.util.UriPathUtils;
import com.cyveno.chuangshangreliao.home.entity.MemberInfo;
import com.cyveno.chuangshangreliao.home.view.SelectorCoverPopupwindow;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 视频图片编辑
 */
public class CoverActivity extends BaseActivity {
	/**
	 * Views bound by ButterKnife.bind in onCreate; they are null until that call.
	 */
	@BindView(R.id.iv_cover)
	ImageView iv_cover;
	@BindView(R.id.videoview)
	VideoView videoview;
	@BindView(R.id.iv_play)
	ImageView iv_play;
	@BindView(R.id.iv_upload)
	ImageView iv_upload;
	@BindView(R.id.tv_next)
	TextView tv_next;
	@BindView(R.id.ll_photo)
	LinearLayout ll_photo;
	@BindView(R.id.ll_video)
	LinearLayout ll_video;
	/**
	 * Copy of App.app.user, set in initdata and again in refresh; onclick reads it, which works
	 * because initdata runs in onCreate before any click can arrive.
	 */
	private MemberInfo user;
	/**
	 * Popup for the photo tab: its photograph and album choices lead to the camera or the image
	 * picker.
	 */
	private SelectorCoverPopupwindow selectorImagePopupwindow;
	/**
	 * Popup for the video tab: the same two choices lead to video recording or the video picker.
	 */
	private SelectorCoverPopupwindow selectorImagePopupwindow1;
	/**
	 * Permission request codes: 1 is the video album, 2 the image album, 5 taking a photo and 6
	 * recording a video; onRequestPermissionsResult matches on them to resume the action that was
	 * waiting for the grant.
	 */
	private int REQUESTPERMISSIONS1 = 1;
	private int REQUESTPERMISSIONS2 = 2;
	private int REQUESTPERMISSIONS3 = 5;
	private int REQUESTPERMISSIONS4 = 6;
	/**
	 * Result codes for the two gallery pickers. The onActivityResult switch also has
	 * PhotoUtil.PHOTOGRAPH and PhotoUtil.VIDEOGRAPH cases, so those constants must differ from 3
	 * and 4 or the switch would not compile.
	 */
	private final int START_ALBUM_REQUESTCODE = 3;
	private final int START_ALBUMMOVIE_REQUESTCODE = 4;
	/**
	 * Animation run on iv_upload as a loading indicator while a video starts.
	 */
	private Animation circle_anim;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cover);
		// Binding has to come before init and initdata, because both dereference the bound views.
		ButterKnife.bind(this);
		init();
		initdata();
	}

	private void init() {
		//视频播放完毕
		videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The video tab plays the video whatever display mode is saved, so its end always
				// brings the cover back. The play icon comes back only if the video tab is still
				// selected.
				if (ll_video.isSelected()) {
					iv_play.setVisibility(View.VISIBLE);
				}
				iv_cover.setVisibility(View.VISIBLE);
				videoview.setVisibility(View.GONE);
			}
		});
		// Any info event from the player ends the loading indicator; returning false leaves the
		// event unhandled, so default handling still applies.
		videoview.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				iv_upload.setVisibility(View.GONE);
				iv_upload.clearAnimation();
				return false;
			}
		});

		// The linear interpolator makes the loading animation run at a constant rate instead of
		// easing in and out.
		circle_anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.loadannima2);
		LinearInterpolator interpolator = new LinearInterpolator();
		circle_anim.setInterpolator(interpolator);
		selectorImagePopupwindow = new SelectorCoverPopupwindow(this);
		//图片
		selectorImagePopupwindow.setClickListener(new SelectorCoverPopupwindow.ClickListener() {
			@Override
			public void onClickPhotograph() {
				// A photo needs both storage and camera permission; if either is missing, both are
				// requested under code 5 and the photo is taken from onRequestPermissionsResult
				// once both are granted.
				if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
					PhotoUtil.photograph(CoverActivity.this);
				}else {
					//跳转权限申请
					ActivityCompat.requestPermissions(CoverActivity.this, new String[]{Manifest.permission
							.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUESTPERMISSIONS3);
				}
			}

			@Override
			public void onClickPhotoalbum() {
				// Without storage permission the image picker waits until code 2 is granted.
				if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					//跳转权限申请
					ActivityCompat.requestPermissions(CoverActivity.this, new
							String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTPERMISSIONS2);
				} else {
					startAlbum();
				}
			}

			@Override
			public void onClickVideo() {

			}
		});
		//视频
		selectorImagePopupwindow1 = new SelectorCoverPopupwindow(this);
		selectorImagePopupwindow1.hideGraph();
		// The video popup keeps the same listener shape: photograph means record a video and album
		// means pick a video.
		selectorImagePopupwindow1.setClickListener(new SelectorCoverPopupwindow.ClickListener() {
			@Override
			public void onClickPhotograph() {
				// Same two-permission rule as the photo popup, but under code 6, which leads to
				// videograph.
				if (ContextCompat.checkSelfPermission(CoverActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
					PhotoUtil.videograph(CoverActivity.this);
				}else {
					//跳转权限申请
					ActivityCompat.requestPermissions(CoverActivity.this, new String[]{Manifest.permission
							.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUESTPERMISSIONS4);
				}
			}

			@Override
			public void onClickPhotoalbum() {
				// Without storage permission the video picker waits until code 1 is granted.
				if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					//跳转权限申请
					ActivityCompat.requestPermissions(CoverActivity.this, new
							String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTPERMISSIONS1);
				} else {
					startAlbumMovie();
				}
			}

			@Override
			public void onClickVideo() {

			}
		});

	}

	/**
	 * Only the string "1" selects video mode, and null or any other value falls back to photo
	 * mode. For example, displayVideo "1" with a null video page shows the livingimage placeholder
	 * with the play icon and the label for uploading a new video.
	 */
	private void initdata() {
		user = App.app.user;
		if (user.getDisplayVideo() != null && user.getDisplayVideo().equals("1")) {
			iv_play.setVisibility(View.VISIBLE);
			if (user.getVideoPage() != null)
				GlideUtil.loadHeadview(getApplicationContext(), user.getVideoPage(),2, iv_cover);
			else iv_cover.setImageResource(R.mipmap.livingimage);
			ll_video.setSelected(true);
			ll_photo.setSelected(false);
			tv_next.setText("上传新视频");
		} else {
			iv_play.setVisibility(View.GONE);
			if (user.getTitlePage() != null)
				GlideUtil.loadHeadview(getApplicationContext(), user.getTitlePage(),2, iv_cover);
			else iv_cover.setImageResource(R.mipmap.livingimage);
			ll_video.setSelected(false);
			ll_photo.setSelected(true);
			tv_next.setText("上传新照片");
		}
	}

	/**
	 * Rereads the user and redraws only the cover for the tab now selected; tab state and the
	 * button label are left as they are, so a tab chosen before leaving the screen is kept.
	 */
	private void refresh() {
		user = App.app.user;
		if (ll_video.isSelected()) {
			if (user.getVideoPage() != null)
				GlideUtil.loadHeadview(getApplicationContext(), user.getVideoPage(),2, iv_cover);
			else iv_cover.setImageResource(R.mipmap.livingimage);
		} else {
			if (user.getTitlePage() != null)
				GlideUtil.loadHeadview(getApplicationContext(), user.getTitlePage(),2, iv_cover);
			else iv_cover.setImageResource(R.mipmap.livingimage);
		}
	}

	/**
	 * 打开相册
	 */
	private void startAlbum() {
		// The picked image's content URI comes back as data in onActivityResult under code 3.
		Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
		intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); // 选择图片
		startActivityForResult(intentFromGallery, START_ALBUM_REQUESTCODE);
	}

	/**
	 * 打开相册
	 */
	private void startAlbumMovie() {
		// The picked video's content URI comes back under code 4.
		Intent intentFromGallerys = new Intent(Intent.ACTION_PICK, null);
		intentFromGallerys.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*"); // 选择视频
		startActivityForResult(intentFromGallerys, START_ALBUMMOVIE_REQUESTCODE);
	}

	@OnClick({R.id.back, R.id.iv_cover, R.id.ll_photo, R.id.ll_video, R.id.tv_next, R.id.tv_save})
	void onclick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.tv_save://保存
				// Saving photo mode needs a title page, while video mode needs the video path
				// itself, not its cover page; updata then sends 0 for photo or 1 for video.
				if (ll_photo.isSelected()) {
					if (user.getTitlePage() == null) {
						showToast("你还没有上传封面");
						return;
					}
					updata(0);
				} else {
					if (user.getVideo() ==null) {
						showToast("你还没有上传视频");
						return;
					}
					updata(1);
				}

				break;
			case R.id.tv_next://上传
				if (ll_photo.isSelected()) {
					// Dims the window to 0.7 alpha behind the bottom popup.
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 0.7f;
					getWindow().setAttributes(lp);
					// The popup is anchored at the bottom of the root layout ancivity_cover, and
					// the selected tab decides which popup opens.
					selectorImagePopupwindow.showAtLocation(findViewById(R.id.ancivity_cover), Gravity.BOTTOM, 0, 0);
				} else {
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 0.7f;
					getWindow().setAttributes(lp);
					selectorImagePopupwindow1.showAtLocation(findViewById(R.id.ancivity_cover), Gravity.BOTTOM, 0, 0);
				}
				break;
			case R.id.iv_cover://播放视频
				// Tapping the cover plays only in video mode and only when a video path exists;
				// the loading indicator shows until onInfo fires, and the play icon stays hidden
				// until completion.
				if (ll_video.isSelected()) {
					if (user.getVideo() != null) {
						videoview.setVisibility(View.VISIBLE);
						iv_cover.setVisibility(View.GONE);
						videoview.setVideoPath(user.getVideo());
						videoview.start();
						iv_upload.setVisibility(View.VISIBLE);
						iv_upload.startAnimation(circle_anim);
						iv_play.setVisibility(View.GONE);
					}
				}
				break;
			case R.id.ll_photo:
				// Clicking a tab that is already selected does nothing; otherwise both flags flip
				// so exactly one stays selected, and the video is paused and hidden so it does not
				// keep playing under the photo cover.
				if (!ll_photo.isSelected()) {
					ll_photo.setSelected(!ll_photo.isSelected());
					ll_video.setSelected(ll_video.isSelected() ? false : true);
					iv_play.setVisibility(View.GONE);
					videoview.pause();
					videoview.setVisibility(View.GONE);
					iv_cover.setVisibility(View.VISIBLE);
					if (user.getTitlePage() != null)
						GlideUtil.loadHeadview(getApplicationContext(), user.getTitlePage(),2, iv_cover);
					else iv_cover.setImageResource(R.mipmap.livingimage);
					tv_next.setText("上传新照片");
				}

				break;
			case R.id.ll_video:
				if (!ll_video.isSelected()) {
					// Switching to video shows the cover and play icon but does not start
					// playback; that waits for a tap on the cover.
					ll_video.setSelected(!ll_video.isSelected());
					ll_photo.setSelected(ll_photo.isSelected() ? false : true);
					iv_play.setVisibility(View.VISIBLE);
					iv_cover.setVisibility(View.VISIBLE);
					if (user.getVideoPage() != null)
						GlideUtil.loadHeadview(getApplicationContext(), user.getVideoPage(),2, iv_cover);
					else iv_cover.setImageResource(R.mipmap.livingimage);
					tv_next.setText("上传新视频");
				}
				break;
		}
	}

	//成功获取图片或视频
	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed pickers and captures are ignored.
		if (resultCode == RESULT_OK) {
			File file = null;
			switch (requestCode) {
				case START_ALBUM_REQUESTCODE:
					// UriPathUtils turns the gallery's content URI into a file path for the
					// preview; cameraPosition 2 is passed for both album and camera photos.
					startActivity(new Intent(CoverActivity.this, PreviewPhotoActivity.class)
							.putExtra("path", UriPathUtils.getRealFilePath(getApplicationContext(),data.getData()))
							.putExtra("cameraPosition",2));
					break;
				case START_ALBUMMOVIE_REQUESTCODE:
					startActivity(new Intent(CoverActivity.this,PreviewVideoActivity.class)
							.putExtra("path",UriPathUtils.getRealFilePath(getApplicationContext(),data.getData())));
					break;
				case PhotoUtil.PHOTOGRAPH://拍照返回
					// The captured photo is looked for at PhotoUtil.imageName under external
					// storage when it is mounted, otherwise under the app's files directory.
					String sdcardState = Environment.getExternalStorageState();
					if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
						file = new File(Environment.getExternalStorageDirectory() + PhotoUtil.imageName);
						if (!file.exists()) {
							file = new File(Environment.getExternalStorageDirectory() + PhotoUtil.imageName);
						}
					} else {
						file = new File(this.getFilesDir() + PhotoUtil.imageName);
						if (!file.exists()) {
							file = new File(this.getFilesDir() + PhotoUtil.imageName);
						}
					}
					startActivity(new Intent(getApplicationContext(),PreviewPhotoActivity.class)
							.putExtra("path",file.getPath())
							.putExtra("cameraPosition",2));
					break;
				case PhotoUtil.VIDEOGRAPH://录像返回
					// Recorded video uses the same storage choice, keyed on PhotoUtil.videoName,
					// and its path goes to PreviewVideoActivity.
					String sdcardStates = Environment.getExternalStorageState();
					if (Environment.MEDIA_MOUNTED.equals(sdcardStates)) {
						file = new File(Environment.getExternalStorageDirectory() + PhotoUtil.videoName);
						if (!file.exists()) {
							file = new File(Environment.getExternalStorageDirectory() + PhotoUtil.videoName);
						}
					} else {
						file = new File(this.getFilesDir() + PhotoUtil.videoName);
						if (!file.exists()) {
							file = new File(this.getFilesDir() + PhotoUtil.videoName);
						}
					}
					startActivity(new Intent(getApplicationContext(),PreviewVideoActivity.class)
							.putExtra("path",file.getPath()));
					break;
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 如果请求被取消，那么grantResults数组为空
		if (requestCode == REQUESTPERMISSIONS2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			//重新申请成功
			startAlbum();
		}
		if (requestCode == REQUESTPERMISSIONS1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			//重新申请成功
			startAlbumMovie();
		}
		// Shooting needs both grants, storage and camera.
		if (requestCode == REQUESTPERMISSIONS3 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
			PhotoUtil.photograph(CoverActivity.this);
		}
		// Recording follows the same two-grant rule as code 5 and checks results in request order,
		// storage first and camera second.
		if (requestCode == REQUESTPERMISSIONS4 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
			PhotoUtil.videograph(CoverActivity.this);
		}
	}

	/**
	 * Sends displayVideo as "0" or "1" through Connector.changeUserInfo; the callbacks arrive off
	 * the UI thread, so toasts and state changes go through runOnUiThread.
	 */
	private void updata(final int displayVideo) {
		Connector.changeUserInfo("displayVideo", displayVideo + "", new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showToast("保存失败");
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read and parsed on the network thread before switching threads; a
				// body that is not valid JSON for BaseEntity makes Gson throw here.
				final BaseEntity baseEntity = new Gson().fromJson(response.body().string(),BaseEntity.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A logged-out response and a non-OK response both leave the screen open
						// with no message. Only success updates the cached user's displayVideo, so
						// the next initdata opens on the saved mode, and then closes the screen.
						if (baseEntity.isLoginOut()){

						}else {
							if (baseEntity.isOK()) {
								App.app.user.setDisplayVideo(displayVideo+"");
								finish();
							}
						}
					}
				});
			}
		});
	}

	@Override
	protected void onResume() {
		// Runs on first start too, right after onCreate, and redraws the cover that initdata
		// already set.
		super.onResume();
		refresh();
	}
}
