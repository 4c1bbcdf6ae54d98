// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: the entry point of the HTTP client.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

/**
 * Starts POST requests. The base URL setting (system property {@code okgo.baseUrl}, else the
 * environment variable {@code OKGO_BASE_URL}) is read by {@link PostRequest}.
 */
public class OkGo {

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
