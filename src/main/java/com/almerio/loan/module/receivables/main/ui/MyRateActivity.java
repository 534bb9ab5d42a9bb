/*
 * Shows the user's rate list under a titled top bar. initData calls initViews, which sets the back
 * button to finish, makes the right text button open a fixed explanation page in WebViewActivity,
 * and adds a RateFragment for rate type 0 into frag_content.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.view.View;

import butterknife.BindView;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.main.ui.WebViewActivity;

public class MyRateActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBar mTopbar;

    /**
     * Sets up the top bar and adds the rate list fragment for rate type 0.
     */
    private void initViews() {
        mTopbar.setTitle("我的费率");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen started this one, for example PayFragment
                // after its type 3 route.
                finish();
            }
        });
        mTopbar.addRightTextButton("费率说明", R.id.topbar_right_payrecord_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(activity, "http://www.loanapp.example/salespromotion?id=eyJpdiI6Imk1eFdlT0xDZ01IUE82eVh4U2hUYWc9PSIsInZhbHVlIjoiVmdxdGFPQldGUXRRUk9VRzN6MG5MUT09IiwibWFjIjoiN2QwMTJhYzAzMmY1ZGEyZGRmNzlmM2NkZjRhZWMxNjg4MTRiYzMzYWQzYzU2YWNiZjJhZTIzMjgzZTA0ZDU1YiJ9");
            }
        });

        // Puts the rate list into frag_content
        getSupportFragmentManager().beginTransaction().add(R.id.frag_content, RateFragment
                .newInstance(0)).commit();
    }

    /**
     * The layout must contain the topbar and frag_content ids that the binding and the fragment
     * transaction look up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_rate;
    }

    @Override
    protected void initData() {
        initViews();
    }
}
