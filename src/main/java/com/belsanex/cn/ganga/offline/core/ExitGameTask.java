/*
 * Runnable that runs the exit flow of the adapter from SdkFacade.getBasicAdapter and passes the
 * listener through untouched, so the channel's answer reaches the caller directly.
 */
package com.belsanex.cn.ganga.offline.core;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

class ExitGameTask implements Runnable {
    private final Activity activity;
    private final SFGameExitListener listener;

    ExitGameTask(Activity activity, SFGameExitListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        SdkFacade.getBasicAdapter(activity, false).onExit(activity, listener);
    }
}
