/*
 * Sends the two login requests for the login screen: one asks for an SMS verification code for a
 * phone number, the other logs in with that number and the code. Both build a JSON object, pass
 * its string through DesEncryptor.encrypt, run the call on an IO thread, deliver on the main
 * thread and stop with the activity lifecycle. Only success is handled here, by calling onCodeSent
 * or onLoginSuccess on LoginView; other outcomes go to ApiDataObserver, which is given the
 * activity.
 */
package com.almerio.loan.module.main.presenter;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.almerio.baselib.util.UuidUtil;
import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiDataObserver;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.main.view.LoginView;
import com.almerio.loan.result.entity.UserInfo;
import com.almerio.loan.result.result.NoData;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BaseActivityPresenter<LoginView> {

    public LoginPresenter(Activity activity, LoginView view, LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, view, lifecycle);
    }

    /**
     * 发送验证码
     * @param mobile 手机号码
     */
    public void sendVerifyCode(String mobile) {
        try {
            JSONObject param = TicketParams.buildTicketParams();
            // The phone number is added to the common ticket parameters; a JSONException here
            // means no request is sent and the error is only printed.
            param.put("mobile", mobile);
            ApiClient.getService().requestVerificationCode(DesEncryptor.encrypt(param.toString()))
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycle.bindToLifecycle())
                    .subscribe(new ApiDataObserver<NoData>(activity){
                        @Override
                        public void onSuccess(NoData noData) {
                            view.onCodeSent();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     * @param phone 手机号
     * @param code 验证码
     */
    public void login(String phone, String code) {
        try {
            // Unlike the code request, this starts from an empty JSONObject rather than the ticket
            // parameters, so only the four fields below are sent.
            JSONObject params = new JSONObject();
            params.put("mobile", phone);
            params.put("vcode", code);
            // A fresh id from UuidUtil.randomId is sent on every login attempt; it is not stored
            // here.
            params.put("udid", UuidUtil.randomId());
            // Sends this device's JPush registration ID with the login.
            params.put("jg_u_id", JPushInterface.getRegistrationID(activity));
            ApiClient.getService().userLogin(DesEncryptor.encrypt(params.toString()))
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycle.bindToLifecycle())
                    .subscribe(new ApiDataObserver<UserInfo>(activity){
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            view.onLoginSuccess(userInfo);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
