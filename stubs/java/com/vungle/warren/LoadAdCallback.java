// Stand-in for Vungle's LoadAdCallback (com.vungle.warren, not served here).
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
