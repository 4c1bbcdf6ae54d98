/*
 * Checks the keep-alive behaviour under Robolectric by sending screen broadcasts to the
 * application and advancing the main looper's clock. A screen-off must start PushExtActivity only
 * after three seconds, a screen-on within that time must cancel the start, and a user-present must
 * finish the started activity.
 */
package com.alibaba.sdk.android.push.keeplive;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KeepLiveManagerTest {

	@Test
	public void screenOffStartsPushExtActivityAfterThreeSecondsUnlessScreenComesOn() {
		// the application's onCreate has started the keep-alive
		Application app = RuntimeEnvironment.getApplication();
		// The shadow application records every started activity, so the test can read them one at
		// a time.
		ShadowApplication shadowApp = shadowOf(app);

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// 2900 ms is just under three seconds, so nothing may have started yet.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowApp.getNextStartedActivity());
		// A further 200 ms brings the total to 3100 ms, past the three-second mark, so exactly one
		// start is expected now.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent started = shadowApp.getNextStartedActivity();
		assertEquals(PushExtActivity.class.getName(), started.getComponent().getClassName());

		// This second round checks the cancel: the screen comes back on at 1 s, and no start may
		// appear even after 5 more seconds.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowApp.getNextStartedActivity());
	}

	@Test
	public void userPresentFinishesTheRunningPushExtActivity() {
		Application app = RuntimeEnvironment.getApplication();
		// The power manager reports the screen as not interactive before the screen-off broadcast
		// is sent.
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent started = shadowOf(app).getNextStartedActivity();
		// The started intent is run through the full activity lifecycle, so its window attributes
		// and finishing state are real.
		PushExtActivity pixel = Robolectric.buildActivity(PushExtActivity.class, started).setup().get();
		// The window must be exactly one pixel wide.
		assertEquals(1, pixel.getWindow().getAttributes().width);
		assertFalse(pixel.isFinishing());

		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		// The broadcast's effect is handled on the main looper, so the looper must run before the
		// finishing check.
		shadowOf(getMainLooper()).idle();
		assertTrue(pixel.isFinishing());
	}
}
