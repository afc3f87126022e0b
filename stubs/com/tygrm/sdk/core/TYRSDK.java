package com.tygrm.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.TYRSDKListener;

import java.util.UUID;

/**
 * Stand-in for the channel's own sign-in and billing SDK, which no registry serves: it keeps the
 * listener, makes an account at login, answers pay unpaid and logs every other call it gets.
 */
public class TYRSDK {

	private static final TYRSDK INSTANCE = new TYRSDK();
	private TYRSDKListener listener;
	private TYRLoginBean session;
	private int accounts;
	private int nextPayResult = 5;

	public static TYRSDK getInstance() {
		return INSTANCE;
	}

	public void TYRInit(Activity activity, TYRSDKListener listener) {
		this.listener = listener;
		log("TYRInit", activity);
		listener.onInitChange(1, "init ok");
	}

	public void login() {
		accounts++;
		session = new TYRLoginBean("ty" + accounts, UUID.randomUUID().toString());
		listener.onLoginChange(2, session);
	}

	/** Unpaid (5) unless a test's own call set the next result. */
	public void pay(TYRPayGameParams params) {
		log("pay", params);
		int code = nextPayResult;
		nextPayResult = 5;
		listener.onPayResult(code, new TYRPayBean(params.getCporder_sn(), params.getAmount(),
				code == 5 ? "unpaid" : ""));
	}

	/** For tests only: the result of the next pay, 4 success, 6 cancel or 7 unknown. */
	public void setNextPayResult(int code) {
		nextPayResult = code;
	}

	/** For tests only: the listener, to make the channel's own calls (switch account, logout). */
	public TYRSDKListener getListener() {
		return listener;
	}

	public void setGameLogOut(Activity activity) {
		log("setGameLogOut", session);
		session = null;
	}

	public void reportedRoleInfo(TYRUploadInfo info) {
		log("reportedRoleInfo", info);
	}

	public void onAppAttachBaseContext(Application app, Context base) {
		log("onAppAttachBaseContext", app);
	}

	public void onAppCreate(Application app) {
		log("onAppCreate", app);
	}

	public void onAppConfigurationChanged(Application app, Configuration config) {
		log("onAppConfigurationChanged", config);
	}

	public void onTerminate(Application app) {
		log("onTerminate", app);
	}

	public void onCreate(Activity act) {
		log("onCreate", act);
	}

	public void onStart(Activity act) {
		log("onStart", act);
	}

	public void onRestart(Activity act) {
		log("onRestart", act);
	}

	public void onResume(Activity act) {
		log("onResume", act);
	}

	public void onPause(Activity act) {
		log("onPause", act);
	}

	public void onStop(Activity act) {
		log("onStop", act);
	}

	public void onDestroy(Activity act) {
		log("onDestroy", act);
	}

	public void onNewIntent(Intent intent, Activity act) {
		log("onNewIntent", intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, Activity act) {
		log("onActivityResult", requestCode + "," + resultCode);
	}

	private void log(String call, Object arg) {
		Log.i("TYRSDK", call + " " + arg);
	}
}
