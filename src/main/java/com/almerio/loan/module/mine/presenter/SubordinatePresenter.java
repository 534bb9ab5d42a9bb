/*
 * Backs a subordinate list screen with four calls: paged loading, lookup by mobile number, listing
 * departments, and moving a user to a department. All four start from the base ticket params and
 * encrypt the JSON with DesEncryptor. They subscribe on io, deliver results on the main thread and
 * are bound to the activity lifecycle. Paged loading and mobile lookup share the
 * searchSubordinateById endpoint and differ only in the field they add, "page" or "mobile", and in
 * which view method receives the list. None of these calls is throttled.
 */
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
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class SubordinatePresenter extends BaseActivityPresenter<SubordinateView> {
    public SubordinatePresenter(Activity activity, SubordinateView view, LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, view, lifecycle);
    }

    /**
     * page is sent as given, and each page's list goes to showSubordinates; no merging of pages
     * happens here.
     */
    public void loadSubordinates(int page) {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            // If put throws, the exception is printed and the request goes out without a page
            // number.
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .searchSubordinateById(encrypt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<SubordinateList>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    // Only the inner list of the SubordinateList is passed on.
                    @Override
                    public void onSuccess(SubordinateList results) {
                        view.showSubordinates(results.getList());
                    }

                    @Override
                    public void onComplete() {
                        view.finishLoading();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showError();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        view.showError();
                    }
                });
    }

    /**
     * Uses the same endpoint as loadSubordinates but sends "mobile" instead of "page"; results go
     * to showSearchResults.
     */
    public void loadSubordinatesByMobile(String mobile) {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .searchSubordinateById(encrypt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<SubordinateList>() {
                    // The loading and error callbacks are empty, so a lookup that fails changes
                    // nothing on screen.
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(SubordinateList results) {
                        view.showSearchResults(results.getList());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
    }

    /**
     * departId and departName are final so the success callback can pass them to showResult;
     * departName is never sent to the server.
     */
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
                .editDepartByUserId(encrypt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.lifecycle.bindToLifecycle())
                .subscribe(new ApiDataObserver<NoData>(activity) {
                    @Override
                    public void onSuccess(NoData noData) {
                        view.showResult(departId, departName);
                    }
                });
    }

    /**
     * Requests the department list with only the base params and passes its inner list to
     * showDeparts.
     */
    public void loadDeparts() {
        JSONObject params = TicketParams.buildTicketParams();
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .editDepartList(encrypt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.lifecycle.bindToLifecycle())
                .subscribe(new ApiDataObserver<DepartList>(activity) {
                    @Override
                    public void onSuccess(DepartList list) {
                        view.showDeparts(list.getList());
                    }
                });
    }
}
