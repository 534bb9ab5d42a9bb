/*
 * Holds a list of SubordinateInfo items; the setter keeps the caller's list reference rather than
 * a copy.
 */
package com.almerio.loan.result.list;

import com.almerio.loan.result.entity.SubordinateInfo;

import java.util.List;

public class SubordinateList {
	private List<SubordinateInfo> list;

	public List<SubordinateInfo> getList() {
		return list;
	}

	public void setList(List<SubordinateInfo> list) {
		this.list = list;
	}
	
}
