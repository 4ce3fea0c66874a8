// Stand-in for Vungle's VungleBanner (com.vungle.warren, not served here): a plain labelled view.
package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class VungleBanner extends TextView {
    VungleBanner(Context context) {
        super(context);
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
    }
}
