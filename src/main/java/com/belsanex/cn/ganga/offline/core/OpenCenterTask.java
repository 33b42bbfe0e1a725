/*
 * Runnable that opens the channel's center through the adapter SdkFacade.getBasicAdapter returns,
 * for the captured activity.
 */
package com.belsanex.cn.ganga.offline.core;

import android.app.Activity;

class OpenCenterTask implements Runnable {
    private final Activity activity;

    OpenCenterTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SdkFacade.getBasicAdapter(activity, false).openCenter(activity);
    }
}
