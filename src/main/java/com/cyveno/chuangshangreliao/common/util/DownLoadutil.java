/*
 * getVersioncode stores the activity first and the market's VersionInfo only after its checks
 * pass, and downLoadApk reads both later. So downLoadApk returns at once unless an earlier
 * getVersioncode reached the prompt. The download runs on OkHttp's thread, and failed() brings
 * each error back to the UI thread as a toast.
 */
package com.cyveno.chuangshangreliao.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.home.entity.VersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app update: when the market's version (App.app.versionEntity.datas.app) differs from the
 * installed one, a prompt offers the update; accepting asks for storage permission (request code
 * 5, whose grant calls downLoadApk), which downloads the APK and opens the installer.
 */
public class DownLoadutil {
    public static final int REQUESTPERMISSIONS = 5;
    private Activity activity;
    private VersionInfo versionInfo;

    public void getVersioncode(final Activity activity, final View parent) {
        this.activity = activity;
        // No reply from the version check yet, or no app entry in it: there is nothing to offer,
        // and versionInfo stays as it was.
        if (App.app.versionEntity == null || App.app.versionEntity.getDatas().getApp() == null) {
            return;
        }
        versionInfo = App.app.versionEntity.getDatas().getApp();
        String installed = null;
        try {
            // If the package can't be found, installed stays null, so any non-null market version
            // counts as different and the prompt shows.
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Version names are compared as plain strings. Any difference, even an older market name,
        // shows the prompt; equal names or a missing market version return.
        if (versionInfo.getVersion() == null || versionInfo.getVersion().equals(installed)) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_version, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) view.findViewById(R.id.tv_version)).setText("发现新版本 " + versionInfo.getVersion());
        view.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The popup closes before the request, and nothing is downloaded here; the
                // download waits for the grant.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTPERMISSIONS);
            }
        });
        View cancel = view.findViewById(R.id.tv_cancel);
        if (versionInfo.getForceUpdate() == 1) {       // a forced update can't be put off
            cancel.setVisibility(View.GONE);
        } else {
            // Being focusable with a background lets a touch outside or the back key dismiss the
            // popup. A forced prompt gets neither, so only its update button closes it.
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        // Shown once the parent is attached to its window.
        parent.post(new Runnable() {
            @Override
            public void run() {
                // The activity may finish before this posted run comes; a finishing activity gets
                // no popup.
                if (!activity.isFinishing()) {
                    popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    public void downLoadApk() {
        // With no prompt accepted first, or no download address, there is nothing to fetch.
        if (versionInfo == null || versionInfo.getApkAdress() == null || versionInfo.getApkAdress().isEmpty()) {
            return;
        }
        // The file in the external storage root is named by the package name, a dash and the
        // version name, plus .apk. FileOutputStream overwrites an earlier download of the same
        // version.
        final File apk = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "-" + versionInfo.getVersion() + ".apk");
        Toast.makeText(activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
        new OkHttpClient().newCall(new Request.Builder().url(versionInfo.getApkAdress()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A reply that isn't 2xx is closed and reported as a failure before the file is
                // opened.
                if (!response.isSuccessful()) {
                    response.close();
                    failed();
                    return;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(apk);
                // Copies in 8 KB chunks. The finally closes both the file and the response even
                // when a read or write throws, and such an exception skips the installer.
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    response.close();
                }
                // The installer opens only after the whole body is written and the file is closed.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }

    private void failed() {
        // OkHttp calls back on its own thread, so the toast is posted to the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
