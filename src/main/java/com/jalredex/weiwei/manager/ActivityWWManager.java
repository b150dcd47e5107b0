/*
 * Keeps the app's open activities in a static stack so they can be finished together, and exits
 * the app. Activities are pushed by addActivity, then removed one at a time or all at once by
 * finishAllActivity. AppExit picks the exit path by API level: from Lollipop (API 21) on it closes
 * every app task through the system ActivityManager; below that it finishes the tracked activities
 * and ends the process.
 */
package com.jalredex.weiwei.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.List;
import java.util.Stack;

public class ActivityWWManager {

    /**
     * Created lazily by the first addActivity and null until then, so currentActivity needs at
     * least one add first; finishAllActivity checks for null itself.
     */
    private static Stack<Activity> activityStack;
    private static ActivityWWManager instance;

    private ActivityWWManager() {
        super();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static ActivityWWManager getAppInstance() {
        if (instance == null) {
            instance = new ActivityWWManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // Stack.add appends to the end, so lastElement in currentActivity returns the most
        // recently added activity; adding the same activity twice keeps both entries.
        activityStack.add(activity);
        Log.i("TAG", "ActivityManager添加了：" + activity.getClass().getName());
    }

    public Activity currentActivity() {
        // Throws if nothing was ever added (null stack) or if every activity has been removed
        // (empty stack).
        return activityStack.lastElement();
    }

    public void removeActivity(Activity activity) {
        try {
            if (activity != null) {
                // Removes only the first matching entry; any exception here, including the one
                // from a null stack before any add, is caught.
                activityStack.remove(activity);
            }
        } catch (Exception e) {
            Log.i("TAG", "ActivityManager移除了：" + activity.getClass().getName());
        }
    }

    public void finishAllActivity() {
        if (activityStack == null)
            return;
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        // Clearing after finishing leaves an empty stack, so later addActivity calls start fresh.
        activityStack.clear();
    }


    public void AppExit(Context context) {
        try {
            // Exceptions from either path are only printed, so AppExit never throws to its caller.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                exitApp(context);
            } else {
                finishAllActivity();
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void exitApp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // getAppTasks and finishAndRemoveTask exist only from API 21, which is why this branch
            // is version-guarded.
            ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTask = manager.getAppTasks();
            for (ActivityManager.AppTask task : appTask) {
                task.finishAndRemoveTask();
            }
        }
    }

}
