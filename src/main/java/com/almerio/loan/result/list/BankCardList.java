/*
 * Holds the user's bank cards; ChoicePayBankPresenter passes getList to its view.
 */
package com.almerio.loan.result.list;

import com.almerio.loan.result.entity.BankCardInfo;

import java.util.List;

/**
 * Wraps the entry list; getList returns null until setList runs.
 */
public class BankCardList {
	private List<BankCardInfo> list;

	public List<BankCardInfo> getList() {
		return list;
	}

	public void setList(List<BankCardInfo> list) {
		this.list = list;
	}
	
}
