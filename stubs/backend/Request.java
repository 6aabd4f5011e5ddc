/*
 * Backend stand-in (stands in for the app's server): one request as an endpoint sees it: the
 * method, the path, the values of the path's {name} segments, the form fields (urlencoded body
 * and query), the raw body, and the caller resolved from the "token" field.
 */
package backend;

import java.util.HashMap;
import java.util.Map;

public class Request {
    public final String method;
    /** The path after the base URL, without the leading "/". */
    public final String path;
    public final byte[] body;
    public final String host;
    final Map<String, String> fields = new HashMap<>();
    final BackendServer server;

    Request(BackendServer server, String method, String path, byte[] body, String host) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.body = body;
        this.host = host;
    }

    /** A path segment {name} or a form field, null when absent. */
    public String param(String name) {
        return fields.get(name);
    }

    public boolean has(String name) {
        return fields.containsKey(name);
    }

    /** The field as an int, def when absent or not a number. */
    public int intParam(String name, int def) {
        String v = fields.get(name);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The member whose token the request carries, null when there is none or it is unknown. */
    public Member member() {
        return server.memberByToken(param("token"));
    }

    /**
     * The member whose token the request carries; an unknown or missing token ends the request
     * with the login-out status (BackendServer.LOGINOUT).
     */
    public Member caller() {
        Member m = member();
        if (m == null) {
            throw new BackendServer.Fail(BackendServer.LOGINOUT, "登录已失效，请重新登录");
        }
        return m;
    }
}
