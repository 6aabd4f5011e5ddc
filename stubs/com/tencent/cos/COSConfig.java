/*
 * Stand-in for Tencent COS (v4 Android SDK) COSConfig (com.tencent.cos): the client settings. The
 * stand-in uploads to the backend stand-in (setting app.baseUrl), so it holds nothing.
 */
package com.tencent.cos;

public class COSConfig {
}
