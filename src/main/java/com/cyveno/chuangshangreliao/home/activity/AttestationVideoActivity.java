/*
 * Lets a user attach a video for anchor attestation and submit it together with the phone number
 * passed in by the previous screen. Tapping the identity area first asks for storage permission if
 * needed and then opens a video picker. The chosen file goes to a preview screen, whose result
 * supplies a thumbnail and a video value. Only after a thumbnail comes back does the cannext flag
 * unlock the next button, which sends phone and video to the server. A successful reply closes
 * this screen and opens the looker home with an attestation flag.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cyveno.chuangshangreliao.common.util.UriPathUtils;
import com.cyveno.chuangshangreliao.me.activity.PreviewVideoActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 上传视频
 */

public class AttestationVideoActivity extends BaseActivity {

    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ll_noidentity)
    LinearLayout ll_noidentity;
    @BindView(R.id.iv_identity)
    ImageView iv_identity;
    /**
     * Read once from the launching intent's "phone" extra and passed both to the preview screen
     * and to the submit request.
     */
    private String phone;
    /**
     * Set from the preview result's "video" extra and sent unchanged when the user presses next.
     */
    private String video;
    /**
     * Starts false and becomes true only when a preview result carries a non-null thumbnail;
     * nothing here resets it afterwards.
     */
    private boolean cannext;
    /**
     * The three request codes are distinct, so onRequestPermissionsResult and onActivityResult can
     * tell which request came back.
     */
    private final int REQUESTPERMISSIONS1 = 1;
    private final int START_ALBUMMOVIE_REQUESTCODE = 2;
    private final int PREVIEWVIDEO = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attestation_video);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        phone = getIntent().getStringExtra("phone");
    }


    @OnClick({R.id.back, R.id.ll_identity, R.id.tv_next, R.id.ll_protocol})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_identity:
                // Without write access to shared storage the picker is not opened here; the grant
                // callback opens it instead, so the user does not have to tap again.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTPERMISSIONS1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    // The pick intent carries a video MIME type filter.
                    intent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
                    startActivityForResult(intent, START_ALBUMMOVIE_REQUESTCODE);
                }
                break;
            case R.id.tv_next:
                // Guards the submit until a preview has returned a thumbnail; otherwise a toast
                // asks for the video first and no request is made.
                if (!cannext) {
                    showToast("请先上传视频");
                    return;
                }
                // OkHttp calls back on a worker thread, so every UI effect below is posted with
                // runOnUiThread.
                Connector.authenAnchor(phone, video, new Callback() {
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
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When the reply reports a logged-out session, nothing more is
                                // done here.
                                if (baseEntity.isLoginOut()) return;
                                if (baseEntity.isOK()) {
                                    // finish is called before the looker screen is started, so
                                    // this activity leaves the back stack; the new screen gets the
                                    // extra "attestation" set to true.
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
            case R.id.ll_protocol:
                // Opens the web view screen with the extra TYPE set to 2.
                startActivity(new Intent(getApplicationContext(), WebviewActivity.class).putExtra("TYPE", 2));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUESTPERMISSIONS1) {
            // Only the first grant result is checked because a single permission was requested; a
            // denial leaves the screen unchanged until the next tap.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
                startActivityForResult(intent, START_ALBUMMOVIE_REQUESTCODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either the picker or the preview are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case START_ALBUMMOVIE_REQUESTCODE:
                    // The picker returns a content Uri, which is turned into a file path before it
                    // is handed to the preview screen.
                    String path = UriPathUtils.getRealFilePath(getApplicationContext(), data.getData());

                    // The preview screen gets the path, an "Attestation" flag and the phone, and
                    // its own result comes back under PREVIEWVIDEO.
                    startActivityForResult(new Intent(getApplicationContext(), PreviewVideoActivity.class).putExtra("path", path).putExtra("Attestation", true).putExtra("phone", phone), PREVIEWVIDEO);

                    break;
                case PREVIEWVIDEO:
                    String videophoto = data.getStringExtra("videophoto");
                    // video is overwritten on every successful preview result, even when no
                    // thumbnail comes with it.
                    video = data.getStringExtra("video");


                    // A thumbnail marks a finished preview: the placeholder is hidden, the next
                    // button gets its active background, the thumbnail is shown and submit is
                    // unlocked.
                    if (videophoto != null) {
                        ll_noidentity.setVisibility(View.GONE);
                        tv_next.setBackgroundResource(R.drawable.shape_startchat22);
                        GlideUtil.loadHeadview(getApplicationContext(), videophoto, 2, iv_identity);
                        cannext = true;
                    }


                    break;
                default:
                    break;

            }
        }
    }

}
