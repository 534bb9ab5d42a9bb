package com.almerio.loan.module.mine.presenter;

import a.ab;
import a.v;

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

import io.a.l;
import io.a.p;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardPresenter extends BaseActivityPresenter<ZhimaAuthView> {
    public IdCardPresenter(Activity activity, ZhimaAuthView view, com.f.a.b_2<com.f.a.a.a_2> lifecycle) {
        super(activity, view, lifecycle);
    }

    public void submitTransaction(String transactionId) {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("transaction_id", transactionId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .checkTransaction(encrypt)
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(5, 3000))
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(this.lifecycle.i())
                .subscribe(new ApiDataObserver<NoData>(activity) {
                    @Override
                    public void onSuccess(NoData noData) {
                        view.registerEventBus();
                    }
                });
    }

    public void uploadIdCard(String name, String idNumber, String path, boolean isInstalledAlipay) {
        final JSONObject params = TicketParams.buildTicketParams();
        Map<String, ab> paramMap = new HashMap<>();
        paramMap.put("data", ab.create(v.a("text/plain"), DesEncryptor.encrypt(params.toString())));

        File file = new File(path);
        // the key carries the file name into the multipart Content-Disposition header
        paramMap.put("idz\"; filename=\"" + file.getAbsolutePath(), ab.create(v.a("image/png"), file));
        ApiClient.getService()
                .uploadImage(paramMap)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(this.lifecycle.i())
                .observeOn(io.a.i.a_2.b())
                .doOnNext(new io.a.d.f<PostImageResult>() {
                    @Override
                    public void accept(PostImageResult result) throws Exception {
                    }
                })
                .flatMap(new io.a.d.g<PostImageResult, p<ApiResult<BizNo>>>() {
                    @Override
                    public p<ApiResult<BizNo>> apply(PostImageResult result) throws Exception {
                        l<ApiResult<BizNo>> observable = null;
                        if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                            JSONObject params = TicketParams.buildTicketParams();
                            params.put("id_img", result.getData().getList().get(0));
                            params.put("id_name", name);
                            params.put("id_card", idNumber);
                            params.put("zhifubao_app", isInstalledAlipay);
                            String encrypt = DesEncryptor.encrypt(params.toString());
                            observable = ApiClient.getService().submitIdCard(encrypt);
                            return observable;
                        }

                        return observable;
                    }
                })
                .observeOn(io.a.a.b.a_2.a())
                .subscribe(new ApiCallback<BizNo>() {
                    @Override
                    public void onStart() {
                        TipDialogHelper.show(activity);
                    }

                    @Override
                    public void onSuccess(BizNo entity) {
                        view.showBizNo(entity);
                    }

                    @Override
                    public void onFinish() {
                        TipDialogHelper.dismiss();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        view.showToast(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showToast(errorMsg);
                    }
                });
    }
}
