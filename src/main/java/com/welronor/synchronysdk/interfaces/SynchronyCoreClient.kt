/*
 * Retrofit declarations for the core paysol service; 27 of the 28 methods send X-SYF-Session-Id
 * and X-SYF-Request-TrackingId, and getRewards sends neither. The Boolean X-SYF-Auth-Required
 * header is non-null, so Retrofit always sends it as the text true or false. Login, pre-login
 * contact, the card-type lookup, both forgot-username calls and the kill-switch read carry no auth
 * flag. Login, add-bank and both forgot-username calls also send X-SYF-Sensor-Data.
 * genericFileDownload and getKillSwitchData take a URL argument instead of a fixed path, which
 * replaces or resolves against the base URL.
 */
package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.accountrefresh.AccountRefreshRequest
import com.welronor.synchronysdk.accountrefresh.AccountRefreshResponse
import com.welronor.synchronysdk.accountservice.contactus.ContactUsRequest
import com.welronor.synchronysdk.accountservice.contactus.ContactUsResponse
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCRequest
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCResponse
import com.welronor.synchronysdk.addabank.AddBankRequest
import com.welronor.synchronysdk.addabank.AddBankResponse
import com.welronor.synchronysdk.cancelpayment.CancelPaymentRequest
import com.welronor.synchronysdk.cancelpayment.CancelPaymentResponse
import com.welronor.synchronysdk.carecredit.pushnotifications.get.GetNotificationResponse
import com.welronor.synchronysdk.carecredit.pushnotifications.get.GetPushNotificationRequest
import com.welronor.synchronysdk.carecredit.pushnotifications.update.UpdateNotificationResponse
import com.welronor.synchronysdk.carecredit.pushnotifications.update.UpdatePushNotificationRequest
import com.welronor.synchronysdk.cli.eligibility.CliEligibilityRequest
import com.welronor.synchronysdk.cli.eligibility.CliEligibilityResponse
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseFullResponse
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseRequest
import com.welronor.synchronysdk.digitalcard.DigitalCardFullResponse
import com.welronor.synchronysdk.digitalcard.DigitalCardRequest
import com.welronor.synchronysdk.fetchbank.FetchBankRequest
import com.welronor.synchronysdk.fetchbank.FetchBankResponse
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsValidateAnswerResponse
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsVerifyDetailsResponse
import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ValidateSecurityQuestionRequest
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.VerifyUserDetailsRequest
import com.welronor.synchronysdk.killswitch.models.responses.KillSwitchResponse
import com.welronor.synchronysdk.login.LoginRequest
import com.welronor.synchronysdk.login.LoginResponse
import com.welronor.synchronysdk.makeapayment.MakePaymentRequest
import com.welronor.synchronysdk.makeapayment.MakePaymentResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsRequest
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse
import com.welronor.synchronysdk.otp.cvv.eligibility.CvvEligibilityRequest
import com.welronor.synchronysdk.otp.cvv.eligibility.CvvEligibilityResponse
import com.welronor.synchronysdk.otp.cvv.override.VerifyCvvRequest
import com.welronor.synchronysdk.otp.cvv.override.VerifyCvvResponse
import com.welronor.synchronysdk.otp.initiate.InitiateOtpReponse
import com.welronor.synchronysdk.otp.initiate.InitiateOtpRequest
import com.welronor.synchronysdk.otp.registerdevice.RegisterDeviceRequest
import com.welronor.synchronysdk.otp.registerdevice.RegisterDeviceResponse
import com.welronor.synchronysdk.otp.validate.ValidateOtpRequest
import com.welronor.synchronysdk.otp.validate.ValidateOtpResponse
import com.welronor.synchronysdk.promopurchases.GetPromoPurchaseRequest
import com.welronor.synchronysdk.promopurchases.PromoPurchasesResponse
import com.welronor.synchronysdk.rewards.RewardsRequest
import com.welronor.synchronysdk.rewards.responses.RewardsResponse
import com.welronor.synchronysdk.statements.availablestatements.GetAccountStatementDetailsRequest
import com.welronor.synchronysdk.statements.availablestatements.GetAccountStatementDetailsResponse
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryRequest
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The core (session-token) service. Every call carries the session and request-tracking ids;
 * the boolean header marks calls that need the signed-in user's access token.
 */
interface SynchronyCoreClient {

    /**
     * Posts the sign-in body with session, tracking and sensor-data headers and no auth flag; a
     * null sensor value just drops that header.
     */
    @POST("paysol/Login/api/rest/v1_0/login")
    fun getLoginResponse(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                         @Header("X-SYF-Sensor-Data") sensorData: String?, @Body request: LoginRequest?): Call<LoginResponse>

