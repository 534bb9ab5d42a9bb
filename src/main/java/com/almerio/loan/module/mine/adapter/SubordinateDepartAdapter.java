/*
 * Fills one item_subordinate_depart row per entry of a raw-typed list. The adapter framework calls
 * convert for each item, convert casts it to SubordinateInfo, and bindSubordinate writes the
 * phone, name, depart and registration time and sets the state label's text and background from
 * is_good.
 */
package com.almerio.loan.module.mine.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;
import com.almerio.loan.result.entity.SubordinateInfo;

import java.util.List;

/**
 * The base adapter is raw, so every element of data must be a SubordinateInfo, or the cast in
 * convert throws when that row binds.
 */
public class SubordinateDepartAdapter extends BaseQuickAdapter {
    public SubordinateDepartAdapter(List data) {
        super(R.layout.item_subordinate_depart, data);
    }

    /**
     * 绑定下级信息
     */
    protected void bindSubordinate(BaseViewHolder helper, SubordinateInfo subordinate) {
        helper.setText(R.id.tv_phone, subordinate.getUser_phone());
        // An empty or null user name shows the placeholder text instead, so the name cell is never
        // left blank.
        if (TextUtils.isEmpty(subordinate.getUser_name())) {
            helper.setText(R.id.tv_name, "未知");
        } else {
            helper.setText(R.id.tv_name, subordinate.getUser_name());
        }
        helper.setText(R.id.tv_depart, subordinate.getDepart_name());
        helper.setText(R.id.tv_reg_time, subordinate.getReg_time());
        // Only is_good == 0 counts as incomplete. Any other value, such as 1 or 2, takes the "已开通"
        // text and the accent background. The colors are read through mContext, which the base
        // adapter supplies.
        if (subordinate.getIs_good() == 0) {
            helper.setText(R.id.tv_state, "资料未完善");
            helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.line_color));
        } else {
            helper.setText(R.id.tv_state, "已开通");
            helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.app_colorAccent));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSubordinate(helper, (SubordinateInfo) item);
    }
}
