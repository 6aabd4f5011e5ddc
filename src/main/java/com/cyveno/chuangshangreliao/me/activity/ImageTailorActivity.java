package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.BitmapUtils;
import com.cyveno.chuangshangreliao.common.view.ClipImageLayout;

/**
 * Crops the image at the "path" extra to the square frame. Confirming writes the crop as a JPEG
 * to clip_temp.jpg on external storage and returns RESULT_OK with that file in "path".
 */
public class ImageTailorActivity extends BaseActivity {

    @BindView(R.id.clipImageLayout)
    ClipImageLayout clipImageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_tailor);
        ButterKnife.bind(this);
        clipImageLayout.setImageBitmap(BitmapUtils.saveBefore(getIntent().getStringExtra("path")));
    }

    @OnClick({R.id.back, R.id.tv_confirm})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                String path = Environment.getExternalStorageDirectory() + "/" + HeadChangeActivity.TMP_PATH;
                BitmapUtils.saveBitmap(clipImageLayout.clip(), path);
                setResult(RESULT_OK, new Intent().putExtra("path", path));
                finish();
                break;
        }
    }
}
