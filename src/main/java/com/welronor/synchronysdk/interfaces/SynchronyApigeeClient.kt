/*
 * Retrofit declarations for signed-in gateway calls; each relative path is resolved against the
 * base URL of the Retrofit instance that creates the proxy, and nothing is sent until the returned
 * Call is executed or enqueued. Eight of the nine methods send X-SYF-Request-TrackingId and
 * X-SYF-Client-Id, and provisionWallet sends only the tracking id. The three e-bill and autopay
 * methods also send session and device ids. Retrofit leaves a null header or query argument out of
 * the request but rejects a null body.
 */
package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.accountsummary.AccountSummaryRawResponse
import com.welronor.synchronysdk.autopay.enrollment.request.AutoPayEnrollmentRequest
import com.welronor.synchronysdk.autopay.enrollment.response.AutoPayEnrollmentResponse
import com.welronor.synchronysdk.carecredit.knowledgecenter.CareCreditKnowledgeCenterResponse
import com.welronor.synchronysdk.creditaccounts.CreditAccountsRawResponse
import com.welronor.synchronysdk.samltoken.responses.SAMLTokenResponse
import com.welronor.synchronysdk.statements.ebillenrollment.EbillEnrollmentRequest
import com.welronor.synchronysdk.statements.ebillenrollment.EbillEnrollmentResponse
import com.welronor.synchronysdk.statements.ebillenrollmenteligibility.EbillEnrollmentEligibilityResponse
import com.welronor.synchronysdk.wallet.provisioning.request.WalletRequest
import com.welronor.synchronysdk.wallet.provisioning.response.WalletResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The Apigee gateway, signed-in calls (the access token rides on the client's interceptor).
 */
interface SynchronyApigeeClient {

    /**
     * The account is picked by the cipher.accountId and accountIdType query pair, appended in
     * parameter order: values A and T give
     * v1/credit/accounts/summary?cipher.accountId=A&accountIdType=T, and a null value drops its
     * pair.
     */
    @GET("v1/credit/accounts/summary")
    fun getAccountSummary(@Header("X-SYF-Request-TrackingId") trackingId: String?, @Header("X-SYF-Client-Id") clientId: String?,
                          @Query("cipher.accountId") accountId: String?, @Query("accountIdType") accountIdType: String?): Call<AccountSummaryRawResponse>

    /**
     * Uses the same account query pair as getAccountSummary, adds an Accept-Language header and
     * narrows the result by lineOfBusiness and portfolios, each left off the URL when null.
     */
    @GET("v1/credit/accounts")
    fun getCreditAccounts(@Header("X-SYF-Request-TrackingId") trackingId: String?, @Header("X-SYF-Client-Id") clientId: String?,
                          @Header("Accept-Language") language: String?, @Query("cipher.accountId") accountId: String?,
                          @Query("accountIdType") accountIdType: String?, @Query("lineOfBusiness") lineOfBusiness: String?,
                          @Query("portfolios") portfolios: String?): Call<CreditAccountsRawResponse>

    /**
     * POST whose enrollment object is written as the body by the Retrofit converter;
     * X-SYF-Session-Id and X-SYF-Device-Id are sent beside the tracking and client ids.
     */
    @POST("v1/credit/billing/payments/autopay")
    fun autoPayEnrollment(@Header("X-SYF-Request-TrackingId") trackingId: String?, @Header("X-SYF-Client-Id") clientId: String?,
                          @Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Device-Id") deviceId: String?,
                          @Body request: AutoPayEnrollmentRequest?): Call<AutoPayEnrollmentResponse>

    /**
     * Sent as PUT on the same path that getEbillEnrollmentEligibility reads with GET, so the HTTP
     * method alone tells the two operations apart.
     */
    @PUT("v1/credit/accounts/statements/enrollment")
    fun ebillEnrollment(@Header("X-SYF-Request-TrackingId") trackingId: String?, @Header("X-SYF-Client-Id") clientId: String?,
                        @Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Device-Id") deviceId: String?,
                        @Body request: EbillEnrollmentRequest?): Call<EbillEnrollmentResponse>

    /**
     * The alias argument fills the cipher.accountId query key, and username is also sent as a
     * query parameter; a GET carries no body.
     */
    @GET("v1/credit/accounts/statements/enrollment")
    fun getEbillEnrollmentEligibility(@Header("X-SYF-Request-TrackingId") trackingId: String?, @Header("X-SYF-Client-Id") clientId: String?,
                                      @Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Device-Id") deviceId: String?,
                                      @Query("cipher.accountId") accountAlias: String?, @Query("username") username: String?): Call<EbillEnrollmentEligibilityResponse>

    /**
     * Both path segments are URL-encoded and substituted in order: section faq and brand b give
     * v1/utility/content/keyvalues/faq/b.
     */
    @GET("v1/utility/content/keyvalues/{section}/{brand}")
    fun carecreditKnowledgeCenter(@Header("X-SYF-Request-TrackingId") trackingId: String?, @Header("X-SYF-Client-Id") clientId: String?,
                                  @retrofit2.http.Path("section") section: String, @retrofit2.http.Path("brand") brand: String): Call<CareCreditKnowledgeCenterResponse>

    /**
     * Names the account through X-SYF-Account-Id and X-SYF-Account-Id-Type headers rather than
     * query parameters.
     */
    @GET("v1/utility/saml/rewards")
    fun getSamlTokenRewards(@Header("X-SYF-Request-TrackingId") trackingID: String?, @Header("X-SYF-Client-Id") clientId: String?,
                            @Header("X-SYF-Account-Id") accountId: String?, @Header("X-SYF-Account-Id-Type") accountIdType: String?): Call<SAMLTokenResponse>

    /**
     * Sends only the tracking id header with the body, without the client id the other methods
     * add.
     */
    @POST("v1/wallet/provisioning")
    fun provisionWallet(@Header("X-SYF-Request-TrackingId") trackingId: String?, @Body request: WalletRequest?): Call<WalletResponse>

    /**
     * Uses the same four headers as getSamlTokenRewards and returns the same WalletResponse type
     * as provisionWallet.
     */
    @GET("v1/wallet/cardholder")
    fun getCardHolderDetails(@Header("X-SYF-Request-TrackingId") trackingId: String?, @Header("X-SYF-Client-Id") clientId: String?,
                             @Header("X-SYF-Account-Id") accountId: String?, @Header("X-SYF-Account-Id-Type") accountIdType: String?): Call<WalletResponse>
}
