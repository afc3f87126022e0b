/*
 * Shows the game logo full screen as a bridge step after the SDK splash. After 3000 ms it
 * broadcasts SDK_TURN_ACTION, which the splash plugin's receiver turns into the game launch, and
 * then finishes.
 */
package com.zenvoza.usdk.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zenvoza.usdk.bridge.AbsSDKPlugin;

public class TianYuYouBridgeActivity extends Activity {

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawableResource(
				AbsSDKPlugin.getResId("cgx_game_logo", "drawable", this));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.setFinishOnTouchOutside(false);
		}

		// 延迟跳转
		AbsSDKPlugin.runOnUiThreadDelayed(new Runnable() {
			@Override
			public void run() {

				Intent intent = new Intent(ManBaSplashPlugin.SDK_TURN_ACTION);
				// Limiting the broadcast to this package keeps it from reaching receivers in other
				// apps.
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
				finish();
			}
		}, 3000);

	};

}
