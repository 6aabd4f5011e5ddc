/*
 * Stand-in for Tencent COS (v4 Android SDK) IUploadTaskListener (com.tencent.cos.task.listener):
 * the listener of an upload. The stand-in (COSClient.putObject) calls it on the main thread;
 * onSuccess gets a PutObjectResult.
 */
package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

public interface IUploadTaskListener {
    void onProgress(COSRequest request, long currentSize, long totalSize);

    void onCancel(COSRequest request, COSResult result);

    void onSuccess(COSRequest request, COSResult result);

    void onFailed(COSRequest request, COSResult result);
}
