package com.alibaba.sdk.android.push.keeplive;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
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
		ShadowApplication shadowApp = shadowOf(app);

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowApp.getNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent started = shadowApp.getNextStartedActivity();
		assertEquals(PushExtActivity.class.getName(), started.getComponent().getClassName());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowApp.getNextStartedActivity());
	}
}
