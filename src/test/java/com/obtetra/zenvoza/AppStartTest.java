/*
 * Robolectric tests of start-up. They check that the manifest Application forwards its callbacks
 * to the Application plugin and the channel SDK, and that the launcher reaches the game through
 * the channel splash and a logo screen. They also check that the game activity's lifecycle reaches
 * the channel SDK. Each check reads log output joined by logs(tag), so the tests depend on the
 * exact log texts those components write.
 */
package com.obtetra.zenvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.zenvoza.usdk.api.ZenvoZaLauncherActivity;
import com.zenvoza.usdk.plugin.TianYuYouBridgeActivity;
import com.zenvoza.usdk.plugin.TianYuYouSplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends SdkTestBase {

	@Test
	public void applicationForwardsItsLifecycleToThePluginAndTYRSDK() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric has already run attachBaseContext and onCreate for the app, so only these
		// two callbacks are triggered by hand.
		app.onConfigurationChanged(new Configuration());
		app.onTerminate();
		String plugin = logs("cgxsdk");
		// Attach must be logged directly before create, with nothing in between.
		assertTrue(plugin, plugin.contains("ManBaApplicatioinPlugin->onProxyAttachBaseContext\n"
				+ "ManBaApplicatioinPlugin->onProxyCreate\n"));
		assertTrue(plugin.contains("onProxyConfigurationChanged") && plugin.contains("onTerminate"));
		String sdk = logs("TYRSDK");
		for (String call : new String[] {"onAppAttachBaseContext", "onAppCreate",
				"onAppConfigurationChanged", "onTerminate"}) {
			// The trailing space means a call name only matches when it is followed by its
			// arguments, not as the start of a longer name.
			assertTrue(call, sdk.contains(call + " "));
		}
	}

	@Test
	public void splashGoesThroughChannelSplashAndLogoToTheGame() {
		Application app = RuntimeEnvironment.getApplication();
		Activity launcher = Robolectric.buildActivity(ZenvoZaLauncherActivity.class).setup().get();
		Intent splash = shadowOf(app).getNextStartedActivity();
		assertEquals(TianYuYouSplashActivity.class.getName(), splash.getComponent().getClassName());
		Robolectric.buildActivity(TianYuYouSplashActivity.class, splash).setup();
		// One second of main-looper time is enough for the splash to start the bridge activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent bridge = shadowOf(app).getNextStartedActivity();
		assertEquals(TianYuYouBridgeActivity.class.getName(), bridge.getComponent().getClassName());
		Activity logo = Robolectric.buildActivity(TianYuYouBridgeActivity.class, bridge).setup().get();
		assertEquals(R.drawable.cgx_game_logo, shadowOf(logo.getWindow().getDecorView().getBackground())
				.getCreatedFromResId());
		// Nothing has started after 2900 ms and the game activity has started by 3000 ms, so the
		// logo's delay lies between those two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(GameActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Starting the game finishes both the logo and the launcher.
		assertTrue(logo.isFinishing() && launcher.isFinishing());
	}

	@Test
	public void gameActivityLifecycleReachesTYRSDK() {
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		// newIntent and the direct onActivityResult call reach the SDK before the full
		// pause-to-destroy sequence.
		game.newIntent(new Intent("again"));
		game.get().onActivityResult(7, 0, null);
		game.pause().stop().restart().start().resume().pause().stop().destroy();
		String sdk = logs("TYRSDK");
		for (String call : new String[] {"onCreate", "onStart", "onResume", "onNewIntent", "onPause",
				"onStop", "onRestart", "onDestroy", "onActivityResult"}) {
			assertTrue(call, sdk.contains(call + " "));
		}
	}
}
