/*
 * Fills one list row, laid out by item_loan_info, for each item in the adapter's list. convert
 * casts the item to Loan and hands it to bindLoan, which writes the title, description, maximum
 * amount, term and take time into the row and toggles the tv_new tag.
 */
package com.almerio.loan.module.loan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;
import com.almerio.loan.result.entity.Loan;

import java.util.List;

public class LoanInfoAdapter extends BaseQuickAdapter {
  public LoanInfoAdapter(List data) {
    super(R.layout.item_loan_info, data);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, Object o) {
    // Every item in the list passed to the constructor must be a Loan, or this cast throws
    // ClassCastException.
    bindLoan(baseViewHolder, (Loan) o);
  }

  protected void bindLoan(BaseViewHolder holder, Loan loan) {
    if (loan.getIs_new() == 1) {
      holder.setGone(R.id.tv_new, true);
    } else {
      holder.setGone(R.id.tv_new, false);
    }
    holder.setText(R.id.tv_name, loan.getTitle());
    holder.setText(R.id.tv_desc, loan.getCanpay_detail());
    holder.setText(R.id.tv_max_money, loan.getMax_money() + "");
    String dayNum = loan.getDay_num();
    // a range like "7-30" shows only its upper bound
    if (dayNum.contains("-")) {
      // Only the first "-" splits the text, so "7-30" becomes "30" and "1-2-3" becomes "2-3";
      // dayNum must not be null for contains to run.
      holder.setText(R.id.tv_day, dayNum.substring(dayNum.indexOf("-") + 1, dayNum.length()));
    } else {
      holder.setText(R.id.tv_day, dayNum);
    }
    holder.setText(R.id.tv_time, loan.getTake_time());
  }
}
