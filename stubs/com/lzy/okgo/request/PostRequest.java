// Stand-in for OkGo 2.x's PostRequest (com.lzy.okgo.request): hands the request on to okhttp3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A form POST, or a multipart POST once files are added. When the system property
 * {@code okgo.baseUrl} (else the environment variable {@code OKGO_BASE_URL}) names a base URL such
 * as {@code http://127.0.0.1:8089}, its scheme, host and port replace the request's; the path and
 * query stay.
 */
public class PostRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** Calls whose callback has not run yet. */
    private static final Set<Call> PENDING = Collections.synchronizedSet(new HashSet<Call>());

    private final String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<File>> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** A null value leaves the field out. */
    public PostRequest params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public PostRequest addFileParams(String key, List<File> files) {
        List<File> list = fileParams.get(key);
        if (list == null) {
            fileParams.put(key, list = new ArrayList<>());
        }
        list.addAll(files);
        return this;
    }

    public void execute(final StringCallback callback) {
        Request request = new Request.Builder().url(target(url)).tag(tag).post(body()).build();
        Call pending = CLIENT.newCall(request);
        PENDING.add(pending);
        pending.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                post(call, () -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    post(call, () -> callback.onError(call, response, e));
                    return;
                }
                if (response.isSuccessful()) {
                    post(call, () -> callback.onSuccess(body, call, response));
                } else {
                    post(call, () -> callback.onError(call, response, new IOException("HTTP " + response.code())));
                }
            }
        });
    }

    /** Runs the callback on the main thread, unless the call was cancelled by then. */
    private static void post(final Call call, final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (PENDING.remove(call) && !call.isCanceled()) {
                runnable.run();
            }
        });
    }

    /** Cancels the calls with this tag whose callback has not run yet. */
    public static void cancel(Object tag) {
        synchronized (PENDING) {
            for (Call call : PENDING) {
                if (call.request().tag() == tag) {
                    call.cancel();
                }
            }
        }
    }

    private static HttpUrl target(String url) {
        HttpUrl parsed = HttpUrl.get(url);
        String base = System.getProperty("okgo.baseUrl", System.getenv("OKGO_BASE_URL"));
        if (base == null || base.isEmpty()) {
            return parsed;
        }
        HttpUrl baseUrl = HttpUrl.get(base);
        return parsed.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build();
    }

    private RequestBody body() {
        boolean hasFiles = false;
        for (List<File> files : fileParams.values()) {
            hasFiles |= !files.isEmpty();
        }
        if (!hasFiles) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            multipart.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
            for (File file : entry.getValue()) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
        }
        return multipart.build();
    }
}
