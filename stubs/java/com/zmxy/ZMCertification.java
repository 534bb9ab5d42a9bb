/*
 * Stand-in for the Zhima credit face-check SDK (no registry serves it). The real SDK is an identity-check
 * service: it opens its camera screen, compares the face with the service's records and reports back.
 * That service is NOT rebuilt here. startCertification keeps the biz no it is given; the check's
 * outcome is handed in through reportResult (what the service would answer for this person), which
 * reports it to the listener as the service would.
 */
package com.zmxy;

import android.app.Activity;

import java.util.HashMap;

public class ZMCertification {

    private static ZMCertification instance;
    private ZMCertificationListener listener;
    private String bizNo;

    private ZMCertification() {
    }

    public static synchronized ZMCertification getInstance() {
        if (instance == null) {
            instance = new ZMCertification();
        }
        return instance;
    }

    public void setZMCertificationListener(ZMCertificationListener listener) {
        this.listener = listener;
    }

    public void startCertification(Activity activity, String bizNO, String merchantID, HashMap<String, String> extParams) {
        // Only stores the biz no: no check screen opens and the listener hears nothing until
        // reportResult is called, whereas the SDK runs the check and reports the outcome itself.
        this.bizNo = bizNO;
    }

    /**
     * The biz no of the check under way (null before startCertification).
     */
    public String getBizNo() {
        return bizNo;
    }

    /**
     * The service's answer for the check under way: passed on to the listener set now (if any).
     */
    public void reportResult(boolean isCanceled, boolean isPassed, int errorCode) {
        if (listener != null) {
            listener.onFinish(isCanceled, isPassed, errorCode);
        }
    }
}
