/*
 * Butter Knife binding for PerfectInfoActivity. The constructor assigns the top bar and the three
 * state labels from the source view, then attaches a debouncing click listener to each of the
 * three row layouts. All three listeners call the single onViewClicked, which tells them apart by
 * view id. Each row view is kept in a field so unbind can remove its listener. unbind may run only
 * once: it clears the target, nulls the bound fields and detaches the listeners, and a second call
 * throws IllegalStateException.
 */
package com.almerio.loan.module.receivables.pay.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
    private PerfectInfoActivity target;

    private View layoutAuthView;
    private View layoutAddCard1View;
    private View layoutAddCard2View;

    public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the id is missing from the layout or the view is not
        // of the given type; the quoted text names the member in that error message.
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mTvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'mTvAuthState'", TextView.class);
        target.mTvCardState1 = Utils.findRequiredViewAsType(source, R.id.tv_card_state1, "field 'mTvCardState1'", TextView.class);
        target.mTvCardState2 = Utils.findRequiredViewAsType(source, R.id.tv_card_state2, "field 'mTvCardState2'", TextView.class);
        // The same local view variable is reused for each row, so each row must be saved to its
        // own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.layout_auth, "method 'onViewClicked'");
        layoutAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_add_card1, "method 'onViewClicked'");
        layoutAddCard1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_add_card2, "method 'onViewClicked'");
        layoutAddCard2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PerfectInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest means any repeat call hits the check above instead of
        // touching already-nulled views.
        this.target = null;

        target.mTopbar = null;
        target.mTvAuthState = null;
        target.mTvCardState1 = null;
        target.mTvCardState2 = null;

        layoutAuthView.setOnClickListener(null);
        layoutAuthView = null;
        layoutAddCard1View.setOnClickListener(null);
        layoutAddCard1View = null;
        layoutAddCard2View.setOnClickListener(null);
        layoutAddCard2View = null;
    }
}
