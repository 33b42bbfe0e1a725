/*
 * Callback for an exit prompt; the boolean carries the channel's answer.
 */
package com.belsanex.cn.ganga.offline.helper;

public interface SFGameExitListener {
    void onGameExit(boolean exit);
}
