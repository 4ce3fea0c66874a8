// Stand-in for the Cast framework's CastButtonFactory (com.google.android.gms:play-services-cast-framework,
// not served here). With no Cast route the button is left as it is.
package com.google.android.gms.cast.framework;

import android.content.Context;
import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {}

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
    }
}
