/*
 * Hosts the app's main screen: a bottom tab bar whose three tabs switch among pay, coupon and mine
 * fragments in one container, plus the in-app update flow. On setup it sets the push alias, builds
 * tabs and fragments, then asks HomePresenter for update info. If an update applies, a dialog is
 * shown whose confirm button requests storage permission and starts UpdateService. Download
 * progress returns as local broadcasts to UpdateReceiver, which moves the dialog through progress,
 * retry and install states. Back press asks for confirmation before finishing.
 */
package com.almerio.loan.module.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindArray;
import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.almerio.baselib.util.FragmentSwitcher;
import com.almerio.loan.R;
import com.almerio.loan.api.update.UpdateService;
import com.almerio.loan.base.App;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.dialog.AppUpdateDialog;
import com.almerio.loan.dialog.ConfirmDialog;
import com.almerio.loan.module.coupon.ui.CouponFragment;
import com.almerio.loan.module.main.presenter.HomePresenter;
import com.almerio.loan.module.main.view.HomeView;
import com.almerio.loan.module.mine.ui.MineFragment;
import com.almerio.loan.module.receivables.main.ui.PayFragment;
import com.almerio.loan.result.entity.UpdateInfo;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * APP 主页面，底部三个 Tab
 */
public class HomeActivity extends BaseActivity<HomePresenter> implements HomeView {

    @BindView(R.id.home_container)
    FrameLayout mHomeContainer;
    @BindView(R.id.tabs)
    CommonTabLayout mTabs;
    @BindArray(R.array.home_tabs)
    String[] mTabNames;
    private ArrayList<Fragment> fragmentList;
    private FragmentSwitcher fragmentSwitcher;
    /**
     * Both icon arrays are indexed by tab position and must keep the same length and order as
     * R.array.home_tabs; a fourth tab name would make initTabs read past their end.
     */
    private int[] tabSelectedIcons = {R.mipmap.ic_home_select, R.mipmap.ic_coupon_select, R.mipmap.ic_mine_select};
    private int[] tabNormalIcons = {R.mipmap.ic_home_normal, R.mipmap.ic_coupon_normal, R.mipmap.ic_mine_normal};
    /**
     * Kept so UpdateReceiver can reach the dialog currently shown; replaced each time
     * showUpdateInfo shows a new one.
     */
    private AppUpdateDialog updateDialog;
    /**
     * Created and registered lazily on the first granted download, and unregistered in onDestroy
     * only if it exists.
     */
    private UpdateReceiver updateReceiver;


    /**
     * Requests storage read and write permissions and, once granted, starts UpdateService for the
     * given APK url; a refusal only shows a toast.
     */
    private void downloadApk(final String url) {
        new RxPermissions(activity)
                .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // The null check keeps repeated confirm taps from registering a second
                            // receiver for the same action.
                            if (updateReceiver == null) {
                                updateReceiver = new UpdateReceiver();
                                LocalBroadcastManager.getInstance(activity).registerReceiver(updateReceiver, new IntentFilter("me.shenfan.UPDATE_APP"));
                            }
                            // The app channel is passed with the url, and broadcasting is switched
                            // on to match the receiver registered just above.
                            UpdateService.UpdateBuilder.create(url)
                                    .setChannel(App.getInstance().getChannel())
                                    .setBroadcastEnabled(true)
                                    .start(activity);
                        } else {
                            showToast("需允许读写权限，才可以更新哦～");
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


    /**
     * Registers this device with JPush under the logged-in user's phone number, or under the alias
     * "0" when no user is held, using sequence 100 for both calls.
     */
    private void setPushAlias() {
        if (App.getInstance().getUserInfo() != null) {
            JPushInterface.setAlias(activity, 100, App.getInstance().getUserInfo().getUserphone());
        } else {
            JPushInterface.setAlias(activity, 100, "0");
        }
    }

    /**
     * Builds one tab entry per name in mTabNames, each reading title and icons from the same
     * index; selecting a tab shows the fragment at that index.
     */
    private void initTabs() {
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        for (int i = 0; i < mTabNames.length; i++) {
            // A final copy of i is needed for the anonymous class to capture.
            final int index = i;
            customTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return mTabNames[index];
                }

                @Override
                public int getTabSelectedIcon() {
                    return tabSelectedIcons[index];
                }

                @Override
                public int getTabUnselectedIcon() {
                    return tabNormalIcons[index];
                }
            });
        }
        mTabs.setTabData(customTabEntities);
        mTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // fragmentSwitcher is created in initFragments, which setUpView runs after
                // initTabs; this only works because the listener fires on a later tap, by which
                // time it exists.
                fragmentSwitcher.selectFragment(i);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
    }

    private void initFragments() {
        // The guard builds fragments and the switcher once; a later call with a filled list does
        // nothing.
        if (fragmentList == null || fragmentList.size() == 0) {
            fragmentList = new ArrayList<>();
            fragmentList.add(new PayFragment());
            fragmentList.add(new CouponFragment());
            fragmentList.add(new MineFragment());
            // Fragment order must match tab order: index 0 is PayFragment, 1 CouponFragment, 2
            // MineFragment.
            fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.home_container, fragmentList);
        }
    }

    @Override
    public void showUpdateInfo(final UpdateInfo updataInfo) {
        // Nothing is shown when isUpdate is false.
        if (updataInfo.isUpdate()) {
            // A null or empty update log falls back to a fixed default message.
            String updateLog = TextUtils.isEmpty(updataInfo.getUpdate_log()) ? "老板～赏脸更新一下呗？新版好好用的哦～" : updataInfo.getUpdate_log();
            updateDialog = AppUpdateDialog.getInstance(activity)
                    .setTitle("是否升级到" + updataInfo.getNew_version() + "版本？")
                    .setUpdateInfo(updateLog)
                    .setCloseHidden(updataInfo.isConstraint())
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The url is read from this reply at click time, and each tap runs the
                            // permission request again.
                            downloadApk(updataInfo.getApk_file_url());
                        }
                    });
            updateDialog.show();
        }
    }

    @Override
    public void setUpView() {
        StatusBarUtil.setTranslucentForImageView(activity,0,null);
        setPushAlias();
        initTabs();
        initFragments();
        presenter.checkUpdate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
        // The activity serves as context, HomeView and lifecycle provider; presenter must be
        // assigned here before setUpView, which calls presenter.checkUpdate.
        presenter = new HomePresenter(this, this, this);
        presenter.setUpView();
    }

    /**
     * Back never leaves directly: it shows a confirmation dialog, only the confirm button finishes
     * the activity, and the cancel listener does nothing.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialog.getInstance(activity)
                .setContent("确定退出？")
                .setCancelButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setConfirmButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver exists only if a download was started, so it is unregistered only then.
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        }
    }

    /**
     * Handles the update service's local broadcasts and ignores them unless the update dialog is
     * still showing.
     */
    private class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (updateDialog != null && updateDialog.isShowing()) {
                // Missing extras default to 0, so an intent without status is treated as
                // downloading with progress 0.
                int status = intent.getIntExtra("status", 0);
                int progress = intent.getIntExtra("progress", 0);
                // status: 0 downloading, -1 failed, 1 finished
                if (status == 0) {
                    updateDialog.setProgress(progress);
                } else if (status == -1) {
                    showToast("下载错误");
                    updateDialog.setRetryState();
                } else if (status == 1) {
                    updateDialog.setInstallState();
                }
            }
        }
    }
}
