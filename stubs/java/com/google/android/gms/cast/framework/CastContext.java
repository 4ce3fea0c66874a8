// Stand-in for the Cast framework's CastContext (com.google.android.gms:play-services-cast-framework,
// not served here). There is no Cast device: getting the shared instance fails as it does on a
// device without Play services.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private CastContext() {}

    public static CastContext getSharedInstance(Context context) {
        throw new IllegalStateException("Cast is not available");
    }
}
