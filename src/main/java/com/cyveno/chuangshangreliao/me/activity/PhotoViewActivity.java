package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows the single image named by the "photo" extra, with the zoom and pan gestures of
 * PhotoViewAttacher.
 */
public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;

    private String photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);

        // This is null when the extra is absent. It is passed to Glide as is.
        photo = this.getIntent().getStringExtra("photo");
        // The attacher is not stored. update() makes it re-read the image view's current state,
        // again once the image has loaded.
        final PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(image);
        photoViewAttacher.update();
        Glide.with(this).load(photo).into(new GlideDrawableImageViewTarget(image) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                photoViewAttacher.update();
            }
        });
    }

    @OnClick({R.id.back})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
