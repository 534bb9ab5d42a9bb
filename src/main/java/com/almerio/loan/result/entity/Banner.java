/*
 * Plain bean of four strings, ad_url, img_url, row_id and title, each with a getter and setter
 * that store the value as given; unlike several siblings it is not Serializable, and all fields
 * start null.
 */
package com.almerio.loan.result.entity;

public class Banner {
    private String ad_url;
    private String img_url;
    private String row_id;
    private String title;

    public String getAd_url() {
        return ad_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getRow_id() {
        return row_id;
    }

    public String getTitle() {
        return title;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
