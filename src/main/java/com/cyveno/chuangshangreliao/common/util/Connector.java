/*
 * Wraps each server endpoint in a static method that builds a URL-encoded form body, posts it, and
 * queues the call on OkHttp asynchronously, so results reach the caller only through the Callback
 * it passes in, on an OkHttp worker thread. Most methods read shared session state at the moment
 * they are called: App.app.token for authentication, App.app.user.getId() for the signed-in
 * member, and the channel and app-name string resources. The login, verification-code, password,
 * WeChat, version, banner and portrait-list calls read neither the token nor the user, so they can
 * run before a session exists. Each request method creates its own OkHttpClient, so no client
 * configuration is shared between calls. The closing parse helper is meant for a Callback's
 * onResponse: it turns the reply body into an entity with Gson and sends unreadable or empty
 * replies to onFailure.
 */
package com.cyveno.chuangshangreliao.common.util;

import android.content.Context;
import android.net.Uri;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.CommonUrl;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.cyveno.chuangshangreliao.common.CommonUrl.BaseUrl;

/**
 * Holds no state of its own. Every method is static and dereferences App.app, so the application
 * object must be set before any call is made here.
 */
public class Connector {
    /**
     * Configures the shared OkhttpManager with a client certificate store, then posts a single
     * fixed form field through a separately built client.
     */
    public static void test(Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        try {
            // Opens keystore.p12 from the APK assets and hands the stream to the OkhttpManager
            // singleton before build is called on it.
            OkhttpManager.getInstance().setTrustrCertificates(App.app.getAssets().open("keystore.p12"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs whether or not the asset opened, because the catch above only prints the
        // IOException and lets execution continue.
        OkhttpManager.getInstance().build();
        RequestBody requestBody = new FormBody.Builder().add("id","dfdf").build();
        // Uses an absolute URL with its own host and port, not one built from BaseUrl, and posts a
        // single fixed id value.
        Request request = new Request.Builder().url("http://203.0.113.1:9999/member/testPost").post(requestBody).build();

        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 游客登录
     */
    public static void touristLogin(int sex, String agentId, Callback callback) {
        // Sends sex as a decimal string, for example 1 becomes "1". The channel comes from the
        // string resources, so each build flavour reports its own value.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("sex", sex + "").add("channel", App.app.getString(R.string.channel));
        // agentId is optional. When it is null the field is left out of the form entirely rather
        // than sent empty.
        if (agentId != null) {
            builder.add("agentId", agentId);
        }
        Request request = new Request.Builder().url(BaseUrl + "member/register").post(builder.build()).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 游客自动登录
     */
    public static void touristAutoLogin(String token, Callback callback) {
        // Takes the saved token as an argument instead of reading App.app.token, so it can restore
        // a session before App.app holds one. It posts to the same member/login endpoint that
        // memberLogin uses.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", token).add("channel", App.app.getString(R.string.channel)).build();
        Request request = new Request.Builder().url(BaseUrl + "member/login").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);

    }

    /**
     * 会员登录
     */
    public static void memberLogin(String mobile, String password, Callback callback) {
        // Shares member/login with touristAutoLogin. The two differ only in the form fields: this
        // one sends mobile and password where the other sends a token.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("mobile", mobile).add("password", password).add("channel", App.app.getString(R.string.channel)).build();
        Request request = new Request.Builder().url(BaseUrl + "member/login").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 获取手机验证码
     */
    public static void getCode(String phonenumber, Callback callback) {
        // Posts only the mobile number. No token or channel is sent, so this works before any
        // login.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("mobile", phonenumber).build();
        Request request = new Request.Builder().url(BaseUrl + "appInfo/sendVerifyMsg").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 修改与找回密码
     */
    public static void updatePassword(String mobile,String parameter, String data, Callback callback) {
        // The name of the second form field is chosen by the caller, so one method can build
        // several forms. For example, parameter "a" with data "b" posts mobile plus a=b.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("mobile", mobile).add(parameter, data).build();
        // CommonUrl.BaseUrl is the same constant that the static import elsewhere in this file
        // refers to as BaseUrl.
        Request request = new Request.Builder().url(CommonUrl.BaseUrl + "member/updatePassword").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 获取微信登录码
     */
    public static void weixinLogin(String accessToken, String openid, String agentId, Callback callback) {
        // Sends the WeChat access token and openid together with the channel. No session token is
        // needed.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("accessToken", accessToken).add("openid", openid).add("channel", App.app.getString(R.string.channel));
        // Follows the same optional-agent rule as touristLogin: a null agentId leaves the field
        // out.
        if (agentId != null) {
            builder.add("agentId", agentId);
        }
        Request request = new Request.Builder().url(BaseUrl + "appInfo/getWxCode").post(builder.build()).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 绑定手机号码
     */
    public static void bindingPhoneNumber(int memberId, String mobile, String password, String verifyMsg, int forceBind, Callback callback) {
        // Only the session token goes in the body. Every other value travels as a path segment of
        // the URL.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).build();
        // The string values are passed through Uri.encode so that reserved characters cannot split
        // or change the path. For example, a password "a/b" becomes "a%2Fb" and stays one segment.
        // memberId and forceBind are ints and appear as plain decimals.
        Request request = new Request.Builder().url(BaseUrl + "member/" + memberId + "/" + Uri.encode(mobile) + "/" + Uri.encode(password) + "/" + Uri.encode(verifyMsg) + "/" + forceBind + "/" + "bindMobile").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 认证手机号码
     */
    public static void authenticateMobile(String mobile, String password, String verifyMsg, String invitation, Callback callback) {
        // Both branches send token, mobile, password and verifyMsg in that order. They differ only
        // in whether invitation is appended.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody;
        // invitation is optional. A null value selects the builder that leaves that field out.
        if (invitation != null) {
            requestBody = new FormBody.Builder().add("token", App.app.token).add("mobile", mobile).add("password", password).add("verifyMsg", verifyMsg).add("invitation", invitation).build();
        } else {
            requestBody = new FormBody.Builder().add("token", App.app.token).add("mobile", mobile).add("password", password).add("verifyMsg", verifyMsg).build();
        }
        Request request = new Request.Builder().url(BaseUrl + "memberAnchor/authenticateMobile").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);

    }

    /**
     * Each authenAnchor variant posts token and phone to member/authenAnchor and adds a different
     * set of extra fields. This one adds realName, idCardNo and idCard.
     */
    public static void authenAnchor(String phone, String realName, String idCardNo, String idCard, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("phone", phone).add("realName", realName).add("idCardNo", idCardNo).add("idCard", idCard)
                .build();

        Request request = new Request.Builder().url(BaseUrl + "member/authenAnchor").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * The idVideo variant. It sends token, phone and idVideo only.
     */
    public static void authenAnchor(String phone, String idVideo, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("phone", phone).add("idVideo", idVideo).build();

        Request request = new Request.Builder().url(BaseUrl + "member/authenAnchor").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Sends both videoPage and video alongside token and phone.
     */
    public static void authenAnchor(String phone, String videoPage, String video, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("phone", phone).add("videoPage", videoPage).add("video", video).build();

        Request request = new Request.Builder().url(BaseUrl + "member/authenAnchor").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * The photo variant has a separate name because authenAnchor(String, String, Callback) is
     * already taken by the idVideo overload, and Java cannot have two methods with the same name
     * and parameter types.
     */
    public static void authenAnchor1(String phone, String photo, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("phone", phone).add("photo", photo).build();

        Request request = new Request.Builder().url(BaseUrl + "member/authenAnchor").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * The bare variant sends only token and phone to the same endpoint.
     */
    public static void authenAnchor(String phone, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("phone", phone).build();

        Request request = new Request.Builder().url(BaseUrl + "member/authenAnchor").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * page and type are sent as decimal strings, together with the channel. The session token is
     * not included.
     */
    public static void getLivingList(int page, int type, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("pageIndex", page + "").add("type", type + "").add("channel", App.app.getString(R.string.channel)).build();
        Request request = new Request.Builder().url(BaseUrl + "memberAnchor/memberAnchors").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * memberId is supplied by the caller rather than read from App.app.user, so this can list the
     * follows or fans of any member.
     */
    public static void getFavoriteAndFansList(int pageIndex, String memberId, String type, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("pageIndex", pageIndex + "").add("memberId", memberId).add("type", type).add("token", App.app.token).build();
        Request request = new Request.Builder().url(BaseUrl + "member/favoriteAndFansList").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    //更新用户的某些参数
    public static void changeUserInfo(String workParam, int type, Callback callback) {
        // Despite its name, this overload puts its values in the URL path instead of the form. It
        // is selected by the int second argument, whereas calls with a String second argument go
        // to the field-value overloads below.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).build();
        // The path is built as workParam, type, then the current user id. For example, workParam
        // "x", type 2 and user id 7 give member/x/2/7/updateWorkParm. workParam is concatenated
        // without encoding.
        Request request = new Request.Builder().url(BaseUrl + "member/" + workParam + "/" + type + "/" + App.app.user.getId() + "/updateWorkParm").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * Sends one caller-named field, with token and the current user id always placed before it.
     */
    public static void changeUserInfo(String parameter, String data, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("id", App.app.user.getId() + "").add(parameter, data).build();

        Request request = new Request.Builder().url(BaseUrl + "member/updateMemberInfo").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Sends two caller-named field pairs, appended in argument order.
     */
    public static void changeUserInfo(String parameter, String data, String parameter1, String data1, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("id", App.app.user.getId() + "").add(parameter, data).add(parameter1, data1).build();

        Request request = new Request.Builder().url(BaseUrl + "member/updateMemberInfo").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Sends three caller-named field pairs to the same updateMemberInfo endpoint as the two
     * overloads above.
     */
    public static void changeUserInfo(String parameter, String data, String parameter1, String data1, String parameter2, String data2, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("id", App.app.user.getId() + "").add(parameter, data).add(parameter1, data1).add(parameter2, data2).build();

        Request request = new Request.Builder().url(BaseUrl + "member/updateMemberInfo").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * status and memberId become path segments in that order, and the body carries only the token.
     * memberId is the caller's argument, not the signed-in user.
     */
    public static void startChat(int status, int memberId, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).build();
        Request request = new Request.Builder().url(BaseUrl + "memberAnchor/" + status + "/" + memberId + "/" + "updateMemberStatus").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Sends the viewed anchorId together with the signed-in user's id as memberId.
     */
    public static void getuserinfo(String anchorId, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("anchorId", anchorId).add("memberId", App.app.user.getId() + "").build();

        Request request = new Request.Builder().url(BaseUrl + "member/getUserInfo").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Omits anchorId and sends only the signed-in user as memberId, so it fetches the user's own
     * information.
     */
    public static void getuserinfo(Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("memberId", App.app.user.getId() + "").build();

        Request request = new Request.Builder().url(BaseUrl + "member/getUserInfo").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * The caller's id fills memberId instead of the signed-in user's id. No anchorId is sent.
     */
    public static void getlookuserinfo(String id, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("memberId", id).build();

        Request request = new Request.Builder().url(BaseUrl + "member/getUserInfo").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * The user id and sortId are placed in the URL path, while the form carries the token, app
     * name and channel read from the given Context.
     */
    public static void getZhifubaoOrderInfo(Context context, int sortId, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder().add("token", App.app.token).add("appName", context.getString(R.string.app_name)).add("channel", context.getString(R.string.channel));
        // appid is added only when APPVERSIONS is exactly 2. For example, the value 1 or 3 sends
        // no appid.
        if (App.app.APPVERSIONS != 1 && App.app.APPVERSIONS == 2) {
            builder.add("appid", "com.youyu.galiao");
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(BaseUrl + "payOrders/" + App.app.user.getId() + "/" + sortId + "/" + "orders").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Unlike getZhifubaoOrderInfo, this sends sortId and memberId as form fields and posts to a
     * fixed path.
     */
    public static void rechargeMemberOrder(Context context, int sortId, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", App.app.token).add("appName", context.getString(R.string.app_name)).add("channel", context.getString(R.string.channel)).add("sortId", "" + sortId).add("memberId", "" + App.app.user.getId());
        // Uses the same APPVERSIONS rule as the other order calls: only the value 2 adds appid.
        if (App.app.APPVERSIONS != 1 && App.app.APPVERSIONS == 2) {
            builder.add("appid", "com.youyu.galiao");
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(BaseUrl + "payOrders/rechargeMemberOrder").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);

    }

    /**
     * Follows the layout of getZhifubaoOrderInfo, with the user id and sortId in the path, but
     * ends in getWxOrder.
     */
    public static void getWeiXinOrderInfo(Context context, int sortId, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder().add("token", App.app.token).add("appName", context.getString(R.string.app_name)).add("channel", context.getString(R.string.channel));
        // appid is added only when APPVERSIONS equals 2.
        if (App.app.APPVERSIONS != 1 && App.app.APPVERSIONS == 2) {
            builder.add("appid", "com.youyu.galiao");
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(BaseUrl + "payOrders/" + App.app.user.getId() + "/" + sortId + "/" + "getWxOrder").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * The WeChat counterpart of rechargeMemberOrder. It sends sortId and memberId as form fields.
     */
    public static void rechargeMemberWXOrder(Context context, int sortId, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", App.app.token).add("appName", context.getString(R.string.app_name)).add("channel", context.getString(R.string.channel)).add("sortId", "" + sortId).add("memberId", "" + App.app.user.getId());
        // Uses the same APPVERSIONS value of 2 as the condition for adding appid.
        if (App.app.APPVERSIONS != 1 && App.app.APPVERSIONS == 2) {
            builder.add("appid", "com.youyu.galiao");
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(BaseUrl + "payOrders/rechargeMemberWXOrder").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * The path order is signed-in user first, then anchorId. For example, user 7 and anchor 9 give
     * member/7/9/getChat.
     */
    public static void getChat(int anchorId, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).build();

        Request request = new Request.Builder().url(BaseUrl + "member/" + App.app.user.getId() + "/" + anchorId + "/" + "getChat").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Identifies the member by both token and memberId, taken from the current session.
     */
    public static void getNewSig(Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("memberId", App.app.user.getId() + "").build();

        Request request = new Request.Builder().url(BaseUrl + "member/getNewSig").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * The path order is the reverse of getChat. The caller's memberid comes first and the
     * signed-in user's id fills the second slot.
     */
    public static void anchorAcceptChat(int memberid, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).build();

        Request request = new Request.Builder().url(BaseUrl + "member/" + memberid + "/" + App.app.user.getId() + "/" + "anchorAcceptChat").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * The caller's key becomes the form field name and its value is always "1". For example, key
     * "k" posts k=1.
     */
    public static void calculateRoomRate(String key, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add(key, "1").build();

        Request request = new Request.Builder().url(BaseUrl + "appInfo" + "/" + "calculateRoomRate").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 会员取消请求聊天
     */

    public static void cancelChatRequstByMember(int anchorId, Callback callback) {
        // Uses the same path order as getChat, with the signed-in user first and then anchorId.
        // The body carries only the token.
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).build();

        Request request = new Request.Builder().url(BaseUrl + "member/" + App.app.user.getId() + "/" + anchorId + "/" + "cancelChatRequstByMember").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * 会员主动停止聊天
     */
    public static void stopChatByMember(int anchorId, int roomid, Callback callback) {
        // Path segments are the signed-in user, then the anchor, then the room. For example, 7, 9
        // and 3 give member/7/9/3/stopChatByMember.
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).build();

        Request request = new Request.Builder().url(BaseUrl + "member/" + App.app.user.getId() + "/" + anchorId + "/" + roomid + "/" + "stopChatByMember").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 主播主动离开
     */
    public static void anchorLeave(int memberId, int roomid, Callback callback) {
        // Mirrors stopChatByMember with the roles swapped: the caller's memberId comes first and
        // the signed-in user's id second, followed by the room.
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).build();

        Request request = new Request.Builder().url(BaseUrl + "member/" + memberId + "/" + App.app.user.getId() + "/" + roomid + "/" + "anchorLeave").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 获取赠送金币
     */
    public static void getDonateGold(Callback callback) {
        // Sends only the token. The server identifies the member from it.
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).build();

        Request request = new Request.Builder().url(BaseUrl + "payOrders/getDonateGold").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * integral and money are ints sent as decimal strings, alongside the payout account, name and
     * mobile supplied by the caller.
     */
    public static void getCash(int integral, int money, String alipay, String realName, String extractMobile, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("memberId", App.app.user.getId() + "").add("integral", integral + "").add("money", money + "").add("alipay", alipay).add("realName", realName).add("extractMobile", extractMobile).add("token", App.app.token).build();
        Request request = new Request.Builder().url(BaseUrl + "memberAnchor/getCash").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Identifies the member by both memberId and token, with no other fields.
     */
    public static void getAliPayInfo(Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("memberId", App.app.user.getId() + "").add("token", App.app.token).build();
        Request request = new Request.Builder().url(BaseUrl + "memberAnchor/getAliPayInfo").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * No token or user is sent, so the version check can run before login. The app name and
     * channel come from the given Context.
     */
    public static void getVersion(String versionName, Context context, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder().add("name", context.getString(R.string.app_name)).add("channel", context.getString(R.string.channel)).add("version", versionName);
        // Uses the same APPVERSIONS rule as the order calls, but the value goes in a field named
        // type rather than appid.
        if (App.app.APPVERSIONS != 1 && App.app.APPVERSIONS == 2) {
            builder.add("type", "com.youyu.galiao");
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(BaseUrl + "appInfo/getMarketApp").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    //在线验真会员
    public static void onlineVerify(int roomId, int type, Callback callback) {
        // roomId and type are sent as decimal form fields together with the token.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("type", type + "").add("roomId", roomId + "").build();
        Request request = new Request.Builder().url(BaseUrl + "memberLiver/onlineVerify").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }
    //在线认证主播
    public static void onlineVerifyAnchor(int roomId, Callback callback) {
        // Like onlineVerify but without the type field.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("roomId", roomId + "").build();
        Request request = new Request.Builder().url(BaseUrl + "memberLiver/onlineVerifyAnchor").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 关注或取消关注主播
     */
    public static void attention(int op, String anchorId,Callback callback) {
        // op is sent as a decimal string together with the anchor and the signed-in member. Its
        // values are interpreted by the server.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("anchorId", anchorId).add("memberId", App.app.user.getId() + "").add("op", op + "").build();
        Request request = new Request.Builder().url(BaseUrl + "member/memberFavorite").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Sends only the token.
     */
    public static void getTXCCosSig(Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).build();
        Request request = new Request.Builder().url(BaseUrl + "member/getTXCCosSig").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * The caller's anchorId is paired with the signed-in user as memberId.
     */
    public static void getAnchorActive(String anchorId,Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("anchorId",anchorId).add("memberId",App.app.user.getId()+"").build();
        Request request = new Request.Builder().url(BaseUrl + "memberAnchor/anchorActive").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * The roles are the reverse of getAnchorActive. The signed-in user fills anchorId and the
     * caller's argument fills memberId.
     */
    public static void getAnchorRefuse(String memberId,Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("anchorId",App.app.user.getId()+"").add("memberId",memberId).build();
        Request request = new Request.Builder().url(BaseUrl + "memberAnchor/anchorRefuse").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * pageIndex and type arrive already as strings and are sent unchanged, along with the
     * signed-in user's id.
     */
    public static void getMyFamilyList(String pageIndex,String type,int user,Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder().add("token", App.app.token).add("id",App.app.user.getId()+"").add("pageIndex",pageIndex).add("type",type);
        // Only a user value of exactly 1 adds the field user=1. Any other value, including 0,
        // leaves it out.
        if (user==1){
            builder.add("user","1");
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(BaseUrl + "memberAnchor/myFamilyList").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * roomId is passed through as a string, with the token.
     */
    public static void responseChat(String roomId,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("roomId",roomId).build();
        Request request = new Request.Builder().url(BaseUrl + "member/responseChat").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * The form key is spelled positon, exactly as the parameter is, so the field is sent under
     * that name.
     */
    public static void anchorOnline(String anchor_id,String positon,String chat,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).add("anchorId",anchor_id).add("positon",positon).add("chat",chat).build();
        Request request = new Request.Builder().url(BaseUrl + "memberAnchor/anchorOnline").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Sends only the token.
     */
    public static void memberOnline(Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().add("token", App.app.token).build();
        Request request = new Request.Builder().url(BaseUrl + "member/memberOnline").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Every identifier, including memberId, comes from the caller. Nothing is read from
     * App.app.user, and the fields are sent in the order shown.
     */
    public static void giveChat(String memberId,String anchorId ,String giftId,String number,String type,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", App.app.token)
                .add("memberId",memberId)
                .add("anchorId",anchorId)
                .add("giftId",giftId)
                .add("number",number)
                .add("type",type)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "member/giveChat").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Sends the token and giftId to the anchor-side acceptance endpoint.
     */
    public static void anchorAcceptGift(String giftId,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", App.app.token)
                .add("giftId",giftId)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "memberAnchor/anchorAcceptGift").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Sends the same two fields as anchorAcceptGift but to the giftJudge path.
     */
    public static void giftJudge(String giftId,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", App.app.token)
                .add("giftId",giftId)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "memberAnchor/giftJudge").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Posts to member/chatJudge. The path does not follow the method name.
     */
    public static void gaveChatJudge(String memberId,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", App.app.token)
                .add("memberId",memberId)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "member/chatJudge").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * Sends the message text with both parties' ids, all as given by the caller.
     */
    public static void chatValidate(String memberId,String anchorId,String textMsg,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", App.app.token)
                .add("memberId",memberId)
                .add("anchorId",anchorId)
                .add("textMsg",textMsg)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "member/chatValidate").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Posts an empty form body, because the request is built as a POST even when there are no
     * fields.
     */
    public static void getBanner(Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder().build();
        Request request = new Request.Builder().url(BaseUrl + "appInfo/getBanner").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }




    /**
     * Sends the signed-in member's id, the caller's type string and the token.
     */
    public static void getBills(String type, Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("memberId",App.app.user.getId()+"")
                .add("type",type)
                .add("token", App.app.token)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "member/getBills").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * Sends the URL of a photo that has already been uploaded, plus its type, for the signed-in
     * member.
     */
    public static void uploadAlbum(String photoUrl, String type, Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("memberId", App.app.user.getId()+"")
                .add("photoUrl",photoUrl)
                .add("type", type)
                .add("token", App.app.token)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "memberPhoto/uploadAlbum").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * Pairs the signed-in member with the anchor whose album is being listed.
     */
    public static void albumList(String anchorId, String type, Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("memberId", App.app.user.getId()+"")
                .add("anchorId",anchorId)
                .add("type", type)
                .add("token", App.app.token)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "memberPhoto/albumList").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * Sends the buyer, the anchor and the photo ids, together with the type.
     */
    public static void payPhoto(String anchorId, String photoId, String type, Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("memberId", App.app.user.getId()+"")
                .add("anchorId",anchorId)
                .add("photoId", photoId)
                .add("type",type)
                .add("token", App.app.token)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "memberPhoto/payPhoto").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Sends type before photoId. The order of fields in the form follows the order of the builder
     * calls.
     */
    public static void photoIsFree(String photoId, String type, Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("memberId", App.app.user.getId()+"")
                .add("type",type)
                .add("photoId", photoId)
                .add("token", App.app.token)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "memberPhoto/photoIsFree").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * photoIds is sent as a single field exactly as the caller formatted it.
     */
    public static void deletePhoto(String photoIds, Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("memberId", App.app.user.getId()+"")
                .add("photoIds",photoIds)
                .add("token", App.app.token)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "memberPhoto/deletePhoto").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * Sends the contact details and advice text together with the session token and the signed-in
     * member's id.
     */
    public static void submitAdvise(String name, String mobile, String advise, Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("mobile", mobile)
                .add("name", name)
                .add("advise", advise)
                .add("token", App.app.token)
                .add("memberId",App.app.user.getId()+"")
                .build();
        Request request = new Request.Builder().url(BaseUrl + "appInfo/submitAdvise").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * isPrivate is sent as a decimal string. photo and type are required fields in this form.
     */
    public static void uploadDynamic(String content, String type, int isPrivate,String photo,String location,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder()
                .add("isPrivate", isPrivate+"")
                .add("photos", photo)
                .add("type", type)
                .add("memberId",App.app.user.getId()+"")
                .add("token", App.app.token);
        // content is optional. A null value leaves the field out, which allows a post with photos
        // only.
        if (content!=null){
            builder.add("content",content);
        }
        // location is optional and follows the same rule as content.
        if (location!=null){
            builder.add("location",location);
        }

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(BaseUrl + "memberPhoto/uploadDynamic").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Posts only pageIndex and the signed-in member's id.
     */
    public static void  getDynamicList(String pageIndex,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("pageIndex",pageIndex)
                .add("memberId",App.app.user.getId()+"")
                .build();
        Request request = new Request.Builder().url(BaseUrl + "memberPhoto/getDynamicList").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Sends both the signed-in member and the anchorId whose posts are being listed.
     */
    public static void  myDynamic(String pageIndex, String anchorId,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("pageIndex",pageIndex)
                .add("token", App.app.token)
                .add("memberId",App.app.user.getId()+"")
                .add("anchorId",anchorId)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "memberPhoto/myDynamic").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Reads neither the token nor the user, only pageIndex and the channel.
     */
    public static void getPortrayList(String pageIndex,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("pageIndex",pageIndex)
                .add("channel", App.app.getString(R.string.channel))
                .build();
        Request request = new Request.Builder().url(BaseUrl + "memberPhoto/getPortrayList").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * The signed-in user is always recorded as the commentator. memberId and memberNick are
     * optional fields.
     */
    public static void commentDynamic(String memberId,String memberNick,String content, String dynamicId,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder()
                .add("content",content)
                .add("dynamicId",dynamicId)
                .add("commentator",App.app.user.getId()+"")
                .add("token", App.app.token);
        // Without braces, each if guards only the single add on the line that follows it.
        if (memberId!=null)
        builder.add("memberId",memberId);
        if (memberNick!=null)
        builder.add("memberNick",memberNick);
        // commentatorName is sent only when the current user has a nickname.
        if (App.app.user.getNickname() != null){
            builder.add("commentatorName",App.app.user.getNickname());
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(BaseUrl + "memberPhoto/commentDynamic").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * Sends only the dynamicId and the token.
     */
    public static void deleteDynamic(String dynamicId,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("dynamicId",dynamicId)
                .add("token", App.app.token)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "memberPhoto/deleteDynamic").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     *
     * @param dynamicId 动态编号
     */
    public static void likedDynamic(String dynamicId,String op,Callback callback){
        // op is passed through as a string, with the signed-in member's id and the token.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("dynamicId",dynamicId)
                .add("op",op)
                .add("memberId",App.app.user.getId()+"")
                .add("token", App.app.token)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "memberPhoto/likedDynamic").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * Sends the signed-in member's id alongside dynamicId and the token.
     */
    public static void getDynamicDetails(String dynamicId,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("dynamicId",dynamicId)
                .add("memberId",App.app.user.getId()+"")
                .add("token", App.app.token)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "memberPhoto/getDynamicDetails").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * Sends only the token. The signed-in member is not sent as an id.
     */
    public static void getMemberInfoByToken(Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", App.app.token)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "member/getMemberInfoByToken").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * address is sent as the caller's string, together with the signed-in member's id.
     */
    public static void uploadAddress(String address,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", App.app.token)
                .add("memberId",App.app.user.getId()+"")
                .add("address",address)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "member/uploadAddress").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * points is forwarded unchanged, along with the signed-in member's id and the token.
     */
    public static void searchMemberAnchor(String points,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", App.app.token)
                .add("memberId",App.app.user.getId()+"")
                .add("points",points)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "member/searchMemberAnchor").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }



    /**
     * type and date are sent exactly as the caller formatted them.
     */
    public static void getBillBoard(String type,String date,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", App.app.token)
                .add("type",type)
                .add("date",date)
                .build();
        Request request = new Request.Builder().url(BaseUrl + "member/getBillBoard").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * The reply json as type. A reply that is no JSON (an error page) or empty is the request's
     * failure: it goes to callback's onFailure, and the answer is null.
     */
    public static <T> T parse(String json, Class<T> type, Call call, Callback callback) {
        // Declared outside the try so that the null check further down can use the value from a
        // successful parse.
        T entity;
        try {
            // A body that is not valid JSON for the type throws JsonSyntaxException. An empty
            // string does not throw: Gson returns null for it, and the null check below handles
            // that case.
            entity = new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            // The syntax error is wrapped in an IOException, the failure type that
            // Callback.onFailure accepts, and the method then returns null.
            callback.onFailure(call, new IOException(e));
            return null;
        }
        // Empty input reaches this point. For example, json "" parses to null, onFailure receives
        // "empty reply", and null is returned. Callers should therefore stop on a null result,
        // because the failure has already been reported.
        if (entity == null) {
            callback.onFailure(call, new IOException("empty reply"));
        }
        return entity;
    }
}
