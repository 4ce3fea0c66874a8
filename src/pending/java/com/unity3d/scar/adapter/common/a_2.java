/*
 * Creates errors in the GMA domain, each passing a b_2 code, an optional reason and argument
 * values to i_2.
 */
package com.unity3d.scar.adapter.common;

public final class a_2 extends i_2 {
    // Error raised when SCAR is not present in the platform
    public a_2(Object... args) {
        // The reason stays null here, while the factories below format one.
        super(b_2.SCAR_NOT_PRESENT, null, args);
    }

    public static a_2 a(he.c_2 scarAdMetadata) {
        // The message and the first argument both use scarAdMetadata.a, followed by .b and then
        // the message.
        String message = String.format("Cannot show ad that is not loaded for placement %s", scarAdMetadata.a);
        return new a_2(b_2.AD_NOT_LOADED_ERROR, message, new Object[]{scarAdMetadata.a, scarAdMetadata.b, message});
    }

    public static a_2 b(he.c_2 scarAdMetadata) {
        String message = String.format("Missing queryInfoMetadata for ad %s", scarAdMetadata.a);
        return new a_2(b_2.QUERY_NOT_FOUND_ERROR, message, new Object[]{scarAdMetadata.a, scarAdMetadata.b, message});
    }

    public a_2(b_2 gmaAdsError, String reason, Object... args) {
        super(gmaAdsError, reason, args);
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }
}
