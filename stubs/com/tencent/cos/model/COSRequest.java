/*
 * Stand-in for Tencent COS (v4 Android SDK) COSRequest (com.tencent.cos.model): the common part
 * of a request: bucket, path in the bucket, signature.
 */
package com.tencent.cos.model;

public class COSRequest {
    private String bucket;
    private String cosPath;
    private String sign;

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCosPath(String cosPath) {
        this.cosPath = cosPath;
    }

    public String getCosPath() {
        return cosPath;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }
}
