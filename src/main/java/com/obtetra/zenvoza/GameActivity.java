/*
 * Sample game launch activity. onCreate sets up a listener that logs every result, creates the
 * channel plugin, registers this activity and starts login. Each lifecycle callback then calls its
 * super first and forwards to the matching ZenvoZaSDK method. ZenvoZaSDK.init must run before any
 * other ZenvoZaSDK call, because all of those use the plugin it creates.
 */
package com.obtetra.zenvoza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenvoza.usdk.api.ISDKListener;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.api.ZenvoZaSDK;

/**
 * Example of the game's launch activity: init, login at start and the lifecycle forwarded through
 * ZenvoZaSDK.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZenvoZaSDK.init(this, new ISDKListener() {
			@Override
			public void onResult(int code, String msg, Object data) {
				// Data is a UserInfo on a login success; any other data is logged as an empty
				// user.
				String user = data instanceof UserInfo ? ((UserInfo) data).getUserId() : "";
				Log.i("cgxsdk", "GameActivity onResult code=" + code + ",msg=" + msg + ",user=" + user);
			}
		});
		// Adds this activity to the plugin's activity list and makes it current before login runs.
		ZenvoZaSDK.onCreate(this);
		ZenvoZaSDK.login(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ZenvoZaSDK.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ZenvoZaSDK.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ZenvoZaSDK.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ZenvoZaSDK.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ZenvoZaSDK.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ZenvoZaSDK.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ZenvoZaSDK.onNewIntent(this, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ZenvoZaSDK.onActivityResult(this, requestCode, resultCode, data);
	}
}
