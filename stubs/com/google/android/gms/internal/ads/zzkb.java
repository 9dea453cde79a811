package com.google.android.gms.internal.ads;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the flag registry: a flag reads its default until set.
 */
public final class zzkb {
    private static final zzkb INSTANCE = new zzkb();
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static zzkb zzik() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T zzd(zzna<T> flag) {
        Object value = values.get(flag.key);
        return value == null ? flag.defaultValue : (T) value;
    }
}
