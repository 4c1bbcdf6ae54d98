/*
 * Helpers for the app's Robolectric tests. backend() starts one Backend per JVM, resets Picasso
 * for each new test application and points the OkGo base URL property at the backend. offline()
 * can then point that property at a dead port. The pump methods run the main looper while
 * background HTTP answers arrive. The api, form and send methods call the backend directly over
 * OkHttp, and loggedIn stores a token just as the login screen would.
 */
package com.welrilio.shangfei.shanfeishop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the backend stand-in (one per JVM, any free port), the OkGo setting pointing at it, looper pumping. */
public final class TestBackend {

    /**
     * This is created on the first backend() call and reused by every later test in the same JVM.
     */
    private static Backend backend;
    /**
     * The application that Picasso's singleton was last reset for; a new one triggers another
     * reset.
     */
    private static Object picassoApplication;
    /**
     * A plain OkHttp client for the helpers' own direct calls, separate from whatever client the
     * app uses.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private TestBackend() {
    }

    /**
     * Synchronized so that two callers cannot start two backends.
     */
    public static synchronized Backend backend() {
        if (backend == null) {
            // Port 0 lets the system pick any free port, and baseUrl() then reports the real one.
            backend = Backend.start(0);
        }
        // The Picasso reset and the property write run on every call, not just the first. A later
        // backend() call, including one inside api, form or loggedIn, therefore undoes offline().
        freshPicasso();
        // The app reads this property for its base URL, so it has to be set before the app sends a
        // request.
        System.setProperty("okgo.baseUrl", backend.baseUrl());
        return backend;
    }

    /**
     * Each Robolectric test has an application of its own, but Picasso's singleton (and its threads, which a test's
     * end may leave dead) would outlive it: the first call in a test lets the app make a new one.
     */
    private static void freshPicasso() {
        try {
            Object application = RuntimeEnvironment.getApplication();
            // The reset happens only once per application instance, so repeated calls within one
            // test keep the same Picasso.
            if (application != null && application != picassoApplication) {
                picassoApplication = application;
                // Clearing the private static singleton makes the next Picasso.with build a new
                // instance for the current application.
                Field singleton = Picasso.class.getDeclaredField("singleton");
                singleton.setAccessible(true);
                singleton.set(null, null);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // a plain JUnit test: no application, no Picasso
        }
    }

    /** Runs the main looper for about this many milliseconds: answers that come meanwhile are handled. */
    public static void pumpFor(long millis) {
        // This is wall-clock time, not looper time, so background answers really have time to
        // arrive.
        long end = System.currentTimeMillis() + millis;
        pumpUntil(() -> System.currentTimeMillis() > end);
    }

    /** Points the app at a port that nothing listens on, so that its requests fail as with no network. */
    public static void offline() {
        // Binding to port 0 and closing at once leaves a port that was free and now has no
        // listener, so connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            // This holds only until the next backend() call, which sets the property back.
            System.setProperty("okgo.baseUrl", "http://127.0.0.1:" + closed.getLocalPort());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; fails the test after about 10 s. */
    public static void pumpUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before each round, so one that already holds returns without
        // idling.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition never held");
            }
            // idle() runs only what is due now, so callbacks posted from HTTP threads in between
            // are picked up on the next round.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the network threads time to post their answers instead of
                // spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps waiting; the deadline still ends the loop.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The user with this phone (made with password 123456 when new), logged in on the app as after a login. */
    public static Backend.User loggedIn(String phone) {
        // Calling backend() also makes sure the field is set before backend.addUser runs.
        Backend.User user = backend().userByPhone(phone);
        if (user == null) {
            // New users get the same password the demo login uses.
            user = backend.addUser(phone, "123456");
        }
        // The token goes into the same "login" store the app reads, so screens opened afterwards
        // act as logged in.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "login").setToken(backend.tokenFor(user));
        return user;
    }

    /** Clicks the view as a user would, then idles the main looper (ButterKnife's click debounce resets there). */
    public static void click(View view) {
        view.performClick();
        // Idling runs the click's posted work, including the debounce reset, so a second click in
        // the same test is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen with the intent as the app starts it (created, started, resumed, shown). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the next screen the app starts from this one and checks which it is. */
    public static Intent next(Activity from, Class<?> screen) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found.
        pumpUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // If the started screen is of another class, the test fails with both names shown.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The text of the screen's TextView with this id. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews (buttons and edit texts included) under root, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        // Both INVISIBLE and GONE views are skipped along with their children.
        if (root.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Empty texts are skipped, so empty fields and blank labels add no lines.
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.append(((TextView) root).getText()).append('\n');
        }
        // Children are visited depth first, in child order, which roughly matches the screen from
        // top to bottom.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** POST /home/index/api with post_data {api, token, data}; each file goes as a "file[]" part (multipart). */
    public static JsonObject api(String api, String token, JsonObject data, byte[]... files) {
        JsonObject post = new JsonObject();
        post.addProperty("api", api);
        post.addProperty("token", token);
        post.add("data", data);
        // Without files the request is a plain form. With files it becomes multipart, and
        // post_data goes first.
        if (files.length == 0) {
            return send("/home/index/api", new FormBody.Builder().add("post_data", post.toString()).build());
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("post_data", post.toString());
        for (int i = 0; i < files.length; i++) {
            // The parts are named image0.png, image1.png, and so on, and all are sent as PNG.
            body.addFormDataPart("file[]", "image" + i + ".png", RequestBody.create(MediaType.parse("image/png"), files[i]));
        }
        return send("/home/index/api", body.build());
    }

    /** A plain form POST to a path such as /home/index/login, with key, value, key, value, ... */
    public static JsonObject form(String path, String... keyValues) {
        FormBody.Builder body = new FormBody.Builder();
        // Arguments are read in pairs, so an odd count makes the last key read past the array and
        // throw.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.add(keyValues[i], keyValues[i + 1]);
        }
        return send(path, body.build());
    }

    /**
     * Every direct call goes through backend(), which starts the backend if needed and resets the
     * base URL property.
     */
    private static JsonObject send(String path, RequestBody body) {
        // Execute blocks the calling thread until the backend answers.
        Request request = new Request.Builder().url(backend().baseUrl() + path).post(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            // The body must be a JSON object; any other answer throws from the parser or from
            // getAsJsonObject.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
