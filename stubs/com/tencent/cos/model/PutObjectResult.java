/*
 * Stand-in for Tencent COS (v4 Android SDK) PutObjectResult (com.tencent.cos.model): the outcome
 * of an upload; source_url is the URL at which the uploaded file is served.
 */
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {
    public String source_url;
}
