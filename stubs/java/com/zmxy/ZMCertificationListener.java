/*
 * Stand-in for the Zhima credit face-check SDK (no registry serves it; see ZMCertification): told how a
 * check ended.
 */
package com.zmxy;

public interface ZMCertificationListener {

    /**
     * isCanceled: the person left the check; isPassed: the face matched; errorCode: why it failed.
     */
    void onFinish(boolean isCanceled, boolean isPassed, int errorCode);
}
