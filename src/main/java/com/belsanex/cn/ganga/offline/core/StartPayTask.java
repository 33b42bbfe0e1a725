/*
 * Runnable that starts a payment on the cached SFCommonInterfaceAdapter and wraps the caller's
 * listener, so whichever result arrives clears the paying flag and then forwards the same message.
 */
package com.belsanex.cn.ganga.offline.core;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

/**
 * Pays; the payment stops running before the game hears the result.
 */
class StartPayTask implements Runnable {
    private final Activity activity;
    private final String pid;
    private final SFIPayResultListener listener;

    StartPayTask(Activity activity, String pid, SFIPayResultListener listener) {
        this.activity = activity;
        this.pid = pid;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only the three callbacks clear the flag; a pay call that never reports back leaves it
        // set.
        AdapterFactory.getInstance().createPayAdapter(activity, "SFCommonInterfaceAdapter")
                .pay(activity, pid, new SFIPayResultListener() {
                    @Override
                    public void onSuccess(String msg) {
                        // Clearing before forwarding means the game's callback already reads ip()
                        // as false; SdkFacadeTest checks that the flag is false once the result
                        // has come back.
                        SFUtilsInterface.sp(false);
                        listener.onSuccess(msg);
                    }

                    @Override
                    public void onFailed(String msg) {
                        SFUtilsInterface.sp(false);
                        listener.onFailed(msg);
                    }

                    @Override
                    public void onCanceled(String msg) {
                        SFUtilsInterface.sp(false);
                        listener.onCanceled(msg);
                    }
                });
    }
}
