/*
 * Follows a first start end to end. A backend is seeded with a sender who publishes a red packet
 * and with a second user who holds a balance, and a home screen with no saved token must then
 * start the login screen. Login is driven through its real fields and button, and the home screen
 * built from the login's started intent must load the red-packet list and show the user's money.
 * Each screen is built from the intent the previous one started, so the navigation is checked
 * along with the screens.
 */
package com.welrilio.shangfei.shanfeishop.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.TestBackend;
import com.welrilio.shangfei.shanfeishop.ui.LoginActivity;
import com.welrilio.shangfei.shanfeishop.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: a new user without a token is sent to the login, logs in and reaches the red-packet home. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void newUserLogsInAndReachesTheRedPacketHomeWithItsList() {
        Backend backend = TestBackend.backend();
        Backend.User sender = backend.addUser("13900000001", "123456");
        sender.balance = 50;
        JsonObject packet = new JsonObject();
        packet.addProperty("content", "开业大吉");
        packet.addProperty("money", "10");
        packet.addProperty("num", "5");
        packet.addProperty("is_encryption", 0);
        // The sender's balance of 50 covers a packet of 10 split 5 ways; the broadcast goes
        // through the API with the sender's token and a one-byte file, and a true status is
        // required before the app is touched.
        assertTrue(TestBackend.api("send_broadcast", backend.tokenFor(sender), packet, new byte[]{1}).get("status").getAsBoolean());
        backend.addUser("13900000002", "123456").balance = 8;

        // No token has been saved yet, so the home screen must start the login screen instead of
        // loading.
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toLogin = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.phone_et)).setText("13900000002");
        ((EditText) login.findViewById(R.id.password_et)).setText("123456");
        TestBackend.click(login.findViewById(R.id.login_btn));
        // Login finishes itself on success, and only then is its started intent read.
        TestBackend.pumpUntil(login::isFinishing);
        Intent toHome = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toHome.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, toHome).setup().get();
        RecyclerView list = home.findViewById(R.id.main_home_red_list);
        // The list and the money are filled from server answers, so both are polled. The money
        // check uses a prefix, so "¥8" matches balance 8 in whatever decimal format follows.
        TestBackend.pumpUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        TextView money = home.findViewById(R.id.main_red_money);
        TestBackend.pumpUntil(() -> money.getText().toString().startsWith("¥8"));
    }
}
