/*
 * Lists the non-payment channel services the core tasks call: a music switch read and written per
 * activity, an exit prompt answered through SFGameExitListener, and several channel screens.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

public interface SFBasicAdapter {
    boolean isMusicEnabled(Activity activity);

    void setMusicEnabled(Activity activity, boolean enabled);

    void onExit(Activity activity, SFGameExitListener listener);

    void showMoreGames(Activity activity);

    void openCenter(Activity activity);

    void showUserCenter(Activity activity);

    void showFloatView(Activity activity);
}
