/*
 * Nine-field record mixing types: canpay_detail, day_num, id, take_time and title are strings,
 * day_rate is a double, and is_new, min_money and max_money are ints. LoanDetail repeats all nine
 * with the same names and types, plus six more.
 */
package com.almerio.loan.result.entity;

public class Loan {
	private String canpay_detail;
	private String day_num;
	private double day_rate;
	private String id;
	/**
	 * is_new is an int, not a boolean, so any value is accepted; unset it reads 0.
	 */
	private int is_new;
	/**
	 * Setters accept any pair, so a min_money above max_money is stored as is; unset bounds both
	 * read 0.
	 */
	private int max_money;
	private int min_money;
	private String take_time;
	private String title;

	public String getCanpay_detail() {
		return canpay_detail;
	}

	public String getDay_num() {
		return day_num;
	}

	public double getDay_rate() {
		return day_rate;
	}

	public String getId() {
		return id;
	}

	public int getIs_new() {
		return is_new;
	}

	public int getMax_money() {
		return max_money;
	}

	public int getMin_money() {
		return min_money;
	}

	public String getTake_time() {
		return take_time;
	}

	public String getTitle() {
		return title;
	}

	public void setCanpay_detail(String canpay_detail) {
		this.canpay_detail = canpay_detail;
	}

	public void setDay_num(String day_num) {
		this.day_num = day_num;
	}

	public void setDay_rate(double day_rate) {
		this.day_rate = day_rate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIs_new(int is_new) {
		this.is_new = is_new;
	}

	public void setMax_money(int max_money) {
		this.max_money = max_money;
	}

	public void setMin_money(int min_money) {
		this.min_money = min_money;
	}

	public void setTake_time(String take_time) {
		this.take_time = take_time;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
