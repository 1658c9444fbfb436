/*
 * Retrofit declarations for gateway calls made before sign-in. Each method sends
 * X-SYF-Request-TrackingId, X-SYF-Client-Id and X-SYF-Sensor-Data, and all but getOAuthClientToken
 * add X-SYF-Session-Id. Five identity methods (fetchMFAMethods, otpInitiate, otpValidate,
 * otpSoftener, authorizeUser) also carry X-SYF-Auth-Session-Id. Four content getters share one
 * key-value path template and differ only in the type the reply is parsed into. Null headers and
 * queries are omitted by Retrofit.
 */
package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.carecredit.locator.ProviderSearchResponse
import com.welronor.synchronysdk.otplogin.oauth.OTPLoginOAuthResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods.MFAMethodResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateRequest
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginRequest
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener.OTPSoftenerRequest
import com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener.OTPSoftenerResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateRequest
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateResponse
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthorizationResponse
import com.welronor.synchronysdk.owcs.DigitalCardHelpTextResponse
import com.welronor.synchronysdk.owcs.OWCSDynamicUrlResponse
import com.welronor.synchronysdk.owcs.OWCSMarketplaceResponse
import com.welronor.synchronysdk.owcs.OWCSPageContentResponse
import com.welronor.synchronysdk.owcs.OWCSPagesResponse
import com.welronor.synchronysdk.owcs.OWCSStatementDisclosureResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Apigee gateway before sign-in: the OTP/OAuth login chain, OWCS content and the provider
 * locator. Each call carries the BMP sensor data.
 */
interface SynchronyUnauthenticatedApigeeClient {

    /**
     * Retrofit writes the five fields as an application/x-www-form-urlencoded body, for example
     * client_id=c&grant_type=g&code=x&redirect_uri=r&code_verifier=v, percent-encoding values and
     * skipping null fields. The header client id and the form client_id are separate arguments.
     */
    @FormUrlEncoded
    @POST("v1/oauth2/token")
    fun getOAuthClientToken(@Header("X-SYF-Request-TrackingId") transID: String?, @Header("X-SYF-Client-Id") apigeeClientId: String?,
                            @Header("X-SYF-Sensor-Data") sensorData: String?, @Field("client_id") clientId: String?,
                            @Field("grant_type") grantType: String?, @Field("code") code: String?,
                            @Field("redirect_uri") redirectUri: String?, @Field("code_verifier") pkceCodeVerifier: String?): Call<OTPLoginOAuthResponse>

    /**
     * Posts OTPLoginRequest with four headers; unlike the identity calls after it, it sends no
     * X-SYF-Auth-Session-Id.
     */
    @POST("v1/identity/authenticate")
    fun otpLogin(@Header("X-SYF-Request-TrackingId") trackingId: String?, @Header("X-SYF-Session-Id") syfSessionId: String?,
                 @Header("X-SYF-Sensor-Data") sensorData: String?, @Header("X-SYF-Client-Id") clientId: String?,
                 @Body request: OTPLoginRequest?): Call<OTPLoginResponse>

    /**
     * GET with no body; the reply must be a JSON array, which is parsed into a list of
     * MFAMethodResponse.
     */
    @GET("v1/identity/mfa-methods")
    fun fetchMFAMethods(@Header("X-SYF-Request-TrackingId") trackingId: String?, @Header("X-SYF-Session-Id") syfSessionId: String?,
                        @Header("X-SYF-Auth-Session-Id") authenticationFlowSessionId: String?, @Header("X-SYF-Client-Id") clientId: String?,
                        @Header("X-SYF-Sensor-Data") sensorData: String?): Call<List<MFAMethodResponse>>

    /**
     * Posts OTPInitiateRequest with the five-header set it shares with fetchMFAMethods,
     * otpValidate, otpSoftener and authorizeUser.
     */
    @POST("v1/identity/otp-initiate")
    fun otpInitiate(@Header("X-SYF-Request-TrackingId") trackingId: String?, @Header("X-SYF-Session-Id") syfSessionId: String?,
                    @Header("X-SYF-Auth-Session-Id") authenticationFlowSessionId: String?, @Header("X-SYF-Client-Id") clientId: String?,
                    @Header("X-SYF-Sensor-Data") sensorData: String?, @Body request: OTPInitiateRequest?): Call<OTPInitiateResponse>

    /**
     * Same five headers as otpInitiate; the value being checked travels in the OTPValidateRequest
     * body.
     */
    @POST("v1/identity/otp-validate")
    fun otpValidate(@Header("X-SYF-Request-TrackingId") trackingId: String?, @Header("X-SYF-Session-Id") syfSessionId: String?,
                    @Header("X-SYF-Auth-Session-Id") authenticationFlowSessionId: String?, @Header("X-SYF-Client-Id") clientId: String?,
                    @Header("X-SYF-Sensor-Data") sensorData: String?, @Body request: OTPValidateRequest?): Call<OTPValidateResponse>

    /**
     * Same five headers, with an OTPSoftenerRequest body on the mfa-softener path.
     */
    @POST("v1/identity/mfa-softener")
    fun otpSoftener(@Header("X-SYF-Request-TrackingId") trackingId: String?, @Header("X-SYF-Session-Id") syfSessionId: String?,
                    @Header("X-SYF-Auth-Session-Id") authenticationFlowSessionId: String?, @Header("X-SYF-Client-Id") clientId: String?,
                    @Header("X-SYF-Sensor-Data") sensorData: String?, @Body request: OTPSoftenerRequest?): Call<OTPSoftenerResponse>

