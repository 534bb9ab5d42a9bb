/*
 * One entry of BusDepart's list, holding a name, an id and two int counts, mycount and ohercount,
 * which start at 0 and are set without checks; BusDepart keeps its own counts as strings instead.
 */
package com.almerio.loan.result.entity;

public class Depart {
	private String depart_name;
	private String id;
	private int mycount;
	private int ohercount;

	public String getDepart_name() {
		return depart_name;
	}

	public String getId() {
		return id;
	}

	public int getMycount() {
		return mycount;
	}

	public int getOhercount() {
		return ohercount;
	}

	public void setDepart_name(String depart_name) {
		this.depart_name = depart_name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMycount(int mycount) {
		this.mycount = mycount;
	}

	public void setOhercount(int ohercount) {
		this.ohercount = ohercount;
	}
}
