/*
 * One process-wide paying flag, volatile so a write on one thread shows in reads on others.
 */
package com.belsanex.cn.ganga.offline.basic;

public class SFUtilsInterface {
    private static volatile boolean paying;

    public static boolean ip() {
        return paying;
    }

    public static void sp(boolean isPaying) {
        paying = isPaying;
    }
}
