package com.cyveno.chuangshangreliao.common;

/**
 * The backend's base URL, from the setting app.baseUrl (default http://127.0.0.1:8080/); every
 * path of Connector is appended to it, so it always ends with "/".
 */
public class CommonUrl {
    public static final String BaseUrl = baseUrl();
    /** WeChat's token endpoint (WXEntryActivity), from the setting app.wxTokenUrl. */
    public static final String WxTokenUrl = System.getProperty("app.wxTokenUrl", BaseUrl + "sns/oauth2/access_token");

    private static String baseUrl() {
        String url = System.getProperty("app.baseUrl", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }
}
