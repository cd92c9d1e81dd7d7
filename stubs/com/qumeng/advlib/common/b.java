package com.qumeng.advlib.common;

import java.util.Map;

/**
 * Stand-in for the ad SDK's internals (an ad service is not rebuilt): maps each public type to the
 * implementation class named in the descriptor that set the SDK up.
 */
public class b {
    private static final b INSTANCE = new b();
    private Map<Class, String> classMap;

    public static b c() {
        return INSTANCE;
    }

    public void setClassMap(Map<Class, String> classMap) {
        this.classMap = classMap;
    }

    /** The implementation of a public type, loaded by name; throws when none is named or loadable. */
    public Class b(Class publicType) throws ClassNotFoundException {
        String name = classMap == null ? null : classMap.get(publicType);
        if (name == null) {
            throw new ClassNotFoundException("no implementation for " + publicType.getName());
        }
        return Class.forName(name);
    }
}
