/*
 * Holds the ints apply_count and no_apply_count, and can_loan_money as a string; the counts are
 * set independently, and nothing here derives one from the other or rejects negatives.
 */
package com.almerio.loan.result.entity;

public class LoanIndexPage {
	private int apply_count;
	private String can_loan_money;
	private int no_apply_count;

	public int getApply_count() {
		return apply_count;
	}

	public String getCan_loan_money() {
		return can_loan_money;
	}

	public int getNo_apply_count() {
		return no_apply_count;
	}

	public void setApply_count(int apply_count) {
		this.apply_count = apply_count;
	}

	public void setCan_loan_money(String can_loan_money) {
		this.can_loan_money = can_loan_money;
	}

	public void setNo_apply_count(int no_apply_count) {
		this.no_apply_count = no_apply_count;
	}
}
