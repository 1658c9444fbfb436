/*
 * Models a JSON payload of remotely supplied URLs and deep links, decoded with
 * kotlinx.serialization. The outer class holds two keys: an object under cc_urls, decoded into the
 * nested DynamicUrls, and a string array under airship_whitelist_urls. Every property is a
 * nullable var that defaults to null, so a payload that leaves out any key still decodes, and
 * callers must null-check each value before use.
 */
package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicUrlResponse(
    @SerialName("cc_urls")
    var ccUrls: DynamicUrls? = null,

    @SerialName("airship_whitelist_urls")
    var airshipWhitelistUrls: ArrayList<String>? = null
) {
    /**
     * Holds one nullable string per key inside the cc_urls object, and the values are kept as
     * given, with no URL checks or parsing here. Property names do not always echo their keys: for
     * example, cc_card_activation_url lands in dcCardActivationUrl and wa_health_policy_url lands
     * in washingtonHealthPolicyUrl, so search by the SerialName when tracing a key. Because the
     * properties are var, decoded values can be overwritten after parsing.
     */
    @Serializable
    data class DynamicUrls(
        @SerialName("playstore_URL")
        var playstoreUrl: String? = null,

        @SerialName("playstore_base_URL")
        var playstoreBaseUrl: String? = null,

        @SerialName("carecredit_facebook_url")
        var carecreditFacebookUrl: String? = null,

        @SerialName("carecredit_twitter_url")
        var carecreditTwitterUrl: String? = null,

        @SerialName("carecredit_youtube_url")
        var carecreditYoutubeUrl: String? = null,

        @SerialName("carecredit_linkedin_url")
        var carecreditLinkedInUrl: String? = null,

        @SerialName("carecredit_instagram_url")
        var carecreditInstagramUrl: String? = null,

        @SerialName("carecredit_pinterest_url")
        var carecreditPinterestUrl: String? = null,

        @SerialName("forgot_username_url")
        var forgotUsernameUrl: String? = null,

        @SerialName("forgot_password_url")
        var forgotPasswordUrl: String? = null,

        @SerialName("registration_url")
        var registrationUrl: String? = null,

        @SerialName("electronic_communications_url")
        var electronicCommunicationsUrl: String? = null,

        @SerialName("consumer_center_url")
        var consumerCenterUrl: String? = null,

        @SerialName("carecredit_apply_url")
        var carecreditApplyUrl: String? = null,

        @SerialName("carecredit_login_url")
        var carecreditLoginUrl: String? = null,

        @SerialName("refer_provider_url")
        var referProviderUrl: String? = null,

        @SerialName("carecredit_url")
        var carecreditUrl: String? = null,

        @SerialName("manage_rewards_url_plus")
        var manageRewardsUrlPlus: String? = null,

        @SerialName("manage_rewards_url_mastercard")
        var manageRewardsUrlMastercard: String? = null,

        @SerialName("health_money_url")
        var healthMoneyUrl: String? = null,

        @SerialName("share_your_story_url")
        var shareYourStoryUrl: String? = null,

        @SerialName("learn_more_partners_url")
        var learnMorePartnersUrl: String? = null,

        @SerialName("mobile_wallet_url")
        var mobileWalletUrl: String? = null,

        @SerialName("carecredit_plus_url")
        var carecreditPlusUrl: String? = null,

        @SerialName("plus_locations_url")
        var plusLocationsUrl: String? = null,

        @SerialName("carecredit_payment_calculator_url")
        var carecreditPaymemtCalculatorUrl: String? = null,

        @SerialName("cc_card_activation_url")
        var dcCardActivationUrl: String? = null,

        @SerialName("ca_consent_policy_url")
        var caConsentPolicyUrl: String? = null,

        @SerialName("wa_health_policy_url")
        var washingtonHealthPolicyUrl: String? = null,

        @SerialName("hw_offers_url")
        var hwOffersUrl: String? = null,

        @SerialName("accessibility_url")
        var accessibilityUrl: String? = null,

        @SerialName("account_servicing_error_web_site")
        var accountServicingErrorWebSite: String? = null,

        @SerialName("privacy_policy_url")
        var privacyPolicyUrl: String? = null,

        @SerialName("terms_and_conditions_url")
        var termsAndConditionsUrl: String? = null,

        @SerialName("account_summary_deep_link")
        var accountSummaryDeepLink: String? = null,

        @SerialName("pmp_intro_deep_link")
        var pmpIntroDeepLink: String? = null,

        @SerialName("locator_deep_link")
        var locatorDeepLink: String? = null,

        @SerialName("payment_deep_link")
        var paymentDeepLink: String? = null,

        @SerialName("payment_landing_deep_link")
        var paymentLandingDeepLink: String? = null
    )
}
