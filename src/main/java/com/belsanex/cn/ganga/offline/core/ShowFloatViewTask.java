/*
 * Runnable that asks the adapter from SdkFacade.getBasicAdapter to show its float view for the
 * captured activity.
 */
package com.belsanex.cn.ganga.offline.core;

import android.app.Activity;

class ShowFloatViewTask implements Runnable {
    private final Activity activity;

    ShowFloatViewTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SdkFacade.getBasicAdapter(activity, false).showFloatView(activity);
    }
}
