/*
 * Stand-in for jzxiang TimePickerDialog 1.x (no registry serves it): which fields the picker asks for.
 * Only YEAR_MONTH_DAY, the type the app uses, is rebuilt.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
