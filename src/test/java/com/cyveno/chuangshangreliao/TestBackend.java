package com.cyveno.chuangshangreliao;

import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.CommonUrl;
import com.cyveno.chuangshangreliao.home.entity.MemberInfo;

import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Member;
import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once on a free port and points the app at it (setting app.baseUrl).
 * Call it in @Before of every test that reaches the network (CommonUrl reads the setting once) or clicks.
 */
public final class TestBackend {
    private static BackendServer server;
    /** A gateway's error page, which the app gets instead of a JSON reply when its server is down. */
    public static final String ERROR_PAGE = "<html><h1>502 Bad Gateway</h1></html>";

    public static synchronized BackendServer start() throws IOException {
        // ButterKnife drops a click until the main looper has run the one before; a test that
        // ended right after a click leaves it so for the next test
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("app.baseUrl", server.baseUrl());
        }
        if (!CommonUrl.BaseUrl.equals(server.baseUrl())) {
            throw new IllegalStateException("CommonUrl was read before TestBackend.start(): " + CommonUrl.BaseUrl);
        }
        return server;
    }

    /** Makes m the app's logged-in member, as a login reply leaves it: a new token and App.app.user. */
    public static void logIn(Member m) {
        App.app.token = server.newToken(m);
        setUser(m);
    }

    /** The app's copy of m (App.app.user), as a login reply would give it now. */
    public static void setUser(Member m) {
        App.app.user = BackendServer.GSON.fromJson(BackendServer.GSON.toJson(m.view()), MemberInfo.class);
    }

    /** Clicks the view, then runs the main looper (where ButterKnife enables the next click). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (replies arrive on OkHttp's threads), at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Until closed, the app's requests go through a gateway (an HTTP proxy) that answers each with
     * code and page, as a gateway's error page; page null: a gateway with no route, so that each
     * request fails as on a lost network.
     */
    public static AutoCloseable gateway(int code, String page) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        http.start();
        Proxy proxy = new Proxy(Proxy.Type.HTTP, page == null ? new InetSocketAddress("127.0.0.1", 0) : http.getAddress());
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return () -> {
            ProxySelector.setDefault(direct);
            http.stop(0);
        };
    }

    /**
     * Runs steps while the backend holds its answers (each request waits for its lock), then lets
     * them go and waits 1 s: returns what the callbacks threw on OkHttp's threads meanwhile.
     */
    public static List<Throwable> heldReplies(Runnable steps) throws InterruptedException {
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try {
            synchronized (server) {
                steps.run();
            }
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        return thrown;
    }

    private TestBackend() {
    }
}
