/*
 * Three double totals, all_receivables_money, today_receivables_money and
 * yesterday_receivables_money, each set separately; the class neither computes nor verifies them,
 * so all_receivables_money is only as consistent as whoever sets it, and each reads 0.0 until set.
 */
package com.almerio.loan.result.entity;

public class PayIndex {
	private double all_receivables_money;
	private double today_receivables_money;
	private double yesterday_receivables_money;

	public double getAll_receivables_money() {
		return all_receivables_money;
	}

	public double getToday_receivables_money() {
		return today_receivables_money;
	}

	public double getYesterday_receivables_money() {
		return yesterday_receivables_money;
	}

	public void setAll_receivables_money(double all_receivables_money) {
		this.all_receivables_money = all_receivables_money;
	}

	public void setToday_receivables_money(double today_receivables_money) {
		this.today_receivables_money = today_receivables_money;
	}

	public void setYesterday_receivables_money(double yesterday_receivables_money) {
		this.yesterday_receivables_money = yesterday_receivables_money;
	}
}
