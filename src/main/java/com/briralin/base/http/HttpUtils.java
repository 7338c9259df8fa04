/*
 * Holds one shared OkHttpClient, which image loading and APK download also reuse through
 * getClient. get puts the non-null params into the query string. post builds a form body, or a
 * multipart body once any file has been added. Both pass the URL through rewriteUrl and finish in
 * send, which adds the token header and enqueues the call, so callbacks run on OkHttp's thread.
 */
package com.briralin.base.http;

import com.briralin.base.data.DBManager;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends requests asynchronously with OkHttp, with the saved login token in the header "token".
 * The system property server.url, when set, redirects every request to its origin.
 */
public class HttpUtils {
    private static HttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    public interface OnLoginPassListener {
        void onLoginPass(String pass);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and one client.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public static String rewriteUrl(String url) {
        String server = System.getProperty("server.url");
        HttpUrl origin = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl target = url == null ? null : HttpUrl.parse(url);
        // An unset, empty or unparsable property, or an unparsable url, leaves the url unchanged.
        if (origin == null || target == null) {
            return url;
        }
        // Only scheme, host and port are replaced; the path, query and fragment of url are kept.
        // E.g. an https url on the default port 443, with a server.url over http on port 8080,
        // keeps its path and query but goes over http to port 8080 on the server.url host.
        return target.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build().toString();
    }

    public void get(RequestParams params, BaseCallBack callBack) {
        // The static HttpUrl.get throws on a malformed URL, on the caller's thread and before
        // anything is enqueued.
        HttpUrl.Builder url = HttpUrl.get(rewriteUrl(params.url)).newBuilder();
        for (Map.Entry<String, String> entry : params.params.entrySet()) {
            // Null values are skipped, so a key set to null is simply absent from the request.
            if (entry.getValue() != null) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(url.build()), callBack);
    }

    /** Same as get: the server's answers carry no cache headers, so there is nothing to reuse. */
    public void getWithCache(RequestParams params, BaseCallBack callBack) {
        get(params, callBack);
    }

    public void post(RequestParams params, BaseCallBack callBack) {
        RequestBody body;
        // Only the files map decides between form and multipart; the text params go into whichever
        // body is built.
        if (params.files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.params.entrySet()) {
                if (entry.getValue() != null) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry<String, File> entry : params.files.entrySet()) {
                File file = entry.getValue();
                // Each file part is sent with the file's own name and a generic binary media type.
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), file));
            }
            body = multipart.build();
        }
        send(new Request.Builder().url(rewriteUrl(params.url)).post(body), callBack);
    }

    private void send(Request.Builder request, BaseCallBack callBack) {
        // The static token is read at send time, so a token saved or removed after login applies
        // to the next request.
        if (DBManager.token != null) {
            request.header("token", DBManager.token);
        }
        client.newCall(request.build()).enqueue(callBack);
    }
}
