// Stand-in for Unity Ads' UnityAdsShowOptions (com.unity3d.ads, not served here).
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
