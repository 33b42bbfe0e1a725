/*
 * Caches one adapter per class name in one shared factory; both create methods use the same
 * synchronized lookup and ignore the activity, so a class implementing both interfaces serves both
 * roles as one object.
 */
package com.belsanex.cn.ganga.offline.core;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapter;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the channel's adapters by class name, each created once and kept.
 */
public class AdapterFactory {
    private static final AdapterFactory instance = new AdapterFactory();
    private final Map<String, Object> adapters = new HashMap<String, Object>();

    public static AdapterFactory getInstance() {
        return instance;
    }

    public SFBasicAdapter createBasicAdapter(Activity activity, String name) {
        return (SFBasicAdapter) getAdapter(name);
    }

    public SFPayAdapter createPayAdapter(Activity activity, String name) {
        return (SFPayAdapter) getAdapter(name);
    }

    /**
     * The name is a simple class name in the basic package, so "SFCommonInterfaceAdapter" loads
     * com.belsanex.cn.ganga.offline.basic.SFCommonInterfaceAdapter through its no-argument
     * constructor.
     */
    private synchronized Object getAdapter(String name) {
        Object adapter = adapters.get(name);
        if (adapter == null) {
            try {
                adapter = Class.forName("com.belsanex.cn.ganga.offline.basic." + name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // Any reflective failure, including a constructor that throws, gives null and
                // caches nothing, so the next call tries again.
                return null;
            }
            adapters.put(name, adapter);
        }
        return adapter;
    }
}
