/*
 * Wraps a list of Passageway items; getList returns null until setList is called.
 */
package com.almerio.loan.result.list;

import com.almerio.loan.result.entity.Passageway;

import java.util.List;

public class PassagewayList {
	private List<Passageway> list;

	public List<Passageway> getList() {
		return list;
	}

	public void setList(List<Passageway> list) {
		this.list = list;
	}
	
}
