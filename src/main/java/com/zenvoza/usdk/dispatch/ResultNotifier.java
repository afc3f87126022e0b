package com.zenvoza.usdk.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.zenvoza.usdk.api.ISDKListener;
import com.zenvoza.usdk.data.result.ResultTriple;

/**
 * Delivers results to the game's listener on the main thread.
 */
public class ResultNotifier {

	/**
	 * Shared static state, used on the main thread through the handler.
	 */
	private static ISDKListener listener;
	private static Handler handler;
	private static final Object[] values = new Object[3];
	private static int count;

	public static void setListener(ISDKListener sdkListener) {
		listener = sdkListener;
		handler = new Handler(Looper.getMainLooper());
	}

	public static void post(int code, String msg, Object data) {
		// Throws a NullPointerException before setListener, because the handler is only created
		// there.
		handler.post(new NotifyTask(new ResultTriple(code, msg, data)));
	}

	/**
	 * Takes the code, the message and the data in turn; with the data the result goes to the
	 * listener.
	 */
	static void report(Object value) {
		// count cycles 0, 1, 2 and then resets. Every result must make exactly three report calls,
		// or later results land in shifted slots.
		values[count++] = value;
		if (count == values.length) {
			count = 0;
			// With no listener the result is dropped, but count has already reset.
			if (listener != null) {
				listener.onResult((Integer) values[0], (String) values[1], values[2]);
			}
		}
	}
}
