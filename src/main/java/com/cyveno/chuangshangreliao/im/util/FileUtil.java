package com.cyveno.chuangshangreliao.im.util;

import android.content.Context;
import android.net.Uri;

import com.cyveno.chuangshangreliao.common.util.UriPathUtils;

/**
 * Files picked for the chat.
 */
public class FileUtil {

    /** The local path of a picked file's Uri (file: or content:). */
    public static String getFilePath(Context context, Uri uri) {
        return UriPathUtils.getRealFilePath(context, uri);
    }
}
