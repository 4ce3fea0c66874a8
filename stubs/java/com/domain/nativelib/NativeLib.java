// Stand-in for com.domain.nativelib.NativeLib, the app's native library (it can't be had here).
// The real library hands out the hidden hosts of the stream providers and resolvers; this one
// answers getProviderUrl(name) from the setting "nativelib.<name>" (default: empty, i.e. unknown),
// which the start and the tests point at stand-in pages on 127.0.0.1. It decodes nothing.
package com.domain.nativelib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class NativeLib {
    public static final String PREFIX = "nativelib.";
    private static Context appContext;
    private final SharedPreferences preferences;

    public NativeLib() {
        this(null);
    }

    public NativeLib(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Remembers the application context whose default settings answer getProviderUrl. */
    public void sayHello(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The real library returns an integrity code; the stand-in has none. */
    public String getCode(Context context) {
        sayHello(context);
        return "";
    }

    public String getProviderUrl(String name) {
        SharedPreferences prefs = preferences;
        if (prefs == null && appContext != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        }
        if (prefs == null) return "";
        String url = prefs.getString(PREFIX + name, "");
        return url == null ? "" : url;
    }
}
