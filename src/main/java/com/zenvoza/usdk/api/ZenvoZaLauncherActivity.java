package com.zenvoza.usdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.zenvoza.usdk.bridge.AbsSplashPlugin;

/**
 * The launcher: shows the splash plugin named by the usdk_splash_plugin setting, which then opens
 * the game and finishes this activity.
 */
public class ZenvoZaLauncherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The splash class needs a public (Context) constructor and receives the application
			// context, not this activity.
			AbsSplashPlugin splash = (AbsSplashPlugin) Class.forName(
					AbsSDKPlugin.getMetaData(this, "usdk_splash_plugin"))
					.getConstructor(Context.class).newInstance(getApplicationContext());
			splash.showSplash(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
