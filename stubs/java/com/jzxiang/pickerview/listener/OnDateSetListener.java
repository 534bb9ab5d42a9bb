/*
 * Stand-in for jzxiang TimePickerDialog 1.x (no registry serves it): receives the confirmed date.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    /**
     * millseconds: the chosen day at 00:00 local time.
     */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
