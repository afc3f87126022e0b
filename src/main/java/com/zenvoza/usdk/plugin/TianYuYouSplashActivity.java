/*
 * Extends the SDK's splash screen so that, when it finishes, the logo bridge activity starts next.
 */
package com.zenvoza.usdk.plugin;

import android.content.Intent;

import com.tygrm.sdk.core.TYRSplashActivity;

public class TianYuYouSplashActivity extends TYRSplashActivity {

	@Override
	public void splashFinish() {
		Intent intent = new Intent(TianYuYouSplashActivity.this,
				TianYuYouBridgeActivity.class);
		startActivity(intent);
	}

}
