/*
 * Previews a chosen video on a loop and, on confirm, uploads both the video and a cover frame
 * taken from it to COS storage, then sends the two resulting URLs to one of four destinations
 * chosen by intent flags. init reads the flags and the path, turns away files over 4,000,000
 * bytes, and starts playback. The confirm click first fetches an upload signature over OkHttp,
 * then upload runs the cover upload and the video upload on two threads at once. Each successful
 * upload stores its URL in a shared field and calls upData, which acts only once both fields are
 * set. Failures at any stage reach the main-thread handler as UPFAIL, which replaces the progress
 * dialog with an error dialog.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.VideoView;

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
import com.cyveno.chuangshangreliao.common.view.BaseDialog;
import com.cyveno.chuangshangreliao.home.activity.AttestationActivity;
import com.cyveno.chuangshangreliao.home.view.UploadCoverDialog;
import com.cyveno.chuangshangreliao.me.entity.TXCCSignEntity;
import com.cyveno.chuangshangreliao.me.util.MovieUtil;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public class PreviewVideoActivity extends BaseActivity {

    @BindView(R.id.videoview)
    VideoView videoview;
    /**
     * Local path of the video from the "path" extra; it is both the playback source and the file
     * uploaded unchanged.
     */
    private String path;
    private UploadCoverDialog uploadCoverDialog;
    private BaseDialog baseDialog;
    private BizService bizService;
    /**
     * Cover frame taken from the video in upload, then written to a JPEG file before that file is
     * uploaded.
     */
    private Bitmap bitmap;
    private File file2;
    private int width;
    private int height;
    /**
     * URLs returned by the two uploads; each stays null until its own upload succeeds, which is
     * how upData tells that both are done.
     */
    private String upvideo,upphoto;
    /**
     * Message codes for handler; the two values must differ for the switch to tell failure from
     * success.
     */
    private final int UPFAIL=1;
    private final int UPSUCCEED=2;
    /**
     * Destination flags from the intent; upData tests them in the order Attestation, Attestation1,
     * Dynamic and saves to the user profile when none is set.
     */
    private boolean Attestation,Attestation1,Dynamic;
    private String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Attestation=getIntent().getBooleanExtra("Attestation",false);
        Attestation1=getIntent().getBooleanExtra("Attestation1",false);
        Dynamic=getIntent().getBooleanExtra("Dynamic",false);
        if (Attestation){
            phone=getIntent().getStringExtra("phone");
        }
        uploadCoverDialog = new UploadCoverDialog(this, R.style.DialogTheme);
        baseDialog=new BaseDialog(this,R.style.DialogTheme);
        bizService = BizService.instance();// 初始化bizService
        bizService.init(getApplicationContext());
        path=getIntent().getStringExtra("path");
        // Restarting on completion makes the preview play in a loop.
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoview.start();

            }
        });
        File file=new File(path);
        // The limit is on the raw byte length, so a 5,000,000-byte file shows the toast and closes
        // the screen without playing, while a path with no file reports length 0 and goes on to
        // playback.
        if (file.length() > 4000000) {
            showToast("只支持上传4M大小内的视频，建议使用faceu、美图等生成视频");
            finish();
        }else {
            videoview.setVideoPath(path);
            videoview.start();
        }
    }

    @OnClick({R.id.back,R.id.iv_confirm})
    void onclick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.iv_confirm:
                // The progress dialog is closed only by a handler message or by the profile-save
                // response in upData.
                uploadCoverDialog.show();
                uploadCoverDialog.setText("视频上传中...");
                // Both uploads need this signature, so nothing is uploaded until this request
                // answers.
                Connector.getTXCCosSig(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(UPFAIL);
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        // Parsing runs on OkHttp's worker thread; the isOK check and the call to
                        // upload are posted to the UI thread.
                        final TXCCSignEntity txccSignEntity = new Gson().fromJson(response.body().string(), TXCCSignEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (txccSignEntity.isOK()) {
                                    upload(txccSignEntity.getDatas().getSig());
                                } else {
                                    handler.sendEmptyMessage(UPFAIL);
                                }
                            }
                        });
                    }
                });

                break;
        }
    }
    /**
     * Built as a field initializer while the activity is constructed on the main thread, so
     * handleMessage runs there and the worker-thread callbacks use it to reach the dialogs; if
     * both uploads fail, UPFAIL arrives twice and the same dialog is shown again.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPFAIL:
                    uploadCoverDialog.dismiss();
                    baseDialog.show();
                    baseDialog.setText("视频上传失败，请重新上传");
                    baseDialog.setNext("我知道了");
                    break;
                case UPSUCCEED:
                    uploadCoverDialog.dismiss();
                    showToast("视频上传成功");
                    break;
            }
        }
    };

    private  void upload(final  String sign){
        // The frame is pulled on the calling thread, which is the UI thread here, before the
        // worker thread saves it.
        bitmap=MovieUtil.createVideoThumbnail(path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A single fixed file name in external storage, so each run writes over the
                // previous cover file.
                String videocover = Environment.getExternalStorageDirectory() + "/videocover.jpg";
                BitmapUtils.saveBitmap(bitmap, videocover);
                // The remote path is keyed by user id and the current time in milliseconds, e.g.
                // user 42 gives "/AppUpData/videocover/42/<millis>.jpg".
                String cosPath = "/AppUpData/videocover/" + App.app.user.getId() + "/"+System.currentTimeMillis() + ".jpg";
                PutObjectSample.putObjectForSamllFile(bizService, cosPath, videocover, sign, new IUploadTaskListener() {
                    @Override
                    public void onProgress(COSRequest cosRequest, long l, long l1) {

                    }

                    @Override
                    public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                        handler.sendEmptyMessage(UPFAIL);
                    }

                    @Override
                    public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                        // The listener's generic result is cast to PutObjectResult to read the
                        // public source_url.
                        PutObjectResult result = (PutObjectResult) cosResult;
                        upphoto=result.source_url;
                        upData();
                    }

                    @Override
                    public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                        handler.sendEmptyMessage(UPFAIL);
                    }
                });
            }
        }).start();
        // The video upload runs alongside the cover upload and either may finish first; whichever
        // succeeds second finds both URLs set and carries out the destination step.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String cosPath = "/AppUpData/video/" + App.app.user.getId() + "/"+System.currentTimeMillis() + ".mp4";
                PutObjectSample.putObjectForSamllFile(bizService, cosPath, path, sign, new IUploadTaskListener() {
                    @Override
                    public void onProgress(COSRequest cosRequest, long l, long l1) {

                    }
                    @Override
                    public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                        handler.sendEmptyMessage(UPFAIL);
                    }
                    @Override
                    public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                        PutObjectResult result = (PutObjectResult) cosResult;
                        upvideo=result.source_url;
                        upData();
                    }
                    @Override
                    public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                        handler.sendEmptyMessage(UPFAIL);
                    }
                });
            }
        }).start();
    }

    /**
     * Called from both upload success callbacks and does nothing until upvideo and upphoto are
     * both non-null; it then branches on the flags.
     */
    private void upData() {
        if (upvideo!=null&&upphoto!=null){
            // The Attestation branch makes no server call: the URLs go back to the caller as
            // "videophoto" and "video" and the screen closes.
            if (Attestation){
                setResult(RESULT_OK,new Intent().putExtra("videophoto",upphoto).putExtra("video",upvideo));
                handler.sendEmptyMessage(UPSUCCEED);
                finish();
            }else if (Attestation1){
                // The Attestation1 branch submits the URLs using the phone held statically in
                // AttestationActivity, not this activity's phone field.
                Connector.authenAnchor(AttestationActivity.phone, upphoto,upvideo, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(UPFAIL);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When isLoginOut is true, nothing further happens in this
                                // callback.
                                if (!baseEntity.isLoginOut()) {
                                    if (baseEntity.isOK()) {
                                        handler.sendEmptyMessage(UPSUCCEED);
                                        // The cover URL is written into AttestationActivity's
                                        // static video field for that screen to read.
                                        AttestationActivity.video=upphoto;
                                        finish();
                                    } else {
                                        handler.sendEmptyMessage(UPFAIL);
                                        showToast(baseEntity.getMessage());
                                    }
                                }
                            }
                        });
                    }
                });
            }else if (Dynamic){
                // The Dynamic branch returns the cover URL under "photourl" instead of
                // "videophoto", along with "video".
                setResult(RESULT_OK,new Intent().putExtra("photourl",upphoto).putExtra("video",upvideo));
                handler.sendEmptyMessage(UPSUCCEED);
                finish();
            }else {
                // The default branch saves both URLs to the profile under the "videoPage" and
                // "video" keys; the local user object is updated only after the server reports OK.
                Connector.changeUserInfo("videoPage", upphoto, "video", upvideo, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(UPFAIL);
                    }

                    @Override
                    public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!baseEntity.isLoginOut()) {
                                    if (baseEntity.isOK()) {
                                        handler.sendEmptyMessage(UPSUCCEED);
                                        App.app.user.setVideo(upvideo);
                                        App.app.user.setVideoPage(upphoto);
                                        showToast("信息已提交审核，审核通过后才会显示");
                                        finish();
                                    } else {
                                        handler.sendEmptyMessage(UPFAIL);
                                        showToast(baseEntity.getMessage());
                                    }
                                    // The dialog is dismissed after either outcome, provided the
                                    // response is not a logout.
                                    uploadCoverDialog.dismiss();
                                }
                            }
                        });
                    }
                });
            }


        }
    }
}
