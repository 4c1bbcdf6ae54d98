// Stand-in for OkGo 2.x's StringCallback (com.lzy.okgo.callback): gets the response body as text.
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Called on the main thread: onSuccess with the body of a 2xx answer, onError when the request
 * failed or the server answered with another code (response is null when nothing came back).
 */
public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed: " + call.request().url(), e);
    }
}
