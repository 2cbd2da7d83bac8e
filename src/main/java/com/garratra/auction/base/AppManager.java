/*
 * Keeps a process-wide, lazily created stack of activities. addActivity pushes one, finishActivity
 * removes and finishes one, and finishAllActivity finishes every stacked activity and empties the
 * stack.
 */
package com.garratra.auction.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens: BaseActivity adds each one as it is created.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishing inside the loop and clearing only afterwards avoids changing the stack while
     * iterating over it.
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
