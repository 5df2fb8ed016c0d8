/*
 * Holds one OkHttpClient limited to TLS 1.2 and three AES-128-GCM suites with forward secrecy.
 * post2 sends synchronously and hands back the open Response, which the caller must close.
 */
package ru.lorvimex.tds.sdk.http;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

public final class HttpClient  {

    public final OkHttpClient client;

    public HttpClient() {

        // Timeouts in seconds: 30 to connect, 10 to write, 10 to read.
        this.client = createClient(30, 10, 10);
    }

    public static OkHttpClient createClient(long connectTimeout, long writeTimeout, long readTimeout) {

        final ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256
                )
                .build();

        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5, connectTimeout*2, TimeUnit.SECONDS))
                .connectionSpecs(Collections.singletonList(spec))
                .build();
    }

    public Response post2(String postbackUrl, String json, MediaType mediaType) throws IOException {
        final Request httpRequest = new Request.Builder()
                .url(postbackUrl)
                .post(RequestBody.create(mediaType, json.getBytes()))
                .build();

        // execute blocks the calling thread; HTTP error statuses return normally, and only
        // transport failures throw IOException.
        return client.newCall(httpRequest).execute();
    }
}
