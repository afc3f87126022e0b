package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

/** Stand-in for the channel SDK's callback: init 0/1, login 2/3, pay 4/5/6/7. */
public interface TYRSDKListener {

	void onInitChange(int code, String msg);

	void onLoginChange(int code, TYRLoginBean bean);

	void onPayResult(int code, TYRPayBean bean);

	void onSwitchAccount(TYRLoginBean bean);

	void onLogout();
}
