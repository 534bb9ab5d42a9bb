/*
 * Holds one order's fields as Strings, including the amount and status code, so callers must parse
 * them. Nothing here checks that order_status is one of the listed codes.
 */
package com.almerio.loan.result.entity;

public class WithdrawalsInfo {
	private String created_time;
	private String money;//提现金额
	private String order_status;//订单状态 1代表申请中 2 成功  -1 失败  -2 拒绝
	private String ordersn;//订单号
	public String getCreated_time() {
		return created_time;
	}
	public String getMoney() {
		return money;
	}
	public String getOrder_status() {
		return order_status;
	}
	public String getOrdersn() {
		return ordersn;
	}

	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public void setOrdersn(String ordersn) {
		this.ordersn = ordersn;
	}
	
	
}
