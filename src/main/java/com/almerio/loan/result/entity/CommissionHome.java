/*
 * Four double amounts, all_commission_money, can_commission_money, today_commission_money and
 * yesterday_commission_money, each set and read independently; nothing here sums or checks them,
 * so all_commission_money is not kept equal to any total of the others.
 */
package com.almerio.loan.result.entity;

public class CommissionHome {

	/**
	 * These are binary doubles: 0.1 plus 0.2 gives 0.30000000000000004, so display code decides
	 * rounding; an unset field reads 0.0.
	 */
	private double all_commission_money;
	private double can_commission_money;
	private double today_commission_money;
	private double yesterday_commission_money;

	public double getAll_commission_money() {
		return all_commission_money;
	}

	public double getCan_commission_money() {
		return can_commission_money;
	}

	public double getToday_commission_money() {
		return today_commission_money;
	}

	public double getYesterday_commission_money() {
		return yesterday_commission_money;
	}

	public void setAll_commission_money(double all_commission_money) {
		this.all_commission_money = all_commission_money;
	}

	public void setCan_commission_money(double can_commission_money) {
		this.can_commission_money = can_commission_money;
	}

	public void setToday_commission_money(double today_commission_money) {
		this.today_commission_money = today_commission_money;
	}

	public void setYesterday_commission_money(double yesterday_commission_money) {
		this.yesterday_commission_money = yesterday_commission_money;
	}

}
