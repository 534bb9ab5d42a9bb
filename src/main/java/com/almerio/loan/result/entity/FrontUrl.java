/*
 * Holds a single url string, with a getter only.
 */
package com.almerio.loan.result.entity;

/**
 * The page to open in the in-app web view for a card payment.
 */
public class FrontUrl {
	private String url;

	public String getUrl() {
		return url;
	}
}
