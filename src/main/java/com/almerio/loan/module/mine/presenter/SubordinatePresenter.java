package com.almerio.loan.module.mine.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.api.observer.ApiDataObserver;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.mine.view.SubordinateView;
import com.almerio.loan.result.list.DepartList;
import com.almerio.loan.result.list.SubordinateList;
import com.almerio.loan.result.result.NoData;

import org.json.JSONException;
import org.json.JSONObject;

public class SubordinatePresenter extends BaseActivityPresenter<SubordinateView> {
    public SubordinatePresenter(Activity activity, SubordinateView view, com.f.a.b_2<com.f.a.a.a_2> lifecycle) {
        super(activity, view, lifecycle);
    }

    public void loadSubordinates(int page) {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .getSubordinateList(encrypt)
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(this.lifecycle.i())
                .subscribe(new ApiCallback<SubordinateList>() {
                    @Override
                    public void onStart() {
                        view.registerEventBus();
                    }

                    @Override
                    public void onSuccess(SubordinateList results) {
                        view.showSubordinates(results.getList());
                    }

                    @Override
                    public void onFinish() {
                        view.showEmpty();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        view.showError();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showError();
                    }
                });
    }

    public void loadSubordinatesByMobile(String mobile) {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .getSubordinateList(encrypt)
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(this.lifecycle.i())
                .subscribe(new ApiCallback<SubordinateList>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(SubordinateList results) {
                        view.appendSubordinates(results.getList());
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }

    public void bindUserDepart(String userId, final String departId, final String departName) {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("user_id", userId);
            params.put("depart_id", departId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .setUserDepart(encrypt)
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(this.lifecycle.i())
                .subscribe(new ApiDataObserver<NoData>(activity) {
                    @Override
                    public void onSuccess(NoData noData) {
                        view.showResult(departId, departName);
                    }
                });
    }

    public void loadDeparts() {
        JSONObject params = TicketParams.buildTicketParams();
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .getDepartList(encrypt)
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(this.lifecycle.i())
                .subscribe(new ApiDataObserver<DepartList>(activity) {
                    @Override
                    public void onSuccess(DepartList list) {
                        view.showDeparts(list.getList());
                    }
                });
    }
}
