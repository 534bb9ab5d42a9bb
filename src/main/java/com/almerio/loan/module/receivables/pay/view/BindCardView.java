/*
 * View contract that receives an AuthInfo together with an int type.
 */
package com.almerio.loan.module.receivables.pay.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.AuthInfo;

public interface BindCardView extends BaseView {

    void onAuthResult(int type, AuthInfo auth);

}
