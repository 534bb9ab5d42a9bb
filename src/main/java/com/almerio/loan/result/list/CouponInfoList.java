/*
 * Holds a list of CouponInfo entries behind a getter and setter.
 */
package com.almerio.loan.result.list;

import com.almerio.loan.result.entity.CouponInfo;

import java.util.List;

/**
 * Wraps the entry list; getList returns null until setList runs.
 */
public class CouponInfoList {
	private List<CouponInfo> list;

	public List<CouponInfo> getList() {
		return list;
	}

	public void setList(List<CouponInfo> list) {
		this.list = list;
	}
	
}
