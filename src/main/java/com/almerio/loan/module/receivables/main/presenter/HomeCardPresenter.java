/*
 * Serves a fragment with two independent requests, each shown through HomeView: a card count from
 * getCardCount and a banner list from listLoanBanners. Both start from
 * TicketParams.buildTicketParams and encrypt the JSON text with DesEncryptor.encrypt. Both run on
 * the io scheduler and report on the main thread, bound to the fragment lifecycle. The card-count
 * request uses ApiSingleObserver, so only success is handled here. The banner request retries
 * through RetryWithDelay and acts on no callback but success.
 */
package com.almerio.loan.module.receivables.main.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.RetryWithDelay;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.api.observer.ApiSingleObserver;
import com.almerio.loan.base.BaseFragmentPresenter;
import com.almerio.loan.module.receivables.main.view.HomeView;
import com.almerio.loan.result.entity.CardCount;
import com.almerio.loan.result.list.BannerList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCardPresenter extends BaseFragmentPresenter<HomeView> {
    public HomeCardPresenter(Activity activity, HomeView homeView, LifecycleProvider<FragmentEvent> lifecycle) {
        super(activity, homeView, lifecycle);
    }

    /**
     * type is not sent. It is handed back unchanged with the result, which is why it is
     * final.
     */
    public void loadCardCount(final int type) {
        // The base params go out unchanged.
        JSONObject params = TicketParams.buildTicketParams();

        ApiClient.getService().getCardCount(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiSingleObserver<CardCount>(activity) {
                    @Override
                    public void onSuccess(CardCount cardCount) {
                        // Each call's observer captures its own type. Calls made close together
                        // with 1 and 2 each pass back their own type, alongside the CardCount they
                        // receive.
                        view.showCardCount(type, cardCount);
                    }
                });
    }

    public void loadBanners() {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            // type is always sent as 2 for the banner request.
            params.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On error, retryWhen hands the error stream to RetryWithDelay(50, 3000). The throttled
        // request is subscribed again each time the Observable returned by RetryWithDelay emits.
        ApiClient.getService().listLoanBanners(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(50, 3000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<BannerList>() {
                    // onStart, onError, onFailure and onComplete are left empty. The view sees
                    // nothing until banners arrive, and nothing at all if they never do.
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }

                    @Override
                    public void onSuccess(BannerList bannerList) {
                        view.showBanners(bannerList.getList());
                    }

                    @Override
                    public void onFailure(String error) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
