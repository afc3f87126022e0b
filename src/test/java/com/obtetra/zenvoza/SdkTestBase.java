/*
 * Shared Robolectric setup. Before each test it starts the verify server on the port of the
 * usdk_server setting and builds a plain activity. It then sets up the SDK with a listener that
 * records every result and registers the activity with the plugin. After each test it stops the
 * server.
 */
package com.obtetra.zenvoza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenvoza.usdk.api.ISDKListener;
import com.zenvoza.usdk.api.ZenvoZaSDK;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.zenvoza.usdk.server.TokenVerifyServer;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The game's part for the tests: a verify server, an activity, init and a listener that records. */
public abstract class SdkTestBase {

	protected final List<Object[]> results = new ArrayList<Object[]>();
	protected HttpServer server;
	protected Activity act;

	@Before
	public void startGame() throws Exception {
		server = TokenVerifyServer.start(new URL(AbsSDKPlugin.getMetaData(
				RuntimeEnvironment.getApplication(), "usdk_server")).getPort());
		act = Robolectric.buildActivity(Activity.class).setup().get();
		ZenvoZaSDK.init(act, new ISDKListener() {
			@Override
			public void onResult(int code, String msg, Object data) {
				// Runs on the main looper, so results grows only while a test idles it.
				results.add(new Object[] {code, msg, data});
			}
		});
		ZenvoZaSDK.onCreate(act);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Idles the main looper until the listener holds count results. */
	protected Object[] awaitResult(int count) throws InterruptedException {
		// Runs up to 500 rounds of 20 ms, about 10 s of wall time. The sleep gives work on other
		// threads time to finish before the looper is idled again.
		for (int i = 0; i < 500 && results.size() < count; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("no result " + count, results.size() >= count);
		// count is 1-based: awaitResult(1) returns the first recorded result.
		return results.get(count - 1);
	}

	protected static String logs(String tag) {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			sb.append(item.msg).append('\n');
		}
		return sb.toString();
	}
}
