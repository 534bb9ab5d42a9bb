/*
 * Wraps a list of PayDateDetail items, storing and returning the very reference it is given.
 */
package com.almerio.loan.result.list;

import com.almerio.loan.result.entity.PayDateDetail;

import java.util.List;

public class PayDateDetailList {
	private List<PayDateDetail> list;

	public List<PayDateDetail> getList() {
		return list;
	}

	public void setList(List<PayDateDetail> list) {
		this.list = list;
	}
	
}