    /**
     * The caller chooses the authRequired value on each call; this declaration fixes no default.
     */
    @POST("paysol/MultiAccounts/api/rest/v1_0/multiaccounts")
    fun getMultiAccountResponse(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                                @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: MultiAcctsRequest?): Call<MultiAcctsResponse>

    /**
     * Same header set as getMultiAccountResponse, but on the AccountRefresh singleaccount path
     * with its own request and reply types.
     */
    @POST("paysol/AccountRefresh/api/rest/v1_0/singleaccount")
    fun getSingleAccount(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                         @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: AccountRefreshRequest?): Call<AccountRefreshResponse>

    /**
     * With no query or path parameters, whatever selects the transactions must travel inside the
     * TransactionHistoryRequest body.
     */
    @POST("paysol/TransactionHistory/api/rest/v1_0/transactionhistory")
    fun getTransactionHistoryDetails(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                                     @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: TransactionHistoryRequest?): Call<TransactionHistoryResponse>

    /**
     * Sends only the auth flag beside the body, with no session or tracking headers.
     */
    @POST("paysol/Rewards/api/rest/v1_0/rewards")
    fun getRewards(@Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: RewardsRequest?): Call<RewardsResponse>

    /**
     * Session, tracking and auth headers with the promo-purchase request as the body; the reply is
     * parsed into PromoPurchasesResponse.
     */
    @POST("paysol/PromoPurchases/api/rest/v1_0/promopurchases")
    fun getPromotionalPurchases(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                                @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: GetPromoPurchaseRequest?): Call<PromoPurchasesResponse>

    /**
     * Pre-login variant: no auth flag, and the path ends in prelogin. It shares ContactUsRequest
     * and ContactUsResponse with the post-login method, so only the method chosen decides the
     * endpoint.
     */
    @POST("paysol/ContactUs/api/rest/v1_0/prelogin")
    fun getContactUsPreLoginResponse(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                                     @Body request: ContactUsRequest?): Call<ContactUsResponse>

    /**
     * Twin of getContactUsPreLoginResponse with identical body and reply types, differing only in
     * the postlogin path and the added auth flag.
     */
    @POST("paysol/ContactUs/api/rest/v1_0/postlogin")
    fun getContactUsPostLoginResponse(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                                      @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: ContactUsRequest?): Call<ContactUsResponse>

    /**
     * Needs only the session and tracking ids, with no auth flag or sensor data.
     */
    @POST("paysol/PlccDc/api/rest/v1_0/plccordc")
    fun plccOrDualCard(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                       @Body request: PLCCDCRequest?): Call<PLCCDCResponse>

    /**
     * A Retrofit Call runs once; sending the same payment again needs clone(), which issues a
     * second, separate POST.
     */
    @POST("paysol/MakePayment/api/rest/v1_0/makepayment")
    fun getMakePaymentResponse(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                               @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: MakePaymentRequest?): Call<MakePaymentResponse>

    /**
     * Counterpart to getMakePaymentResponse on its own CancelPayment path, with the same three
     * headers and its own request and reply types.
     */
    @POST("paysol/CancelPayment/api/rest/v1_0/cancelpayment")
    fun getCancelPaymentResponse(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                                 @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: CancelPaymentRequest?): Call<CancelPaymentResponse>

    /**
     * The only auth-flagged method that also sends X-SYF-Sensor-Data; the order of annotated
     * parameters does not change the request.
     */
    @POST("paysol/AddBank/api/rest/v1_0/addbank")
    fun getAddBankResponse(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                           @Header("X-SYF-Sensor-Data") sensorData: String?, @Header("X-SYF-Auth-Required") authRequired: Boolean,
                           @Body request: AddBankRequest?): Call<AddBankResponse>

    /**
     * The reply becomes FetchBankResponse, whose bankAccounts list stays null when the server
     * omits it.
     */
    @POST("paysol/FetchBank/api/rest/v1_0/fetchbank")
    fun getFetchBankResponse(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                             @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: FetchBankRequest?): Call<FetchBankResponse>

    /**
     * Session, tracking and auth headers with the statement-details request as the body; the
     * result is parsed into GetAccountStatementDetailsResponse.
     */
    @POST("paysol/Statements/api/rest/v1_0/availablestatements")
    fun getAvailableStatementDetails(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                                     @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: GetAccountStatementDetailsRequest?): Call<GetAccountStatementDetailsResponse>

    /** Downloads a file (statement, insert, disclosure PDF) from an absolute or relative URL. */
    @POST
    fun genericFileDownload(@Url url: String, @Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                            @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: Any?): Call<ResponseBody>

