/*
 * Separate AdapterFactory singleton: null until initialize runs, later calls keep the first, and
 * its cache is not the one behind AdapterFactory.getInstance.
 */
package com.belsanex.cn.ganga.offline.sf;

import com.belsanex.cn.ganga.offline.core.AdapterFactory;

public class SdkAdapterFactory extends AdapterFactory {
    private static SdkAdapterFactory instance;

    public static void initialize() {
        if (instance == null) {
            instance = new SdkAdapterFactory();
        }
    }

    public static SdkAdapterFactory getInstance() {
        return instance;
    }
}
