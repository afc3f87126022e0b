package com.tygrm.sdk.bean;

/** Stand-in for the channel SDK's pay order: what the game hands over to pay. */
public class TYRPayGameParams {

	private String roleid;
	private String cporder_sn;
	private Double amount;
	private String product_name;
	private Integer buyNum;
	private String coinNum;
	private String product_id;
	private String product_des;
	private String roleLevel;
	private String rolename;
	private String serverId;
	private String serverName;
	private String vip;

	public String getCporder_sn() {
		return cporder_sn;
	}

	public Double getAmount() {
		return amount;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public void setCporder_sn(String cporder_sn) {
		this.cporder_sn = cporder_sn;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setBuyNum(Integer buyNum) {
		this.buyNum = buyNum;
	}

	public void setCoinNum(String coinNum) {
		this.coinNum = coinNum;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setProduct_des(String product_des) {
		this.product_des = product_des;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	@Override
	public String toString() {
		return "cporder_sn=" + cporder_sn + ",amount=" + amount + ",product_name=" + product_name
				+ ",buyNum=" + buyNum + ",coinNum=" + coinNum + ",product_id=" + product_id
				+ ",product_des=" + product_des + ",roleid=" + roleid + ",roleLevel=" + roleLevel
				+ ",rolename=" + rolename + ",serverId=" + serverId + ",serverName=" + serverName
				+ ",vip=" + vip;
	}
}
