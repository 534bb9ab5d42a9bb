/*
 * Holds one bank card's code, kind, bank name, card number, id and phone as text, with getters
 * only.
 */
package com.almerio.loan.result.entity;

import java.io.Serializable;

/**
 * One bank card of the user. It goes into an Intent as a Serializable (INFO_KEY), so it must stay
 * Serializable.
 */
public class BankCardInfo implements Serializable {
	/**
	 * Fixed so that changes to the class body do not alter the serialized form's version check.
	 */
	private static final long serialVersionUID = 2957281604583371186L;

	private String bank_code;
	private String bank_kind;
	private String bank_name;
	private String card_no;
	private String id;
	private String phone_no;

	public String getBankCode() {
		return bank_code;
	}

	public String getBankKind() {
		return bank_kind;
	}

	public String getBankName() {
		return bank_name;
	}

	public String getCardNo() {
		return card_no;
	}

	public String getId() {
		return id;
	}

	public String getPhoneNo() {
		return phone_no;
	}
}
