package com.alibaba.sdk.android.push.keeplive;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.sdk.android.ams.common.logger.AmsLogger;
import com.alibaba.sdk.android.ams.common.securitybox.SecurityBoxService;
import com.alibaba.sdk.android.ams.common.securitybox.SecurityBoxServiceFactory;

/**
 * keep alive with a one-pixel activity.
 */
public class PushExtActivity extends Activity {

	private static final AmsLogger log = AmsLogger
			.getLogger("MPS:PushExtActivity");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any failure during setup is only logged, so a partly configured activity can still run.
		try {
			log.d("Activity created");
			super.onCreate(savedInstanceState);
			Window window = getWindow();
			// 放在左上角
			window.setGravity(Gravity.LEFT | Gravity.TOP);
			WindowManager.LayoutParams params = window.getAttributes();
			// 窗口只占一个像素
			params.x = 0;
			params.y = 0;
			// A 1x1 window in the top-left corner keeps the activity in the foreground while it
			// stays almost invisible.
			params.height = 1;
			params.width = 1;

			window.setAttributes(params);

			// Status 1 reports creation. Registering with the manager afterwards stops the start
			// runnable from launching a second instance.
			reportState(1);
			// 将当前的Activity放入KeepLiveManager中
			KeepLiveManager.getInstance().setActivity(this);
		} catch (Throwable t) {
			log.e("create PushExtActivity failed.", t);
		}
	}

	@Override
	protected void onDestroy() {
		reportState(2);
		super.onDestroy();
		log.d("Activity destroyed");
	}

	@Override
	protected void onResume() {
		super.onResume();
		log.d("Activity resumed");

		// 判断一下如果当前屏幕已经点亮，直接finish
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		boolean isScreenOn;
		// isInteractive exists only from API 20, so older releases use isScreenOn instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
			isScreenOn = pm.isInteractive();
		} else {
			isScreenOn = pm.isScreenOn();
		}
		// The activity is only wanted while the screen is off, so a lit screen finishes it right
		// away.
		if (isScreenOn) {
			dismiss();
		}
	}

	/**
	 * report the activity state together with the device id.
	 * 
	 * @param status 1 when created, 2 when destroyed
	 */
	private void reportState(int status) {
		com.alibaba.sdk.android.push.c.a pushSdkChannel = com.alibaba.sdk.android.push.c.a
				.a(getApplicationContext());
		SecurityBoxService securityBoxService = SecurityBoxServiceFactory
				.getSecurityBoxService();
		// If either the channel or the security box is missing, the report is skipped.
		if (pushSdkChannel != null && securityBoxService != null) {
			pushSdkChannel.a(status, securityBoxService.getMpsDeviceId());
		}
	}

	/**
	 * 结束自己
	 */
	public final void dismiss() {
		// 将KeepLiveManager中保存的当前Activity置空
		KeepLiveManager.getInstance().setActivity(null);
		// finish掉这个Activity
		this.finish();
	}
}
