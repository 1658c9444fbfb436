/*
 * Runs the two checks an app makes before sign-in against the local server: the app kill-switch,
 * whose callback must report the version as fine, and the downtime document, which must report no
 * current event. Each assertion only checks that the callback's first argument is not null.
 */
package com.welronor.synchronysdk

import com.welronor.synchronysdk.downtimeevents.DowntimeEventsService
import com.welronor.synchronysdk.downtimeevents.interfaces.DowntimeEventsServiceClient
import com.welronor.synchronysdk.downtimeevents.interfaces.syfcallbacks.DowntimeEventsCallback
import com.welronor.synchronysdk.killswitch.KillSwitchService
import com.welronor.synchronysdk.killswitch.interfaces.syfcallbacks.KillSwitchCallback
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pre-login checks read the backend's kill-switch and downtime documents. */
@RunWith(RobolectricTestRunner::class)
class SdkKillSwitchDowntimeTest {
    @Test
    fun sdkVersionAboveTheMinimumIsOkAndNoDowntimeIsCurrent() = SdkBackend().use { env ->
        val events = Events()
        KillSwitchService(env.syf).checkAppKillSwitch(events.proxy(KillSwitchCallback::class.java))
        assertNotNull(events.await("onKillSwitchAppVersionOKResponse")[0])
        val client = env.syf.retrofit.create(DowntimeEventsServiceClient::class.java)
        // The downtime URL is passed in directly, pointing at a document the server hosts, and the
        // client comes from the SDK's Retrofit.
        DowntimeEventsService(env.server.url + "killswitch/paysoldowntimeevents.json", "mysynchrony", client, env.syf.deviceId)
            .checkDowntimeEvents(events.proxy(DowntimeEventsCallback::class.java))
        assertNotNull(events.await("onNoDowntimeEvent")[0])
    }
}
