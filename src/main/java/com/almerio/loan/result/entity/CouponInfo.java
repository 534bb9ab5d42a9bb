/*
 * Serializable holder of seven strings describing one bonus entry, the element type of
 * CouponCompanyInfo's other_bonus_list; every accessor stores or returns its value unchanged, so
 * empty or null values pass straight through.
 */
package com.almerio.loan.result.entity;

import java.io.Serializable;

public class CouponInfo implements Serializable {
	/**
	 * CouponCompanyInfo serializes lists of these, so changing this UID makes earlier streams of
	 * either class that contain such entries fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 4768350695281879101L;

	private String bonus_id;
    private String bonus_money;
    private String bonus_name;
    private String compay_name;
    /**
     * min_amount, bonus_money and both time fields are kept as text, so their order and range are
     * not checked here.
     */
    private String min_amount;
    private String use_end_time;
    private String use_start_time;

    public String getBonus_id() {
        return bonus_id;
    }

    public String getBonus_money() {
        return bonus_money;
    }

    public String getBonus_name() {
        return bonus_name;
    }

    public String getCompay_name() {
        return compay_name;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public String getUse_end_time() {
        return use_end_time;
    }

    public String getUse_start_time() {
        return use_start_time;
    }

    public void setBonus_id(String bonus_id) {
        this.bonus_id = bonus_id;
    }

    public void setBonus_money(String bonus_money) {
        this.bonus_money = bonus_money;
    }

    public void setBonus_name(String bonus_name) {
        this.bonus_name = bonus_name;
    }

    public void setCompay_name(String compay_name) {
        this.compay_name = compay_name;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public void setUse_end_time(String use_end_time) {
        this.use_end_time = use_end_time;
    }

    public void setUse_start_time(String use_start_time) {
        this.use_start_time = use_start_time;
    }
}
