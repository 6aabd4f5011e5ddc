/*
 * Backend stand-in (stands in for the app's server): the endpoints of the start and login
 * (Connector.getVersion, touristLogin, touristAutoLogin, memberLogin, and memberOnline, which
 * App.callLooker sends after a looker's login). Keeps the market's app versions and each
 * channel's "op" switch.
 */
package backend;

import java.util.HashMap;
import java.util.Map;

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

    private BackendServer server;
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
}
