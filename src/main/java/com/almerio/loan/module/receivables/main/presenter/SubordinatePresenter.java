package com.almerio.loan.module.receivables.main.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseFragmentPresenter;
import com.almerio.loan.module.receivables.main.view.SubordinateView;
import com.almerio.loan.result.list.SubordinateList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment presenter that pages through subordinates for SubordinateView.
 */
public class SubordinatePresenter extends BaseFragmentPresenter<SubordinateView> {
    public SubordinatePresenter(Activity activity, SubordinateView subordinateView,
                                com.f.a.b_2<com.f.a.a.b_2> lifecycle) {
        super(activity, subordinateView, lifecycle);
    }

    /**
     * type and page go in as JSON numbers and id as a string, and a null id leaves that key out.
     * There is no throttleFirst here, so the response of every call reaches the view.
     */
    public void loadSubordinates(String id, int type, int page) {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("id", id);
            params.put("type", type);
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.getService().getSubordinateList(DesEncryptor.encrypt(params.toString()))
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(lifecycle.i())
                .subscribe(new ApiCallback<SubordinateList>() {
                    // showEmpty runs before any data arrives, so the view starts from the empty
                    // state.
                    @Override
                    public void onStart() {
                        view.showEmpty();
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.showNetworkError();
                    }

                    @Override
                    public void onSuccess(SubordinateList subordinateList) {
                        view.showSubordinates(subordinateList.getList());
                    }

                    // Both error paths show the network error, and hideError only comes with
                    // completion.
                    @Override
                    public void onFailure(String error) {
                        view.showNetworkError();
                    }

                    @Override
                    public void onComplete() {
                        view.hideError();
                    }
                });
    }
}
