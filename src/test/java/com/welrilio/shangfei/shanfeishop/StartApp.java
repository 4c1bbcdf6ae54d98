/*
 * Walks the app from launch through login to the home screen against the in-process Backend,
 * printing the visible texts of each screen. MainActivity is opened first; with no saved token it
 * starts the login screen, which is built from that intent, filled in and submitted. The home
 * screen is then built from the login's next intent and printed once its prices appear.
 */
package com.welrilio.shangfei.shanfeishop;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.welrilio.shangfei.shanfeishop.ui.LoginActivity;
import com.welrilio.shangfei.shanfeishop.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the launcher under Robolectric against the backend stand-in (started in-process
 * with its demo data), prints the texts of the screen it reaches (the login, with no token), then logs in as the
 * user -Dstart.phone / -Dstart.password (default: the demo user) and prints the red-packet home.
 * Not a test of its own: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Backend() also points OkGo at the backend and resets Picasso, so it must run before any
        // activity is built.
        TestBackend.backend().seedDemo();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no saved token, the main screen starts the login screen, and that intent is taken
        // from the shadow.
        Intent next = shadowOf(main).getNextStartedActivity();
        // Building the login screen from the recorded intent gives it any extras the main screen
        // put there.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        print(login);
        ((EditText) login.findViewById(R.id.phone_et)).setText(System.getProperty("start.phone", "13800000001"));
        ((EditText) login.findViewById(R.id.password_et)).setText(System.getProperty("start.password", "123456"));
        // TestBackend.click also idles the main looper after the click, so the login request gets
        // sent.
        TestBackend.click(login.findViewById(R.id.login_btn));
        // The login answer comes back over HTTP on another thread, so the looper is pumped until
        // the login screen finishes itself.
        TestBackend.pumpUntil(login::isFinishing);
        // The screen that the login started is opened as MainActivity, and it now finds the saved
        // token.
        Activity home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The wait lasts until some visible text contains the currency sign, which shows the
        // red-packet data has loaded; it fails after about 10 s.
        TestBackend.pumpUntil(() -> TestBackend.texts(home.getWindow().getDecorView()).contains("¥"));
        print(home);
        android.support.v7.widget.RecyclerView list = home.findViewById(R.id.main_home_red_list);
        // One adapter row is left out of the count, and a list with no adapter prints 0.
        System.out.println("red packets shown: " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1));
    }

    /**
     * A header line with the screen's class name is followed by one visible text per line.
     */
    private static void print(Activity activity) {
        System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
        System.out.print(TestBackend.texts(activity.getWindow().getDecorView()));
    }
}
