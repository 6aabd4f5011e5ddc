/*
 * Stand-in for Tencent COS (v4 Android SDK) COSClient (com.tencent.cos): uploads files.
 * putObject reads the request's local file and PUTs it, on a worker thread, to
 * <app.baseUrl>cos/<cosPath> (JVM setting app.baseUrl, default http://127.0.0.1:8080/), where the
 * backend stand-in stores it and answers 200 with the URL it serves it at, as plain text.
 * The listener is called on the main thread: onProgress as the file goes out, then onSuccess with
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class COSClient {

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
        File file = src == null ? null : new File(src);
        if (file == null || !file.isFile()) {
            failed(listener, request, -1, "no such file: " + src);
            return;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url(request.getCosPath())).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            if (request.getSign() != null) {
                conn.setRequestProperty("Authorization", request.getSign());
            }
            final long total = file.length();
            conn.setFixedLengthStreamingMode(total);
            InputStream in = new FileInputStream(file);
            try {
                OutputStream out = conn.getOutputStream();
                byte[] buf = new byte[64 * 1024];
                long sent = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    sent += n;
                    final long now = sent;
                    if (listener != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(request, now, total);
                            }
                        });
                    }
                }
                out.close();
            } finally {
                in.close();
            }
            int status = conn.getResponseCode();
            String body = read(status >= 400 ? conn.getErrorStream() : conn.getInputStream()).trim();
            if (status != 200 || body.length() == 0) {
                failed(listener, request, status, body.length() == 0 ? "HTTP " + status : body);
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
                        listener.onSuccess(request, result);
                    }
                });
            }
        } catch (IOException e) {
            failed(listener, request, -1, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** <app.baseUrl>cos/<cosPath without its leading slashes>, each path part URL-encoded. */
    private static String url(String cosPath) throws IOException {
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
                path.append(URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
            }
        }
        return base + "cos/" + path;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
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
