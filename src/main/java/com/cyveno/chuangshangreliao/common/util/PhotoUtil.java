package com.cyveno.chuangshangreliao.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo (request code 10) or records a video (request code 14) with the camera app into a
 * file on external storage (the app's files dir when none is mounted). The callers find the file
 * again by imageName / videoName, which begin with "/".
 */
public class PhotoUtil {
    public static final int PHOTOGRAPH = 10;
    public static final int VIDEOGRAPH = 14;

    public static String imageName;
    public static String videoName;

    private static File directory(Activity activity) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        return activity.getFilesDir();
    }

    public static void photograph(Activity activity) {
        imageName = "/" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(directory(activity) + imageName)));
        activity.startActivityForResult(intent, PHOTOGRAPH);
    }

    public static void videograph(Activity activity) {
        videoName = "/" + System.currentTimeMillis() + ".mp4";
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(directory(activity) + videoName)));
        activity.startActivityForResult(intent, VIDEOGRAPH);
    }
}
