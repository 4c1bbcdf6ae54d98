// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: the entry point of the HTTP client.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

/**
 * Starts POST requests. The base URL setting (system property {@code okgo.baseUrl}, else the
 * environment variable {@code OKGO_BASE_URL}) is read by {@link PostRequest}.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Cancels the requests started with this tag: their callbacks are not called. */
    public void cancelTag(Object tag) {
        PostRequest.cancel(tag);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
