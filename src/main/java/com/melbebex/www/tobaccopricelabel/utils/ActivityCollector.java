/*
 * Static registry of activities. addActivity appends, removeActivity drops one entry, and
 * finishAll finishes each listed activity that is not already finishing, then empties the list.
 */
package com.melbebex.www.tobaccopricelabel.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的界面，以便一起关闭
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Loops over a copy, so a removeActivity call made while an activity finishes cannot
        // change the list under the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
