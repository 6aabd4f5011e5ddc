/*
 * Each loader builds one Glide request from a context, a URL and a target view. The head loaders
 * use the image that mode picks as both placeholder and error image, and the others use a flat
 * color placeholder or none. Both transforms run after a CenterCrop in one chain, so they get a
 * bitmap already cropped to the view's size.
 */
package com.cyveno.chuangshangreliao.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cyveno.chuangshangreliao.R;

/**
 * Image loading with Glide. mode 1 is a looker's head (placeholder lookerimage), any other mode an
 * anchor's (livingimage).
 */
public class GlideUtil {
    private static final int PLACEHOLDER = 0xffeeeeee;

    private static int head(int mode) {
        // Mode 1 picks the looker image; 0, 2 or any other value picks the anchor image.
        return mode == 1 ? R.mipmap.lookerimage : R.mipmap.livingimage;
    }

    /**
     * A head cropped to a circle.
     */
    public static void loadCircleImage(Context context, String url, int mode, ImageView imageView) {
        Glide.with(context).load(url).placeholder(head(mode)).error(head(mode))
                .transform(new CenterCrop(context), new CircleTransform(context)).into(imageView);
    }

    /**
     * A head, cover or video page, cropped to the view.
     */
    public static void loadHeadview(Context context, String url, int mode, ImageView imageView) {
        Glide.with(context).load(url).placeholder(head(mode)).error(head(mode)).centerCrop().into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(new ColorDrawable(PLACEHOLDER)).centerCrop().into(imageView);
    }

    public static void loadImageNoPlaceholder(Context context, String url, ImageView imageView) {
        // No placeholder and no crop, so the view's own scale type decides how the image fits.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * A locked photo: shown blurred.
     */
    public static void loadBitmap(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(new ColorDrawable(PLACEHOLDER))
                .transform(new CenterCrop(context), new BlurTransform(context)).into(imageView);
    }

    static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The shorter side sets the square, e.g. 300x200 gives 200x200. The shader draws the
            // bitmap from its top-left corner, so the circle covers that corner's square of a
            // non-square input.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys its cache of transformed bitmaps by this id, so every instance of the
            // class shares one fixed id.
            return "GlideUtil.CircleTransform";
        }
    }

    static class BlurTransform extends BitmapTransformation {
        private static final int FACTOR = 16;

        BlurTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Shrunk with filtering and drawn back at full size, the photo comes out blurred.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / FACTOR),
                    Math.max(1, toTransform.getHeight() / FACTOR), true);
            // For example, 1280x960 shrinks to 80x60 and is scaled back to 1280x960. Math.max
            // keeps a side under 16 px from becoming 0, and the result keeps the input's size, not
            // outWidth/outHeight.
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public String getId() {
            // A fixed id as well, so blurred results for the same URL and size share a cache
            // entry.
            return "GlideUtil.BlurTransform";
        }
    }
}
