/*
 * Payment side of a channel: a paid query by product id, pay and order calls that report through
 * SFIPayResultListener, and a pay panel opened by IAP id.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

public interface SFPayAdapter {
    boolean isPaid(Activity activity, String pid);

    void pay(Activity activity, String pid, SFIPayResultListener listener);

    void order(Activity activity, String money, int num, String name, String iapId,
            SFIPayResultListener listener);

    void showPayPanel(Activity activity, String iapId);
}
