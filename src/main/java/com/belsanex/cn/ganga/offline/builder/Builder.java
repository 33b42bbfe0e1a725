/*
 * Supplies a fixed package name, that of the game framework classes.
 */
package com.belsanex.cn.ganga.offline.builder;

public class Builder {
    public static String getSafeName() {
        return "com.belsanex.android.framework.game";
    }
}
