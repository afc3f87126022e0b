package com.sdk.tysdk;

import android.app.Activity;
import android.util.Log;

import com.sdk.tysdk.interfaces.UserLoginOutFinishCallBack;

/** Stand-in for the channel SDK's exit dialog: the user always confirms. */
public class TYFactory {

	private static final TYFactory API = new TYFactory();

	public static TYFactory getTYApi() {
		return API;
	}

	public void LogOut(Activity activity, UserLoginOutFinishCallBack callBack) {
		Log.i("TYRSDK", "LogOut " + activity);
		callBack.LoginOut();
	}
}