    /**
     * Shares its header set with creditLineIncrease below but uses separate request and reply
     * types under the CliEligibility path.
     */
    @POST("paysol/CliEligibility/api/rest/v1_0/clieligibility")
    fun getCliEligibility(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                          @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: CliEligibilityRequest?): Call<CliEligibilityResponse>

    /**
     * Posts the increase request under the same three headers as getCliEligibility; the reply is
     * parsed into CreditLineIncreaseFullResponse.
     */
    @POST("paysol/CreditLineIncrease/api/rest/v1_0/creditlineincrease")
    fun creditLineIncrease(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                           @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: CreditLineIncreaseRequest?): Call<CreditLineIncreaseFullResponse>

    /**
     * Posts VerifyUserDetailsRequest with session, tracking and sensor-data headers and no auth
     * flag; the reply type is the one ForgotUsernameVerifyDetailsCallback receives on success.
     */
    @POST("paysol/ForgotUsername/api/rest/v1_0/verifydetails")
    fun forgotUNVerifyDetails(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                              @Header("X-SYF-Sensor-Data") sensorData: String?, @Body request: VerifyUserDetailsRequest?): Call<ForgotCredentialsVerifyDetailsResponse>

    /**
     * Sends ValidateSecurityQuestionRequest under the same three headers as forgotUNVerifyDetails;
     * its reply type is the one onValidateAnswerSuccess receives.
     */
    @POST("paysol/ForgotUsername/api/rest/v1_0/validateanswer")
    fun forgotUNValidateAnswer(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                               @Header("X-SYF-Sensor-Data") sensorData: String?, @Body request: ValidateSecurityQuestionRequest?): Call<ForgotCredentialsValidateAnswerResponse>

    /**
     * initiateOTP, validateOTP and registerDevice share the paysol/Otp/api/rest/v1_0 prefix and
     * the session, tracking and auth header set.
     */
    @POST("paysol/Otp/api/rest/v1_0/initiateotp")
    fun initiateOTP(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                    @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: InitiateOtpRequest?): Call<InitiateOtpReponse>

    /**
     * Same headers as initiateOTP, on the validateotp path with ValidateOtpRequest as the body.
     */
    @POST("paysol/Otp/api/rest/v1_0/validateotp")
    fun validateOTP(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                    @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: ValidateOtpRequest?): Call<ValidateOtpResponse>

    /**
     * Registers the device on the Otp service path with the same three headers as the other Otp
     * calls.
     */
    @POST("paysol/Otp/api/rest/v1_0/registerdevice")
    fun registerDevice(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                       @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: RegisterDeviceRequest?): Call<RegisterDeviceResponse>

    /**
     * checkCvvEligibility and verifyCvv both sit under paysol/Cvv/api/rest/v1_0 and differ only in
     * path and types.
     */
    @POST("paysol/Cvv/api/rest/v1_0/cvveligibility")
    fun checkCvvEligibility(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                            @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: CvvEligibilityRequest?): Call<CvvEligibilityResponse>

    /**
     * Sends VerifyCvvRequest; its reply type VerifyCvvResponse is separate from the eligibility
     * reply.
     */
    @POST("paysol/Cvv/api/rest/v1_0/verifycvv")
    fun verifyCvv(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                  @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: VerifyCvvRequest?): Call<VerifyCvvResponse>

    /**
     * Standard session, tracking and auth headers; the reply is parsed into
     * DigitalCardFullResponse.
     */
    @POST("paysol/DigitalCard/api/rest/v1_0/digitalcard")
    fun getDigitalCardResponse(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                               @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: DigitalCardRequest?): Call<DigitalCardFullResponse>

    /**
     * get and update are sibling paths under paysol/PushNotifications/api/rest/v1_0, each with its
     * own request and reply types.
     */
    @POST("paysol/PushNotifications/api/rest/v1_0/get")
    fun getPushNotifications(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                             @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: GetPushNotificationRequest?): Call<GetNotificationResponse>

    /**
     * Same three headers as getPushNotifications, posting UpdatePushNotificationRequest to the
     * update path.
     */
    @POST("paysol/PushNotifications/api/rest/v1_0/update")
    fun updatePushNotifications(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                                @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: UpdatePushNotificationRequest?): Call<UpdateNotificationResponse>

    /** Reads a kill-switch JSON document (app or SDK) from its absolute URL. */
    @GET
    fun getKillSwitchData(@Url url: String?, @Header("X-SYF-Session-Id") syfSessionId: String?,
                          @Header("X-SYF-Request-TrackingId") trackingId: String?): Call<KillSwitchResponse>
}
