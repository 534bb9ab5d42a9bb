/*
 * Wraps a single list of CommissionDateDetail items behind a getter and setter; the list is null
 * until set.
 */
package com.almerio.loan.result.list;

import com.almerio.loan.result.entity.CommissionDateDetail;

import java.util.List;

public class CommissionDateDetailList {
	private List<CommissionDateDetail> list;

	public List<CommissionDateDetail> getList() {
		return list;
	}

	public void setList(List<CommissionDateDetail> list) {
		this.list = list;
	}
	
}
