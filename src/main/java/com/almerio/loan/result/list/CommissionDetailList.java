/*
 * Holds the day's amount as a String alongside its CommissionDetail items. The amount is set
 * separately and is not derived from the list.
 */
package com.almerio.loan.result.list;

import com.almerio.loan.result.entity.CommissionDetail;

import java.util.List;

/**
 * 指定某天的收益领取情况
 */
public class CommissionDetailList {
	private String date_money;//指定某天获得得奖励
	private List<CommissionDetail> list;
	public String getDate_money() {
		return date_money;
	}
	public List<CommissionDetail> getList() {
		return list;
	}
	public void setDate_money(String date_money) {
		this.date_money = date_money;
	}
	public void setList(List<CommissionDetail> list) {
		this.list = list;
	}
	
}
