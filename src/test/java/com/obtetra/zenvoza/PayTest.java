/*
 * Robolectric tests of payment, role reporting and exit, each starting from a completed login in
 * @Before. setNextPayResult on the channel SDK picks the outcome of the next pay. The logged text
 * of the channel calls shows what the plugin passed on.
 */
package com.obtetra.zenvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tygrm.sdk.core.TYRSDK;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.ISDKListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.ZenvoZaSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends SdkTestBase {

	/**
	 * Order JSON passed as serverPayData; its fields map onto the channel pay call.
	 */
	private static final String ORDER = "{\"cporder_sn\":\"A7\",\"amount\":6.5,\"product_name\":\"gems\","
			+ "\"buynum\":3,\"product_id\":\"p1\",\"product_des\":\"60 gems\"}";

	@Before
	public void login() throws Exception {
		ZenvoZaSDK.login(act);
		awaitResult(1);
	}

	private Object[] pay(String serverPayData) throws Exception {
		PayParams params = new PayParams();
		params.setServerPayData(serverPayData);
		ZenvoZaSDK.pay(act, params);
		// Each pay waits for exactly one new result: with the login result already recorded, the
		// first pay awaits result 2.
		return awaitResult(results.size() + 1);
	}

	@Test
	public void payHandsTheOrderToTheChannelAndTheNextResumeReplaysOnce() throws Exception {
		TYRSDK.getInstance().setNextPayResult(4);
		PayParams params = new PayParams();
		params.setServerPayData(ORDER);
		params.setProductName("crystals");
		params.setRoleLevel("12");
		params.setRoleName("hero");
		ZenvoZaSDK.pay(act, params);
		assertEquals(ISDKListener.CODE_PAY_SUCCESS, awaitResult(2)[0]);
		// product_name comes from PayParams rather than the order's gems, and buynum becomes
		// buyNum=3. coinNum stays empty, and the role level and name come from PayParams.
		assertTrue(logs("TYRSDK"), logs("TYRSDK").contains("pay cporder_sn=A7,amount=6.5,product_name=crystals,"
				+ "buyNum=3,coinNum=,product_id=p1,product_des=60 gems,roleid=1,roleLevel=12,rolename=hero,"));
		ShadowLog.clear();
		ZenvoZaSDK.onResume(act);
		// The first resume after a pay replays onNewIntent with a null intent, then onRestart,
		// onStart and onResume, and then forwards the real onResume.
		assertEquals("onNewIntent null\nonRestart " + act + "\nonStart " + act + "\nonResume " + act
				+ "\nonResume " + act + "\n", logs("TYRSDK"));
		ShadowLog.clear();
		ZenvoZaSDK.onResume(act);
		// A second resume forwards only onResume, so the replay happens once per pay.
		assertEquals("onResume " + act + "\n", logs("TYRSDK"));
	}

	@Test
	public void payResultCodesAndEmptyPayData() throws Exception {
		// With no pay result set, the pay fails with the message unpaid.
		Object[] unpaid = pay(ORDER);
		assertEquals(ISDKListener.CODE_PAY_FAILED, unpaid[0]);
		assertEquals("unpaid", unpaid[1]);
		TYRSDK.getInstance().setNextPayResult(6);
		assertEquals(ISDKListener.CODE_PAY_CANCEL, pay(ORDER)[0]);
		TYRSDK.getInstance().setNextPayResult(7);
		assertEquals("支付失败.", pay(ORDER)[1]);
		ShadowLog.clear();
		// An empty serverPayData fails, and the channel SDK logs no pay call.
		Object[] empty = pay("");
		assertEquals(ISDKListener.CODE_PAY_FAILED, empty[0]);
		assertEquals("支付失败.", empty[1]);
		assertFalse(logs("TYRSDK").contains("pay "));
	}

	@Test
	public void roleReportKeepsStoredValuesForEmptyFieldsAsCreateRole() {
		GameInfo info = new GameInfo();
		info.setServerId("s2");
		info.setServerName("");
		info.setRoleId("r9");
		info.setRoldName("");
		info.setRoleLevel("7");
		ZenvoZaSDK.submitGameInfo(info);
		// Empty server and role names are replaced by stored values, and the report is typed
		// CREATE_ROLE.
		assertTrue(logs("TYRSDK"), logs("TYRSDK").contains("reportedRoleInfo type=CREATE_ROLE,roleid=r9,"
				+ "rolename=角色1,rolelevel=7,zoneid=s2,zonename=1,"));
	}

	@Test
	public void exitFinishesActivitiesTellsTheGameAndKillsTheProcess() {
		final boolean[] exited = new boolean[1];
		ZenvoZaSDK.exit(act, new GameInfo(), new IExitGameListener() {
			@Override
			public void onSdkExit() {
				exited[0] = true;
			}
		});
		// All three hold right after exit returns without idling the looper, so exit works
		// synchronously.
		assertTrue(act.isFinishing());
		assertTrue(exited[0]);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
