/*
 * Drives a profile-completion screen with three rows: identity verification, a settlement card and
 * a second card, each labelled done or not from the CardCount held by App. Taps are gated in
 * order: verification first, then the card counted by card2_count, then the one counted by
 * card1_count. Each tap either opens an existing-info screen or asks the presenter for auth info,
 * and onAuthResult then opens AddBankCardActivity. Results come back to onActivityResult, which
 * rebuilds the shared CardCount by request code and re-runs updateStates. updateStates forwards to
 * PayFragment.navigateByType and closes this screen once all three steps are done and a target
 * type was given.
 */
package com.almerio.loan.module.receivables.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.App;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.mine.ui.AuthActivity;
import com.almerio.loan.module.mine.ui.AuthInfoActivity;
import com.almerio.loan.module.mine.ui.BankCardInfoActivity;
import com.almerio.loan.module.mine.ui.BankCardMgrActivity;
import com.almerio.loan.module.receivables.main.ui.PayFragment;
import com.almerio.loan.module.receivables.pay.view.BindCardView;
import com.almerio.loan.module.receivables.pay.presenter.PerfectInfoPresenter;
import com.almerio.loan.result.entity.AuthInfo;
import com.almerio.loan.result.entity.CardCount;

public class PerfectInfoActivity extends BaseActivity<PerfectInfoPresenter> implements BindCardView {
    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.tv_auth_state)
    TextView mTvAuthState;
    @BindView(R.id.tv_card_state1)
    TextView mTvCardState1;
    @BindView(R.id.tv_card_state2)
    TextView mTvCardState2;

    /**
     * Read from the intent in setUpView; it is 0 when the extra is absent.
     */
    private int targetType;

    /**
     * A target type of 0 means no onward navigation once everything is complete.
     */
    public static void start(Activity activity, int targetType) {
        Intent intent = new Intent(activity, PerfectInfoActivity.class);
        // This key must match the one read in setUpView.
        intent.putExtra("POSITION_KEY", targetType);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void initData() {
        presenter = new PerfectInfoPresenter(this, this, this);
        presenter.setUpView();
    }

    @OnClick({R.id.layout_auth, R.id.layout_add_card1, R.id.layout_add_card2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_auth:
                // The 88 here matches the request-code branch in onActivityResult that sets
                // has_auth to 1 after a successful verification.
                if (App.getInstance().getCardCount().getHas_auth() != 1) {
                    AuthActivity.start(activity, 88);
                } else {
                    startActivity(new Intent(activity, AuthInfoActivity.class));
                }
                break;
            case R.id.layout_add_card1:
                // The first card row tracks card2_count. With none yet, auth info is fetched with
                // type 1, which onAuthResult turns into AddBankCardActivity with code 888;
                // otherwise BankCardInfoActivity is opened.
                if (App.getInstance().getCardCount().getHas_auth() == 1) {
                    if (App.getInstance().getCardCount().getCard2_count() < 1) {
                        presenter.loadAuthInfo(1);
                    } else {
                        BankCardInfoActivity.start(activity, 2, null);
                    }
                } else {
                    showToast("请先完成实名认证～");
                }
                break;
            case R.id.layout_add_card2:
                // Needs verification and at least one card2 card first. For example, has_auth 1,
                // card2_count 1 and card1_count 0 fetch auth info with type 2, which leads to code
                // 8888.
                if (App.getInstance().getCardCount().getHas_auth() == 1) {
                    if (App.getInstance().getCardCount().getCard2_count() > 0) {
                        if (App.getInstance().getCardCount().getCard1_count() < 1) {
                            presenter.loadAuthInfo(2);
                        } else {
                            startActivity(new Intent(activity, BankCardMgrActivity.class));
                        }
                    } else {
                        showToast("请先绑定结算卡～");
                    }
                } else {
                    showToast("请先完成实名认证～");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results change state; a cancelled screen leaves the counts unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 88) {
                // A new CardCount is built and set back on App instead of editing the current one,
                // so the unchanged values must be copied across by hand.
                CardCount cardCount = new CardCount();
                cardCount.setHas_auth(1);
                cardCount.setCard1_count(App.getInstance().getCardCount().getCard1_count());
                cardCount.setCard2_count(App.getInstance().getCardCount().getCard2_count());
                App.getInstance().setCardCount(cardCount);
            } else if (requestCode == 888) {
                CardCount cardCount = new CardCount();
                cardCount.setHas_auth(App.getInstance().getCardCount().getHas_auth());
                cardCount.setCard1_count(App.getInstance().getCardCount().getCard1_count());
                // Code 888 comes from the type-1 path and adds one to card2_count; for example, 0
                // becomes 1, which turns the first card row to added.
                cardCount.setCard2_count(App.getInstance().getCardCount().getCard2_count() + 1);
                App.getInstance().setCardCount(cardCount);
            } else if (requestCode == 8888) {
                CardCount cardCount = new CardCount();
                cardCount.setHas_auth(App.getInstance().getCardCount().getHas_auth());
                // Code 8888 comes from the type-2 path and adds one to card1_count.
                cardCount.setCard1_count(App.getInstance().getCardCount().getCard1_count() + 1);
                cardCount.setCard2_count(App.getInstance().getCardCount().getCard2_count());
                App.getInstance().setCardCount(cardCount);
            }

            // Runs for any OK result, including unmatched codes, and may finish the screen if
            // every step is now complete.
            updateStates();
        }
    }

    @Override
    public void setUpView() {
        // targetType must be read before updateStates, which depends on it.
        targetType = getIntent().getIntExtra("POSITION_KEY", 0);
        mTopbar.setTitle("完善资料");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        updateStates();
    }

    /**
     * 更新状态
     */
    private void updateStates() {
        if (App.getInstance().getCardCount().getHas_auth() == 1) {
            mTvAuthState.setText("已认证");
            mTvAuthState.setTextColor(getResources().getColor(R.color.text_color_normal));
        } else {
            mTvAuthState.setText("未认证");
            mTvAuthState.setTextColor(getResources().getColor(R.color.text_color_gray));
        }

        // The first card label follows card2_count and the second follows card1_count, matching
        // the gating in onViewClicked.
        if (App.getInstance().getCardCount().getCard2_count() > 0) {
            mTvCardState1.setText("已添加");
            mTvCardState1.setTextColor(getResources().getColor(R.color.text_color_normal));
        } else {
            mTvCardState1.setText("未添加");
            mTvCardState1.setTextColor(getResources().getColor(R.color.text_color_gray));
        }

        if (App.getInstance().getCardCount().getCard1_count() > 0) {
            mTvCardState2.setText("已添加");
            mTvCardState2.setTextColor(getResources().getColor(R.color.text_color_normal));
        } else {
            mTvCardState2.setText("未添加");
            mTvCardState2.setTextColor(getResources().getColor(R.color.text_color_gray));
        }

        // This also runs on first display, so a user who is already complete and arrives with a
        // non-zero target type passes straight through to the target screen.
        if (targetType != 0 && App.getInstance().getCardCount().getHas_auth() == 1 && App.getInstance().getCardCount().getCard1_count() > 0 && App.getInstance().getCardCount().getCard2_count() > 0) {
            // Finishing after navigating removes this screen from the back stack, so returning
            // from the target skips it.
            PayFragment.navigateByType(activity, targetType);
            finish();
        }
    }

    @Override
    public void onAuthResult(int type, AuthInfo authInfo) {
        // type echoes the value given to loadAuthInfo: 1 starts AddBankCardActivity with 888 and
        // 2, and 2 starts it with 8888 and 1. Any other type does nothing.
        if (type == 1) {
            AddBankCardActivity.start(this, 888, authInfo, 2);
        } else if (type == 2) {
            AddBankCardActivity.start(this, 8888, authInfo, 1);
        }
    }
}
