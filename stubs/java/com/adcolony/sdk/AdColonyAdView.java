// Stand-in for AdColony's AdColonyAdView (com.adcolony.sdk, not served here): a plain labelled view.
package com.adcolony.sdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdColonyAdView extends TextView {
    AdColonyAdView(Context context, String zoneId) {
        super(context);
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
    }
}
