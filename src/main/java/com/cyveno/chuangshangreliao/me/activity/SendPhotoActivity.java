/*
 * Shows one user's photo album of a given kind in a grid. For the signed-in user's own album it
 * lets them add photos from the gallery and delete selected ones; for other photos it asks whether
 * a photo is free and otherwise offers to buy it. Every network reply is parsed on the OkHttp
 * callback thread and then applied on the UI thread to the single list that backs the grid
 * adapter. For the owner that list can end with an "add" placeholder, kept only while fewer than
 * 48 entries exist, and loading, deleting and uploading all keep it last. init must run before
 * initdata, because initdata reads the userid and type that init takes from the Intent.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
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
import com.cyveno.chuangshangreliao.common.util.PutObjectSample;
import com.cyveno.chuangshangreliao.common.util.UriPathUtils;
import com.cyveno.chuangshangreliao.home.view.LookerListviewChatPopupwindow;
import com.cyveno.chuangshangreliao.home.view.SelectorCoverPopupwindow;
import com.cyveno.chuangshangreliao.home.view.UploadCoverDialog;
import com.cyveno.chuangshangreliao.me.adapter.PersonPhotoAdapter;
import com.cyveno.chuangshangreliao.me.entity.PhotoListEntity;
import com.cyveno.chuangshangreliao.me.entity.Photoselector;
import com.cyveno.chuangshangreliao.me.entity.SendPhotoEntity;
import com.cyveno.chuangshangreliao.me.entity.TXCCSignEntity;
import com.cyveno.chuangshangreliao.me.view.BuyPhotoDialog;
import com.cyveno.chuangshangreliao.me.view.DeletePhotoDialog;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SendPhotoActivity extends BaseActivity {
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tv_selector)
    TextView tv_selector;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    PersonPhotoAdapter adapter;
    /**
     * Backing list shared by the adapter and every callback; for the owner its last entry is the
     * "add" placeholder while fewer than 48 entries are present.
     */
    List<Photoselector> list = new ArrayList<>();
    /**
     * Owner of the album being shown, from the "userid" extra (0 when absent); it is compared with
     * the signed-in user's id to decide whether editing controls and the placeholder appear.
     */
    private int userid;
    /**
     * Album kind from the "type" extra, 1 when absent; 2 is titled as private photos and 3 as
     * portrait shots, and the value is passed to every server call for this album.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_photo);
        ButterKnife.bind(this);
        init();
        initdata();
    }

    /**
     * Loads the album and replaces the list contents. clear() drops the placeholder added by init,
     * and it is appended again only for the owner, so it stays last. A failed request shows a
     * toast, and a non-OK reply leaves the list unchanged.
     */
    private void initdata() {
        Connector.albumList("" + userid, "" + type, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("无法获取照片");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed here on the network thread, and only the finished
                // entity is handed to the UI thread, where the list and adapter are changed.
                final PhotoListEntity photoListEntity = new Gson().fromJson(response.body().string(), PhotoListEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (photoListEntity.isOK() && photoListEntity.getDatas() != null) {

                            list.clear();
                            list.addAll(photoListEntity.getDatas());
                            // Example: 47 photos returned to the owner give 48 entries with the
                            // placeholder; 48 photos give no placeholder, which caps the grid.
                            if (list.size() < 48 && userid == App.app.user.getId()) {
                                list.add(new Photoselector("add"));
                            }
                            adapter.notifyDataSetChanged();

                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the Intent extras, builds the adapter and every dialog and popup with their callbacks,
     * and prepares the COS upload service; all of these fields must exist before any click or
     * upload uses them.
     */
    private void init() {
        userid = getIntent().getIntExtra("userid", 0);
        type = getIntent().getIntExtra("type", 1);
        // Only the owner gets the select button and the placeholder; the list is still empty here,
        // so the size check passes on this first call.
        if (userid == App.app.user.getId()) {
            tv_selector.setVisibility(View.VISIBLE);
            if (list.size() < 48) {
                list.add(new Photoselector("add"));
            }
        }
        if (type == 2) {
            tv_tittle.setText("私密照片");
        } else if (type == 3) {
            tv_tittle.setText("写真");
        }
        adapter = new PersonPhotoAdapter(SendPhotoActivity.this, list);
        adapter.setOnclickListener(new PersonPhotoAdapter.OnclickListener() {
            @Override
            public void addPhoto() {

                // Dims the whole window to 70% opacity while the source picker popup is shown at
                // the bottom of the root layout.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                selectorImagePopupwindow.showAtLocation(findViewById(R.id.activity_send_photo), Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void showPhoto(int postion) {
                // Private photos open alone by their URL; other kinds open the album viewer, which
                // is given type, userid and the grid position instead of a URL.
                if (type == 2) {
                    startActivity(new Intent(getApplicationContext(), PhotoViewActivity.class)
                            .putExtra("photo", list.get(postion).getPhotoUrl()));
                } else {
                    startActivity(new Intent(getApplicationContext(), PhotosViewActivity.class)
                            .putExtra("type", type).putExtra("userid", userid).putExtra("postion", postion));
                }
            }

            @Override
            public void buyPhoto(final int postion) {
                // Asks the server whether this photo is free for the viewer. An OK reply unlocks
                // it locally by setting visibility to 1; any other reply opens the buy dialog,
                // which remembers the grid position for the later purchase.
                Connector.photoIsFree("" + list.get(postion).getId(), "" + type, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("查询照片失败");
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
                                    list.get(postion).setVisibility(1);
                                    adapter.notifyDataSetChanged();
                                } else {

                                    buyPhotoDialog.setBuyposition(postion);
                                    buyPhotoDialog.show();
                                    // For users of type 2 the dialog's unit text is set to 积分.
                                    if (App.app.user.getType() == 2) {
                                        buyPhotoDialog.getTv_unit().setText("积分");
                                    }
                                }
                            }
                        });
                    }
                });

            }
        });
        gridview.setAdapter(adapter);
        selectorImagePopupwindow = new SelectorCoverPopupwindow(SendPhotoActivity.this);
        selectorImagePopupwindow.setClickListener(new SelectorCoverPopupwindow.ClickListener() {
            @Override
            public void onClickPhotograph() {

            }

            @Override
            public void onClickPhotoalbum() {

                // Gallery picking needs storage permission; when it is missing, the answer arrives
                // in onRequestPermissionsResult under REQUESTPERMISSIONS, which then opens the
                // gallery.
                if (ContextCompat.checkSelfPermission(SendPhotoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SendPhotoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUESTPERMISSIONS);
                } else {
                    startAlbum();
                }
            }

            @Override
            public void onClickVideo() {

            }
        });
        deletePhotoDialog = new DeletePhotoDialog(SendPhotoActivity.this, R.style.DialogTheme);
        deletePhotoDialog.setOnClickListener(new DeletePhotoDialog.OnClickListener() {
            @Override
            public void delete() {
                // Joins the ids of all selected items with commas, for example selected ids 5 and
                // 9 give "5,9".
                StringBuilder deleteString = new StringBuilder();

                for (Photoselector item : list) {
                    if (item.isSelector()) {
                        if (deleteString.length() == 0) {
                            deleteString.append(item.getId());

                        } else {
                            deleteString.append("," + item.getId());
                        }

                    }
                }
                // With nothing selected no request is sent.
                if (deleteString.length() == 0) {
                    showToast("请选择要删除的照片");
                    return;
                }
                Connector.deletePhoto(deleteString.toString(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("删除失败");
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
                                    // Removing from the end backwards keeps the indices still to
                                    // be visited valid while later elements shift down.
                                    for (int i = list.size() - 1; i >= 0; i--) {
                                        if (list.get(i).isSelector()) {
                                            list.remove(i);
                                        }
                                    }
                                    // Restores the placeholder only when there is room and the
                                    // last entry is not already the placeholder, so deleting never
                                    // leaves two of them; deleting 3 of 48 photos leaves 45, and
                                    // the placeholder makes 46 entries.
                                    if (list.size() < 48 && (list.size() == 0 || !list.get(list.size() - 1).getPhotoUrl().equals("add"))) {
                                        list.add(new Photoselector("add"));
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showToast(baseEntity.getMessage());
                                }
                            }
                        });
                    }
                });
            }
        });
        buyPhotoDialog = new BuyPhotoDialog(SendPhotoActivity.this, R.style.DialogTheme);
        buyPhotoDialog.setOnClickListener(new BuyPhotoDialog.OnClickListener() {
            @Override
            public void buy(final int position) {
                // Pays for the photo at the position the buy dialog was given. Success unlocks it
                // the same way as a free photo; any non-OK reply dims the window and shows the
                // recharge popup in the centre.
                Connector.payPhoto("" + userid, "" + list.get(position).getId(), "" + type, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.toString();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.isOK()) {
                                    list.get(position).setVisibility(1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                                    lp.alpha = 0.7f;
                                    getWindow().setAttributes(lp);
                                    lookerListviewChatPopupwindow.showAtLocation(findViewById(R.id.activity_send_photo), Gravity.CENTER, 0, 0);
                                }
                            }
                        });
                    }
                });
            }
        });
        lookerListviewChatPopupwindow = new LookerListviewChatPopupwindow(SendPhotoActivity.this);
        lookerListviewChatPopupwindow.setClickListener(new LookerListviewChatPopupwindow.ClickListener() {
            @Override
            public void chongZhi() {
                // The recharge action of that popup opens ChongZhiActivity.
                startActivity(new Intent(getApplicationContext(), ChongZhiActivity.class));
            }
        });
        uploadCoverDialog = new UploadCoverDialog(this, R.style.DialogTheme);
        // The COS service is set up once here with the application context and reused by every
        // upload in uploadPhoto.
        bizService = BizService.instance();
        bizService.init(getApplicationContext());
    }

    /**
     * Handles the back button, switching selection mode, select-all and the delete button.
     */
    @OnClick({R.id.back, R.id.tv_selector, R.id.ll_selectorall, R.id.ll_clear})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                //关闭当前活动界面
                finish();
                break;
            case R.id.tv_selector:
                // The button's selected state is the selection-mode flag. Leaving the mode also
                // clears every item's selection, so a later delete cannot pick up stale choices.
                tv_selector.setSelected(!tv_selector.isSelected());
                if (tv_selector.isSelected()) {
                    tv_selector.setText("取消");
                    adapter.setShowSelector(true);
                    adapter.notifyDataSetChanged();
                    ll_bottom.setVisibility(View.VISIBLE);
                } else {
                    tv_selector.setText("选择");
                    adapter.setShowSelector(false);
                    adapter.notifyDataSetChanged();
                    ll_bottom.setVisibility(View.GONE);
                    for (Photoselector item : list) {
                        item.setSelector(false);
                    }
                }
                break;
            case R.id.ll_selectorall:
                for (Photoselector item : list) {
                    // The placeholder is recognised by its photo URL "add" and is skipped, so
                    // select-all never puts it into a delete request.
                    if (!item.getPhotoUrl().equals("add"))
                        item.setSelector(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.ll_clear:
                // The dialog is shown first and its text is set afterwards with the current count;
                // 3 selected private photos give "已选择3张私密照片确认删除？". The deletion itself runs in the
                // dialog's delete callback.
                deletePhotoDialog.show();
                int count = 0;
                for (Photoselector item : list) {
                    if (item.isSelector()) {
                        count++;
                    }
                }
                if (type == 2) {
                    deletePhotoDialog.setContent("已选择" + count + "张私密照片确认删除？");
                } else {
                    deletePhotoDialog.setContent("已选择" + count + "张照片确认删除？");
                }
                break;
        }
    }


    /**
     * 跳转相册
     */
    private void startAlbum() {
        // The result comes back with START_ALBUM_REQUESTCODE (2), which onActivityResult handles.
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, START_ALBUM_REQUESTCODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked because a single permission is requested; a denial does
        // nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUESTPERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startAlbum();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back without RESULT_OK and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The picked image's file path is uploaded while the upload dialog is shown.
                case START_ALBUM_REQUESTCODE:
                    uploadCoverDialog.show();
                    uploadPhoto(UriPathUtils.getRealFilePath(getApplication(), data.getData()));
                    break;
            }
        }

    }

    /**
     * Uploads the picked file in three chained steps, each started only when the one before it
     * succeeds: fetch a COS signature, put the file, then register its source URL with the server
     * for this album type. Any failure shows a toast and closes the upload dialog.
     */
    private void uploadPhoto(final String path) {
        Connector.getTXCCosSig(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("上传失败");
                        uploadCoverDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final TXCCSignEntity txccSignEntity = new Gson().fromJson(response.body().string(), TXCCSignEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (txccSignEntity.isOK()) {
                            // The object key is the current time in milliseconds under the user's
                            // folder; user 7 at time 123456 gives "/AppUpData/photo/7/123456.jpg".
                            long time = System.currentTimeMillis();
                            String cosPath = "/AppUpData/photo/" + App.app.user.getId() + "/" + time + ".jpg";
                            PutObjectSample.putObjectForSamllFile(bizService, cosPath, path, txccSignEntity.getDatas().getSig(),
                                    new IUploadTaskListener() {
                                        @Override
                                        public void onCancel(COSRequest cosRequest, COSResult cosResult) {

                                        }

                                        @Override
                                        public void onProgress(COSRequest cosRequest, long l, long l1) {

                                        }

                                        @Override
                                        public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                                            final PutObjectResult putObjectResult = (PutObjectResult) cosResult;

                                            Connector.uploadAlbum(putObjectResult.source_url, "" + type, new Callback() {
                                                @Override
                                                public void onFailure(Call call, IOException e) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            showToast("上传失败");
                                                            uploadCoverDialog.dismiss();
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onResponse(Call call, Response response) throws IOException {
                                                    final SendPhotoEntity sendPhotoEntity = new Gson().fromJson(response.body().string(), SendPhotoEntity.class);
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (sendPhotoEntity.isOK()) {
                                                                // The new photo goes just before the last entry,
                                                                // which is taken to be the placeholder. With 10
                                                                // entries the photo lands at index 9 and the
                                                                // placeholder moves to 10. With 48 entries the
                                                                // placeholder is then removed, leaving 48 photos and
                                                                // no add cell.
                                                                if (list.size() <= 47) {
                                                                    list.add(list.size() - 1, new Photoselector(sendPhotoEntity.getDatas().getInfo().getId(), 1, path));

                                                                } else {
                                                                    list.add(list.size() - 1, new Photoselector(sendPhotoEntity.getDatas().getInfo().getId(), 1, path));
                                                                    list.remove(list.size() - 1);
                                                                }
                                                                adapter.notifyDataSetChanged();
                                                                uploadCoverDialog.dismiss();
                                                                showToast("信息已提交审核，审核通过后才会显示");
                                                            } else {
                                                                showToast("上传失败");
                                                                uploadCoverDialog.dismiss();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                                            showToast("上传失败");
                                            uploadCoverDialog.dismiss();
                                        }
                                    });
                        } else {
                            showToast("上传失败");
                            uploadCoverDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Dialogs, popups and the upload service are created once in init and reused for the life of
     * the activity.
     */
    private BuyPhotoDialog buyPhotoDialog;
    private LookerListviewChatPopupwindow lookerListviewChatPopupwindow;
    private UploadCoverDialog uploadCoverDialog;
    private DeletePhotoDialog deletePhotoDialog;
    private SelectorCoverPopupwindow selectorImagePopupwindow;
    private BizService bizService;
    /**
     * Request code for the storage permission, matched in onRequestPermissionsResult.
     */
    private final int REQUESTPERMISSIONS = 1;
    private final int START_ALBUM_REQUESTCODE = 2;
    private final int PREVIEW_REQUESTCODE = 3;
}
