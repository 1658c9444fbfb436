// Stand-in for the Instacart TrueTime library (not served by any registry): answers the device clock.
package com.instacart.library.truetime;

import java.util.Date;

/** Member names are the library's obfuscated ones, as the app calls them. No NTP here: the time source is the device clock. */
public final class TrueTime {
    private TrueTime() {}

    /** isInitialized: the device clock is always ready. */
    public static boolean e() {
        return true;
    }

    /** now */
    public static Date f() {
        return new Date(System.currentTimeMillis());
    }
}
