// Stand-in for com.domain.nativelib.NativeLib, the app's native library (it can't be had here).
// The code brought in so far only passes it along (GetHouseAd), so it has no members yet.
package com.domain.nativelib;

public class NativeLib {
}
