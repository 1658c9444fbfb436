// Stand-in for the OneTrust CMP SDK (not served by any registry): keeps the consent choices made in its UI and answers them.
package com.onetrust.otpublishers.headless.Public

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * Consent is kept per category group in shared preferences. The groups are the standard OneTrust
 * categories, which [startSDK] answers as the domain's data (the real SDK downloads it); the first is always active.
 * The UI is headless here: a test plays the user's choice with [saveConsent] / [updatePurposeConsent].
 * Like the SDK's own UI, it reports to the listener last added through any instance.
 */
class OTPublishersHeadlessSDK(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * The domain data download: answers on the main thread, as the SDK does, with this stand-in's category groups for
     * the given domain and language; a blank storage location, domain id or language fails as invalid input.
     */
    fun startSDK(domainURL: String, domainId: String, languageCode: String, params: OTSdkParams?, loadOffline: Boolean, otCallback: OTCallback) {
        val main = Handler(Looper.getMainLooper())
        if (listOf(domainURL, domainId, languageCode).any { it.isBlank() }) {
            main.post { otCallback.onFailure(OTResponse("OT_ERROR", 400, "Invalid storage location, domain id or language", null)) }
            return
        }
        val data = getPreferenceCenterData()!!.put("DomainId", domainId).put("Language", languageCode).toString()
        main.post { otCallback.onSuccess(OTResponse("OT_SUCCESS", 200, "Data downloaded from $domainURL", data)) }
    }

    fun addEventListener(activity: FragmentActivity, listener: OTEventListener) {
        eventListener = listener
    }

    fun showBannerUI(activity: FragmentActivity) {
        eventListener?.onShowBanner(OTUIDisplayReason(101, "Banner shown"))
    }

    fun showPreferenceCenterUI(activity: FragmentActivity) {
        eventListener?.onShowPreferenceCenter(OTUIDisplayReason(201, "Preference center shown"))
    }

    /** The banner is due until a consent interaction has been saved. */
    fun shouldShowBanner(): Boolean = !prefs.contains(KEY_CONSENTED_DATE)

    /** 1 consented, 0 not, -1 unknown group or no choice yet. */
    fun getConsentStatusForGroupId(groupId: String): Int =
        if (groupId == GROUPS.first().first) 1 else prefs.getInt(groupId, -1)

    fun getPreferenceCenterData(): JSONObject? = JSONObject().put(
        "Groups",
        JSONArray().apply {
            GROUPS.forEach { (id, name) ->
                put(JSONObject().put("OptanonGroupId", id).put("GroupName", name).put("Status", getConsentStatusForGroupId(id)))
            }
        },
    )

    /** The consent as the script a WebView runs to share it, or null before any choice. */
    fun getOTConsentJSForWebView(): String? {
        val date = prefs.getLong(KEY_CONSENTED_DATE, -1L).takeIf { it >= 0 } ?: return null
        val groups = GROUPS.joinToString(",") { (id, _) -> "$id:${maxOf(getConsentStatusForGroupId(id), 0)}" }
        val consent = JSONObject().put("consentedDate", date).put("groups", groups)
        return "javascript:(function(){window.OTExternalConsent = $consent;})();"
    }

    /** A category toggled in the preference center (kept until the user confirms). */
    fun updatePurposeConsent(groupId: String, consent: Boolean) {
        prefs.edit().putInt(groupId, if (consent) 1 else 0).apply()
        val status = if (consent) 1 else 0
        eventListener?.onPreferenceCenterPurposeConsentChanged(groupId, status)
    }

    /** The user's closing choice, one of the interaction types ("Banner - Allow All", ...). */
    fun saveConsent(interactionType: String) {
        val edit = prefs.edit().putLong(KEY_CONSENTED_DATE, System.currentTimeMillis())
        when (interactionType) {
            BANNER_ALLOW_ALL, PC_ALLOW_ALL -> GROUPS.forEach { edit.putInt(it.first, 1) }
            BANNER_REJECT_ALL, PC_REJECT_ALL -> GROUPS.drop(1).forEach { edit.putInt(it.first, 0) }
        }
        edit.apply()
        eventListener?.let {
            when (interactionType) {
                BANNER_ALLOW_ALL -> it.onBannerClickedAcceptAll()
                BANNER_REJECT_ALL -> it.onBannerClickedRejectAll()
                PC_ALLOW_ALL -> it.onPreferenceCenterAcceptAll()
                PC_REJECT_ALL -> it.onPreferenceCenterRejectAll()
                PC_CONFIRM -> it.onPreferenceCenterConfirmChoices()
            }
            if (interactionType.startsWith("Banner")) it.onHideBanner() else it.onHidePreferenceCenter()
            it.allSDKViewsDismissed(interactionType)
        }
    }

    companion object {
        @Volatile
        private var eventListener: OTEventListener? = null
        private const val PREFS = "com.onetrust.consent"
        private const val KEY_CONSENTED_DATE = "consentedDate"
        const val BANNER_ALLOW_ALL = "Banner - Allow All"
        const val BANNER_REJECT_ALL = "Banner - Reject All"
        const val PC_ALLOW_ALL = "Preference Center - Allow All"
        const val PC_REJECT_ALL = "Preference Center - Reject All"
        const val PC_CONFIRM = "Preference Center - Confirm"
        private val GROUPS = listOf(
            "C0001" to "Strictly Necessary Cookies",
            "C0002" to "Performance Cookies",
            "C0003" to "Functional Cookies",
            "C0004" to "Targeting Cookies",
        )
    }
}
