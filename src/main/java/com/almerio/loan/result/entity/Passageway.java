/*
 * Ten-field record mixing doubles (each_money, max_money, min_money, rate) with strings (id, name,
 * prompt, quota, settlement_text, time), each set and read unchanged.
 */
package com.almerio.loan.result.entity;

public class Passageway {
	/**
	 * each_money, min_money and max_money are not checked against each other, so code relying on a
	 * range must first confirm min_money <= max_money itself.
	 */
	private double each_money;
	private String id;
	private double max_money;
	private double min_money;
	private String name;
	private String prompt;// 提示
	/**
	 * quota is text, while the nearby amounts are doubles, so comparing it with max_money requires
	 * parsing.
	 */
	private String quota;
	/**
	 * Plain double with no unit or range enforced here; an unset rate reads 0.0.
	 */
	private double rate;
	private String settlement_text;// 返款提示
	private String time;

	public double getEach_money() {
		return each_money;
	}

	public String getId() {
		return id;
	}

	public double getMax_money() {
		return max_money;
	}

	public double getMin_money() {
		return min_money;
	}

	public String getName() {
		return name;
	}

	public String getPrompt() {
		return prompt;
	}

	public String getQuota() {
		return quota;
	}

	public double getRate() {
		return rate;
	}

	public String getSettlement_text() {
		return settlement_text;
	}

	public String getTime() {
		return time;
	}

	public void setEach_money(double each_money) {
		this.each_money = each_money;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMax_money(double max_money) {
		this.max_money = max_money;
	}

	public void setMin_money(double min_money) {
		this.min_money = min_money;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public void setSettlement_text(String settlement_text) {
		this.settlement_text = settlement_text;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
