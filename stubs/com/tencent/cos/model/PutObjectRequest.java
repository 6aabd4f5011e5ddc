/*
 * Stand-in for Tencent COS (v4 Android SDK) PutObjectRequest (com.tencent.cos.model): an upload of
 * the local file srcPath to cosPath, with its listener. insertOnly is kept only ("1" = do not
 * overwrite in the real service; the stand-in's store decides).
 */
package com.tencent.cos.model;

import com.tencent.cos.task.listener.IUploadTaskListener;

public class PutObjectRequest extends COSRequest {
    private String srcPath;
    private String insertOnly;
    private IUploadTaskListener listener;

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setInsertOnly(String insertOnly) {
        this.insertOnly = insertOnly;
    }

    public void setListener(IUploadTaskListener listener) {
        this.listener = listener;
    }

    public IUploadTaskListener getListener() {
        return listener;
    }
}
