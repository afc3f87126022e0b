/*
 * Shows a custom splash before the game. showSplash registers a receiver for SDK_TURN_ACTION on
 * the given activity and starts the SDK splash activity. When that broadcast arrives, the receiver
 * opens the game's launch activity, unregisters itself and finishes the activity that showed the
 * splash.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.zenvoza.usdk.bridge.AbsSplashPlugin;

/**
 * 自定义闪屏页，直接启动一个闪屏activity
 */
public class ManBaSplashPlugin extends AbsSplashPlugin {

	public ManBaSplashPlugin(Context context) {
		super(context);
	}

	public static final String SDK_TURN_ACTION = "sdk_turn_action";
	SdkBroadcastReceiver receiver = null;

	private Activity activity;

	@Override
	public void showSplash(Activity activity) {

		Log.i("cgxsdk", "showSplash");
		this.activity = activity;
		registerReceiver(activity);
		Intent intent = new Intent(activity, TianYuYouSplashActivity.class);
		activity.startActivity(intent);
	}

	public void registerReceiver(Context context) {
		Log.i("cgxsdk", "registerReceiver");
		// The null check keeps repeated showSplash calls from registering a second receiver.
		if (receiver == null) {
			receiver = new SdkBroadcastReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(SDK_TURN_ACTION);
			filter.setPriority(Integer.MAX_VALUE);
			context.registerReceiver(receiver, filter);
		}
	}

	public void unRegisterReceiver(Context context) {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	class SdkBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent broadcast) {
			Log.i("cgxsdk", "onReceive");
			try {
				// 跳转到游戏Activity并关闭闪屏
				Class<?> gameLaunchClass = Class
						.forName(getGameLaunchActivityString());
				Intent intent = new Intent(activity, gameLaunchClass);
				activity.startActivity(intent);
				// The receiver is unregistered on the same activity that registered it, before
				// that activity is finished. If the launch class is not found, none of this runs:
				// the receiver stays registered and the activity stays open.
				unRegisterReceiver(activity);
				activity.finish();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}
	}
}
