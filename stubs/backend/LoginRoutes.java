/*
 * Backend stand-in (stands in for the app's server): the endpoints of the start and login
 * (Connector.getVersion, touristLogin, touristAutoLogin, memberLogin, memberOnline, which
 * App.callLooker sends after a looker's login, getCode, updatePassword, weixinLogin,
 * and bindingPhoneNumber). Keeps the market's app versions, each channel's
 * "op" switch, the verification codes (no SMS is sent: each code is printed to the backend's log,
 * "verify code for <mobile>: <code>", and code(mobile) gives it), the phone numbers verified for a
 * password reset and the WeChat users.
 *
 * It also stands in for WeChat's sign-in service (a plain stand-in): sns/oauth2/access_token
 * (GET or POST: appid, secret, code, grant_type) answers {"access_token","openid",...} for a code
 * that authorize(user) handed out, as WeChat's app does when the user approves; an unknown or used
 * code gets {"errcode":40029,"errmsg":"invalid code"}.
 */
package backend;

import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class LoginRoutes implements BackendServer.Area {

    /** The app version the market offers (the app's VersionInfo). */
    public static class VersionInfo {
        public String apkAdress = "";
        public int forceUpdate;
        public String shanpin = "";
        public String version;
    }

    /** appInfo/getMarketApp's datas (the app's VersionInfo0). */
    static class MarketApp {
        VersionInfo app;
        Boolean op;
    }

    /** A login reply's datas (the app's MemberData). */
    static class MemberData {
        Member memberInfo;
        String token;
        String sig;

        MemberData(Member memberInfo, String token, String sig) {
            this.memberInfo = memberInfo;
            this.token = token;
            this.sig = sig;
        }
    }

    /** bindMobile: the phone number's old account has coins; resend with forceBind 1 to merge. */
    public static final int MERGE = 2;

    /** WeChat's token reply (sns/oauth2/access_token). */
    static class WxToken {
        String access_token;
        int expires_in = 7200;
        String refresh_token;
        String openid;
        String scope = "snsapi_userinfo";
    }

    /** WeChat's error reply. */
    static class WxError {
        int errcode;
        String errmsg;

        WxError(int errcode, String errmsg) {
            this.errcode = errcode;
            this.errmsg = errmsg;
        }
    }

    private BackendServer server;
    private final SecureRandom random = new SecureRandom();
    /** Mobile -> the last verification code sent to it (until used). */
    private final Map<String, String> codes = new HashMap<>();
    /** Mobiles whose code was checked by updatePassword, waiting for the new password. */
    private final Set<String> verified = new HashSet<>();
    /** WeChat stand-in: code -> openid (one use), access token -> openid, openid -> member id. */
    private final Map<String, String> wxCodes = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    private final Map<String, Integer> wxMembers = new HashMap<>();
    /** App (name, or the type sent by variant 2) -> the version the market offers. */
    private final Map<String, VersionInfo> market = new HashMap<>();
    /** Channel -> op (false: notifications held back on some markets); true when not set. */
    private final Map<String, Boolean> ops = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.post("appInfo/getMarketApp", this::getMarketApp);
        server.post("member/register", this::register);
        server.post("member/login", this::login);
        server.post("member/memberOnline", this::memberOnline);
        server.post("appInfo/sendVerifyMsg", this::sendVerifyMsg);
        server.post("member/updatePassword", this::updatePassword);
        server.post("appInfo/getWxCode", this::getWxCode);
        server.post("member/{memberId}/{mobile}/{password}/{verifyMsg}/{forceBind}/bindMobile", this::bindMobile);
        server.post("sns/oauth2/access_token", this::wxAccessToken);
    }

    /** The verification code last sent to mobile and not used yet, null when none. */
    public synchronized String code(String mobile) {
        return codes.get(mobile);
    }

    /**
     * WeChat stand-in: the WeChat user (any name) approved the app's sign-in; returns the code that
     * WeChat hands to the app (SendAuth.Resp.code), good for one token request.
     */
    public synchronized String authorize(String user) {
        String code = UUID.randomUUID().toString().replace("-", "");
        wxCodes.put(code, "o" + UUID.nameUUIDFromBytes(user.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        return code;
    }
    /** Publishes version of app (its name, or "type" for variant 2) on the market. */
    public synchronized void publish(String app, String version, String apkAdress, int forceUpdate) {
        VersionInfo info = new VersionInfo();
        info.version = version;
        info.apkAdress = apkAdress;
        info.forceUpdate = forceUpdate;
        market.put(app, info);
    }

    public synchronized void setOp(String channel, boolean op) {
        ops.put(channel, op);
    }

    /** The market's version of the app; the first version a client reports becomes the offered one. */
    private synchronized Object getMarketApp(Request r) {
        String app = r.has("type") ? r.param("type") : r.param("name");
        if (app == null) {
            return BackendServer.fail("缺少应用名");
        }
        VersionInfo info = market.get(app);
        if (info == null) {
            if (r.param("version") == null) {
                return BackendServer.fail("未知的应用版本");
            }
            publish(app, r.param("version"), "", 0);
            info = market.get(app);
        }
        MarketApp datas = new MarketApp();
        datas.app = info;
        Boolean op = ops.get(r.param("channel"));
        datas.op = op == null ? Boolean.TRUE : op;
        return BackendServer.ok(datas);
    }

    /** A guest: a new type-0 member of the given sex (and agent), logged in. */
    private Object register(Request r) {
        Member m = server.newMember(Member.GUEST);
        m.sex = r.param("sex");
        m.nickname = "游客" + m.id;
        m.agentId = r.param("agentId");
        m.channel = r.param("channel");
        return BackendServer.ok(new MemberData(m.view(), server.newToken(m), server.newSig(m)));
    }

    /**
     * By token (auto-login: the same session goes on) or by mobile and password (a new session;
     * the member's other sessions end, and their next call gets the login-out status).
     */
    private Object login(Request r) {
        Member m;
        String token;
        if (r.has("token")) {
            token = r.param("token");
            m = server.memberByToken(token);
            if (m == null) {
                return BackendServer.fail(BackendServer.LOGINOUT, "登录已失效，请重新登录");
            }
        } else {
            m = server.memberByMobile(r.param("mobile"));
            if (m == null || m.password == null || !m.password.equals(r.param("password"))) {
                return BackendServer.fail("手机号或密码错误");
            }
            token = null;
        }
        if (m.banned) {
            return BackendServer.fail(BackendServer.BANNED, "该账号已被封号");
        }
        if (token == null) {
            server.dropTokens(m);
            token = server.newToken(m);
        }
        return BackendServer.ok(new MemberData(m.view(), token, server.newSig(m)));
    }

    /** The caller is online (onlineTime: when it said so last). */
    private Object memberOnline(Request r) {
        r.caller().onlineTime = System.currentTimeMillis();
        return BackendServer.ok();
    }

    /** A new 6-digit code for the mobile, kept until it is used (no SMS: printed to the log). */
    private synchronized Object sendVerifyMsg(Request r) {
        String mobile = r.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return BackendServer.fail("请输入有效的手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("backend: verify code for " + mobile + ": " + code);
        return BackendServer.ok();
    }

    /** True (and the code used up) when code is the one last sent to mobile. */
    private synchronized boolean useCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    /** Step 1 (mobile, verifyMsg): checks the code; step 2 (mobile, password): sets the password. */
    private synchronized Object updatePassword(Request r) {
        String mobile = r.param("mobile");
        Member m = server.memberByMobile(mobile);
        if (m == null) {
            return BackendServer.fail("该手机号未注册");
        }
        if (r.has("verifyMsg")) {
            if (!useCode(mobile, r.param("verifyMsg"))) {
                return BackendServer.fail("验证码错误");
            }
            verified.add(mobile);
            return BackendServer.ok();
        }
        String password = r.param("password");
        if (password == null || password.length() != 6) {
            return BackendServer.fail("请输入6位密码");
        }
        if (!verified.remove(mobile)) {
            return BackendServer.fail("请先验证手机号");
        }
        m.password = password;
        return BackendServer.ok();
    }

    /** WeChat login: the member of the WeChat user whose access token this is (new on first login). */
    private synchronized Object getWxCode(Request r) {
        String openid = wxTokens.get(r.param("accessToken"));
        if (openid == null || !openid.equals(r.param("openid"))) {
            return BackendServer.fail("微信授权已失效，请重新登录");
        }
        Integer id = wxMembers.get(openid);
        Member m = id == null ? null : server.member(id);
        if (m == null) {
            m = server.newMember(Member.PHONE);
            m.nickname = "微信用户" + m.id;
            m.agentId = r.param("agentId");
            m.channel = r.param("channel");
            wxMembers.put(openid, m.id);
        }
        if (m.banned) {
            return BackendServer.fail(BackendServer.BANNED, "该账号已被封号");
        }
        server.dropTokens(m);
        return BackendServer.ok(new MemberData(m.view(), server.newToken(m), server.newSig(m)));
    }

    /**
     * Binds the mobile (checked with its code) and a password to the caller's account. When an
     * earlier account has that mobile and coins, the first try (forceBind 0) answers MERGE; with
     * forceBind 1 its coins move to the caller and it loses the mobile.
     */
    private synchronized Object bindMobile(Request r) {
        Member m = r.caller();
        if (m.id != r.intParam("memberId", -1)) {
            return BackendServer.fail("账号不符");
        }
        String mobile = r.param("mobile");
        if (!r.param("verifyMsg").equals(codes.get(mobile))) {
            return BackendServer.fail("验证码错误");
        }
        Member old = server.memberByMobile(mobile);
        if (old != null && old != m) {
            if (old.banned) {
                return BackendServer.fail(BackendServer.BANNED, "该手机号已被封号");
            }
            if (old.money > 0 && r.intParam("forceBind", 0) != 1) {
                return BackendServer.fail(MERGE, "该手机号之前绑定的账号有金币");
            }
            m.money += old.money;
            old.money = 0;
            old.mobile = null;
            old.password = null;
            server.dropTokens(old);
        }
        codes.remove(mobile);
        m.mobile = mobile;
        m.password = r.param("password");
        if (m.type == Member.GUEST) {
            m.type = Member.PHONE;
        }
        return BackendServer.ok();
    }

    /** WeChat's token endpoint stand-in: a code from authorize(user), once, gives a token and openid. */
    private synchronized Object wxAccessToken(Request r) {
        String openid = wxCodes.remove(r.param("code") == null ? "" : r.param("code"));
        Object reply;
        if (openid == null) {
            reply = new WxError(40029, "invalid code");
        } else {
            WxToken token = new WxToken();
            token.access_token = UUID.randomUUID().toString().replace("-", "");
            token.refresh_token = UUID.randomUUID().toString().replace("-", "");
            token.openid = openid;
            wxTokens.put(token.access_token, openid);
            reply = token;
        }
        return new BackendServer.Raw(200, "application/json; charset=utf-8",
                BackendServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }
}
