/*
 * Serializable holder for an int has_auth and the strings id_card and id_name; setters store
 * values unchecked, so a fresh instance reads has_auth as 0 and both strings as null.
 */
package com.almerio.loan.result.entity;

import java.io.Serializable;

public class AuthInfo implements Serializable{
	/**
	 * With an explicit UID, Java serialization accepts older streams after compatible field edits;
	 * changing this value makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 6395796099591662765L;

	private int has_auth;
    private String id_card;
    private String id_name;

    public int getHas_auth() {
        return has_auth;
    }

    public String getId_card() {
        return id_card;
    }

    public String getId_name() {
        return id_name;
    }

    public void setHas_auth(int has_auth) {
        this.has_auth = has_auth;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setId_name(String id_name) {
        this.id_name = id_name;
    }
}
