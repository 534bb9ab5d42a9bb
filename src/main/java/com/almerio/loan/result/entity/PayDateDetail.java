/*
 * Six-field record: money and settleAmt as doubles, order_status as an int, and ordersn, rate and
 * success_time as strings.
 */
package com.almerio.loan.result.entity;

public class PayDateDetail {
	private double money;
	private int order_status;
	private String ordersn;
	/**
	 * The only camelCase field, so its bean property is settleAmt while the others keep snake_case
	 * names; any name-based mapping must use that spelling. Unlike this amount, rate is a string.
	 */
	private double settleAmt;
	private String rate;
	private String success_time;

	public double getMoney() {
		return money;
	}

	public int getOrder_status() {
		return order_status;
	}

	public String getOrdersn() {
		return ordersn;
	}

	public String getRate() {
		return rate;
	}

	public double getSettleAmt() {
		return settleAmt;
	}

	public String getSuccess_time() {
		return success_time;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public void setOrdersn(String ordersn) {
		this.ordersn = ordersn;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setSettleAmt(double settleAmt) {
		this.settleAmt = settleAmt;
	}

	public void setSuccess_time(String success_time) {
		this.success_time = success_time;
	}
}
