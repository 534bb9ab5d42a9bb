/*
 * Loads one page of subordinates for a given id and type and shows them in SubordinateView.
 * loadSubordinates puts id, type and page into the TicketParams base object and encrypts the JSON
 * text with DesEncryptor.encrypt. It then calls getSubordinateById on the io scheduler, with
 * callbacks on the main thread bound to the fragment lifecycle. The caller picks the page number,
 * and the view receives only that page's list.
 */
package com.almerio.loan.module.receivables.main.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseFragmentPresenter;
import com.almerio.loan.module.receivables.main.view.SubordinateView;
import com.almerio.loan.result.list.SubordinateList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class SubordinatePresenter extends BaseFragmentPresenter<SubordinateView> {
    public SubordinatePresenter(Activity activity, SubordinateView subordinateView,
                                LifecycleProvider<FragmentEvent> lifecycle) {
        super(activity, subordinateView, lifecycle);
    }

    /**
     * The three puts share one try, so a JSONException on id also skips type and page. page is
     * sent as given, with no lower bound checked here.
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

        // Each page load sends its own request. Two quick calls for pages 1 and 2 produce two
        // showSubordinates calls, in whatever order the responses arrive.
        ApiClient.getService().getSubordinateById(DesEncryptor.encrypt(params.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<SubordinateList>() {
                    // showLoading runs before any data arrives, so the view starts from the loading
                    // state.
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.showNetworkError();
                    }

                    @Override
                    public void onSuccess(SubordinateList subordinateList) {
                        view.showSubordinates(subordinateList.getList());
                    }

                    // Both error paths show the network error, and finishLoading only comes with
                    // completion.
                    @Override
                    public void onFailure(String error) {
                        view.showNetworkError();
                    }

                    @Override
                    public void onComplete() {
                        view.finishLoading();
                    }
                });
    }
}