    /**
     * Sends nothing but the five identity headers: no body, no query and no path values.
     */
    @GET("v1/identity/authorize")
    fun authorizeUser(@Header("X-SYF-Request-TrackingId") trackingId: String?, @Header("X-SYF-Session-Id") syfSessionId: String?,
                      @Header("X-SYF-Auth-Session-Id") authenticationFlowSessionId: String?, @Header("X-SYF-Client-Id") clientId: String?,
                      @Header("X-SYF-Sensor-Data") sensorData: String?): Call<OTPAuthorizationResponse>

    /**
     * contentOrigin is the only query parameter and is left off the URL when null.
     */
    @GET("v1/utility/content/pages")
    fun owcsGetPages(@Header("X-SYF-Session-Id") xHeaderSessionId: String?, @Header("X-SYF-Request-TrackingId") xHeaderTrackingid: String?,
                     @Header("X-SYF-Client-Id") clientId: String?, @Header("X-SYF-Sensor-Data") sensorData: String?,
                     @Query("contentOrigin") originData: String?): Call<OWCSPagesResponse>

    /**
     * pageId is URL-encoded into the path: pageId home and origin o give
     * v1/utility/content/pages/home?contentOrigin=o. A null pageId makes Retrofit throw instead of
     * sending.
     */
    @GET("v1/utility/content/pages/{pageId}")
    fun owcsGetPageContent(@Header("X-SYF-Session-Id") xHeaderSessionId: String?, @Header("X-SYF-Request-TrackingId") xHeaderTrackingid: String?,
                           @Header("X-SYF-Client-Id") clientId: String?, @Header("X-SYF-Sensor-Data") sensorData: String?,
                           @Path("pageId") pageId: String?, @Query("contentOrigin") originData: String?): Call<OWCSPageContentResponse>

    /**
     * This method and the next three share one path template and the same arguments, and only the
     * return type differs. The keyValueId must name a document whose JSON fits that type; for
     * example, id k and origin o request v1/utility/content/keyvalues/k?contentOrigin=o.
     */
    @GET("v1/utility/content/keyvalues/{keyValueId}")
    fun getMarketplaceData(@Header("X-SYF-Session-Id") xHeaderSessionId: String?, @Header("X-SYF-Request-TrackingId") xHeaderTrackingId: String?,
                           @Header("X-SYF-Client-Id") clientId: String?, @Header("X-SYF-Sensor-Data") sensorData: String?,
                           @Path("keyValueId") xOwcsKeyValueId: String?, @Query("contentOrigin") originData: String?): Call<OWCSMarketplaceResponse>

    /**
     * Reads the same key-value path as getMarketplaceData but parses the reply into
     * OWCSDynamicUrlResponse.
     */
    @GET("v1/utility/content/keyvalues/{keyValueId}")
    fun getDynamicUrls(@Header("X-SYF-Session-Id") xHeaderSessionId: String?, @Header("X-SYF-Request-TrackingId") xHeaderTrackingId: String?,
                       @Header("X-SYF-Client-Id") clientId: String?, @Header("X-SYF-Sensor-Data") sensorData: String?,
                       @Path("keyValueId") xOwcsKeyValueId: String?, @Query("contentOrigin") originData: String?): Call<OWCSDynamicUrlResponse>

    /**
     * Same request shape as the other key-value getters; the reply is parsed into
     * DigitalCardHelpTextResponse.
     */
    @GET("v1/utility/content/keyvalues/{keyValueId}")
    fun getOWCSDigitalCardHelpText(@Header("X-SYF-Session-Id") xHeaderSessionId: String?, @Header("X-SYF-Request-TrackingId") xHeaderTrackingId: String?,
                                   @Header("X-SYF-Client-Id") clientId: String?, @Header("X-SYF-Sensor-Data") sensorData: String?,
                                   @Path("keyValueId") xOwcsKeyValueId: String?, @Query("contentOrigin") originData: String?): Call<DigitalCardHelpTextResponse>

    /**
     * Same request shape again, parsed into OWCSStatementDisclosureResponse.
     */
    @GET("v1/utility/content/keyvalues/{keyValueId}")
    fun getOWCSStatementDisclosure(@Header("X-SYF-Session-Id") xHeaderSessionId: String?, @Header("X-SYF-Request-TrackingId") xHeaderTrackingId: String?,
                                   @Header("X-SYF-Client-Id") clientId: String?, @Header("X-SYF-Sensor-Data") sensorData: String?,
                                   @Path("keyValueId") xOwcsKeyValueId: String?, @Query("contentOrigin") originData: String?): Call<OWCSStatementDisclosureResponse>

    /**
     * Builds the query in parameter order, dropping nulls. Int and Boolean values become text, and
     * each specialty element repeats the key: lat 1.5, radius 10, specialty [3, 7] and page 2 give
     * ?lat=1.5&radius=10&specialty=3&specialty=7&page=2.
     */
    @GET("v1/carecredit/providers")
    fun findADoctor(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                    @Header("X-SYF-Client-Id") clientId: String?, @Header("X-SYF-Sensor-Data") sensorData: String?,
                    @Query("lat") lat: String?, @Query("lng") lng: String?, @Query("zip") zip: String?, @Query("radius") radius: Int?,
                    @Query("name") name: String?, @Query("profession") profession: Int?, @Query("specialty") specialty: ArrayList<Int>?,
                    @Query("onlineOnly") onlineOnlyOption: Boolean?, @Query("page") pageNumber: Int?,
                    @Query("sort") sortOption: String?): Call<ProviderSearchResponse>
}
