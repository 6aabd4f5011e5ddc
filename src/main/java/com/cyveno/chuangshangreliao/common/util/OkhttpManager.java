/*
 * setTrustrCertificates must run before build() for the key store to take effect. Each build()
 * makes a new client that uses that TLS context, or OkHttp's default trust when none was set up.
 */
package com.cyveno.chuangshangreliao.common.util;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * An OkHttp client that trusts the certificates of a PKCS12 key store (Connector.test only).
 */
public class OkhttpManager {
    private static OkhttpManager instance = new OkhttpManager();
    private X509TrustManager trustManager;
    private SSLContext sslContext;

    public static OkhttpManager getInstance() {
        return instance;
    }

    public void setTrustrCertificates(InputStream in) {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, new char[0]);
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            TrustManager[] managers = factory.getTrustManagers();
            // The factory's first trust manager goes into the TLS context and, through build(), to
            // OkHttp, which takes the socket factory and the manager together.
            trustManager = (X509TrustManager) managers[0];
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
        } catch (Exception e) {
            // On failure the error is only printed; if it came before the context was created,
            // build() keeps the default trust.
            e.printStackTrace();
        }
    }

    public OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (sslContext != null) {
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        }
        return builder.build();
    }
}
