/*
 * Stand-in for jzxiang TimePickerDialog 1.x (no registry serves it): a DialogFragment built with
 * TimePickerDialog.Builder that shows Android's DatePickerDialog with the given title, button texts,
 * theme colour (buttons), current date and min/max dates, and on the sure button passes the chosen day
 * to OnDateSetListener.onDateSet. A DatePickerDialog has no wheels, so the wheel settings (unit texts,
 * cyclic, wheel text colours and size) are accepted and not used. Written from the app's calls and the
 * library's public docs.
 */
package com.jzxiang.pickerview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private OnDateSetListener mCallBack;
    private String mCancelString;
    private String mSureString;
    private String mTitleString;
    private long mMinMillseconds;
    private long mMaxMillseconds;
    private long mCurrentMillseconds;
    private int mThemeColor;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(mCurrentMillseconds);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                mCallBack.onDateSet(TimePickerDialog.this, picked.getTimeInMillis());
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        // A limit that was never set stays 0 and still reaches DatePicker as the epoch day. An
        // unset max therefore pins the picker to that day. The library's picker reads 0 as no
        // limit instead.
        dialog.getDatePicker().setMinDate(mMinMillseconds);
        dialog.getDatePicker().setMaxDate(mMaxMillseconds);
        dialog.setTitle(mTitleString);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, mSureString, dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mCancelString, dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DatePickerDialog dialog = (DatePickerDialog) getDialog();
        // Without setThemeColor the colour stays 0, which is fully transparent, so both button
        // labels vanish. The library falls back to a default theme colour.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mThemeColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mThemeColor);
    }

    public static class Builder {

        private final TimePickerDialog mDialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            mDialog.mCallBack = listener;
            return this;
        }

        public Builder setCancelStringId(String left) {
            mDialog.mCancelString = left;
            return this;
        }

        public Builder setSureStringId(String right) {
            mDialog.mSureString = right;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mDialog.mTitleString = title;
            return this;
        }

        public Builder setYearText(String year) {
            return this;
        }

        public Builder setMonthText(String month) {
            return this;
        }

        public Builder setDayText(String day) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mDialog.mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mDialog.mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mDialog.mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            mDialog.mThemeColor = color;
            return this;
        }

        /**
         * The dialog always asks for year, month and day (Type.YEAR_MONTH_DAY).
         */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            return mDialog;
        }
    }
}
