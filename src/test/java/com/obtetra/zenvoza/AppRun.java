package com.obtetra.zenvoza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.zenvoza.usdk.server.TokenVerifyServer;

import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app in Robolectric (not a test): the verify stand-in is up, the launcher starts, and
 * each activity started after it is started in turn while the main looper runs 8 s of app time.
 * mvn -q test -Dtest=AppRun -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The port comes from the usdk_server setting, so the plugin's verify calls reach this
		// server.
		HttpServer server = TokenVerifyServer.start(
				new URL(AbsSDKPlugin.getMetaData(app, "usdk_server")).getPort());
		try {
			Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			for (int tick = 0; tick < 80; tick++) {
				// Sets up every activity whose start has been queued so far; setup runs create,
				// start and resume.
				for (; next != null; next = shadowOf(app).getNextStartedActivity()) {
					System.out.println("AppRun: at " + SystemClock.uptimeMillis() + " ms starts "
							+ next.getComponent().getClassName());
					Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
							.asSubclass(android.app.Activity.class), next).setup();
				}
				// The real sleep lets the server threads answer. idleFor then advances app time;
				// 80 ticks of 100 ms make 8 s.
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				next = shadowOf(app).getNextStartedActivity();
			}
		} finally {
			server.stop(0);
		}
	}
}
