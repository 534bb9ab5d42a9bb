package com.almerio.loan.utils.rxbus;

/**
 * Thread on which a subscriber is called
 */
public enum ThreadMode {
    /**
     * Subscriber will be called in the same thread, which is posting the event.
     */
    CURRENT_THREAD,
    /**
     * Subscriber will be called in Android's main thread (UI thread).
     */
    MAIN,
    /**
     * the new thread
     */
    NEW_THREAD
}
