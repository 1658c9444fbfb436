// Stand-in for the Akamai Bot Manager (BMP) SDK (not served by any registry): sensor data computed from this device.
package com.akamai.botman;

import android.os.Build;
import android.os.SystemClock;
import android.util.Base64;
import java.nio.charset.StandardCharsets;

public final class CYFMonitor {
    private CYFMonitor() {}

    /** Device, OS, uptime and time of collection, encoded. */
    public static String getSensorData() {
        String data = "1," + Build.MANUFACTURER + "," + Build.MODEL + "," + Build.VERSION.SDK_INT + ","
                + SystemClock.uptimeMillis() + "," + System.currentTimeMillis();
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
