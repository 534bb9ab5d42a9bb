/*
 * Callback that receives the position of the item picked in a single-choice list.
 */
package com.almerio.loan.dialog;

public interface OnChoiceListener {
    void onChoose(int position);
}
