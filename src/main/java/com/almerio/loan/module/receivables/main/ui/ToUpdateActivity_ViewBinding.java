/*
 * Connects ToUpdateActivity to its layout. The constructor finds five required views by id and
 * stores them in the activity's fields. It also loads the pay_grade string array from the
 * resources of the view's context into mTabNames. unbind clears the view fields only, and a second
 * call throws.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ToUpdateActivity_ViewBinding implements Unbinder {
     private ToUpdateActivity target;

     public ToUpdateActivity_ViewBinding(ToUpdateActivity target, View view) {
          this.target = target;

          target.mTopbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'mTopbar'", TopBar.class);
          target.mTvGrade = Utils.findRequiredViewAsType(view, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
          target.mPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mPager'", ViewPager.class);
          target.mIvPortrait = Utils.findRequiredViewAsType(view, R.id.iv_portrait, "field 'mIvPortrait'", ImageView.class);
          target.mTabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);

          // The array comes from the bound view's own context rather than from the activity.
          Context context = view.getContext();
          Resources res = context.getResources();
          target.mTabNames = res.getStringArray(R.array.pay_grade);
     }

     @Override
     public void unbind() {
          ToUpdateActivity target = this.target;
          // Bindings can be cleared only once; a second call throws.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          this.target = null;

          // mTabNames is left as it is, since it holds resource strings, not views.
          target.mTopbar = null;
          target.mTvGrade = null;
          target.mPager = null;
          target.mIvPortrait = null;
          target.mTabs = null;
     }
}
