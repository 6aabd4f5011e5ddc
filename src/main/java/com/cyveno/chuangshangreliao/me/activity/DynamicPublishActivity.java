/*
 * Lets the user compose a post with text, one picked image or video, an optional province-and-city
 * location and a private flag, then sends it to the server. A location listener fills mylocation
 * in the background once location permission is held. Picking media is a chain of activity
 * results: the system picker returns a file, that file goes to a preview page, and only the
 * preview's OK result sets photourl, video and type. Submit reads those fields and the two toggle
 * rows and hands them to Connector.uploadDynamic. onDestroy stops the location service that init
 * set up.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.util.UriPathUtils;
import com.cyveno.chuangshangreliao.home.view.SelectorCoverPopupwindow;
import com.cyveno.chuangshangreliao.me.util.LocationService;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 动态发布
 */

public class DynamicPublishActivity extends BaseActivity {

    //设置权限返回码
    private final int REQUESTPERMISSIONS = 1;
    /**
     * Permission codes 1 to 3, album codes 4 and 5 and preview codes 6 and 7 must all differ,
     * because the permission and result callbacks choose their branch by these values alone.
     */
    private final int REQUESTPERMISSIONS1 = 2;
    private final int REQUESTPERMISSIONS2 = 3;

    //接收图片返回码
    private final int START_ALBUM_REQUESTCODE = 4;
    private final int START_ALBUM_REQUESTCODE1 = 5;

    //预览页面返回码
    private final int PREVIEW_REQUESTCODE = 6;
    private final int PREVIEW_REQUESTCODE1 = 7;

