package com.cyveno.chuangshangreliao.common.util;

import android.content.Context;

import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;

/**
 * Holds the COS (object storage) client that uploads photos, videos and voice; its app id and
 * bucket come from the settings app.cosAppId and app.cosBucket.
 */
public class BizService {
    private static BizService instance = new BizService();

    public String appid = System.getProperty("app.cosAppId", "");
    public String bucket = System.getProperty("app.cosBucket", "");
    public COSClient cosClient;

    public static BizService instance() {
        return instance;
    }

    public void init(Context context) {
        if (cosClient == null) {
            cosClient = new COSClient(context.getApplicationContext(), appid, new COSConfig(), null);
        }
    }
}
