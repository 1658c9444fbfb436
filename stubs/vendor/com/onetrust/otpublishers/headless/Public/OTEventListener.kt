// Stand-in for the OneTrust CMP SDK (not served by any registry): the app's consent UI callbacks.
package com.onetrust.otpublishers.headless.Public

import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

abstract class OTEventListener {
    abstract fun allSDKViewsDismissed(dismissedReason: String?)
    abstract fun onBannerClickedAcceptAll()
    abstract fun onBannerClickedRejectAll()
    abstract fun onHideBanner()
    abstract fun onHideVendorList()
    abstract fun onPreferenceCenterAcceptAll()
    abstract fun onPreferenceCenterRejectAll()
    abstract fun onPreferenceCenterConfirmChoices()
    abstract fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consent: Int)
    abstract fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, legitimateInterest: Int)
    abstract fun onShowBanner(reason: OTUIDisplayReason?)
    abstract fun onShowPreferenceCenter(reason: OTUIDisplayReason?)
    abstract fun onHidePreferenceCenter()
    abstract fun onShowVendorList()
    abstract fun onVendorListVendorConsentChanged(vendorId: String?, consent: Int)
    abstract fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, legitimateInterest: Int)
    abstract fun onVendorConfirmChoices()
}
