/*
 * Binds CouponSearchActivity's top bar, input field and list to their layout views by id, failing
 * at once if any is missing or of the wrong type, and unbind sets those fields back to null.
 * unbind may be called only once per binding.
 */
package com.almerio.loan.module.coupon.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class CouponSearchActivity_ViewBinding implements Unbinder {
    private CouponSearchActivity target;

    public CouponSearchActivity_ViewBinding(CouponSearchActivity target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CouponSearchActivity target = this.target;
        // A second unbind finds target null and throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopbar = null;
        target.mEtContent = null;
        target.mList = null;
    }
}
