/*
 * Lets the user replace their profile photo. A bottom popup offers the camera or the photo album,
 * and it first requests any storage or camera permission that is missing. Album picks go to
 * ImageTailorActivity for cropping, and the cropped file is shown in iv_head. On confirm the
 * server is asked for a signature, the cropped file is uploaded to Tencent COS object storage on a
 * worker thread, and the returned source URL is saved as the user's "photo" field. The fields path
 * and confirm are written only when a crop result arrives, and the confirm click and uploadPhoto
 * read them, so an upload can only start after a successful crop.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.cyveno.chuangshangreliao.common.util.BizService;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.util.PhotoUtil;
import com.cyveno.chuangshangreliao.common.util.PutObjectSample;
import com.cyveno.chuangshangreliao.common.util.UriPathUtils;
import com.cyveno.chuangshangreliao.home.view.SelectorImagePopupwindow;
import com.cyveno.chuangshangreliao.me.entity.TXCCSignEntity;
import com.cyveno.chuangshangreliao.me.view.UploadPhotoPopupwindow;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HeadChangeActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView iv_head;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(R.id.tv_confirm2)
    TextView tv_confirm2;

    SelectorImagePopupwindow selectorImagePopupwindow;

    BizService bizService;

    /**
     * Permission request code for the camera path. Its value 1 matches START_ALBUM_REQUESTCODE,
     * but permission results and activity results come back through separate callbacks, so the two
     * never meet.
     */
    private int REQUESTPERMISSIONS = 1;

    private int REQUESTPERMISSIONS2 = 2;

    /**
     * Activity request code for the album picker; the chosen image's path is passed on to the
     * cropper.
     */
    private final int START_ALBUM_REQUESTCODE = 1;

    /**
     * Result code for a capture that was saved to TMP_PATH under the external storage root; that
     * file is then sent to the cropper.
     */
    private final int CAMERA_WITH_DATA = 2;

    /**
     * Result code from ImageTailorActivity; the cropped file's path comes back in the "path"
     * extra.
     */
    private final int CROP_RESULT_CODE = 3;

    public static final String TMP_PATH="clip_temp.jpg";

    /**
     * Path of the cropped image. It is set only by the crop result and is the local file that
     * uploadPhoto sends.
     */
    private String path;

    UploadPhotoPopupwindow uploadPhotoPopupwindow;

    /**
     * Becomes true once a cropped image has been shown. It gates the upload and stays true for the
     * rest of this instance.
     */
    private boolean confirm;

    /**
     * Static reference to the most recently created instance, assigned in init and cleared when
     * that instance is destroyed.
     */
    public static HeadChangeActivity headChangeActivity;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clear the reference only while it still points here, so destroying an older instance
        // cannot wipe a newer one that has already replaced it.
        if (headChangeActivity == this) {
            headChangeActivity = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_change);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        headChangeActivity=this;
        // APPVERSIONS picks the confirm button: 1 shows tv_confirm, and 2 tints the header purple
        // and shows tv_confirm2. Any other value shows neither, so no upload can be started.
        if (App.app.APPVERSIONS==1){
            tv_confirm.setVisibility(View.VISIBLE);
        }else if (App.app.APPVERSIONS==2){
            rl_top.setBackgroundColor(0xff956eff);
            tv_confirm2.setVisibility(View.VISIBLE);
        }

        // The shared BizService is initialised with the application context here, before any
        // upload can pass it to PutObjectSample.
        bizService = BizService.instance();
        bizService.init(getApplicationContext());
        // The current photo is loaded with a third argument of 2 for users of type 2 and 1 for all
        // others.
        if (App.app.user.getType()==2){
            GlideUtil.loadHeadview(getApplicationContext(), App.app.user.getPhoto(), 2, iv_head);
        }else {
            GlideUtil.loadHeadview(getApplicationContext(), App.app.user.getPhoto(), 1, iv_head);
        }


        selectorImagePopupwindow = new SelectorImagePopupwindow(this);
        selectorImagePopupwindow.setClickListener(new SelectorImagePopupwindow.ClickListener() {
            @Override
            public void onClickPhotograph() {
                // The camera needs both storage and camera granted. If either is missing, both are
                // requested together, and onRequestPermissionsResult resumes the capture once both
                // are granted.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED) {

                    PhotoUtil.photograph(HeadChangeActivity.this);

                } else {
                    ActivityCompat.requestPermissions(HeadChangeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            REQUESTPERMISSIONS);
                }
            }

            @Override
            public void onClickPhotoalbum() {
                // The album needs only storage access. Once it is granted,
                // onRequestPermissionsResult opens the album.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(HeadChangeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUESTPERMISSIONS2);
                } else {
                    startAlbum();
                }
            }
        });

        uploadPhotoPopupwindow=new UploadPhotoPopupwindow(this);


    }


    @OnClick({R.id.tv_cancel,R.id.iv_more,R.id.tv_confirm,R.id.tv_confirm2})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // The window is dimmed to 70% opacity while the chooser popup is shown.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                selectorImagePopupwindow.showAtLocation(findViewById(R.id.activity_headchange), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_cancel:
                finish();
                break;

            case R.id.tv_confirm:
            case R.id.tv_confirm2:
                // Without a newly cropped image there is nothing to upload, so a toast is shown
                // and no request is made.
                if (!confirm){
                    showToast("图片未改变");
                    return;
                }
                WindowManager.LayoutParams llp = getWindow().getAttributes();
                llp.alpha = 0.7f;
                getWindow().setAttributes(llp);

                uploadPhotoPopupwindow.showAtLocation(findViewById(R.id.activity_headchange), Gravity.CENTER, 0, 0);

                // Uploading takes two steps: fetch a COS signature first, then upload with it. UI
                // work goes through runOnUiThread because the callback may arrive off the main
                // thread, and every failure dismisses the progress popup.
                Connector.getTXCCosSig(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadPhotoPopupwindow.dismiss();
                                showToast("上传图片失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is parsed on the callback thread, and only the UI decision is
                        // posted to the main thread.
                        TXCCSignEntity txccSignEntity=new Gson().fromJson(response.body().string(), TXCCSignEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (txccSignEntity.isOK()){
                                    uploadPhoto(txccSignEntity.getDatas().getSig());
                                }else {
                                    uploadPhotoPopupwindow.dismiss();
                                    showToast("上传图片失败");
                                }
                            }
                        });
                    }
                });

                break;
        }
    }

    /**
     * Runs the COS upload on a new thread. The object key is built from the user id and the
     * current milliseconds; for example, user id 42 at time 123456 gives
     * "/AppUpData/photo/42/123456.jpg", so each upload gets its own key.
     */
    private void uploadPhoto(final String sig){
        new Thread(new Runnable() {
            @Override
            public void run() {
                long time=System.currentTimeMillis();
                String cosPath = "/AppUpData/photo/" + App.app.user.getId() + "/"  + time+".jpg";
                // Progress is ignored. Cancel and failure both dismiss the popup and show the
                // failure toast.
                PutObjectSample.putObjectForSamllFile(bizService, cosPath, path,sig,new IUploadTaskListener() {
                    @Override
                    public void onProgress(COSRequest cosRequest, long l, long l1) {

                    }

                    @Override
                    public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadPhotoPopupwindow.dismiss();
                                showToast("上传图片失败");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                        // The result is treated as a PutObjectResult, and its source_url becomes
                        // the new "photo" value sent to the server.
                        final PutObjectResult putObjectResult= (PutObjectResult) cosResult;
                        Connector.changeUserInfo("photo", putObjectResult.source_url, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadPhotoPopupwindow.dismiss();
                                        showToast("上传图片失败");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                final BaseEntity baseEntity=new Gson().fromJson(response.body().string(), BaseEntity.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the response is flagged as logged out, neither branch
                                        // runs. If it is OK, the cached user photo is updated and
                                        // the activity finishes with a notice that the change
                                        // awaits review.
                                        if (!baseEntity.isLoginOut()){
                                            if (baseEntity.isOK()){
                                                App.app.user.setPhoto(putObjectResult.source_url);
                                                showToast("信息已提交审核，审核通过后才会显示");
                                                finish();
                                            }else {
                                                uploadPhotoPopupwindow.dismiss();
                                                showToast("上传图片失败");
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                    @Override
                    public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadPhotoPopupwindow.dismiss();
                                showToast("上传图片失败");
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker, camera or cropper leaves the state
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case START_ALBUM_REQUESTCODE:
                    // The album returns a content Uri, which is turned into a real file path
                    // before it goes to the cropper.
                    startCropImageActivity(UriPathUtils.getRealFilePath(getApplicationContext(),data.getData()));
                    break;
                case CAMERA_WITH_DATA:
                    startCropImageActivity(Environment.getExternalStorageDirectory() + "/"+TMP_PATH);
                    break;
                case CROP_RESULT_CODE:
                    // The cropped file is decoded and shown, and confirm is set so that the
                    // confirm button will upload this path.
                    path=data.getStringExtra("path");
                    Bitmap photo = BitmapFactory.decodeFile(path);
                    iv_head.setImageBitmap(photo);
                    confirm=true;
                    break;
                // For a capture made through PhotoUtil, the file is looked for at
                // PhotoUtil.imageName under external storage when that storage is mounted, and
                // under the app's files dir otherwise. It then goes to PreviewPhotoActivity
                // instead of the cropper.
                case PhotoUtil.PHOTOGRAPH:

                    File picture=null;
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
                        picture = new File(Environment.getExternalStorageDirectory() + PhotoUtil.imageName);
                        if (!picture.exists()) {
                            picture = new File(Environment.getExternalStorageDirectory() + PhotoUtil.imageName);
                        }
                    }else {
                        picture = new File(getFilesDir() + PhotoUtil.imageName);
                        if (!picture.exists()) {
                            picture = new File(getFilesDir() + PhotoUtil.imageName);
                        }
                    }

                    startActivity(new Intent(getApplicationContext(),PreviewPhotoActivity.class)
                            .putExtra("path",picture.getPath())
                            .putExtra("photo",true)
                            .putExtra("cameraPosition", 2));

                    break;
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The two request codes differ, so at most one branch runs. The camera needs both of its
        // grants; a cancelled request gives none.
        if (requestCode == REQUESTPERMISSIONS&&grantResults.length == 2&&grantResults[0]== PackageManager.PERMISSION_GRANTED&&grantResults[1]== PackageManager.PERMISSION_GRANTED){

            PhotoUtil.photograph(this);

        }if (requestCode== REQUESTPERMISSIONS2&&grantResults.length > 0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
            startAlbum();
        }
    }


    /**
     * 以startForResult方式启动Activity
     */
    private void startAlbum() {

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, START_ALBUM_REQUESTCODE);
    }


    /**
     * Sends the source path to ImageTailorActivity, which returns the cropped path under
     * CROP_RESULT_CODE.
     */
    private void startCropImageActivity(String path) {
        Intent intent = new Intent(getApplicationContext(), ImageTailorActivity.class);
        intent.putExtra("path",path);
        startActivityForResult(intent,CROP_RESULT_CODE);
    }

}
