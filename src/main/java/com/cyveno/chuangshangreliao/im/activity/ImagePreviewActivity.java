/*
 * Reads the file path from the starting intent, loads that file into image with Glide, and lets
 * tv_ori toggle whether the original is wanted; tv_send hands back the path and that toggle, and
 * back just finishes.
 */
package com.cyveno.chuangshangreliao.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseActivity;

import java.io.File;

/**
 * Shows the picture picked for the chat ("path") before it is sent. Sending returns RESULT_OK
 * with "path" and "isOri" (send the original picture).
 */
public class ImagePreviewActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_ori)
    TextView tv_ori;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra("path");
        // With no path there is nothing to show or send, so it finishes without setResult and the
        // caller sees RESULT_CANCELED.
        if (path == null) {
            showToast("文件不存在，发送失败");
            finish();
            return;
        }
        Glide.with(this).load(new File(path)).into(image);
    }

    @OnClick({R.id.back, R.id.tv_ori, R.id.tv_send})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_ori:
                // The selected state is the only record of the choice: the text is derived from
                // it, and tv_send reads it, false unless tapped an odd number of times.
                tv_ori.setSelected(!tv_ori.isSelected());
                tv_ori.setText(tv_ori.isSelected() ? "● 原图" : "○ 原图");
                break;
            case R.id.tv_send:
                setResult(RESULT_OK, new Intent().putExtra("path", path).putExtra("isOri", tv_ori.isSelected()));
                finish();
                break;
        }
    }
}
