/*
 * Collects a real name, an 18-character ID number and one ID-card photo, then runs the Zhima
 * identity check. submitAuth validates the input and passes it to the presenter. The presenter
 * answers through showBizNo, which opens the check either in a handler for the alipays scheme or
 * in the ZMCertification SDK. A passing SDK result in onFinish, or a bus event with code 819,
 * submits the stored transaction id. The presenter then calls finishWithResultOk, which returns
 * RESULT_OK to the caller of start. The activity registers with RxBus in setUpView and unregisters
 * in onDestroy.
 */
package com.almerio.loan.module.mine.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.mine.presenter.IdCardPresenter;
import com.almerio.loan.module.mine.view.ZhimaAuthView;
import com.almerio.loan.result.entity.BizNo;
import com.almerio.loan.utils.rxbus.RxBus;
import com.almerio.loan.utils.rxbus.Subscribe;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zmxy.ZMCertification;
import com.zmxy.ZMCertificationListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AuthActivity extends BaseActivity<IdCardPresenter> implements ZhimaAuthView, ZMCertificationListener {
    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_idcard)
    EditText mEtIdcard;
    @BindView(R.id.tv_other_num)
    TextView mTvOtherNum;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    private ImagePicker imagePicker;
    /**
     * Stays null until the picker returns a result. Each pick replaces the whole list, and only
     * element 0 is ever read.
     */
    private ArrayList<ImageItem> selectedImages = null;
    /**
     * Set in showBizNo and read later by onFinish and submitTransaction. Both show an error toast
     * while it is still null.
     */
    private BizNo bizNo;
    /**
     * Non-null only while an SDK check is in progress. onFinish and onDestroy detach the listener
     * and null it.
     */
    private ZMCertification zhimaAuth;

    /**
     * The caller gets RESULT_OK back under requestCode once finishWithResultOk runs.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AuthActivity.class), requestCode);
    }

    private void pickImage() {
        // With rxpermissions2, request emits a single Boolean that is true only when both storage
        // and camera are granted, so one denial takes the toast branch.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    // 权限申请成功
                    if (imagePicker == null) imagePicker = ImagePicker.getInstance();
                    // Single-select mode without cropping means the picker returns at most one
                    // image, which matches the get(0) reads elsewhere.
                    imagePicker.setMultiMode(false);
                    imagePicker.setCrop(false);

                    Intent intent = new Intent(activity, ImageGridActivity.class);
                    // Request code 88 is the value onActivityResult checks before it accepts the
                    // picked images.
                    startActivityForResult(intent, 88);
                } else {
                    // 权限申请失败
                    showToast(getResources().getString(R.string.permission_error_tip));
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void submitAuth() {
        String name = mEtName.getText().toString();
        String idcard = mEtIdcard.getText().toString();
        // The checks run in order (name, then ID, then photo), and the first failure shows its
        // toast and returns. The presenter is called only when all three pass.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
            return;
        }
        // Only the length is checked. For example, 17 or 19 characters are rejected, but any 18
        // characters pass.
        if (TextUtils.isEmpty(idcard) || idcard.length() != 18) {
            showToast("请输入正确的身份证号");
            return;
        }
        if (selectedImages == null || selectedImages.size() == 0) {
            showToast("请上传身份证正面照");
            return;
        }
        presenter.uploadIdCard(name, idcard, selectedImages.get(0).path, isAlipayInstalled());
    }

    private boolean isAlipayInstalled() {
        final PackageManager packageManager = getPackageManager();// 获取packagemanager
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {// 存在支付宝
            return true;
        } else {// 不存在支付宝
            return false;
        }
    }


    @Override
    public void showBizNo(BizNo bizNo) {
        // The id is stored before branching, so both the scheme route and the SDK route can submit
        // it later.
        this.bizNo = bizNo;
        // This is the same handler check that submitAuth passed to the presenter, but it runs
        // again here, so the route follows the device's state at this moment.
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The Zhima URL is URL-encoded because it becomes a query parameter inside the outer
            // alipays URL.
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(bizNo.getZhima_url())));
            startActivity(intent);
            // No SDK listener is set on this route, so onFinish never fires for it.
            // submitTransaction through bus code 819 is the other handler here that submits the
            // transaction.
            return;
        }
        // 未安装支付宝时走芝麻认证 SDK
        if (zhimaAuth == null) zhimaAuth = ZMCertification.getInstance();
        // The listener is set on every call because onFinish clears it after each result.
        zhimaAuth.setZMCertificationListener(this);
        zhimaAuth.startCertification(this, bizNo.getBiz_no(), "YOUR_MERCHANT_ID", null);
    }

    @Override
    public void onFinish(boolean isCanceled, boolean isPass, int errorCode) {
        // The listener and instance are released before any branch, so the next showBizNo fetches
        // a fresh instance, and onDestroy finds nothing to release.
        zhimaAuth.setZMCertificationListener(null);
        zhimaAuth = null;
        if (isCanceled) {
            showToast("取消认证～");
        } else {
            if (isPass) {
                if (bizNo != null) {
                    presenter.submitTransaction(bizNo.getTransaction_id());
                } else {
                    showToast("App异常，请重新认证～");
                }
            } else {
                //认证失败,可参考错误码处理
                if (errorCode == 1) {
                    showToast("认证失败，人脸与数据库中的人脸比对分数较低～");
                } else if (errorCode == 2) {
                    showToast("认证失败，手机在不支持列表里～");
                } else if (errorCode == 3) {
                    showToast("认证失败，缺少手机权限～");
                } else if (errorCode == 4) {
                    showToast("认证失败，没有联网权限～");
                } else if (errorCode == 5) {
                    showToast("认证失败，没有打开相机的权限～");
                } else if (errorCode == 6) {
                    showToast("认证失败，无法读取运动数据的权限～");
                } else if (errorCode == 7) {
                    showToast("认证失败，人脸采集算法初始化失败～");
                } else if (errorCode == 8) {
                    showToast("认证失败，发生网络错误～");
                } else if (errorCode == 9) {
                    showToast("认证失败，传入的bizNO 有误～");
                } else if (errorCode == 10) {
                    showToast("认证失败，此APP的bundle_id在系统的黑名单库里～");
                } else if (errorCode == 11) {
                    showToast("认证失败，数据源错误～");
                } else if (errorCode == 12) {
                    showToast("认证失败，服务发生内部错误～");
                } else if (errorCode == 13) {
                    showToast("认证失败，bizNO和merchantID不匹配～");
                } else if (errorCode == 14) {
                    showToast("认证失败，SDK版本过旧～");
                } else if (errorCode == 15) {
                    showToast("认证失败，身份证号和姓名的格式不正确～");
                } else if (errorCode == 16) {
                    showToast("认证失败，身份证号和姓名在一天内使用次数过多～");
                } else if (errorCode == 17) {
                    showToast("认证失败，当前的设备时间与授权时间不符～");
                } else if (errorCode == 18) {
                    showToast("认证失败，没有写存储空间的权限～");
                } else if (errorCode == 19) {
                    showToast("认证失败，商户上传的底库图像出现问题～");
                }
            }
        }
    }

    @Override
    public void finishWithResultOk() {
        // The caller of start receives RESULT_OK with no data under the request code it passed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Bus code 819 submits the stored transaction, the same as a passing check in onFinish().
     */
    @Subscribe(code = 819)
    public void submitTransaction() {
        // Like onFinish, this does nothing but toast when showBizNo has not stored a BizNo yet.
        if (bizNo != null) {
            presenter.submitTransaction(bizNo.getTransaction_id());
        } else {
            showToast("App异常，请重新认证～");
        }
    }

    @Override
    public void setUpView() {
        // This registration pairs with unRegister in onDestroy. submitTransaction receives events only
        // while the activity is registered.
        RxBus.get().register(this);
        mTopbar.setTitle(R.string.authentication);
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtIdcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the 18-character rule in submitAuth. For
                // example, 10 typed characters display "10/18".
                mTvOtherNum.setText(mEtIdcard.getText().toString().length() + "/18");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initData() {
        // The presenter is created here, before any click handler or bus event can use it.
        presenter = new IdCardPresenter(this, this, this);
        presenter.setUpView();
    }

    @OnClick({R.id.iv_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                pickImage();
                break;
            case R.id.btn_submit:
                submitAuth();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry the ImagePicker items code are handled. Other result codes,
        // including a cancelled pick, leave selectedImages unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                if (requestCode == 88) {
                    selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // The first picked path is previewed center-cropped in the add button, which
                    // also shows the user that a photo is ready for submitAuth.
                    Glide.with(this).load(selectedImages.get(0).path).apply(new RequestOptions().centerCrop()).into(mIvAdd);
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unregister matches the register in setUpView, so code 819 events stop reaching this
        // activity once it is destroyed.
        RxBus.get().unRegister(this);
        // This releases the SDK listener when the activity closes during a check that has not
        // finished yet.
        if (zhimaAuth != null) {
            zhimaAuth.setZMCertificationListener(null);
            zhimaAuth = null;
        }
    }
}
