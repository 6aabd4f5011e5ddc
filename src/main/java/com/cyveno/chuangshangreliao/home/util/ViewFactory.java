/*
 * Builds the ImageView for one banner page. It uses a bundled picture for banner types 1 to 4,
 * chosen by App.app.APPVERSIONS, and otherwise loads the banner's URL through GlideUtil.
 */
package com.cyveno.chuangshangreliao.home.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.home.entity.BannerInfo;

public class ViewFactory {
    /**
     * @return ImageView
     * @description 创建一个imageview展示的广告图片
     */
    public static ImageView getImageView(Context context, BannerInfo info) {
        // The cast requires view_banner's root to be an ImageView. With a null parent, layout
        // params from the XML root are not applied.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // For types 1 to 4, APPVERSIONS 1 or 2 picks the image. For example, type 3 with version 2
        // sets banner44, while any other version sets no image here.
        if (info.getType() == 1) {
            if (App.app.APPVERSIONS == 1) {
                imageView.setImageResource(R.mipmap.banner2);
            } else if (App.app.APPVERSIONS == 2) {
                imageView.setImageResource(R.mipmap.banner22);
            }
        } else if (info.getType() == 2) {
            if (App.app.APPVERSIONS == 1) {
                imageView.setImageResource(R.mipmap.banner3);
            } else if (App.app.APPVERSIONS == 2) {
                imageView.setImageResource(R.mipmap.banner33);
            }
        } else if (info.getType() == 3) {
            if (App.app.APPVERSIONS == 1) {
                imageView.setImageResource(R.mipmap.banner4);
            } else if (App.app.APPVERSIONS == 2) {
                imageView.setImageResource(R.mipmap.banner44);
            }
        } else if (info.getType() == 4) {
            if (App.app.APPVERSIONS == 1) {
                imageView.setImageResource(R.mipmap.banner5);
            } else if (App.app.APPVERSIONS == 2) {
                imageView.setImageResource(R.mipmap.banner55);
            }
        } else {
            // Any type other than 1 to 4 loads from getBannerUrl, so only these banners need a
            // URL.
            GlideUtil.loadImage(context, info.getBannerUrl(), imageView);
        }
        return imageView;
    }
}
