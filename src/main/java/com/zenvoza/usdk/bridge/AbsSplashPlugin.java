package com.zenvoza.usdk.bridge;

import android.app.Activity;
import android.content.Context;

/**
 * The splash plugin: the launcher activity calls showSplash, which ends in the game's launch
 * activity.
 */
public abstract class AbsSplashPlugin {

	protected Context mContext;

	public AbsSplashPlugin(Context context) {
		mContext = context;
	}

	public abstract void showSplash(Activity activity);

	/**
	 * The game activity's class name, or null when the setting is absent. AppStartTest shows the
	 * flow ending in GameActivity.
	 */
	public String getGameLaunchActivityString() {
		return AbsSDKPlugin.getMetaData(mContext, "usdk_game_activity");
	}
}
