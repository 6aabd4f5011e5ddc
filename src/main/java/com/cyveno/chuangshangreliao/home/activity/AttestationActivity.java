/*
 * Collects a photo and a video, then submits an authentication request for the phone number passed
 * in the starting intent. Tapping a placeholder checks runtime permissions and asks for them first
 * when they are missing. It then either starts the camera through PhotoUtil or opens a gallery
 * picker for a video, and each result is handed to a preview screen. The static photo and video
 * fields are cleared in onCreate and read on every resume, which shows thumbnails for whichever is
 * set. The next button refuses to submit until both are non-null.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.util.PhotoUtil;
import com.cyveno.chuangshangreliao.common.util.UriPathUtils;
import com.cyveno.chuangshangreliao.me.activity.PreviewPhotoActivity;
import com.cyveno.chuangshangreliao.me.activity.PreviewVideoActivity;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

//认证界面
public class AttestationActivity extends BaseActivity {
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.iv_photobackground)
    ImageView iv_photobackground;
    @BindView(R.id.iv_videobackground)
    ImageView iv_videobackground;
    /**
     * Holds the most recently created instance; it is assigned in onCreate and never cleared in
     * this class.
     */
    public static AttestationActivity attestationActivity;
    /**
     * Request codes that onRequestPermissionsResult uses to tell the photo request (storage plus
     * camera) from the video request (storage only).
     */
    private final int REQUESTPERMISSIONS1 = 1;
    private final int REQUESTPERMISSIONS2 = 2;
    /**
     * Request code for the gallery video pick, matched against the result in onActivityResult.
     */
    private final int START_ALBUMMOVIE_REQUESTCODE = 4;
    /**
     * Static state: showdata treats a non-null photo or video as present, the next button checks
     * both, and phone is the only value sent by authenAnchor.
     */
    public static String video;
    public static String photo;
    public static String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attestation);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        // Nulling the statics here stops a value left over from an earlier instance from showing a
        // thumbnail or passing the submit checks.
        video = null;
        photo = null;
        attestationActivity = this;
    }

    //显示图片视频
    private void showdata() {
        if (photo != null) {
            iv_photobackground.setImageResource(R.mipmap.attestationbackground_s);
            GlideUtil.loadHeadview(getApplicationContext(), photo, 2, iv_photo);
        }
        if (video != null) {
            iv_videobackground.setImageResource(R.mipmap.attestationbackground_s);
            GlideUtil.loadHeadview(getApplicationContext(), video, 2, iv_video);
        }
        // The button background changes only when both are present; a photo with a null video
        // updates the photo thumbnail but leaves tv_next unchanged.
        if (photo != null && video != null) {
            tv_next.setBackgroundResource(R.drawable.shape_startchat22);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running showdata on every resume, not just once, picks up a photo or video set while
        // another screen was in front.
        showdata();
    }

    /**
     * Wired through the generated binding, which wraps each of these ids in a debouncing click
     * listener that calls this method.
     */
    @OnClick({R.id.back, R.id.iv_photobackground, R.id.iv_videobackground, R.id.tv_next, R.id.ll_protocol})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.ll_protocol://查看服务条款
                startActivity(new Intent(getApplicationContext(), WebviewActivity.class).putExtra("TYPE", 2));
                break;
            // The camera needs both storage and camera permission. If either one is missing, both
            // are requested together, and onRequestPermissionsResult starts the camera only when
            // both are granted.
            case R.id.iv_photobackground://上传照片
                //判断有没有申请权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    //拍照
                    PhotoUtil.photograph(AttestationActivity.this);
                } else {
                    //6.0动态申请权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUESTPERMISSIONS1);
                }

                break;
            // Picking a video needs only storage permission. The pick intent targets the images
            // content URI with a video MIME type.
            case R.id.iv_videobackground://上传视频
                //判断有没有申请权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //6.0动态申请权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTPERMISSIONS2);
                } else {
                    Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
                    innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
                    startActivityForResult(innerIntent, START_ALBUMMOVIE_REQUESTCODE);

                }
                break;
            // Submission needs both media; the checks return early with a toast for the first one
            // missing, photo before video.
            case R.id.tv_next://认证
                if (photo == null) {
                    showToast("请先上传照片");
                    return;
                }
                if (video == null) {
                    showToast("请先上传视频");
                    return;
                }
                // OkHttp runs these callbacks off the main thread, so each toast, finish and
                // startActivity is posted with runOnUiThread.
                Connector.authenAnchor(phone, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("提交认证失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read and parsed here on the callback thread, and only the
                        // parsed entity is carried into the UI runnable.
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success this screen closes and LookerUserActivity opens with
                                // attestation set to true; otherwise the server's message is
                                // shown.
                                if (baseEntity.isOK()) {
                                    finish();
                                    startActivity(new Intent(getApplicationContext(), LookerUserActivity.class).putExtra("attestation", true));
                                } else {
                                    showToast(baseEntity.getMessage());
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any code other than RESULT_OK are ignored, so a cancelled camera or picker
        // does nothing.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                //获取本地视频
                case START_ALBUMMOVIE_REQUESTCODE:
                    // The gallery Uri is turned into a file path before it goes to the video
                    // preview with the Attestation1 flag.
                    startActivity(new Intent(this, PreviewVideoActivity.class).putExtra("path", UriPathUtils.getRealFilePath(getApplicationContext(), data.getData())).putExtra("Attestation1", true));
                    break;

                // The camera writes to the fixed PhotoUtil.imageName, so the path is rebuilt under
                // external storage when it is mounted, or else under the app's files directory.
                case PhotoUtil.PHOTOGRAPH://获取照片的路径
                    File picture;
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        picture = new File(Environment.getExternalStorageDirectory() + PhotoUtil.imageName);
                        if (!picture.exists()){
                            picture = new File(Environment.getExternalStorageDirectory() + PhotoUtil.imageName);
                        }
                    } else {
                        picture = new File(getFilesDir() + PhotoUtil.imageName);
                        if (!picture.exists()){
                            picture = new File(getFilesDir() + PhotoUtil.imageName);
                        }
                    }
                    // The preview receives the path plus the flags photo, Attestation and
                    // cameraPosition 2.
                    startActivity(new Intent(getApplicationContext(), PreviewPhotoActivity.class).putExtra("path", picture.getPath()).putExtra("photo", true).putExtra("Attestation", true).putExtra("cameraPosition", 2));
                    break;
                //摄像机返回视频的路径
                case PhotoUtil.VIDEOGRAPH:
                    // This local shadows the static video field, so assigning it here does not
                    // change what showdata reads. The path is built with the same rule as the
                    // photo, using PhotoUtil.videoName.
                    File video;
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        video = new File(Environment.getExternalStorageDirectory() + PhotoUtil.videoName);
                        if (!video.exists()){
                            video = new File(Environment.getExternalStorageDirectory() + PhotoUtil.videoName);
                        }
                    } else {
                        video = new File(getFilesDir() + PhotoUtil.videoName);
                        if (!video.exists()){
                            video = new File(getFilesDir() + PhotoUtil.videoName);
                        }
                    }
                    startActivity(new Intent(getApplicationContext(), PreviewVideoActivity.class).putExtra("Attestation1", true).putExtra("path", video.getPath()));
                    break;

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the order of the requested array, so index 0 is the storage
        // permission in both branches, and index 1 the camera for the photo.
        if (requestCode == REQUESTPERMISSIONS1) {
            //如果用户同意了权限申请
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //拍照
                PhotoUtil.photograph(AttestationActivity.this);
            }
        }
        // The video request asked for one permission, so a single granted entry is enough to open
        // the same picker the click path uses.
        if (requestCode == REQUESTPERMISSIONS2) {
            //如果用户同意了权限申请
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
                innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
                startActivityForResult(innerIntent, START_ALBUMMOVIE_REQUESTCODE);

            }
        }
    }
}
