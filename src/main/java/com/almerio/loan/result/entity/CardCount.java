/*
 * Serializable holder of three ints, card1_count, card2_count and has_auth, all starting at 0 and
 * set without range checks, so negative values are stored as given.
 */
package com.almerio.loan.result.entity;

import java.io.Serializable;

public class CardCount implements Serializable {
	/**
	 * Kept fixed so stored serialized instances stay readable after compatible edits.
	 */
	private static final long serialVersionUID = 1467878018405567575L;

	private int card1_count;
    private int card2_count;
    private int has_auth;

    public int getCard1_count() {
        return card1_count;
    }

    public int getCard2_count() {
        return card2_count;
    }

    public int getHas_auth() {
        return has_auth;
    }

    public void setCard1_count(int card1_count) {
        this.card1_count = card1_count;
    }

    public void setCard2_count(int card2_count) {
        this.card2_count = card2_count;
    }

    public void setHas_auth(int has_auth) {
        this.has_auth = has_auth;
    }
}
