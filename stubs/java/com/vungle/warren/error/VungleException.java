// Stand-in for Vungle's VungleException (com.vungle.warren.error, not served here).
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int NO_SERVE = 1;

    public VungleException(int code) {
        super("Vungle error " + code + " (stand-in)");
    }
}
