/*
 * Lazily created singleton that holds a static stack of activities pushed by callers, with the
 * most recent push on top. Entries leave the stack only through finishActivity, called directly or
 * by finishUntil, and it also calls finish on them. The stack is therefore correct only if callers
 * push each activity they want tracked and remove it through this class.
 */
package com.almerio.baselib.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    /**
     * 任务栈集合
     */
    private static Stack<Activity> activities;
    private static volatile ActivityStack instance;

    private ActivityStack() {

    }

    /**
     * Double-checked locking on a volatile instance; the stack is created together with the first
     * instance, and push creates it again if it is null.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                    activities = new Stack<Activity>();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     *
     * @param activity
     *            activity
     */
    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }

    /**
     * 从栈顶开始结束Activity，直到栈顶是指定类名的Activity
     *
     * @param cls
     *            cls
     */
    public void finishUntil(Class<?> cls) {
        if (activities != null) {
            int size = activities.size();
            // Runs once for each entry present at the start. Each pass finishes the top entry
            // unless its class is exactly cls; subclasses don't match. For example, with A, B, C
            // pushed and cls A, the first pass finishes C, the second finishes B, and the third
            // sees A and leaves it.
            for (int i = 0; i < size; i++) {
                if (cls != activities.peek().getClass()) {
                    finishActivity(activities.peek());
                }
            }
        }
    }

    /**
     * 获取栈顶Activity（堆栈中最后一个压入的）
     *
     * @return activity
     */
    public Activity getTopActivity() {
        Activity activity = null;
        try {
            // The last element is the top. On an empty or missing stack the exception is swallowed
            // and null is returned.
            activity = activities.lastElement();
        } catch (Exception e) {
        }
        return activity;
    }

    /**
     * 结束指定的Activity
     *
     * @param activity
     *            activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removes the first equal entry, then finishes the activity even if it wasn't in the
            // stack.
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 获取压栈Activity个数
     *
     * @return int
     */
    public int size() {
        return activities != null ? activities.size() : 0;
    }
}
