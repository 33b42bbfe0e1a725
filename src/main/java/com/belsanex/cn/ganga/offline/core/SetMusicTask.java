/*
 * Runnable that carries a music on or off value to the basic adapter's setMusicEnabled; the value
 * is fixed when the task is built, not when it runs.
 */
package com.belsanex.cn.ganga.offline.core;

import android.app.Activity;

class SetMusicTask implements Runnable {
    private final boolean enabled;
    private final Activity activity;

    SetMusicTask(boolean enabled, Activity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public void run() {
        SdkFacade.getBasicAdapter(activity, false).setMusicEnabled(activity, enabled);
    }
}