    //是否允许添加图片
    private boolean addphoto = true;

    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ll_private)
    LinearLayout ll_private;
    @BindView(R.id.iv_play)
    ImageView iv_play;

    private SelectorCoverPopupwindow selectorCoverPopupwindow;

    private LocationService locationService;
    /**
     * Created along with the activity, so the same instance is registered in init and unregistered
     * in onDestroy.
     */
    private MyLocationListener myListener = new MyLocationListener();

    /**
     * Holds "province city" from the latest fix that had both parts, and stays null until such a
     * fix arrives.
     */
    private String mylocation;
    /**
     * Only a preview result sets this. Null means no media is attached, which blocks submit. For a
     * video post it holds the cover image, not the video.
     */
    private String photourl;
    /**
     * The video address returned by the video preview; submit reads it only when type is 2.
     */
    private String video;

    /**
     * 1 means an image post and 2 means a video post. The preview result sets it, and on submit it
     * picks the url format. It is sent to the server as a string.
     */
    private int type = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_publish);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        //初始化定位
        locationService = new LocationService(getApplicationContext());
        // The listener is registered and the options are set before any start. Start runs here
        // only if the permission is already held; otherwise onRequestPermissionsResult starts it
        // under code 2.
        locationService.registerListener(myListener);
        LocationClientOption mOption = locationService.getDefaultLocationClientOption();
        locationService.setLocationOption(mOption);
        //定位权限申请
        if (ContextCompat.checkSelfPermission(DynamicPublishActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            // Only the first grant result is checked later, so the fine-location answer alone
            // decides whether location starts.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUESTPERMISSIONS1);

        } else {
            locationService.start();
        }

        selectorCoverPopupwindow = new SelectorCoverPopupwindow(DynamicPublishActivity.this);
        // The shared picker popup is told here to show its video entry as well.
        selectorCoverPopupwindow.getTv_video().setVisibility(View.VISIBLE);
        selectorCoverPopupwindow.setClickListener(new SelectorCoverPopupwindow.ClickListener() {
            @Override
            public void onClickPhotograph() {
                //拍照
            }

            @Override
            public void onClickPhotoalbum() {
                //相册
                if (addphoto) {
                    if (ContextCompat.checkSelfPermission(DynamicPublishActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(DynamicPublishActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUESTPERMISSIONS);

                    } else {
                        startAlbum();
                    }

                }
            }

            @Override
            public void onClickVideo() {
                //相册视频
                if (addphoto) {
                    if (ContextCompat.checkSelfPermission(DynamicPublishActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(DynamicPublishActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUESTPERMISSIONS2);

                    } else {
                        startAlbumMovie();
                    }

                }
            }
        });
    }

    //调用相册
    private void startAlbum() {
        // The pick result comes back to onActivityResult under code 4, or under code 5 for the
        // video picker below.
        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, START_ALBUM_REQUESTCODE);
    }

    //调用相册
    private void startAlbumMovie() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
        albumIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        startActivityForResult(albumIntent, START_ALBUM_REQUESTCODE1);
    }

    @OnClick({R.id.ll_private, R.id.ll_location, R.id.tv_cancel, R.id.tv_submit, R.id.iv_image, R.id.iv_delete})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_private:
                // The selected state of the two toggle rows is the only record of the private and
                // location choices; submit reads it from there.
                ll_private.setSelected(!ll_private.isSelected());
                break;
            case R.id.ll_location:
                ll_location.setSelected(!ll_location.isSelected());
                // The label reads mylocation only at tap time, so a fix that arrives later is not
                // shown until the row is tapped again.
                if (ll_location.isSelected()) {
                    if (mylocation != null) {
                        tv_location.setText(mylocation);
                    } else {
                        tv_location.setText("定位失败");
                    }
                } else {
                    tv_location.setText("所在位置");
                }
                break;
            case R.id.tv_cancel:
                this.finish();
                break;
            case R.id.tv_submit:
                if (photourl == null) {
                    showToast("请添加动态图片");
                    return;
                }
                String mycontent = null;
                String mylocation1 = null;
                // Text that is empty after trimming is sent as null rather than as an empty
                // string.
                if (edittext.getText().toString().trim().length() != 0) {
                    mycontent = edittext.getText().toString().trim();
                }
                // The location is sent only when the row is on and a fix exists, so a row showing
                // the failure text sends null.
                if (ll_location.isSelected() && mylocation != null) {
                    mylocation1 = mylocation;
                }
                // Private posts are sent as 2 and public ones as 1.
                int is_private;
                if (ll_private.isSelected()) {
                    is_private = 2;
                } else {
                    is_private = 1;
                }
                String url = null;
                // Video posts send the cover and the video joined by a comma: for example,
                // photourl "c.jpg" and video "v.mp4" give "c.jpg,v.mp4". Image posts send photourl
                // alone.
                if (type == 1) {
                    url = photourl;
                } else if (type == 2) {
                    url = photourl + "," + video;
                }

                //发布动态提交
                Connector.uploadDynamic(mycontent, type + "", is_private, url, mylocation1, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("发表动态失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.isOK()) {
                                    // On success the page closes. Otherwise the server message is
                                    // shown and the draft stays for another try.
                                    showToast("信息已提交审核，审核通过后才会显示");
                                    DynamicPublishActivity.this.finish();
                                } else {
                                    showToast(baseEntity.getMessage());
                                }
                            }
                        });
                    }
                });

                break;
            case R.id.iv_image:
                selectorCoverPopupwindow.showAtLocation(findViewById(R.id.activity_dynamic_publish),
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_delete:
                // Only photourl is cleared here. type and video keep their old values until the
                // next preview result sets them, and until then submit stops at the null photourl.
                photourl = null;
                iv_delete.setVisibility(View.GONE);
                iv_image.setImageResource(R.mipmap.photoadd);
                iv_play.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, leaves everything as it is.
        if (grantResults.length == 0) {
            return;
        }
        // A denial on any code does nothing, so the user must tap the entry again to be asked
        // again.
        if (requestCode == REQUESTPERMISSIONS && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startAlbum();
        }
        if (requestCode == REQUESTPERMISSIONS1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationService.start();
        }
        if (requestCode == REQUESTPERMISSIONS2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startAlbumMovie();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or preview returns another result code and is ignored, so any earlier
        // media is kept.
        if (resultCode == this.RESULT_OK) {
            switch (requestCode) {
                //图片返回码
                case START_ALBUM_REQUESTCODE:
                    // The picked image goes through the preview page first. photourl and type are
                    // set only when that preview returns OK under code 6.
                    Intent albumintent = new Intent(getApplication(), PreviewPhotoActivity.class);
                    // The content Uri from the picker is turned into a file path before it is
                    // handed to the preview page.
                    albumintent.putExtra("path", UriPathUtils.getRealFilePath(getApplication(), data.getData()))
                            .putExtra("cameraPosition", 2).putExtra("photo", true)
                            .putExtra("addphoto", 4);
                    startActivityForResult(albumintent, PREVIEW_REQUESTCODE);
                    break;
                case PREVIEW_REQUESTCODE:
                    // An image preview makes this an image post even if a video was attached
                    // before, and replaces the shown picture with the new one.
                    type = 1;
                    photourl = data.getStringExtra("photourl");
                    GlideUtil.loadImage(getApplicationContext(), photourl, iv_image);
                    iv_delete.setVisibility(View.VISIBLE);
                    break;
                //视频返回码
                case START_ALBUM_REQUESTCODE1:
                    // The picked video goes through the video preview first, which returns both a
                    // cover image and the video under code 7.
                    startActivityForResult(new Intent(getApplicationContext(), PreviewVideoActivity.class)
                            .putExtra("Dynamic", true).putExtra("path",
                                    UriPathUtils.getRealFilePath(getApplicationContext(), data.getData())), PREVIEW_REQUESTCODE1);
                    break;
                case PREVIEW_REQUESTCODE1:
                    // Switches the post to video and shows the play mark over the cover.
                    type = 2;
                    photourl = data.getStringExtra("photourl");
                    video = data.getStringExtra("video");
                    GlideUtil.loadImage(getApplicationContext(), photourl, iv_image);
                    iv_delete.setVisibility(View.VISIBLE);
                    iv_play.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init and the start, whether that start ran in init or
        // from the permission result.
        locationService.unregisterListener(myListener);
        locationService.stop();
    }

    //定位
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A fix that lacks the province or the city is ignored, so mylocation keeps its
            // previous value, which is null before any complete fix.
            if (bdLocation.getProvince() == null || bdLocation.getCity() == null) {

            } else {
                mylocation = bdLocation.getProvince() + " " + bdLocation.getCity();
            }
        }
    }
}
