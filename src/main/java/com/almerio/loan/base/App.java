/*
 * Application subclass that sets up app-wide services when the process starts and keeps session
 * state reachable through a static instance. A static block registers default pull-to-refresh
 * header and footer factories before any refresh layout is created. onCreate then stores the
 * instance, reads the channel, and initialises leak detection, push, toast styling and the image
 * picker. The user record and card counts live in fields. checkLogin and checkAuth read them, and
 * when a check fails they open the login or info-completion screen over the top activity of the
 * shared stack.
 */
package com.almerio.loan.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.almerio.baselib.util.ActivityStack;
import com.almerio.baselib.utils.ChannelUtil;
import com.almerio.baselib.util.DensityUtil;
import com.almerio.baselib.util.SharedPrefs;
import com.almerio.baselib.widget.toast.CustomToast;
import com.almerio.loan.R;
import com.almerio.loan.module.main.ui.LoginActivity;
import com.almerio.loan.module.receivables.pay.ui.PerfectInfoActivity;
import com.almerio.loan.result.entity.CardCount;
import com.almerio.loan.result.entity.UserInfo;
import com.almerio.loan.utils.ImagePickerGlideLoader;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.leakcanary.LeakCanary;

public class App extends MultiDexApplication {
    static {
        //全局默认刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each header built by this factory also sets its layout's primary colours to
                // transparent and the gray text colour.
                layout.setPrimaryColorsId(android.R.color.transparent, R.color.text_color_gray);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        //全局默认加载尾
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static App instance;
    private UserInfo userInfo;
    private String channel;
    /**
     * Only set from outside through setCardCount; checkAuth treats null as not yet loaded and
     * returns false without opening any screen.
     */
    private CardCount cardCount;

    public static App getInstance() {
        return instance;
    }

    private void installLeakCanary() {
        // LeakCanary runs its analysis in a separate process that also creates this Application,
        // so installation is skipped there.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerGlideLoader());
    }

    private void initToast() {
        // Every toast kind gets the same background colour and white text, and the pixel dimension
        // is converted to dp before it is passed as the text size.
        CustomToast.Config.getInstance().setErrorColor(getResources().getColor(R.color.toast_bg)).setInfoColor(getResources().getColor(R.color.toast_bg))
                .setSuccessColor(getResources().getColor(R.color.toast_bg)).setWarningColor(getResources().getColor(R.color.toast_bg))
                .setWarningColor(getResources().getColor(R.color.toast_bg)).setTextColor(getResources().getColor(R.color.white))
                .setTextSize(DensityUtil.pxToDp(this, getResources().getDimensionPixelOffset(R.dimen.text_size_big))).apply();
    }

    public void setCardCount(CardCount cardCount) {
        this.cardCount = cardCount;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns true only when the user is logged in, has_auth equals 1, and both card counts are at
     * least 1. Example: has_auth 1, card1 2, card2 0 opens the info-completion screen with
     * needAuthTag and returns false. When the user is not logged in, checkLogin has already opened
     * the login screen.
     */
    public boolean checkAuth(int needAuthTag) {
        if (checkLogin() && cardCount != null) {
            if (cardCount.getHas_auth() != 1 || cardCount.getCard1_count() < 1 || cardCount.getCard2_count() < 1) {
                PerfectInfoActivity.start(ActivityStack.getInstance().getTopActivity(), needAuthTag);
                return false;
            } else
                return true;
        } else {
            return false;
        }
    }

    public UserInfo getUserInfo() {
        if (userInfo != null)
            return userInfo;
        else {
            // Falls back to the JSON stored under USERINFO_KEY. The parsed object is not written
            // back to userInfo, so each call parses again until setUserInfo fills the field.
            String json = (String) SharedPrefs.get(this, "USERINFO_KEY", "");
            Gson gson = new Gson();
            return gson.fromJson(json, UserInfo.class);
        }
    }

    public String getChannel() {
        return channel;
    }

    public CardCount getCardCount() {
        return cardCount;
    }

    /**
     * A null result from getUserInfo counts as logged out; the login screen is then started from
     * the topmost stacked activity with argument 0.
     */
    public boolean checkLogin() {
        if (getUserInfo() == null) {
            LoginActivity.start(ActivityStack.getInstance().getTopActivity(), 0);
            return false;
        } else
            return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the services initialised below can already reach the application through
        // getInstance.
        instance = this;
        channel = ChannelUtil.getChannel("dmzLoan");
        installLeakCanary();
        JPushInterface.init(this);
        initToast();
        initImagePicker();
    }
}
