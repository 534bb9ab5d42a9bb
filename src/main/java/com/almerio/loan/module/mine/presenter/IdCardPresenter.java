/*
 * Drives an identity check for ZhimaAuthView in two flows. uploadIdCard sends an ID image as a
 * multipart upload. It then uses the first returned image reference, together with the name, ID
 * number and a boolean flag, to start certification, and hands the resulting BizNo to the view
 * while a tip dialog is shown. submitTransaction reports a transaction id through zhimaCallback
 * and, on success, lets the view finish with an OK result. Every payload is built from the base
 * ticket params encrypted with DesEncryptor.
 */
package com.almerio.loan.module.mine.presenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import android.app.Activity;

import com.almerio.baselib.dialog.TipDialogHelper;
import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.RetryWithDelay;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.api.observer.ApiDataObserver;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.mine.view.ZhimaAuthView;
import com.almerio.loan.result.entity.BizNo;
import com.almerio.loan.result.result.ApiResult;
import com.almerio.loan.result.result.NoData;
import com.almerio.loan.result.result.PostImageResult;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardPresenter extends BaseActivityPresenter<ZhimaAuthView> {
    public IdCardPresenter(Activity activity, ZhimaAuthView view, LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, view, lifecycle);
    }

    /**
     * Only onSuccess is overridden; when it fires the view closes with an OK result.
     */
    public void submitTransaction(String transactionId) {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("transaction_id", transactionId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = DesEncryptor.encrypt(params.toString());
        // retryWhen with RetryWithDelay(5, 3000) decides whether a failed call is sent again
        // before the ApiDataObserver sees the error.
        ApiClient.getService()
                .zhimaCallback(encrypt)
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(5, 3000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.lifecycle.bindToLifecycle())
                .subscribe(new ApiDataObserver<NoData>(activity) {
                    @Override
                    public void onSuccess(NoData noData) {
                        view.finishWithResultOk();
                    }
                });
    }

    /**
     * Chains two requests, the image upload and then initZhimaCertification using its result; the
     * single ApiCallback only sees the second response.
     */
    public void uploadIdCard(String name, String idNumber, String path, boolean isInstalledAlipay) {
        final JSONObject params = TicketParams.buildTicketParams();
        Map<String, RequestBody> paramMap = new HashMap<>();
        // The "data" part carries the encrypted base params as plain text next to the file part.
        paramMap.put("data", RequestBody.create(MediaType.parse("text/plain"), DesEncryptor.encrypt(params.toString())));

        // The part built from this file is labelled image/png whatever the file actually contains.
        File file = new File(path);
        // the key carries the file name into the multipart Content-Disposition header
        paramMap.put("idz\"; filename=\"" + file.getAbsolutePath(), RequestBody.create(MediaType.parse("image/png"), file));
        // The chain moves between threads: the upload runs on io, the flatMap step runs back on
        // io, and the final callbacks run on the main thread.
        ApiClient.getService()
                .uploadPostImage(paramMap)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.lifecycle.bindToLifecycle())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<PostImageResult>() {
                    @Override
                    public void accept(PostImageResult result) throws Exception {
                    }
                })
                .flatMap(new Function<PostImageResult, ObservableSource<ApiResult<BizNo>>>() {
                    @Override
                    public ObservableSource<ApiResult<BizNo>> apply(PostImageResult result) throws Exception {
                        // Only element 0 of the returned list is used as id_img; if two references
                        // come back, the first one is sent.
                        if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                            // A fresh params object is built here; the outer params went only into
                            // the upload's data part.
                            JSONObject params = TicketParams.buildTicketParams();
                            params.put("id_img", result.getData().getList().get(0));
                            params.put("id_name", name);
                            params.put("id_card", idNumber);
                            // The boolean is sent as a JSON boolean under "zhifubao_app".
                            params.put("zhifubao_app", isInstalledAlipay);
                            String encrypt = DesEncryptor.encrypt(params.toString());
                            return ApiClient.getService().initZhimaCertification(encrypt);
                        }

                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<BizNo>() {
                    // onStart opens the tip dialog and onComplete dismisses it.
                    @Override
                    public void onStart() {
                        TipDialogHelper.show(activity);
                    }

                    @Override
                    public void onSuccess(BizNo entity) {
                        view.showBizNo(entity);
                    }

                    @Override
                    public void onComplete() {
                        TipDialogHelper.dismiss();
                    }

                    // Both error kinds pass their message straight to showToast.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showToast(errorMsg);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        view.showToast(errorMsg);
                    }
                });
    }
}
