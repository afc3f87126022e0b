/*
 * Robolectric tests of login, login failures, logout and the channel SDK's own account changes.
 * They run against the local verify server and the recording listener from SdkTestBase. Channel
 * callbacks are driven by calling the listener the plugin registered with the channel SDK
 * directly.
 */
package com.obtetra.zenvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.core.TYRSDK;
import com.zenvoza.usdk.api.ISDKListener;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.api.ZenvoZaLauncherActivity;
import com.zenvoza.usdk.api.ZenvoZaSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends SdkTestBase {

	@Test
	public void firstLoginInitsAndVerifiesTheTokenSecondGoesStraightToChannelLogin() throws Exception {
		ZenvoZaSDK.login(act);
		Object[] first = awaitResult(1);
		assertEquals(ISDKListener.CODE_LOGIN_SUCCESS, first[0]);
		UserInfo user = (UserInfo) first[2];
		// The verified user id has the form uk_1001_ty followed by digits, and the token is 36
		// characters long.
		assertTrue(user.getUserId(), user.getUserId().matches("uk_1001_ty\\d+"));
		assertEquals(36, user.getToken().length());
		ZenvoZaSDK.login(act);
		assertEquals(ISDKListener.CODE_LOGIN_SUCCESS, awaitResult(2)[0]);
		// split yields one more piece than there are TYRInit entries in the log, so the second
		// login must not init the channel again.
		assertEquals(1, logs("TYRSDK").split("TYRInit").length - 1);
	}

	@Test
	public void refusedTokenMissingServerChannelAndInitFailureGiveLoginFailed() throws Exception {
		ZenvoZaSDK.login(act);
		awaitResult(1);
		TYRSDKListener channel = TYRSDK.getInstance().getListener();
		// An empty channel token ends in a login failure whose message is token refused.
		channel.onLoginChange(2, new TYRLoginBean("ty0", ""));
		assertEquals("token refused", awaitResult(2)[1]);
		// With the server stopped, the next login fails with a different message than the refusal.
		server.stop(0);
		ZenvoZaSDK.login(act);
		assertEquals("登录失败..", awaitResult(3)[1]);
		channel.onLoginChange(3, new TYRLoginBean("ty0", "t"));
		Object[] failed = awaitResult(4);
		assertEquals(ISDKListener.CODE_LOGIN_FAILED, failed[0]);
		assertEquals("登录失败", failed[1]);
		// Init failures append the channel's message to a fixed prefix, for code 0 and code 2
		// alike.
		channel.onInitChange(0, "net");
		channel.onInitChange(2, "busy");
		assertEquals("初始化失败net", awaitResult(5)[1]);
		assertEquals("初始化失败busy", awaitResult(6)[1]);
		// Results two to six, at indices 1 to 5, must all be login failures without data.
		for (Object[] result : results.subList(1, 6)) {
			assertEquals(ISDKListener.CODE_LOGIN_FAILED, result[0]);
			assertNull(result[2]);
		}
	}

	@Test
	public void logoutEndsTheChannelSessionAndSendsEvent23WithAToast() throws Exception {
		ZenvoZaSDK.login(act);
		awaitResult(1);
		ZenvoZaSDK.logout(act);
		Object[] event = awaitResult(2);
		// Logout reports CODE_LOGOUT, 23, through the listener rather than a login code.
		assertEquals(23, event[0]);
		assertEquals("账号已注销，请重新登录.", ShadowToast.getTextOfLatestToast());
		assertTrue(logs("TYRSDK").contains("setGameLogOut TYRLoginBean{sID=ty"));
	}

	@Test
	public void channelSwitchAccountAndLogoutRestartTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ZenvoZaSDK.login(act);
		awaitResult(1);
		TYRSDKListener channel = TYRSDK.getInstance().getListener();
		channel.onSwitchAccount(new TYRLoginBean("ty0", "t"));
		channel.onLogout();
		// Switch account and logout each start the launcher once, so two started intents are
		// checked.
		for (int i = 0; i < 2; i++) {
			Intent restart = shadowOf(app).getNextStartedActivity();
			assertEquals(ZenvoZaLauncherActivity.class.getName(), restart.getComponent().getClassName());
			// Masking keeps only the two flags, so other flags on the intent don't fail the check.
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
					restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		}
		// ShadowProcess records the kill instead of ending the test process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
