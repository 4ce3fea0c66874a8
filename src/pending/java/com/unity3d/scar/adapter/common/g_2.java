/*
 * A Runnable that, when run, calls a on the adapter's c field with the activity captured at
 * construction.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;

public final class g_2 implements Runnable {
    public final h_2 c;
    public final Activity a;

    public g_2(h_2 adapter, Activity activity) {
        this.c = adapter;
        this.a = activity;
    }

    @Override
    public final void run() {
        this.c.c.a(this.a);
    }
}
