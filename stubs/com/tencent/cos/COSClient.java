/*
 * Stand-in for Tencent COS (v4 Android SDK) COSClient (com.tencent.cos): uploads files.
 * putObject reads the request's local file and PUTs it, on a worker thread, to
 * <app.baseUrl>cos/<cosPath> (JVM setting app.baseUrl, default http://127.0.0.1:8080/), where the
 * backend stand-in stores it and answers 200 with the URL it serves it at, as plain text.
 * The upload goes through OkHttp (served), which retries a kept-alive connection the server has
 * closed. The listener is called on the main thread: onProgress when the file is out, then onSuccess with
 * a PutObjectResult whose source_url is that URL (code 0), or onFailed (code = HTTP status, or -1
 * for a missing file or a failed connection; msg tells why).
 */
package com.tencent.cos;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class COSClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public COSClient(Context context, String appid, COSConfig config, String persistenceId) {
    }

    public void putObject(final PutObjectRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(request);
            }
        }, "cos-upload").start();
    }

    private void upload(final PutObjectRequest request) {
        final IUploadTaskListener listener = request.getListener();
        String src = request.getSrcPath();
        final File file = src == null ? null : new File(src);
        if (file == null || !file.isFile()) {
            failed(listener, request, -1, "no such file: " + src);
            return;
        }
        Request.Builder put = new Request.Builder().url(url(request.getCosPath()))
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file));
        if (request.getSign() != null) {
            put.header("Authorization", request.getSign());
        }
        try (Response response = CLIENT.newCall(put.build()).execute()) {
            String body = response.body().string().trim();
            if (response.code() != 200 || body.length() == 0) {
                failed(listener, request, response.code(), body.length() == 0 ? "HTTP " + response.code() : body);
                return;
            }
            final PutObjectResult result = new PutObjectResult();
            result.code = 0;
            result.msg = "SUCCESS";
            result.source_url = body;
            if (listener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(request, file.length(), file.length());
                        listener.onSuccess(request, result);
                    }
                });
            }
        } catch (IOException e) {
            failed(listener, request, -1, e.toString());
        }
    }

    /** <app.baseUrl>cos/<cosPath without its leading slashes>, each path part URL-encoded. */
    private static String url(String cosPath) {
        String base = System.getProperty("app.baseUrl", "http://127.0.0.1:8080/");
        if (!base.endsWith("/")) {
            base += "/";
        }
        StringBuilder path = new StringBuilder();
        for (String part : (cosPath == null ? "" : cosPath).split("/")) {
            if (part.length() > 0) {
                if (path.length() > 0) {
                    path.append('/');
                }
                path.append(URLEncoder.encode(part, StandardCharsets.UTF_8).replace("+", "%20"));
            }
        }
        return base + "cos/" + path;
    }

    private static void failed(final IUploadTaskListener listener, final COSRequest request, int code, String msg) {
        if (listener == null) {
            return;
        }
        final COSResult result = new PutObjectResult();
        result.code = code;
        result.msg = msg;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(request, result);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
