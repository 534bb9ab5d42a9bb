/*
 * Fetches a BusDepart from getMySubordinate and shows it in BusDepartView. loadDepart sends only
 * the TicketParams base data, passed through DesEncryptor.encrypt. The call runs on the io
 * scheduler, and its callbacks reach the view on the main thread while the activity lifecycle
 * allows. The view gets showLoading, then showBusDeparts or showError, and finishLoading at
 * completion.
 */
package com.almerio.loan.module.receivables.main.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.main.view.BusDepartView;
import com.almerio.loan.result.entity.BusDepart;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class DepartPresenter extends BaseActivityPresenter<BusDepartView> {
    public DepartPresenter(Activity activity, BusDepartView busDepartView, LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, busDepartView, lifecycle);
    }

    public void loadDepart() {
        // No parameters beyond the TicketParams base are sent.
        JSONObject params = TicketParams.buildTicketParams();

        // throttleFirst only guards this one chain. A second loadDepart call builds its own
        // request and is not throttled against the first.
        ApiClient.getService().getMySubordinate(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<BusDepart>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    // Error and failure paths both call showError.
                    @Override
                    public void onError(int code, String message) {
                        view.showError();
                    }

                    @Override
                    public void onSuccess(BusDepart busDepart) {
                        // The BusDepart is passed whole, so any unpacking of it happens in the
                        // view.
                        view.showBusDeparts(busDepart);
                    }

                    @Override
                    public void onFailure(String error) {
                        view.showError();
                    }

                    // finishLoading is tied to completion, independent of what showBusDeparts
                    // received.
                    @Override
                    public void onComplete() {
                        view.finishLoading();
                    }
                });
    }
}
