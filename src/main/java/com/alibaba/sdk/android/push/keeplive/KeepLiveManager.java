package com.alibaba.sdk.android.push.keeplive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.alibaba.sdk.android.ams.common.logger.AmsLogger;

/**
 * Registers a receiver for screen on/off and user-present broadcasts and
 * starts or finishes the one-pixel PushExtActivity.
 */
public final class KeepLiveManager {

	/**
	 * logger.
	 */
	static AmsLogger logger = AmsLogger.getLogger("MPS:ScreenListener");

	/**
	 * instance.
	 */
	private static KeepLiveManager instance = null;

	// 广播接收者
	private BroadcastReceiver screenReceiver = null;

	/**
	 * This handler uses the looper of the thread that first calls getInstance. Creating it fails
	 * if that thread has no looper.
	 */
	private Handler handler = null;

	/**
	 * context.
	 */
	static Context context = null;

	/**
	 * PushExtActivity for keep alive.
	 */
	PushExtActivity activity = null;

	private Runnable startRunnable = null;

	private KeepLiveManager() {
		// 初始化广播接收者
		try {
			// The static context must be set before the first getInstance call, or registration
			// throws.
			screenReceiver = new ScreenListener(this);
			IntentFilter intentFilter = new IntentFilter();
			// 亮屏广播
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			// 灭屏广播
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			// 解除锁定广播
			intentFilter.addAction(Intent.ACTION_USER_PRESENT);
			context.registerReceiver(screenReceiver, intentFilter);
		} catch (Throwable t) {
			// 捕获异常
			logger.e("register ScreenListeneReceiver failed.", t);
			// Returning here leaves handler and startRunnable null, so postStartActivity then does
			// nothing.
			return;
		}

		try {
			this.handler = new Handler();
		} catch (Throwable t) {
			logger.e("create handler failed", t);
		}

		try {
			startRunnable = new StartActivityRunnable(this);
		} catch (Throwable t) {
			logger.e("create StartTransparentActivityRunnable failed.", t);
		}
	}

	/**
	 * get the single instance of KeepLiveManager, creating it on first use.
	 * 
	 * @return KeepLiveManager
	 */
	public static KeepLiveManager getInstance() {
		if (null == instance) {
			instance = new KeepLiveManager();
		}
		return instance;
	}

	/**
	 * start keep-alive for this application: keep its context and create the manager. Called once,
	 * from Application.onCreate on the main thread.
	 */
	public static void start(Context appContext) {
		context = appContext.getApplicationContext();
		instance = new KeepLiveManager();
	}

	/**
	 * set the instance of PushExtActivity.
	 * 
	 * @param activity the running PushExtActivity, or null when it is gone
	 */
	public final void setActivity(PushExtActivity activity) {
		this.activity = activity;
	}

	/**
	 * start PushExtActivity after 3 seconds.
	 */
	public final void postStartActivity() {
		try {
			if (handler != null) {
				// Within the 3000 ms delay, finishActivity can still cancel the pending start when
				// the screen turns back on.
				handler.postDelayed(startRunnable, 3000);
			}

		} catch (Throwable t) {
			logger.e("start PushExtActivity failed.", t);
		}
	}

	/**
	 * finish the activity and remove the pending start callback.
	 */
	public final void finishActivity() {
		try {
			// dismiss also clears the stored activity, so a later start runnable can launch a new
			// one.
			if (null != activity) {
				activity.dismiss();
			}

			// remove the callback which hasn't been executed yet.
			handler.removeCallbacks(startRunnable);
		} catch (Throwable t) {
			logger.e("stop PushExtActivity failed.", t);
		}
	}
}
