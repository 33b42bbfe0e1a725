/*
 * Runnable that asks the adapter from SdkFacade.getBasicAdapter to open its user center for the
 * captured activity.
 */
package com.belsanex.cn.ganga.offline.core;

import android.app.Activity;

class ShowUserCenterTask implements Runnable {
    private final Activity activity;

    ShowUserCenterTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SdkFacade.getBasicAdapter(activity, false).showUserCenter(activity);
    }
}
