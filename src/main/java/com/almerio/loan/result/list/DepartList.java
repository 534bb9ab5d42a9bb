/*
 * Holds a list of Depart entries behind a getter and setter.
 */
package com.almerio.loan.result.list;

import com.almerio.loan.result.entity.Depart;

import java.util.List;

/**
 * Wraps the entry list; getList returns null until setList runs.
 */
public class DepartList {
	private List<Depart> list;

	public List<Depart> getList() {
		return list;
	}

	public void setList(List<Depart> list) {
		this.list = list;
	}
	
}
