/*
 * Holds a list of Depart entries with three counts kept as strings; the counts are not derived
 * from the list, so whoever fills this object must keep them consistent.
 */
package com.almerio.loan.result.entity;

import java.util.List;

public class BusDepart {
	private String all_subuser;
	/**
	 * getList returns this same reference, so changes made through it alter this object's state;
	 * it is null until setList is called.
	 */
	private List<Depart> list;
	private String mysubordinate_count;
	private String othersubordinate_count;

	public String getAll_subuser() {
		return all_subuser;
	}

	public List<Depart> getList() {
		return list;
	}

	public String getMysubordinate_count() {
		return mysubordinate_count;
	}

	public String getOthersubordinate_count() {
		return othersubordinate_count;
	}

	public void setAll_subuser(String all_subuser) {
		this.all_subuser = all_subuser;
	}

	public void setList(List<Depart> list) {
		this.list = list;
	}

	public void setMysubordinate_count(String mysubordinate_count) {
		this.mysubordinate_count = mysubordinate_count;
	}

	public void setOthersubordinate_count(String othersubordinate_count) {
		this.othersubordinate_count = othersubordinate_count;
	}
}
