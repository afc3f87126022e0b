/*
 * Bridges Application lifecycle callbacks into TYRSDK. Each onProxy callback first runs the
 * matching Application handler on this object, then passes this object and the argument to the
 * TYRSDK hook, then logs. onTerminate does the same as a plain Application override, and
 * onApplicationPluginCreate only logs.
 */
package com.zenvoza.usdk.plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.zenvoza.usdk.bridge.ISDKApplication;
import com.tygrm.sdk.core.TYRSDK;

public class ManBaApplicatioinPlugin extends Application implements
		ISDKApplication {

	@Override
	public void onApplicationPluginCreate(String app_name) {
		Log.i("cgxsdk", "ManBaApplicatioinPlugin->onApplicationPluginCreate");

	}

	@Override
	public void onProxyAttachBaseContext(Context base) {
		// The base context is attached to this object before TYRSDK receives it, so this wrapper
		// already works as a Context during the SDK's own attach step.
		super.attachBaseContext(base);
		TYRSDK.getInstance().onAppAttachBaseContext(this, base);
		Log.i("cgxsdk", "ManBaApplicatioinPlugin->onProxyAttachBaseContext");
	}

	@Override
	public void onProxyCreate() {
		super.onCreate();
		TYRSDK.getInstance().onAppCreate(this);
		Log.i("cgxsdk", "ManBaApplicatioinPlugin->onProxyCreate");
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		TYRSDK.getInstance().onAppConfigurationChanged(this, newConfig);
		Log.i("cgxsdk", "ManBaApplicatioinPlugin->onProxyConfigurationChanged");
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		TYRSDK.getInstance().onTerminate(this);
		Log.i("cgxsdk", "ManBaApplicatioinPlugin->onTerminate");
	}

}
