/*
 * Rotates and crops a captured image, uploads the crop to COS, and records its URL with the server
 * for one of several uses. init decodes the file at the intent's path, rotates or mirrors it by
 * camera position, and puts it in the crop layout. Confirm shows the progress dialog and asks for
 * a COS signature; uploadPhoto then clips and saves the crop and uploads it on a worker thread.
 * After an upload succeeds, the Attestation, addphoto and photo flags choose the step: identity
 * check, album entry, result returned to the caller, avatar change, or cover change. Outcomes
 * reach handler as UPFAIL or UPSUCCEED, and both close the dialog.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera.CameraInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.BitmapUtils;
import com.cyveno.chuangshangreliao.common.util.BizService;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.PutObjectSample;
import com.cyveno.chuangshangreliao.common.view.ClipImageLayout;
import com.cyveno.chuangshangreliao.home.activity.AttestationActivity;
import com.cyveno.chuangshangreliao.home.view.UploadCoverDialog;
import com.cyveno.chuangshangreliao.me.entity.TXCCSignEntity;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PreviewPhotoActivity extends BaseActivity {

  @BindView(R.id.clipImageLayout) ClipImageLayout clipImageLayout;
  private String path;
  /**
   * Holds the rotated bitmap after init; uploadPhoto uploads clipImageLayout.clip() instead of
   * this field.
   */
  private Bitmap bitmap;
  /**
   * Shared instance, set up with the application context in init and passed to each upload.
   */
  BizService bizService;
  private UploadCoverDialog uploadCoverDialog;
  /**
   * True for photo uploads (identity, album or avatar); false for a cover, saved as titlePage.
   */
  private boolean photo;
  /**
   * Nonzero means an album upload; 4 returns the URL to the caller, and any other nonzero value is
   * sent to uploadAlbum as its second argument.
   */
  private int addphoto;
  /**
   * Only used when photo is true; it sends the URL for the identity check before any album or
   * avatar handling.
   */
  private boolean Attestation;
  /**
   * Default 1 is CameraInfo.CAMERA_FACING_FRONT. The value 3 rotates by -90, and any other value
   * leaves the image as it is.
   */
  private int cameraPosition;
  private final int UPFAIL = 1;
  private final int UPSUCCEED = 2;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_preview_photo);
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    path = getIntent().getStringExtra("path");
    photo = getIntent().getBooleanExtra("photo",false);
    addphoto = getIntent().getIntExtra("addphoto",0);
    Attestation = getIntent().getBooleanExtra("Attestation",false);
    bizService = BizService.instance();
    bizService.init(getApplicationContext());
    cameraPosition = getIntent().getIntExtra("cameraPosition", 1);
    try {
      // Any exception, such as a file that cannot be decoded, is printed and leaves the crop
      // layout empty. The dialog is created after the try, so it exists even then.
      bitmap = BitmapUtils.saveBefore(path);
      Matrix m = new Matrix();
      if (cameraPosition == CameraInfo.CAMERA_FACING_BACK){
        // Example: a 640x480 back-camera frame comes out 480x640 from createBitmap, since a
        // 90-degree turn swaps width and height.
        m.postRotate(90);
      }else if (cameraPosition == CameraInfo.CAMERA_FACING_FRONT){
        m.postRotate(270);
        // After rotating by 270, the horizontal flip undoes the front camera's mirror image.
        m.postScale(-1,1);
      }else if(cameraPosition == 3){
        m.postRotate(-90);
      }
      //创建新的图片
      bitmap = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(),
              bitmap.getHeight(), m, true);
      clipImageLayout.setImageBitmap(bitmap);
    } catch (Exception e) {
      e.printStackTrace();
    }
    uploadCoverDialog = new UploadCoverDialog(this, R.style.DialogTheme);
  }
  /**
   * Created during construction on the main thread, so messages posted from network or upload
   * threads are handled on the main thread.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        // The toast names a photo or a cover by the photo flag.
        case UPFAIL:
          if (photo){
            showToast("照片上传失败");
          }else {
            showToast("封面上传失败");
          }
          uploadCoverDialog.dismiss();
          break;
        case UPSUCCEED:
          uploadCoverDialog.dismiss();
          break;
      }
    }
  };
  @OnClick({R.id.back, R.id.iv_confirm})
  void onclick(View view){
    switch (view.getId()){
      case R.id.back:
        finish();
        break;
      case R.id.iv_confirm:
        // The dialog opens before the signature request, and each outcome closes it through
        // handler.
        uploadCoverDialog.show();
        Connector.getTXCCosSig(new Callback() {
          @Override
          public void onFailure(Call call, IOException e) {
            // Posts to handler directly, since handler already runs on the main thread.
            handler.sendEmptyMessage(UPFAIL);
          }
          @Override
          public void onResponse(Call call, Response response) throws IOException {
            final TXCCSignEntity txccSignEntity = new Gson()
                    .fromJson(response.body().string(), TXCCSignEntity.class);
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                // Only an OK signature starts the upload.
                if (txccSignEntity.isOK()){
                  uploadPhoto(txccSignEntity.getDatas().getSig());
                }else {
                  handler.sendEmptyMessage(UPFAIL);
                }
              }
            });
          }
        });
        break;
    }
  }
  private void uploadPhoto(final String sign) {
    // Clipping and saving happen on the calling main thread, before the worker starts. Each upload
    // overwrites the temp file at the same fixed path.
    final Bitmap bitmap = clipImageLayout.clip();
    final String path = Environment.getExternalStorageDirectory() + "/clip_temp.jpg";
    BitmapUtils.saveBitmap(bitmap,path);
    new Thread(new Runnable() {
      @Override public void run() {
      long time = System.currentTimeMillis();
      final String cosPath;
      if (photo){
        // Example: user id 42 uploading a photo gets "/AppUpData/photo/42/<millis>.jpg". Covers go
        // under "/AppUpData/cover/".
        cosPath = "/AppUpData/photo/" + App.app.user.getId() + "/"+time+".jpg";
      }else {
        cosPath = "/AppUpData/cover/" + App.app.user.getId() + "/"+time+".jpg";
      }
      PutObjectSample.putObjectForSamllFile(bizService,cosPath,path,sign, new IUploadTaskListener() {
        @Override public void onProgress(COSRequest cosRequest, long l, long l2) {

        }

        @Override public void onCancel(COSRequest cosRequest, COSResult cosResult) {
          handler.sendEmptyMessage(UPFAIL);
        }

        // The upload result is cast to PutObjectResult, and its source_url is the URL sent on to
        // the server.
        @Override public void onSuccess(COSRequest cosRequest, final COSResult cosResult) {
          final PutObjectResult putObjectResult = (PutObjectResult) cosResult;
          if (photo){
            if (Attestation){//照片认证
              // Sends the phone number held in AttestationActivity's static field. On an OK answer
              // the URL is stored in AttestationActivity.photo before this screen closes.
              Connector.authenAnchor1(AttestationActivity.phone, putObjectResult.source_url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                  handler.sendEmptyMessage(UPFAIL);
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                  final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                  runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      // Nothing is done when the response is a logout.
                      if (!baseEntity.isLoginOut()){
                        if (baseEntity.isOK()) {
                          handler.sendEmptyMessage(UPSUCCEED);
                          AttestationActivity.photo = putObjectResult.source_url;
                          finish();
                        }else {
                          handler.sendEmptyMessage(UPFAIL);
                        }
                      }
                    }
                  });
                }
              });
            }else if(addphoto != 0){//加入相册操作
              // Value 4 skips the server and returns the URL to the calling activity as the
              // "photourl" extra.
              if (addphoto == 4){
                handler.sendEmptyMessage(UPSUCCEED);
                setResult(RESULT_OK,new Intent().putExtra("photourl",putObjectResult.source_url));
                finish();
              }else {
                // Other nonzero values register the URL as an album entry and return it to the
                // caller the same way after an OK answer.
                Connector.uploadAlbum(putObjectResult.source_url,addphoto+"", new Callback() {
                  @Override
                  public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(UPFAIL);
                  }
                  @Override
                  public void onResponse(Call call, Response response) throws IOException {
                    final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                    runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                        if (baseEntity.isOK()) {
                          handler.sendEmptyMessage(UPSUCCEED);
                          setResult(RESULT_OK,new Intent().putExtra("photourl",putObjectResult.source_url));
                          showToast("信息已提交审核，审核通过后才会显示");
                          finish();
                        }else {
                          handler.sendEmptyMessage(UPFAIL);
                        }
                      }
                    });
                  }
                });
              }
          }else {//更换头像操作
            // Avatar change sends field "photo". On OK it updates the cached user and closes
            // HeadChangeActivity if its static reference is set.
            Connector.changeUserInfo("photo",putObjectResult.source_url, new Callback() {
              @Override
              public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(UPFAIL);
              }

              @Override
              public void onResponse(Call call, Response response) throws IOException {
                final BaseEntity baseEntity = new Gson().fromJson(response.body().string(),BaseEntity.class);
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    if (!baseEntity.isLoginOut()){
                      if (baseEntity.isOK()){
                        handler.sendEmptyMessage(UPSUCCEED);
                        App.app.user.setPhoto(putObjectResult.source_url);
                        if (HeadChangeActivity.headChangeActivity != null){
                          HeadChangeActivity.headChangeActivity.finish();
                        }
                        showToast("信息已提交审核，审核通过后才会显示");
                        finish();
                      }else {
                        handler.sendEmptyMessage(UPFAIL);
                      }
                    }
                  }
                });
              }
            });
          }
          }else {//更换封面操作
            // Cover change sends field "titlePage" and, on OK, updates the cached user's title
            // page.
            Connector.changeUserInfo("titlePage",putObjectResult.source_url, new Callback() {
              @Override
              public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(UPFAIL);
              }

              @Override
              public void onResponse(Call call, Response response) throws IOException {
                final BaseEntity baseEntity = new Gson().fromJson(response.body().string(),BaseEntity.class);
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    if (!baseEntity.isLoginOut()){
                      if (baseEntity.isOK()){
                        handler.sendEmptyMessage(UPSUCCEED);
                        App.app.user.setTitlePage(putObjectResult.source_url);
                        showToast("信息已提交审核，审核通过后才会显示");
                        finish();
                      }else {
                        handler.sendEmptyMessage(UPFAIL);
                      }
                    }
                  }
                });
              }
            });
          }
        }

        // A failed upload, like a cancelled one, posts UPFAIL.
        @Override public void onFailed(COSRequest cosRequest, COSResult cosResult) {
          handler.sendEmptyMessage(UPFAIL);
        }
      });
      }
    }).start();
  }
}
