package com.alibaba.sdk.android.push.keeplive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * the screen receiver KeepLiveManager registers: screen off starts PushExtActivity after a delay,
 * screen on or unlock finishes it.
 */
final class ScreenListener extends BroadcastReceiver {

	final KeepLiveManager manager;

	ScreenListener(KeepLiveManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			manager.postStartActivity();
		} else if (Intent.ACTION_SCREEN_ON.equals(action)
				|| Intent.ACTION_USER_PRESENT.equals(action)) {
			manager.finishActivity();
		}
	}
}
