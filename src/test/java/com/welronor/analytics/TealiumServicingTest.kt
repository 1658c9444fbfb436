/*
 * Checks that TealiumServicing, once initialised with an analytics config and a version name set
 * on Robolectric's package manager, sends each tracked view to Tealium with its event name, page
 * name, correlation id, app version and a mapped existing-user flag. The test notes how many
 * events Tealium already holds, tracks two views and reads only the new ones.
 */
package com.welronor.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tealium.core.Tealium
import com.welronor.analytics.data.AnalyticsConfig
import com.welronor.analytics.data.ViewEventData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tracked view reaches Tealium with the page fields and the first-login flag mapped. */
@RunWith(RobolectricTestRunner::class)
class TealiumServicingTest {
    @Test
    fun viewIsDispatchedWithItsPageAndExistingUserFlag() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The version written into the shadow package info is what the dispatched event must
        // report as app_version.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "5.6.1"
        assertTrue(TealiumServicing.initialize(app, AnalyticsConfig("acct", "profile", false, "client", "corr-1")).isSuccess)
        val before = Tealium.tracked.size
        val view = { first: Boolean -> ViewEventData("pageView", "CC", "kind", "Payments", "One-Time", "pay_bill", "", "", first, "q") }
        assertTrue(TealiumServicing.trackView(view(true)).isSuccess)
        assertTrue(TealiumServicing.trackView(view(false)).isSuccess)
        // Dropping the events tracked before this test leaves the two new ones in tracking order;
        // the destructuring throws if fewer than two follow.
        val (firstLogin, returning) = Tealium.tracked.drop(before)
        assertEquals("pageView", firstLogin.get("tealium_event"))
        assertEquals("pay_bill", firstLogin.get("pagename"))
        assertEquals("corr-1", firstLogin.get("correlation_id"))
        assertEquals("5.6.1", firstLogin.get("app_version"))
        // The flag is inverted: a first-login view (true) reports "n" and a returning one (false)
        // reports "y".
        assertEquals("n", firstLogin.get("existing_user"))
        assertEquals("y", returning.get("existing_user"))
    }
}
