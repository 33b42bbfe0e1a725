/*
 * Runnable that opens the pay panel for one IAP id on the SFCommonInterfaceAdapter instance that
 * AdapterFactory creates once and then reuses.
 */
package com.belsanex.cn.ganga.offline.core;

import android.app.Activity;

class ShowPayPanelTask implements Runnable {
    private final Activity activity;
    private final String iapId;

    ShowPayPanelTask(Activity activity, String iapId) {
        this.activity = activity;
        this.iapId = iapId;
    }

    @Override
    public void run() {
        AdapterFactory.getInstance().createPayAdapter(activity, "SFCommonInterfaceAdapter")
                .showPayPanel(activity, iapId);
    }
}
