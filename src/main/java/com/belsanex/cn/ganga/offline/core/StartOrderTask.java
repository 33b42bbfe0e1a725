/*
 * Runnable that holds every order argument until it runs, then hands them all to the pay adapter's
 * order call with the caller's listener passed straight through, so results reach the game without
 * touching the paying flag that StartPayTask clears.
 */
package com.belsanex.cn.ganga.offline.core;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

class StartOrderTask implements Runnable {
    private final Activity activity;
    private final String money;
    private final int num;
    private final String name;
    private final String iapId;
    private final SFIPayResultListener listener;

    StartOrderTask(Activity activity, String money, int num, String name, String iapId,
            SFIPayResultListener listener) {
        this.activity = activity;
        this.money = money;
        this.num = num;
        this.name = name;
        this.iapId = iapId;
        this.listener = listener;
    }

    @Override
    public void run() {
        AdapterFactory.getInstance().createPayAdapter(activity, "SFCommonInterfaceAdapter")
                .order(activity, money, num, name, iapId, listener);
    }
}
