/*
 * Holds a set of URL and deep-link strings that Gson reads from JSON, with one nullable property
 * per key. Each @SerializedName fixes the exact JSON key, so renaming a Kotlin property leaves the
 * wire format unchanged, while editing a key string changes what gets read. Every property starts
 * as null and stays null when its key is absent or holds JSON null, so callers must null-check
 * before use. The @Expose marks take effect only if the Gson instance is built to exclude
 * unannotated fields, and in that case a new property needs both annotations to be read or
 * written.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DynamicUrls {
    @SerializedName("account_servicing_error_web_site")
    @Expose
    var accountServicingErrorWebSite: String? = null

    @SerializedName("account_summary_deep_link")
    @Expose
    var accountSummaryDeepLink: String? = null

    @SerializedName("accessibility_url")
    @Expose
    var accessibilityUrl: String? = null

    /**
     * The property name begins with "dc" while the key begins with "cc". Binding follows only the
     * key string, so code that needs this value must read this property.
     */
    @SerializedName("cc_card_activation_url")
    @Expose
    var dcCardActivationUrl: String? = null

    @SerializedName("carecredit_apply_url")
    @Expose
    var carecreditApplyUrl: String? = null

    @SerializedName("carecredit_login_url")
    @Expose
    var carecreditLoginUrl: String? = null

    /**
     * The spelling of the property name has no effect on parsing, because only the annotated key
     * has to match the JSON.
     */
    @SerializedName("carecredit_payment_calculator_url")
    @Expose
    var carecreditPaymemtCalculatorUrl: String? = null

    @SerializedName("carecredit_plus_url")
    @Expose
    var carecreditPlusUrl: String? = null

    @SerializedName("carecredit_url")
    @Expose
    var carecreditUrl: String? = null

    @SerializedName("carecredit_facebook_url")
    @Expose
    var carecreditFacebookUrl: String? = null

    @SerializedName("carecredit_instagram_url")
    @Expose
    var carecreditInstagramUrl: String? = null

    @SerializedName("carecredit_linkedin_url")
    @Expose
    var carecreditLinkedInUrl: String? = null

    @SerializedName("carecredit_pinterest_url")
    @Expose
    var carecreditPinterestUrl: String? = null

    @SerializedName("carecredit_twitter_url")
    @Expose
    var carecreditTwitterUrl: String? = null

    @SerializedName("carecredit_youtube_url")
    @Expose
    var carecreditYoutubeUrl: String? = null

    @SerializedName("ca_consent_policy_url")
    @Expose
    var caConsentPolicyUrl: String? = null

    @SerializedName("consumer_center_url")
    @Expose
    var consumerCenterUrl: String? = null

    @SerializedName("electronic_communications_url")
    @Expose
    var electronicCommunicationsUrl: String? = null

    @SerializedName("forgot_password_url")
    @Expose
    var forgotPasswordUrl: String? = null

    @SerializedName("forgot_username_url")
    @Expose
    var forgotUsernameUrl: String? = null

    @SerializedName("health_money_url")
    @Expose
    var healthMoneyUrl: String? = null

    @SerializedName("hw_offers_url")
    @Expose
    var hwOffersUrl: String? = null

    @SerializedName("learn_more_partners_url")
    @Expose
    var learnMorePartnersUrl: String? = null

    @SerializedName("locator_deep_link")
    @Expose
    var locatorDeepLink: String? = null

    @SerializedName("manage_rewards_url_mastercard")
    @Expose
    var manageRewardsUrlMastercard: String? = null

    @SerializedName("manage_rewards_url_plus")
    @Expose
    var manageRewardsUrlPlus: String? = null

    @SerializedName("mobile_wallet_url")
    @Expose
    var mobileWalletUrl: String? = null

    @SerializedName("payment_deep_link")
    @Expose
    var paymentDeepLink: String? = null

    @SerializedName("payment_landing_deep_link")
    @Expose
    var paymentLandingDeepLink: String? = null

    /**
     * Gson matches keys case-sensitively, so the upper-case "URL" in this key and the next one
     * must stay exactly as the payload spells it. A lower-case "url" here would leave the property
     * null.
     */
    @SerializedName("playstore_base_URL")
    @Expose
    var playstoreBaseUrl: String? = null

    @SerializedName("playstore_URL")
    @Expose
    var playstoreUrl: String? = null

    @SerializedName("plus_locations_url")
    @Expose
    var plusLocationsUrl: String? = null

    @SerializedName("pmp_intro_deep_link")
    @Expose
    var pmpIntroDeepLink: String? = null

    @SerializedName("privacy_policy_url")
    @Expose
    var privacyPolicyUrl: String? = null

    @SerializedName("refer_provider_url")
    @Expose
    var referProviderUrl: String? = null

    @SerializedName("registration_url")
    @Expose
    var registrationUrl: String? = null

    @SerializedName("share_your_story_url")
    @Expose
    var shareYourStoryUrl: String? = null

    @SerializedName("terms_and_conditions_url")
    @Expose
    var termsAndConditionsUrl: String? = null

    /**
     * Here too the property name differs from its key, and only the key string decides which JSON
     * field is stored in this property.
     */
    @SerializedName("wa_health_policy_url")
    @Expose
    var washingtonHealthPolicyUrl: String? = null
}
