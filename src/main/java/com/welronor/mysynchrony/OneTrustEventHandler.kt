/*
 * Connects the OneTrust headless SDK to the app: it shows the banner and preference center, serves
 * as the SDK's event listener and turns the user's choices into stored consent through
 * OTConsentCategoryHelper. Category ids are pulled on demand from the SDK's preference-center JSON
 * into groupIds, and the working selection lives in selectedCategories. Each commit saves the
 * selection and sets the performance flag from whether "C0002" is in it. It then pauses or resumes
 * Clarity through syncClarity. Button callbacks clear the relaunch flag and emit a Login state,
 * and registerListener must run before any of these SDK callbacks arrive.
 */
package com.welronor.mysynchrony

import androidx.fragment.app.FragmentActivity
import com.microsoft.clarity.Clarity
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class OneTrustEventHandler @Inject constructor(
    private val sdk: OTPublishersHeadlessSDK,
    private val consentHelper: OTConsentCategoryHelper
): OTEventListener(),
    OneTrustSDkEventHandler {

    /**
     * Working selection, changed in place by the toggle, commit and reject paths;
     * getSelectedCategories hands out this same instance.
     */
    private val selectedCategories : MutableSet<String> = mutableSetOf<String>()
    /**
     * Receives Login states from button callbacks; a no-op until setStateListener replaces it.
     */
    private var stateListener : (State) -> Unit = {}

    /**
     * Every OptanonGroupId string found in the preference-center data. It is filled only while
     * empty, and its first inserted id serves as the essential category.
     */
    private val groupIds : MutableSet<String> = mutableSetOf()
    companion object

    /**
     * Does nothing when the Clarity feature is off. Otherwise it pauses Clarity while the
     * performance category is off, and resumes it only if it is currently paused.
     */
    fun syncClarity(){
        if (!consentHelper.isClarityEnabled()) return // no logging/no changes

        if (!consentHelper.isPerformanceCategoryEnabled()) {
            Clarity.pause()
        } else if (Clarity.isPaused()) {
            Clarity.resume()
        }
    }

    override fun showBanner(fragmentActivity: FragmentActivity) {
        sdk.showBannerUI(fragmentActivity)
    }

    override fun showPreferenceCenter(fragmentActivity: FragmentActivity) {
        sdk.showPreferenceCenterUI(fragmentActivity)
    }

    /**
     * Requires both the OneTrust feature switch and a completed data download.
     */
    override fun isBannerRequired(): Boolean {
        return consentHelper.isOneTrustEnabled() && hasDataDownloaded()
    }



    override fun getConsentJs(): String? {
        return sdk.getOTConsentJSForWebView()
    }

    override fun registerListener(fragmentActivity: FragmentActivity) {
        sdk.addEventListener(fragmentActivity, this)
    }

    override fun setStateListener( callback:(State) -> Unit){
        this.stateListener = callback
    }

    data class State(val status : ConsentState = ConsentState.Showing){
        sealed class ConsentState{
            data object Showing: ConsentState()
            data object Login: ConsentState()
        }
    }



     /**
      * True only when the feature is on and data is downloaded, and either a relaunch is needed or
      * no categories were ever stored.
      */
     override fun shouldShowConsentUi(): Boolean {
        val shouldShowConsentUi =
            isSdkFeatureEnabled() && hasDataDownloaded() && (needsRelaunch() || (consentHelper.getConsentCategories().isEmpty() && hasDataDownloaded()))

         return shouldShowConsentUi
    }

    private fun logMessage(message: String){
        Timber.d(" $message")
    }

    // Text after the first dash, with spaces removed
    private fun String?.toDismissAction(): String {
        // A null receiver yields an empty string. With no dash, indexOf returns -1 and the whole
        // text is kept. For example, "Banner - Allow All" gives index 7; substring from 8 is "
        // Allow All", and removing spaces yields "AllowAll".
        val index = this?.indexOf("-") ?: 0
        return this?.substring(index + 1)?.replace(" ", "") ?: ""
    }

    /**
     * Walks any nesting of JSONObject and JSONArray depth first, adding each String stored under
     * an "OptanonGroupId" key. Other value types are ignored, and ids already present are not
     * added twice.
     */
    private fun collectGroupIds(values: Any){
        when(values){
            is JSONObject -> {
                for(key in values.keys()){
                    val v = values.get(key)
                    when{
                        key == "Groups" && v is JSONArray -> collectGroupIds(v)
                        key == "OptanonGroupId" && v is String -> groupIds.add(v)
                        else -> collectGroupIds(v)
                    }
                }
            }
            is JSONArray -> {
                for (i in 0 until values.length()) {
                    val item = values.get(i)
                    collectGroupIds(item)
                }
            }
        }
    }

    /**
     * When groupIds is known it replaces the selection wholesale, so an AllowAll dismissal selects
     * every collected group. The performance flag is set before saving, and completed runs last.
     */
    fun commitSelectedCategories(message:String, completed: () -> Unit){
        if (groupIds.isNotEmpty()) {
            replaceSelectedCategories(groupIds)
        }

        consentHelper.setPerformanceCategoryEnabled(selectedCategories.contains(
            "C0002"))
        consentHelper.saveConsentCategories(selectedCategories)
        logMessage("OneTrust - consent ids added from $message $selectedCategories")
        completed()
    }

    /**
     * Group ids are fetched here if no earlier event loaded them, because the branches below read
     * them.
     */
    override fun allSDKViewsDismissed(dismissedReason: String?) {
       if(groupIds.isEmpty()) {
           val preferenceCenterData = sdk.getPreferenceCenterData()
           if(preferenceCenterData != null) collectGroupIds(preferenceCenterData)
       }
        val action = dismissedReason?.toDismissAction()

        // Only AllowAll and RejectAll clear the relaunch flag. Any other dismissal, including a
        // null reason, keeps the current selection, adds the essential id and leaves the flag as
        // it was.
        when(action){
            "AllowAll" -> {
                commitSelectedCategories(dismissedReason.toString(), ::syncClarity)
                consentHelper.ensureBooleanFlag("relaunch_consent_key", false)
            }
            "RejectAll" -> {
                // Clearing first means the saved selection ends up holding only the essential id.
                selectedCategories.clear()
                acceptEssentialCategories(::syncClarity)
                consentHelper.ensureBooleanFlag("relaunch_consent_key", false)
            }
            else -> {  acceptEssentialCategories(::syncClarity)
            }
        }
    }

    /**
     * Expects groupIds to be non-empty whenever the selection is empty, because first() throws on
     * an empty set.
     */
    fun toggleConsentCategory(item: String?, completed: () -> Unit){
        if(selectedCategories.isEmpty()){
            selectedCategories.add(groupIds.first())
        }
        // Merges previously stored ids so a toggle builds on saved consent, not only on this
        // session's picks.
        selectedCategories.addAll(consentHelper.loadConsentCategories())
        // remove returns true when the id was present, so takeUnless yields null and the add is
        // skipped. For example, with {C0001} and item "C0002", remove is false and C0002 is added;
        // toggling it again removes it.
        item?.takeUnless { selectedCategories.remove(it) }
            ?.let { selectedCategories.add(it) }

        consentHelper.setPerformanceCategoryEnabled(selectedCategories.contains("C0002"))
        consentHelper.saveConsentCategories(selectedCategories)
        // An empty selection here leaves the relaunch flag untouched.
        if(selectedCategories.isNotEmpty()){
            consentHelper.ensureBooleanFlag("relaunch_consent_key", false)
        }
        logMessage("OneTrust - addOrRemoveConsentCategory $selectedCategories")
        completed()
    }

    /**
     * Adds the first collected group id to whatever is already selected; the RejectAll path clears
     * the selection beforehand.
     */
    fun acceptEssentialCategories(completed: () -> Unit){
        selectedCategories.add(groupIds.first())
        consentHelper.setPerformanceCategoryEnabled(selectedCategories.contains("C0002"))
        consentHelper.saveConsentCategories(selectedCategories)
        completed()
        logMessage("OneTrust - Selected Accept Essential")
    }

    fun replaceSelectedCategories(value: Set<String>){
        selectedCategories.clear()
        selectedCategories.addAll(value)
    }

    /**
     * Every banner and preference-center button callback clears the relaunch flag and emits Login;
     * saving the categories is left to allSDKViewsDismissed.
     */
    override fun onBannerClickedAcceptAll() {
        consentHelper.ensureBooleanFlag("relaunch_consent_key",false)
        stateListener(State(State.ConsentState.Login))
    }

    override fun onBannerClickedRejectAll() {
        consentHelper.ensureBooleanFlag("relaunch_consent_key",false)
        stateListener(State(State.ConsentState.Login))
    }

    override fun onHideBanner() {

    }

    override fun onHideVendorList() {

    }

    override fun onPreferenceCenterAcceptAll() {
        consentHelper.ensureBooleanFlag("relaunch_consent_key",false)
        stateListener(State(State.ConsentState.Login))
    }

    override fun onPreferenceCenterRejectAll() {
        consentHelper.ensureBooleanFlag("relaunch_consent_key",false)
        stateListener(State(State.ConsentState.Login))
    }

    override fun onPreferenceCenterConfirmChoices() {
        consentHelper.ensureBooleanFlag("relaunch_consent_key",false)
        stateListener(State(State.ConsentState.Login))
    }

    /**
     * Loads group ids on demand because toggleConsentCategory may seed the selection from them.
     */
    override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consent: Int) {
        if(groupIds.isEmpty()) {
            val preferenceCenterData = sdk.getPreferenceCenterData()
            if(preferenceCenterData!=null) collectGroupIds(preferenceCenterData)
        }
        toggleConsentCategory(purposeId, ::syncClarity)
    }


    override fun onPreferenceCenterPurposeLegitimateInterestChanged(
        purposeId: String?,
        legitimateInterest: Int
    ) {

    }

    override fun onShowBanner(reason: OTUIDisplayReason?) {
        logMessage("OneTrust - show banner code -  $reason")
    }

    override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {
        logMessage("OneTrust - preference center action taken $reason")
    }

    override fun onHidePreferenceCenter() {

    }

    override fun onShowVendorList() {

    }

    override fun onVendorListVendorConsentChanged(vendorId: String?, consent: Int) {
        logMessage("OneTrust - Vendor Consent Changed previous $vendorId - new $consent")
    }

    override fun onVendorListVendorLegitimateInterestChanged(
        vendorId: String?,
        legitimateInterest: Int
    ) {

    }

    override fun onVendorConfirmChoices() {

    }

    /**
     * True when the SDK still wants its banner or the stored relaunch flag counts as set.
     */
    fun needsRelaunch():Boolean = isBannerPending() || isRelaunchFlagSet()

   fun isBannerPending():Boolean = sdk.shouldShowBanner()


   /**
    * Returns the live set, not a copy, so outside changes carry into later commits.
    */
   fun getSelectedCategories():MutableSet<String> = selectedCategories

   /**
    * The flag read defaults to true, so a never-written key counts as set until a clearing path
    * writes false.
    */
   fun isRelaunchFlagSet():Boolean = consentHelper.ensureBooleanFlag("relaunch_consent_key") && isSdkFeatureEnabled() && hasDataDownloaded()

    fun getStateListener(): (State) -> Unit = stateListener

    fun getGroupIds(): MutableSet<String> = groupIds

    fun hasDataDownloaded():Boolean = consentHelper.isDataDownloaded()

    fun isSdkFeatureEnabled():Boolean = consentHelper.isOneTrustEnabled()


}
