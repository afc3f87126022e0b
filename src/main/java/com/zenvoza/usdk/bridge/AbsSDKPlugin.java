/*
 * Base class that every channel plugin extends: subclasses implement login, pay, logout, role
 * reporting and exit. This class tracks activities through the forwarded lifecycle, builds SDK
 * user ids, posts the verify request and turns outcomes into listener results. The notify methods
 * go through ResultNotifier.post, whose handler exists only after ZenvoZaSDK.init. Activity
 * tracking is static, so every plugin instance shares it.
 */
package com.zenvoza.usdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.ISDKListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.dispatch.ResultNotifier;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * The channel plugin's base: keeps the live activities and the current user, verifies the
 * channel token with the SDK server and hands results to ResultNotifier.
 */
public abstract class AbsSDKPlugin {

	/**
	 * Activities passed to onCreate, in order; duplicates are kept, and remove drops only the
	 * first match.
	 */
	private static final List<Activity> activities = new ArrayList<Activity>();
	/**
	 * Last activity passed to onCreate or onResume, cleared when that activity is destroyed.
	 */
	private static Activity currentActivity;
	protected Context mContext;
	private UserInfo currentUser;

	public AbsSDKPlugin(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public abstract void login(Activity act);

	public abstract void pay(Activity act, PayParams params);

	public abstract void logout(Activity act);

	public abstract void onSubmitGameInfo(GameInfo gameInfo);

	public abstract void exit(Activity activity, GameInfo gameInfo, IExitGameListener listener);

	public void onApplicationCreate(Application application) {
	}

	/**
	 * An override that skips super leaves the activity untracked.
	 */
	public void onCreate(Activity act) {
		activities.add(act);
		currentActivity = act;
	}

	public void onStart(Activity act) {
	}

	public void onRestart(Activity act) {
	}

	public void onResume(Activity act) {
		currentActivity = act;
	}

	public void onPause(Activity act) {
	}

	public void onStop(Activity act) {
	}

	public void onDestroy(Activity act) {
		activities.remove(act);
		if (currentActivity == act) {
			currentActivity = null;
		}
	}

	public void onNewIntent(Activity act, Intent intent) {
	}

	public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentUser(UserInfo userInfo) {
		currentUser = userInfo;
	}

	/** The channel id from res/raw/cy_channel, "_" and the channel's user id. */
	public String createUSDKUserId(String uid) throws Exception {
		// Reads the whole raw resource and trims it: a file holding "abc\n" and uid "42" give
		// "abc_42". getResId yields 0 for a missing resource, and openRawResource then throws.
		InputStream in = mContext.getResources().openRawResource(getResId("cy_channel", "raw", mContext));
		try {
			return read(in).trim() + "_" + uid;
		} finally {
			in.close();
		}
	}

	/**
	 * POSTs user_id and the extra params to the usdk_server setting; null on an HTTP error answer,
	 * an exception when the server can't be reached.
	 */
	public TokenVerifyResponse tokenVerify(Activity activity, String usdkUserId,
			Hashtable<String, Object> extra) throws Exception {
		// Keys and values are URL-encoded as UTF-8: user id "a b" with extra {sign=x&y} gives
		// "user_id=a+b&sign=x%26y". Values go through String.valueOf, and the extra pairs follow
		// Hashtable iteration order, not insertion order.
		StringBuilder form = new StringBuilder("user_id=").append(URLEncoder.encode(usdkUserId, "UTF-8"));
		for (Map.Entry<String, Object> entry : extra.entrySet()) {
			form.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(getMetaData(mContext, "usdk_server")).openConnection();
		try {
			// Connecting and reading each get ten seconds, and a timeout surfaces as an exception.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 returns null rather than throwing, so callers must check
			// for both null and an exception.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// A body that isn't a JSON object throws JSONException. A missing code becomes -1,
			// which isSuccess rejects, and missing strings become empty.
			JSONObject json = new JSONObject(read(conn.getInputStream()));
			TokenVerifyResponse response = new TokenVerifyResponse();
			response.code = json.optInt("code", -1);
			response.msg = json.optString("msg");
			response.uSdkUniqueKey = json.optString("unique_key");
			response.uSdkToken = json.optString("token");
			return response;
		} finally {
			conn.disconnect();
		}
	}

	public void showMsg(final String msg) {
		// Posted to the main looper with zero delay so that any thread may call this.
		runOnUiThreadDelayed(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}
		}, 0);
	}

	public void notifyLoginSuccess(UserInfo userInfo) {
		ResultNotifier.post(ISDKListener.CODE_LOGIN_SUCCESS, "登录成功", userInfo);
	}

	public void notifyLoginFailed(String msg) {
		ResultNotifier.post(ISDKListener.CODE_LOGIN_FAILED, msg, null);
	}

	public void notifyPaySuccess() {
		ResultNotifier.post(ISDKListener.CODE_PAY_SUCCESS, "支付成功", null);
	}

	public void notifyPayFailed(String msg) {
		ResultNotifier.post(ISDKListener.CODE_PAY_FAILED, msg, null);
	}

	public void notifyPayCancel() {
		ResultNotifier.post(ISDKListener.CODE_PAY_CANCEL, "支付取消", null);
	}

	/**
	 * Takes any code and sends it with a null message.
	 */
	public void sendEvent(int code, Object data) {
		ResultNotifier.post(code, null, data);
	}

	/** Starts the package's launch activity in a new task, then kills this process. */
	public static void restartApp(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// CLEAR_TASK drops the old task's activities, and starting from a non-activity context
		// needs NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
		// Runs right after startActivity, so code after restartApp in a caller never runs.
		killProcess();
	}

	/**
	 * currentActivity is not cleared here.
	 */
	public static void finishAllActivitys() {
		for (Activity act : activities) {
			act.finish();
		}
		activities.clear();
	}

	public static void killProcess() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * getIdentifier returns 0 when no resource of that name and type exists.
	 */
	public static int getResId(String name, String type, Context context) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
	}

	/** A manifest meta-data setting. */
	public static String getMetaData(Context context, String key) {
		try {
			// Reads this package's application meta-data; an absent key gives null.
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String read(InputStream in) {
		// \A matches only at the start of the input, so next returns the whole stream, and an
		// empty stream gives an empty string.
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}

	/** The verify server's answer: code 0 is success. */
	public static class TokenVerifyResponse {

		/**
		 * Private, but the outer class writes it when it parses the answer.
		 */
		private int code;
		private String msg;
		public String uSdkUniqueKey;
		public String uSdkToken;

		public boolean isSuccess() {
			return code == 0;
		}

		public String getRespMsg() {
			return msg;
		}
	}
}
