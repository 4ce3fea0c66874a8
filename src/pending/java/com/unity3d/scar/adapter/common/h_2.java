/*
 * An abstract e_2 base that keeps the given config in d and an empty ConcurrentHashMap in b;
 * fields a and c start out null.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

public abstract class h_2 implements e_2 {
    public final c_2 d;
    public ie.b_2 a;
    public he.a_2 c;
    public final ConcurrentHashMap b;

    public h_2(c_2 scarAdConfig) {
        this.b = new ConcurrentHashMap();
        this.d = scarAdConfig;
    }
}
