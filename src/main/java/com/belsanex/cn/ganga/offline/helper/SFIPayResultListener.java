/*
 * Three outcomes of a payment, each with a message from the channel.
 */
package com.belsanex.cn.ganga.offline.helper;

public interface SFIPayResultListener {
    void onSuccess(String msg);

    void onFailed(String msg);

    void onCanceled(String msg);
}
