/*
 * Row of six strings, add_time, commission, departname, get_rate, mobile and user_name, whose
 * getters and setters store and return them unchanged.
 */
package com.almerio.loan.result.entity;

public class CommissionDateDetail {
	private String add_time;
	/**
	 * commission and get_rate are text, not numbers, so arithmetic needs parsing first, and a
	 * non-numeric string fails at that parse rather than here.
	 */
	private String commission;
	private String departname;
	private String get_rate;
	private String mobile;
	private String user_name;

	public String getAdd_time() {
		return add_time;
	}

	public String getCommission() {
		return commission;
	}

	public String getDepartname() {
		return departname;
	}

	public String getGet_rate() {
		return get_rate;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public void setDepartname(String departname) {
		this.departname = departname;
	}

	public void setGet_rate(String get_rate) {
		this.get_rate = get_rate;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
