/*
 * Stand-in for the channel's billing, sign-in and game-center service, not rebuilt here: nothing
 * is paid, exit is answered with yes, and each screen asked for is logged.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

public class SFCommonInterfaceAdapter implements SFBasicAdapter, SFPayAdapter {
    private static final String TAG = "channel";
    private boolean musicEnabled = true;

    @Override
    public boolean isMusicEnabled(Activity activity) {
        return musicEnabled;
    }

    @Override
    public void setMusicEnabled(Activity activity, boolean enabled) {
        musicEnabled = enabled;
    }

    @Override
    public void onExit(Activity activity, SFGameExitListener listener) {
        listener.onGameExit(true);
    }

    @Override
    public void showMoreGames(Activity activity) {
        Log.i(TAG, "more games");
    }

    @Override
    public void openCenter(Activity activity) {
        Log.i(TAG, "center");
    }

    @Override
    public void showUserCenter(Activity activity) {
        Log.i(TAG, "user center");
    }

    @Override
    public void showFloatView(Activity activity) {
        Log.i(TAG, "float view");
    }

    @Override
    public boolean isPaid(Activity activity, String pid) {
        return false;
    }

    // answers later, as a pay screen would
    @Override
    public void pay(Activity activity, final String pid, final SFIPayResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed("not paid: " + pid));
    }

    @Override
    public void order(Activity activity, String money, int num, String name, String iapId,
            SFIPayResultListener listener) {
        pay(activity, iapId, listener);
    }

    @Override
    public void showPayPanel(Activity activity, String iapId) {
        Log.i(TAG, "pay panel " + iapId);
    }
}
