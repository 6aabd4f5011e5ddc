/*
 * Stand-in for Tencent COS (v4 Android SDK) COSResult (com.tencent.cos.model): the outcome of a
 * request, code 0 on success, else the HTTP status or -1, with a message.
 */
package com.tencent.cos.model;

public class COSResult {
    public int code;
    public String msg;
}
