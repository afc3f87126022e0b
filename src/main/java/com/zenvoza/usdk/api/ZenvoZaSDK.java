/*
 * Static facade for the game: init records the result listener and builds the channel plugin named
 * in the manifest. Every other method forwards straight to that plugin. Each call after init
 * dereferences the shared plugin field, so calling any of them before init throws
 * NullPointerException. Calling init again replaces both the plugin and the listener.
 */
package com.zenvoza.usdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.zenvoza.usdk.dispatch.ResultNotifier;

/**
 * The game's entry: init creates the channel plugin named by the usdk_sdk_plugin setting; every
 * other call goes on to it.
 */
public class ZenvoZaSDK {

	/**
	 * Set only by init and shared by every caller of the facade.
	 */
	private static AbsSDKPlugin plugin;

	public static void init(Activity act, ISDKListener listener) {
		// Set first so the main-thread handler already exists if the plugin posts results while it
		// is being constructed.
		ResultNotifier.setListener(listener);
		try {
			// The plugin class needs a public constructor taking a Context, and it receives the
			// application context, not the activity.
			plugin = (AbsSDKPlugin) Class.forName(AbsSDKPlugin.getMetaData(act, "usdk_sdk_plugin"))
					.getConstructor(Context.class).newInstance(act.getApplicationContext());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void login(Activity act) {
		plugin.login(act);
	}

	public static void pay(Activity act, PayParams params) {
		plugin.pay(act, params);
	}

	public static void logout(Activity act) {
		plugin.logout(act);
	}

	public static void submitGameInfo(GameInfo gameInfo) {
		plugin.onSubmitGameInfo(gameInfo);
	}

	public static void exit(Activity act, GameInfo gameInfo, IExitGameListener listener) {
		plugin.exit(act, gameInfo, listener);
	}

	public static void onCreate(Activity act) {
		plugin.onCreate(act);
	}

	public static void onStart(Activity act) {
		plugin.onStart(act);
	}

	public static void onRestart(Activity act) {
		plugin.onRestart(act);
	}

	public static void onResume(Activity act) {
		plugin.onResume(act);
	}

	public static void onPause(Activity act) {
		plugin.onPause(act);
	}

	public static void onStop(Activity act) {
		plugin.onStop(act);
	}

	public static void onDestroy(Activity act) {
		plugin.onDestroy(act);
	}

	public static void onNewIntent(Activity act, Intent intent) {
		plugin.onNewIntent(act, intent);
	}

	public static void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		plugin.onActivityResult(act, requestCode, resultCode, data);
	}
}
