/*
 * Holds one day's date and money as text, with getters only.
 */
package com.almerio.loan.result.entity;

/**
 * One day of the detail list: the date (text, passed on to the day's detail screen) and the money
 * credited that day.
 */
public class CommissionDetail {
	private String date;
	private String money;

	public String getDate() {
		return date;
	}

	public String getMoney() {
		return money;
	}
}
