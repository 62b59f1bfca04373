/*
 * Steps GDPRConsent through a consent request and a reset, checking its three status getters after
 * each step. Straight after requestConsentForm the consent reads required, and after idling it
 * reads obtained, while the privacy status stays required. A request with false keeps obtained
 * consent, while true forgets it so the next idle obtains it again.
 */
package com.android.inputmethod.latin.util

import com.android.inputmethod.latin.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GDPRConsentTest {

    /**
     * Checks consent status, privacy status and whether consent is required in one call.
     */
    private fun assertStatus(consent: String, privacy: String, required: Boolean, form: GDPRConsent) {
        assertEquals(consent, form.getConsentStatus())
        assertEquals(privacy, form.getConsentPrivacyStatus())
        assertEquals(required, form.isConsentRequired())
    }

    @Test
    fun statusFollowsTheConsentFormAndResetAsksAgain() {
        val activity = Device.startMain().get()
        val form = GDPRConsent(activity)
        // Before any request, both statuses are unknown and consent is not required.
        assertStatus("unknown", "unknown", false, form)

        form.requestConsentForm(false, activity)
        assertStatus("required", "required", true, form)
        Device.idle()
        assertStatus("obtained", "required", true, form)
        assertTrue(form.showRevokeConsent())

        form.requestConsentForm(false, activity) // consent kept
        assertEquals("obtained", form.getConsentStatus())
        Device.idle()
        form.requestConsentForm(true, activity) // consent forgotten, asked again
        assertEquals("required", form.getConsentStatus())
        Device.idle()
        assertStatus("obtained", "required", true, form)
    }
}
