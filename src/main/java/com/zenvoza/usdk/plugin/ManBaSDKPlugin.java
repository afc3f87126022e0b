/*
 * Adapts TYRSDK to the AbsSDKPlugin contract the host game calls. login initialises TYRSDK with a
 * listener that drives the rest: init success starts the SDK login, and login success hands the
 * SDK user id and token to tokenCheck, which verifies them on a worker thread and reports a
 * UserInfo. Pay results map onto the notifyPay callbacks. The role and server fields hold the
 * latest values from onSubmitGameInfo or pay and are reused in every payment and role report.
 * Activity lifecycle calls are forwarded to TYRSDK before the base class handles them.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenvoza.usdk.api.ZenvoZaSDK;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.ISDKListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.sdk.tysdk.TYFactory;
import com.sdk.tysdk.interfaces.UserLoginOutFinishCallBack;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import java.util.Hashtable;

import org.json.JSONObject;

public class ManBaSDKPlugin extends AbsSDKPlugin {

	/**
	 * These are placeholder role and server values, sent until onSubmitGameInfo or pay supplies
	 * non-empty ones; an empty input keeps the earlier value.
	 */
	private String serverId = "1";
	private String roleLevel = "1";
	private String roleId = "1";
	private String roleName = "角色1";
	private String serverName = "1";
	private boolean isPay;
	private Intent mnewIntent;
	/**
	 * This is true only after onInitChange reports code 1, and it decides whether login goes
	 * straight to TYRSDK.login or initialises first.
	 */
	private boolean isInited;
	private Activity mActivity;

	public ManBaSDKPlugin(Context context) {
		super(context);

	}

	/**
	 * 渠道登录接口
	 * 
	 * @param act
	 */
	@Override
	public void login(Activity act) {
		if(isInited){
			TYRSDK.getInstance().login();
		}else{
			// Init is asynchronous: the login itself is issued from onInitChange once code 1
			// arrives, so this call reports no result directly.
			doSDKinit(act);
		}
	}
	
	private void doSDKinit(Activity act){

		TYRSDK.getInstance().TYRInit(act, new TYRSDKListener() {

			@Override
			public void onSwitchAccount(TYRLoginBean bean) {
				// Switching accounts restarts the app rather than notifying the host of the new
				// user.
				AbsSDKPlugin.restartApp(mContext);
			}

			@Override
			public void onInitChange(int code, String msg) {

				// Any code other than 1 fails this login; isInited stays false and the next login
				// retries init.
				switch (code) {
				case 0: // 初始化失败
				default:
					Log.i("cgxsdk", "初始化失败" + msg);
					notifyLoginFailed("初始化失败" + msg);
					break;

				case 1:// 初始化成功
					Log.i("cgxsdk", "初始化成功" + msg);
					// 标记为初始化成功
					isInited = true;
					TYRSDK.getInstance().login();
					break;

				}

			}

			@Override
			public void onLoginChange(int code, TYRLoginBean bean) {

				// bean is dereferenced here without a null check, unlike onPayResult.
				Log.i("cgxsdk", "code = " + code + "," + bean.toString());
				switch (code) {
				case 2:// 登录成功
					String userid = bean.getsID();
					String token = bean.getToken();
					Log.i("cgxsdk", "登录成功：userid = " + userid);
					// Success here is not final: the host hears of the login only after tokenCheck
					// verifies the SDK user id and token.
					tokenCheck(userid, token);

					break;

				case 3:// 登录失败
					Log.i("cgxsdk", "登录失败");
					notifyLoginFailed("登录失败");
					break;
				}

			}

			@Override
			public void onPayResult(int code, TYRPayBean bean) {
				// bean may be null, so payInfo falls back to an empty string.
				String payInfo = "";
				if (bean != null){
					payInfo = bean.getPayID() + "," + bean.getMoney();
				}
				// Codes 4 to 7 map to success, failure with the SDK message, cancel, and a fixed
				// failure message. Any other code is only ignored, so the host receives no pay
				// result for it.
				switch (code) {
				case 4:	
					// 支付成功
					Log.i("cgxsdk", "支付成功" + payInfo);
					notifyPaySuccess();
					break;
				case 5:
					String msg = bean != null ? bean.getMsg() : "";
					// 支付失败
					Log.i("cgxsdk", "支付失败" + msg);
					notifyPayFailed(msg);
					break;
				case 6:
					// 支付取消
					Log.i("cgxsdk", "支付取消" );
					notifyPayCancel();
					break;
				case 7:
					// 支付失败
					Log.i("cgxsdk", "未知错误");
					notifyPayFailed("支付失败.");
					break;
	
	
				}

			}

			@Override
			public void onLogout() {
				//回到登录
				AbsSDKPlugin.restartApp(mContext);
				

			}
		});
	}

	/**
	 * The work runs on a new thread, so tokenVerify blocks only that thread, and every notifyLogin
	 * callback below fires on it rather than on the UI thread. The verified identity is the
	 * response's unique key when present, else the id that createUSDKUserId builds from the SDK
	 * uid. A null response, an unsuccessful one or any exception all end in notifyLoginFailed.
	 */
	private void tokenCheck(final String uid, final String token) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String usdkUserId = createUSDKUserId(uid);
					Hashtable<String, Object> extraParams = new Hashtable<String, Object>();
					
					//用户id
					extraParams.put("release_user_id",uid);
					//token
					extraParams.put("release_token",token);
					
					Activity cur = getCurrentActivity();
					TokenVerifyResponse response = tokenVerify(cur, usdkUserId, extraParams);
					if (response != null) {
						if (response.isSuccess()) {

							UserInfo usdkUserInfo = null;
							if (TextUtils.isEmpty(response.uSdkUniqueKey)) {
								usdkUserInfo = new UserInfo(usdkUserId, response.uSdkToken);
							} else {
								usdkUserInfo = new UserInfo(
										response.uSdkUniqueKey, response.uSdkToken);
							}
							setCurrentUser(usdkUserInfo);
							notifyLoginSuccess(usdkUserInfo);
							

						} else {
							// 登录失败
							notifyLoginFailed(response.getRespMsg());
						}

					} else {
						// 登录失败
						notifyLoginFailed("登录失败...");

					}

				} catch (Exception e) {
					e.printStackTrace();
					notifyLoginFailed("登录失败..");
				}

			}
		}).start();
	
	}

	@Override
	public void onApplicationCreate(Application application) {
		TYRSDK.getInstance().onAppAttachBaseContext(application, getContext());
		Log.i("cgxsdk", "onAppAttachBaseContext");
		TYRSDK.getInstance().onAppCreate(application);
		Log.i("cgxsdk", "onAppCreate");
	}

	@Override
	public void pay(final Activity act, PayParams params) {
		// serverPayData is a JSON string; an empty one fails the payment before TYRSDK is called.
		String serverPayData = params.getServerPayData();

		if (TextUtils.isEmpty(serverPayData)) {
			notifyPayFailed("支付失败.");
			return;
		}
		try {

			JSONObject jsonObject = new JSONObject(serverPayData);
			String orderSn = jsonObject.optString("cporder_sn", "");
			// optDouble yields NaN for a missing amount and optInt yields 0 for a missing buynum,
			// so absent fields reach TYRSDK as those values instead of throwing; only malformed
			// JSON lands in the catch. For example, {"amount":6} gives amount 6.0 and buyNum 0.
			Double amount = jsonObject.optDouble("amount");
			String productName = jsonObject.optString("product_name");
			String productNameParams = params.getProductName();

			if (!TextUtils.isEmpty(productNameParams)) {
				productName = productNameParams;
			}

			Integer buyNum = jsonObject.optInt("buynum");
			String productId = jsonObject.optString("product_id");
			String productDes = jsonObject.optString("product_des");

			Log.i("cgxsdk", "金额：" + amount);

			TYRPayGameParams infos = new TYRPayGameParams();
			infos.setRoleid(roleId);//角色id

			// 请求支付时CP方产生的订单号
			infos.setCporder_sn(orderSn);
			//充值金额(单位 元)
			infos.setAmount(amount);
			//商品名称
			infos.setProduct_name(productName);
			//购买数量
			infos.setBuyNum(buyNum);
			
			infos.setCoinNum("");
			infos.setProduct_id(productId);
			infos.setProduct_des(productDes);

			// 角色等级
			roleLevel = TextUtils.isEmpty(params.getRoleLevel()) ? roleLevel
					: params.getRoleLevel();
			infos.setRoleLevel(roleLevel);
			
			//角色名称
			roleName = TextUtils.isEmpty(params.getRoleName()) ? roleName
					: params.getRoleName();
			infos.setRolename(roleName);

			// 服务器id
			infos.setServerId(serverId);
			// 服务器名
			infos.setServerName(serverName);
			// VIP 等级(如无法提供，则传空字符串)
			infos.setVip("");

			// The flag is set before the SDK call so that the next onResume replays the stored
			// intent and lifecycle events once.
			isPay = true;

			TYRSDK.getInstance().pay(infos);

		} catch (Exception e) {
			e.printStackTrace();
			notifyPayFailed("支付失败.");
		}

	}

	@Override
	public void logout(Activity act) {
		// Clears the SDK session and the plugin's current user, then tells the host and shows a
		// message. Unlike onLogout from the SDK listener, this path does not restart the app.
		TYRSDK.getInstance().setGameLogOut(null);
		setCurrentUser(null);
		// The logout event is sent to the host after the current user is cleared.
		sendEvent(ISDKListener.CODE_LOGOUT,null);
		showMsg("账号已注销，请重新登录.");
	}

	@Override
	public void onSubmitGameInfo(GameInfo gameInfo) {
		// Each field keeps its previous value when the submitted one is empty. Names have a second
		// fallback: if both the submitted and the stored role name are empty, roleName becomes
		// roleId, and an empty server name likewise becomes serverId. For example, serverId "5"
		// with both server names empty gives serverName "5".
		serverId = TextUtils.isEmpty(gameInfo.getServerId()) ? serverId
				: gameInfo.getServerId();
		roleLevel = TextUtils.isEmpty(gameInfo.getRoleLevel()) ? roleLevel
				: gameInfo.getRoleLevel();
		roleId = TextUtils.isEmpty(gameInfo.getRoleId()) ? roleId : gameInfo
				.getRoleId();
		roleName = TextUtils.isEmpty(gameInfo.getRoldName()) ? TextUtils
				.isEmpty(roleName) ? roleId : roleName : gameInfo.getRoldName();
		serverName = TextUtils.isEmpty(gameInfo.getServerName()) ? TextUtils
				.isEmpty(serverName) ? ("" + serverId) : serverName : gameInfo
				.getServerName();

		Log.i("cgxsdk", "提交角色信息：" + "serverId = " + serverId + ",roleId = "
				+ roleId + ",roleName=" + roleName + ",serverName="
				+ serverName + ",roleLevel=" + roleLevel);

		// CP方采集-角色信息
		TYRUploadInfo upInfo = new TYRUploadInfo();
		upInfo.setRoleid(roleId);
		upInfo.setRolename(roleName);
		upInfo.setRolelevel(roleLevel);
		upInfo.setZoneid(serverId);
		upInfo.setZonename(serverName);
		upInfo.setBalance("");
		upInfo.setVip("");
		upInfo.setPartyname("无帮派");
		upInfo.setAttach("原始数据");
		// Every submission is reported as CREATE_ROLE, with fixed balance, VIP, party and attach
		// values.
		upInfo.setType(UserUploadType.CREATE_ROLE);

		TYRSDK.getInstance().reportedRoleInfo(upInfo);

	}

	@Override
	public void exit(final Activity activity, final GameInfo gameInfo, final IExitGameListener listener) {
		
		// Exit goes through the SDK logout, and the app closes only when the SDK invokes LoginOut.
		TYFactory.getTYApi().LogOut(activity, new UserLoginOutFinishCallBack() {

			// 结束所有Activity并退出进程，返回当前Activity
			@Override
			public Activity LoginOut() {
				// Activities are finished and the listener is told before killProcess, since
				// nothing after the kill runs.
				AbsSDKPlugin.finishAllActivitys();
				if (listener!=null){
					listener.onSdkExit();
				}
				AbsSDKPlugin.killProcess();
				return activity;
			}
		});
	}

	@Override
	public void onCreate(Activity act) {
		mActivity = act;
		TYRSDK.getInstance().onCreate(act);
		super.onCreate(act);
	}
	
	@Override
	public void onResume(Activity act) {

		// After a payment, the stored intent and the restart, start and resume events are replayed
		// through ZenvoZaSDK once; mnewIntent may be null if onNewIntent never ran.
		if (isPay) {
			Log.i("cgxsdk", "onResume1");
			isPay = false;
			ZenvoZaSDK.onNewIntent(act, mnewIntent);
			ZenvoZaSDK.onRestart(act);
			ZenvoZaSDK.onStart(act);
			ZenvoZaSDK.onResume(act);
		}
		TYRSDK.getInstance().onResume(act);
		Log.i("cgxsdk", "onResume2");
		super.onResume(act);
	}

	@Override
	public void onPause(Activity act) {
		TYRSDK.getInstance().onPause(act);
		super.onPause(act);

	}

	@Override
	public void onStop(Activity act) {
		TYRSDK.getInstance().onStop(act);
		super.onStop(act);

	}

	@Override
	public void onStart(Activity act) {
		TYRSDK.getInstance().onStart(act);
		super.onStart(act);

	}

	@Override
	public void onActivityResult(Activity act, int requestCode, int resultCode,
			Intent data) {
		TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data, act);
		super.onActivityResult(act, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity act, Intent intent) {
		// The intent is kept so that onResume can pass the latest one on again after a payment.
		mnewIntent = intent;
		TYRSDK.getInstance().onNewIntent(intent, act);
		super.onNewIntent(act, intent);

	}

	@Override
	public void onDestroy(Activity act) {
		TYRSDK.getInstance().onDestroy(act);
		super.onDestroy(act);
	}

	@Override
	public void onRestart(Activity act) {
		TYRSDK.getInstance().onRestart(act);
		super.onRestart(act);
	}

}
