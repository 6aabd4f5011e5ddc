package com.cyveno.chuangshangreliao.common.util;

import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.task.listener.IUploadTaskListener;

/**
 * Uploads a small local file to COS; the listener gets the result (a PutObjectResult with the
 * file's source_url on success).
 */
public class PutObjectSample {

    public static void putObjectForSamllFile(BizService bizService, String cosPath, String srcPath, String sign, IUploadTaskListener listener) {
        PutObjectRequest request = new PutObjectRequest();
        request.setBucket(bizService.bucket);
        request.setCosPath(cosPath);
        request.setSrcPath(srcPath);
        request.setSign(sign);
        request.setInsertOnly("1");
        request.setListener(listener);
        bizService.cosClient.putObject(request);
    }
}
