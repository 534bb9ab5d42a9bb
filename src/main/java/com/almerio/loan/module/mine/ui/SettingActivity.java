/*
 * Provides the settings screen: version display, update check, about page and logout. setUpView
 * fills in the title, the version text and the logout button's visibility from App's login state,
 * and registers for RxBus login events, which show the button again. When showUpdateInfo reports
 * an available update, confirming its dialog requests storage permissions, registers
 * DownloadReceiver and starts UpdateService. The receiver then moves the dialog through progress,
 * retry and install states as local broadcasts arrive. Logout clears stored and in-memory user
 * data and announces it over RxBus before opening the login screen.
 */
package com.almerio.loan.module.mine.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almerio.baselib.util.AppVersionUtils;
import com.almerio.baselib.util.SharedPrefs;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.api.update.UpdateService;
import com.almerio.loan.base.App;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.dialog.AppUpdateDialog;
import com.almerio.loan.dialog.ConfirmDialog;
import com.almerio.loan.module.main.ui.LoginActivity;
import com.almerio.loan.module.mine.presenter.UpdatePresenter;
import com.almerio.loan.module.mine.view.VersionView;
import com.almerio.loan.result.entity.UpdateInfo;
import com.almerio.loan.utils.rxbus.RxBus;
import com.almerio.loan.utils.rxbus.Subscribe;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SettingActivity extends BaseActivity<UpdatePresenter> implements VersionView {
    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.layout_update)
    LinearLayout mLayoutUpdate;
    @BindView(R.id.layout_about)
    LinearLayout mLayoutAbout;
    @BindView(R.id.btn_logout)
    Button mBtnLogout;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    /**
     * Kept so DownloadReceiver can update the dialog; null until an available update has been
     * shown.
     */
    private AppUpdateDialog updateDialog;
    /**
     * Registered lazily on the first granted download and unregistered in onDestroy only if set.
     */
    private DownloadReceiver downloadReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void setUpView() {
        // Undone in onDestroy; while the activity is registered, event 546 runs login().
        RxBus.get().register(this);
        mTopbar.setTitle(R.string.setting);
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the app name, then V, then the version name read by AppVersionUtils.
        mTvVersion.setText(getResources().getString(R.string.app_name) +"  V" + AppVersionUtils.getVersionName(activity));
        if (App.getInstance().getUserInfo() == null) {
            mBtnLogout.setVisibility(View.GONE);
        } else {
            mBtnLogout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only shows the button. This class has no 2457 handler, so hiding is done directly in
     * showLogoutDialog.
     */
    @Subscribe(code = 546)
    public void login(){
        mBtnLogout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The activity is passed as both the second and third argument; onViewClicked later calls
        // checkUpdate on this presenter.
        presenter = new UpdatePresenter(this,this,this);
        presenter.setUpView();
    }

    @Override
    public void showUpdateInfo(final UpdateInfo info) {
        if (info.isUpdate()) {
            // An empty update_log is replaced with a fixed message so the dialog never shows a
            // blank log.
            String updateLog = TextUtils.isEmpty(info.getUpdate_log()) ? "老板～赏脸更新一下呗？新版好好用的哦～" : info.getUpdate_log();
            // isConstraint is passed to setCloseHidden, so when it is true the close control is
            // hidden.
            updateDialog = AppUpdateDialog.getInstance(activity).setTitle("是否升级到" + info.getNew_version() + "版本？")
                    .setUpdateInfo(updateLog)
                    .setCloseHidden(info.isConstraint())
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The apk URL is taken from the info captured when the dialog was
                            // built.
                            downloadUpdate(info.getApk_file_url());
                        }
                    });
            updateDialog.show();
        } else {
            showToast("当前已是最新版本");
        }
    }

    private void downloadUpdate(final String url) {
        // Both read and write storage are requested together, and RxPermissions emits a single
        // Boolean that is true only if all of them are granted.
        new RxPermissions(activity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // The receiver is registered once, before the service starts, so early
                            // progress broadcasts are not missed. It is unregistered in onDestroy.
                            if (downloadReceiver == null) {
                                downloadReceiver = new DownloadReceiver();
                                LocalBroadcastManager.getInstance(activity).registerReceiver(downloadReceiver, new IntentFilter("me.shenfan.UPDATE_APP"));
                            }
                            // Broadcasting is switched on so the receiver registered above has
                            // something to hear; the channel value comes from App.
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

    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored when no update dialog exists or it is no longer showing.
            if (updateDialog == null || !updateDialog.isShowing()) {
                return;
            }
            // Missing extras default to 0, so an intent with no status counts as progress 0.
            // Status 0 with progress 40 calls setProgress(40), -1 shows an error toast and the
            // retry state, and 1 switches to install. Any other status does nothing.
            int status = intent.getIntExtra("status", 0);
            int progress = intent.getIntExtra("progress", 0);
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


    @Override
    protected void onDestroy() {
        // Each unregistration matches an earlier registration: RxBus in setUpView, and the
        // receiver only if a download was started.
        super.onDestroy();
        RxBus.get().unRegister(this);
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
    }

    private void showLogoutDialog(){
        ConfirmDialog.getInstance(activity).setContent("确定退出？").setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // App's user info and card count are cleared before event 2457 is sent, because
                // MineFragment.logout redraws from App and would otherwise still see the user.
                // USERINFO_KEY is overwritten so the JSON saved by MineFragment.showUserInfo no
                // longer holds the user.
                mBtnLogout.setVisibility(View.GONE);
                SharedPrefs.put(activity,"USERINFO_KEY","");
                App.getInstance().setUserInfo(null);
                App.getInstance().setCardCount(null);
                RxBus.get().send(2457);
                LoginActivity.start(activity,0);
            }
        }).show();
    }

    @OnClick({R.id.layout_update, R.id.layout_about, R.id.btn_logout})
    public void onViewClicked(View view) {
        // The update row asks the presenter to check for an update. Logout first goes through a
        // confirm dialog instead of acting at once.
        switch (view.getId()) {
            case R.id.layout_update:
                presenter.checkUpdate();
                break;
            case R.id.layout_about:
                startActivity(new Intent(activity,AboutActivity.class));
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
        }
    }
}
