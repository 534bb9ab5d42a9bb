/*
 * Plain bean of three strings, biz_no, transaction_id and zhima_url, read and written only through
 * getters and setters; nothing links the three values, and each stays null until set.
 */
package com.almerio.loan.result.entity;

public class BizNo {
    private String biz_no;
    private String transaction_id;
    private String zhima_url;

    public String getBiz_no() {
        return biz_no;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getZhima_url() {
        return zhima_url;
    }

    public void setBiz_no(String biz_no) {
        this.biz_no = biz_no;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setZhima_url(String zhima_url) {
        this.zhima_url = zhima_url;
    }
}
