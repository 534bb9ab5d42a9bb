/*
 * Serializable holder of text fields plus two lists, compay_img of strings and other_bonus_list of
 * CouponInfo objects. Seven fields, bonus_id, bonus_money, bonus_name, compay_name, min_amount,
 * use_start_time and use_end_time, share names and types with CouponInfo, but no code here copies
 * between the two, so a caller filling one from the other maps each field itself. All values are
 * stored and returned as given, with no checks.
 */
package com.almerio.loan.result.entity;

import java.io.Serializable;
import java.util.List;

public class CouponCompanyInfo implements Serializable {
	/**
	 * Java serialization also writes both list fields: it succeeds only if each runtime List
	 * object is serializable, and the CouponInfo elements are, since that class implements
	 * Serializable; otherwise NotSerializableException is thrown.
	 */
	private static final long serialVersionUID = -8942921207776766267L;

	private String address;
    /**
     * address_x and address_y are strings, so any numeric use needs parsing and fails on text that
     * is not a number.
     */
    private String address_x;
    private String address_y;
    private String bonus_id;
    /**
     * bonus_money and min_amount are text too; compared as strings, "100" sorts before "20", so
     * ordering by amount needs parsed values.
     */
    private String bonus_money;
    private String bonus_name;
    private String compay_headimg;
    private List<String> compay_img;
    private String compay_name;
    private String compay_telphone;
    private String compay_text;
    private String min_amount;
    private List<CouponInfo> other_bonus_list;
    /**
     * use_start_time and use_end_time are independent strings; nothing enforces that the start
     * precedes the end.
     */
    private String use_end_time;
    private String use_start_time;

    public String getAddress() {
        return address;
    }

    public String getAddress_x() {
        return address_x;
    }

    public String getAddress_y() {
        return address_y;
    }

    public String getBonus_id() {
        return bonus_id;
    }

    public String getBonus_money() {
        return bonus_money;
    }

    public String getBonus_name() {
        return bonus_name;
    }

    public String getCompay_headimg() {
        return compay_headimg;
    }

    /**
     * Returns the stored list itself, so edits through it change this object; null until set.
     */
    public List<String> getCompay_img() {
        return compay_img;
    }

    public String getCompay_name() {
        return compay_name;
    }

    public String getCompay_telphone() {
        return compay_telphone;
    }

    public String getCompay_text() {
        return compay_text;
    }

    public String getMin_amount() {
        return min_amount;
    }

    /**
     * Also the shared reference, and the CouponInfo elements are the caller's own objects, not
     * copies.
     */
    public List<CouponInfo> getOther_bonus_list() {
        return other_bonus_list;
    }

    public String getUse_end_time() {
        return use_end_time;
    }

    public String getUse_start_time() {
        return use_start_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_x(String address_x) {
        this.address_x = address_x;
    }

    public void setAddress_y(String address_y) {
        this.address_y = address_y;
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

    public void setCompay_headimg(String compay_headimg) {
        this.compay_headimg = compay_headimg;
    }

    public void setCompay_img(List<String> compay_img) {
        this.compay_img = compay_img;
    }

    public void setCompay_name(String compay_name) {
        this.compay_name = compay_name;
    }

    public void setCompay_telphone(String compay_telphone) {
        this.compay_telphone = compay_telphone;
    }

    public void setCompay_text(String compay_text) {
        this.compay_text = compay_text;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public void setOther_bonus_list(List<CouponInfo> other_bonus_list) {
        this.other_bonus_list = other_bonus_list;
    }

    public void setUse_end_time(String use_end_time) {
        this.use_end_time = use_end_time;
    }

    public void setUse_start_time(String use_start_time) {
        this.use_start_time = use_start_time;
    }
}
