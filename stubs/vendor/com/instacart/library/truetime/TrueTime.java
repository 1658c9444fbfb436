// Stand-in for the Instacart TrueTime library (not served by any registry): answers the device clock.
package com.instacart.library.truetime;

import java.util.Date;

/** No NTP here: the time source is the device clock. */
public final class TrueTime {
    private TrueTime() {}

    /** The device clock is always ready. */
    public static boolean isInitialized() {
        return true;
    }

    public static Date now() {
        return new Date(System.currentTimeMillis());
    }
}
