/*
 * Full record holding the same nine fields as Loan plus six strings: apply_detail,
 * audit_instructions, canpay_intro, img_url, loan_url and need_material. The two classes share no
 * supertype or conversion, so code building one from the other copies fields by hand, and a change
 * to a shared field must be made in both. Every setter stores its argument unchecked.
 */
package com.almerio.loan.result.entity;

public class LoanDetail {
	private String apply_detail;
	private String audit_instructions;
	private String canpay_detail;
	private String canpay_intro;
	private String day_num;
	/**
	 * day_rate is a double while day_num is a string, so a product of the two needs day_num parsed
	 * first: 0.0005 and "30" give 0.015, subject to binary rounding.
	 */
	private double day_rate;
	private String id;
	private String img_url;
	/**
	 * is_new is an int; nothing restricts it to particular values, and it reads 0 when unset.
	 */
	private int is_new;
	private String loan_url;
	/**
	 * max_money and min_money are ints, so fractions and values above 2147483647 cannot be held,
	 * and no order between the two is enforced.
	 */
	private int max_money;
	private int min_money;
	private String need_material;
	private String take_time;
	private String title;

	public String getApply_detail() {
		return apply_detail;
	}

	public String getAudit_instructions() {
		return audit_instructions;
	}

	public String getCanpay_detail() {
		return canpay_detail;
	}

	public String getCanpay_intro() {
		return canpay_intro;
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

	public String getImg_url() {
		return img_url;
	}

	public int getIs_new() {
		return is_new;
	}

	public String getLoan_url() {
		return loan_url;
	}

	public int getMax_money() {
		return max_money;
	}

	public int getMin_money() {
		return min_money;
	}

	public String getNeed_material() {
		return need_material;
	}

	public String getTake_time() {
		return take_time;
	}

	public String getTitle() {
		return title;
	}

	public void setApply_detail(String apply_detail) {
		this.apply_detail = apply_detail;
	}

	public void setAudit_instructions(String audit_instructions) {
		this.audit_instructions = audit_instructions;
	}

	public void setCanpay_detail(String canpay_detail) {
		this.canpay_detail = canpay_detail;
	}

	public void setCanpay_intro(String canpay_intro) {
		this.canpay_intro = canpay_intro;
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

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setIs_new(int is_new) {
		this.is_new = is_new;
	}

	public void setLoan_url(String loan_url) {
		this.loan_url = loan_url;
	}

	public void setMax_money(int max_money) {
		this.max_money = max_money;
	}

	public void setMin_money(int min_money) {
		this.min_money = min_money;
	}

	public void setNeed_material(String need_material) {
		this.need_material = need_material;
	}

	public void setTake_time(String take_time) {
		this.take_time = take_time;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
