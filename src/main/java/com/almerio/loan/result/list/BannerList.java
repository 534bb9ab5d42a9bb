/*
 * Holds a list of Banner entries behind a getter and setter.
 */
package com.almerio.loan.result.list;

import com.almerio.loan.result.entity.Banner;

import java.util.List;

/**
 * Wraps the entry list; getList returns null until setList runs.
 */
public class BannerList {
	private List<Banner> list;

	public List<Banner> getList() {
		return list;
	}

	public void setList(List<Banner> list) {
		this.list = list;
	}
	
}
