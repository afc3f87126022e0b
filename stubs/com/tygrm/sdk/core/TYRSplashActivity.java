package com.tygrm.sdk.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the channel SDK's splash screen: shows for a second, then calls splashFinish() and
 * finishes.
 */
public abstract class TYRSplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				splashFinish();
				finish();
			}
		}, 1000);
	}

	public abstract void splashFinish();
}
