/*
 * Asks the content service for the page named freeze_card from the MYSYNCHRONY origin without
 * signing in, then checks the page name and the name of its first section. The response is read
 * from the first argument of the success callback.
 */
package com.welronor.synchronysdk

import com.welronor.synchronysdk.owcs.OWCSCallback
import com.welronor.synchronysdk.owcs.OWCSContentOrigins
import com.welronor.synchronysdk.owcs.OWCSPageContentResponse
import com.welronor.synchronysdk.owcs.OWCSService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A page looked up by name comes back with the content the backend holds for it. */
@RunWith(RobolectricTestRunner::class)
class SdkContentTest {
    @Test
    fun pageByNameReturnsItsContent() = SdkBackend().use { env ->
        val events = Events()
        OWCSService().owcsGetPages(events.proxy(OWCSCallback::class.java), OWCSContentOrigins.MYSYNCHRONY, "freeze_card", env.syf)
        val page = (events.await("onOWCSPageContentSuccess")[0] as OWCSPageContentResponse).page!!
        assertEquals("freeze_card", page.name)
        assertEquals("freeze_card_tooltip_content", page.sections!![0].name)
    }
}
