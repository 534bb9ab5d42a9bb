/*
 * Carries two totals together with the Loan records. Both totals are Strings set by callers, so
 * nothing keeps them consistent with the list's size or contents.
 */
package com.almerio.loan.result.list;

import com.almerio.loan.result.entity.Loan;

import java.util.List;

public class LoanList {
	private String all_count;//总的提款笔数
	private String all_money;//总的提款金额
	private List<Loan> list;
	public String getAll_count() {
		return all_count;
	}
	public String getAll_money() {
		return all_money;
	}
	public List<Loan> getList() {
		return list;
	}
	public void setAll_count(String all_count) {
		this.all_count = all_count;
	}
	public void setAll_money(String all_money) {
		this.all_money = all_money;
	}
	public void setList(List<Loan> list) {
		this.list = list;
	}
	
}
