/*
 * Seven-field entry: depart_id, depart_name, id, reg_time, user_name and user_phone as strings,
 * and is_good as an int.
 */
package com.almerio.loan.result.entity;

public class SubordinateInfo {
	/**
	 * depart_id and depart_name are stored independently, so nothing keeps the name matching the
	 * id; reg_time is text, so sorting by it is lexical unless parsed.
	 */
	private String depart_id;
	private String depart_name;
	private String id;
	/**
	 * is_good is an int with no range check; unset it reads 0.
	 */
	private int is_good;
	private String reg_time;
	private String user_name;
	private String user_phone;

	public String getDepart_id() {
		return depart_id;
	}

	public String getDepart_name() {
		return depart_name;
	}

	public String getId() {
		return id;
	}

	public int getIs_good() {
		return is_good;
	}

	public String getReg_time() {
		return reg_time;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setDepart_id(String depart_id) {
		this.depart_id = depart_id;
	}

	public void setDepart_name(String depart_name) {
		this.depart_name = depart_name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIs_good(int is_good) {
		this.is_good = is_good;
	}

	public void setReg_time(String reg_time) {
		this.reg_time = reg_time;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}
}
