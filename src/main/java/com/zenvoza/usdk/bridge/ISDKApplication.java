package com.zenvoza.usdk.bridge;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The Application plugin: the proxy Application forwards its lifecycle here.
 */
public interface ISDKApplication {

	/**
	 * Called first with the proxy Application's class name, then onProxyAttachBaseContext, then
	 * onProxyCreate.
	 */
	void onApplicationPluginCreate(String app_name);

	void onProxyAttachBaseContext(Context base);

	void onProxyCreate();

	void onProxyConfigurationChanged(Configuration newConfig);
}
