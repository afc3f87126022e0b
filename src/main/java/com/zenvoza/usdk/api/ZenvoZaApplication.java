/*
 * Manifest Application that builds the Application plugin by reflection in attachBaseContext,
 * before onCreate runs. It then forwards its attach, create, configuration and terminate callbacks
 * to that plugin.
 */
package com.zenvoza.usdk.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.zenvoza.usdk.bridge.ISDKApplication;

/**
 * The manifest's Application: creates the Application plugin named by the
 * usdk_application_plugin setting and forwards its lifecycle to it.
 */
public class ZenvoZaApplication extends Application {

	private ISDKApplication plugin;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		try {
			// The class needs a public no-argument constructor. A missing or unloadable class
			// becomes an IllegalStateException that stops start-up.
			plugin = (ISDKApplication) Class.forName(
					AbsSDKPlugin.getMetaData(base, "usdk_application_plugin")).newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// The plugin is told the proxy class name before it sees the base context.
		plugin.onApplicationPluginCreate(getClass().getName());
		plugin.onProxyAttachBaseContext(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		plugin.onProxyCreate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		plugin.onProxyConfigurationChanged(newConfig);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		((Application) plugin).onTerminate();
	}
}
