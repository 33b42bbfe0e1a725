/*
 * Runnable that asks the adapter from SdkFacade.getBasicAdapter to show its more-games screen for
 * the captured activity.
 */
package com.belsanex.cn.ganga.offline.core;

import android.app.Activity;

class ShowMoreGamesTask implements Runnable {
    private final Activity activity;

    ShowMoreGamesTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SdkFacade.getBasicAdapter(activity, false).showMoreGames(activity);
    }
}
