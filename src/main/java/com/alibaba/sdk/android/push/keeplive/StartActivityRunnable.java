package com.alibaba.sdk.android.push.keeplive;

import android.content.Intent;

/**
 * start PushExtActivity when posted by the KeepLiveManager handler.
 */
final class StartActivityRunnable implements Runnable {

	final KeepLiveManager manager;

	StartActivityRunnable(KeepLiveManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		// 判断当前是否已经启动了1像素Activity
		if (null == manager.activity) {
			// 启动1像素Activity
			try {
				// This is skipped while an instance is registered, so only one one-pixel activity
				// runs.
				Intent intent = new Intent(KeepLiveManager.context,
						PushExtActivity.class);
				// NEW_TASK lets the start work from a Context that is not an Activity. CLEAR_TOP
				// reuses an existing instance in that task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				KeepLiveManager.context.startActivity(intent);
			} catch (Throwable t) {
				KeepLiveManager.logger
						.e("Create Transparent Activity failed.", t);
			}
		}
	}
}
