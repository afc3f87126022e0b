package com.zenvoza.usdk.api;

/**
 * The game's listener: every SDK result arrives here on the main thread.
 */
public interface ISDKListener {

	/**
	 * Codes the listener receives. CODE_LOGOUT arrives through sendEvent with a null message.
	 */
	int CODE_LOGIN_SUCCESS = 1;
	int CODE_LOGIN_FAILED = 2;
	int CODE_PAY_SUCCESS = 3;
	int CODE_PAY_FAILED = 4;
	int CODE_PAY_CANCEL = 5;
	int CODE_LOGOUT = 23;

	void onResult(int code, String msg, Object data);
}
