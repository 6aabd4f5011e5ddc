/*
 * Each test gets a fresh server on a free port and stops it afterwards, so accounts never carry
 * over between tests. The test registers an anonymous member, then logs in with the token. Next it
 * binds a phone using an SMS code and logs in with the phone. After that phone login, the first
 * token is answered with LOGINOUT.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/** The backend stand-in answers register and login from what it stored. */
public class BackendLoginTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl() carries that port.
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends the form as a POST body and parses the reply as a JSON object. An HTTP error status
     * makes getInputStream throw, which fails the test at that point.
     */
    private JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void registerThenLoginByTokenAndByTheBoundPhone() throws Exception {
        JsonObject reg = post("member/register", "sex=2&channel=official").getAsJsonObject("datas");
        int id = reg.getAsJsonObject("memberInfo").get("id").getAsInt();
        String token = reg.get("token").getAsString();
        assertEquals("2", reg.getAsJsonObject("memberInfo").get("sex").getAsString());

        JsonObject byToken = post("member/login", "token=" + token + "&channel=official");
        assertEquals(1, byToken.get("status").getAsInt());
        assertEquals(id, byToken.getAsJsonObject("datas").getAsJsonObject("memberInfo").get("id").getAsInt());

        post("appInfo/sendVerifyMsg", "mobile=13800000501");
        // The code is read from the server's own login routes instead of from an SMS.
        String code = server.area(LoginRoutes.class).code("13800000501");
        // The path carries the member id, the mobile, the new password 123456, the code and a
        // trailing 0.
        assertEquals(1, post("member/" + id + "/13800000501/123456/" + code + "/0/bindMobile", "token=" + token)
                .get("status").getAsInt());

        // A wrong password must be refused with status 0 before the right one is tried.
        assertEquals(0, post("member/login", "mobile=13800000501&password=654321").get("status").getAsInt());
        JsonObject byPhone = post("member/login", "mobile=13800000501&password=123456&channel=official")
                .getAsJsonObject("datas").getAsJsonObject("memberInfo");
        assertEquals(id, byPhone.get("id").getAsInt());
        assertEquals(Member.PHONE, byPhone.get("type").getAsInt());
        assertEquals(BackendServer.LOGINOUT, post("member/login", "token=" + token).get("status").getAsInt());
    }
}
