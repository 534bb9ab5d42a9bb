/*
 * Loads the list of pay passageways for PassagewayView, optionally filtered by a depart id.
 * loadPassageways builds the TicketParams base object, adds depart_id when one is given, encrypts
 * the JSON text with DesEncryptor.encrypt and calls listPayPassageways on the io scheduler.
 * Callbacks arrive on the main thread, bound to the fragment lifecycle. The view is shown empty at
 * the start, then the passageways or a network error, then finishLoading.
 */
package com.almerio.loan.module.receivables.main.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseFragmentPresenter;
import com.almerio.loan.module.receivables.main.view.PassagewayView;
import com.almerio.loan.result.list.PassagewayList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PassagewayPresenter extends BaseFragmentPresenter<PassagewayView> {
    public PassagewayPresenter(Activity activity, PassagewayView passagewayView,
                               LifecycleProvider<FragmentEvent> lifecycle) {
        super(activity, passagewayView, lifecycle);
    }

    public void loadPassageways(int departId) {
        JSONObject params = TicketParams.buildTicketParams();
        // depart_id is only sent when non-zero
        if (departId != 0) {
            try {
                params.put("depart_id", departId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ApiClient.getService().listPayPassageways(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<PassagewayList>() {
                    @Override
                    public void onStart() {
                        // The view is switched to its empty state when the request starts, before
                        // any data comes back, rather than to a loading state.
                        view.showEmpty();
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.showNetworkError();
                    }

                    @Override
                    public void onSuccess(PassagewayList passagewayList) {
                        // The list from getList goes to the view unchecked, and an empty list is
                        // passed on as it is.
                        view.showPassageways(passagewayList.getList());
                    }

                    // Errors and failures both show the network error, and finishLoading only follows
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
