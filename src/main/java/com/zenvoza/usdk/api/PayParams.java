/*
 * Mutable order holder the game passes to ZenvoZaSDK.pay; only the plugin reads it.
 */
package com.zenvoza.usdk.api;

public class PayParams {

	/**
	 * In PayTest this is an order JSON string whose product_name gives way to productName. An
	 * empty value fails the pay before the channel SDK is called.
	 */
	private String serverPayData;
	private String productName;
	private String roleLevel;
	private String roleName;

	public String getServerPayData() {
		return serverPayData;
	}

	public void setServerPayData(String serverPayData) {
		this.serverPayData = serverPayData;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
