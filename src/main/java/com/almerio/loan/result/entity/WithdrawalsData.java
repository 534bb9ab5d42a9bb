/*
 * Pairs a success total with the list of WithdrawalsInfo records. The total is set on its own and
 * is never computed from the list.
 */
package com.almerio.loan.result.entity;

import java.util.List;

public class WithdrawalsData {
	private double all_success_money;
	private List<WithdrawalsInfo> list;
	public double getAll_success_money() {
		return all_success_money;
	}
	public List<WithdrawalsInfo> getList() {
		return list;
	}
	public void setAll_success_money(double all_success_money) {
		this.all_success_money = all_success_money;
	}
	public void setList(List<WithdrawalsInfo> list) {
		this.list = list;
	}
	
	
}
