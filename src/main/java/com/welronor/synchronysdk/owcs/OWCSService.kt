/*
 * Requests content-service data through the unauthenticated Apigee client and passes each outcome
 * to a callback supplied by the caller. Every request first generates a transaction id, then waits
 * for sensor data from CommonUtils.getBmpSensorData, then enqueues a Retrofit call whose
 * onResponse and onFailure hand off to a matching success or failure helper. The page flow has two
 * steps: owcsGetPages stores a page name, getPages fetches the page list, onSuccessHelper selects
 * the pages with that name, and getPageContent fetches each selected page's content. The dynamic
 * URL, marketplace, statement disclosure and digital card help text requests share one shape: each
 * begins an "OWCS" user flow, accepts a nullable client, and maps non-2xx responses through
 * factories that can be replaced. The stored page name is the only state shared between calls.
 */
package com.welronor.synchronysdk.owcs

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.IApigeeErrorResponseFactory
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.interfaces.SynchronyUnauthenticatedApigeeClient
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import com.welronor.synchronysdk.utils.StatusFactory

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * Holds one page name for the whole instance. Each page list request keeps the name set when it
 * was made and puts it back just before its response is filtered.
 */
class OWCSService {
    /**
     * Written by owcsGetPages and rewritten by each getPages response just before filtering. If
     * getPages is called directly, it sends whatever value the field holds at that moment.
     */
    private var owcsPageName = ""

    /**
     * On a 2xx response the body is passed on under a non-null assertion. On any other status only
     * the content request's tracking id is reported, and the error body is not read.
     */
    fun onPageContentSuccessHelper(
        response: Response<OWCSPageContentResponse>,
        callback: OWCSCallback,
        origin: OWCSContentOrigins,
        syf: Syf,
        trackingId: String
    ) {
        when (response.isSuccessful) {
            true -> callback.onOWCSPageContentSuccess(response.body()!!)
            false -> callback.onOWCSFailure(trackingId)
        }
    }

    /**
     * getPages calls this after it restores the page name, and trackingId is the page list
     * request's id. Each matching page starts its own getPageContent call, so three matches
     * produce three independent content requests and three callbacks. An empty list, or a list
     * with no matching name, produces no callback at all.
     */
    fun onSuccessHelper(response: Response<OWCSPagesResponse>, callback: OWCSCallback, origin: OWCSContentOrigins, syf: Syf, trackingId: String) {
        when (response.isSuccessful) {
            true -> {
                // A null body or a null page list is reported as a failure.
                response.body()?.pages?.forEach { pageElement ->
                    // Load the content of every page whose name matches the one requested in owcsGetPages
                    if (pageElement.name == owcsPageName) getPageContent(callback, origin, pageElement.pageId, syf)
                } ?: callback.onOWCSFailure(trackingId)
            }
            // The error body is not parsed here, so the caller gets only the tracking id.
            false -> callback.onOWCSFailure(trackingId)
        }
    }

    /**
     * Wraps the throwable with ServiceHelpers.generateNetworkFailureException, then throws and
     * immediately catches it, logs it as handled, and reports the tracking id. The page requests
     * never begin a user flow, so this helper does not call failUserflow, unlike the other four
     * failure helpers.
     */
    fun onFailureHelper(callback: OWCSCallback, t: Throwable, trackingId: String) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "OWCS")
        } catch (exception: Exception) {
            AnalyticLogger.logHandledException(exception)
            callback.onOWCSFailure(trackingId)
        }
    }

    /**
     * The name has to be stored before getPages runs, because getPages copies it at call time.
     * Example: calling with "Home" and then "Help" before the first list arrives still filters the
     * first response by "Home".
     */
    fun owcsGetPages(callback: OWCSCallback, origin: OWCSContentOrigins, pageName: String, syf: Syf) {
        owcsPageName = pageName
        getPages(callback, origin, syf)
    }

    private fun parseError(response: Response<*>, syf: Syf): OWCSPagesResponse? {
        val converter: Converter<ResponseBody, OWCSPagesResponse> =
            syf.apigeeRetrofit.responseBodyConverter(OWCSPagesResponse::class.java, arrayOfNulls<Annotation>(0))

        return try {
            converter.convert(response.errorBody())
        } catch (exception: IOException) {
            OWCSPagesResponse()
        }
    }

    /**
     * The transaction id and the page name are both taken synchronously, before sensor data
     * arrives. A later owcsGetPages call therefore cannot change what this request filters by.
     */
    fun getPages(callback: OWCSCallback, origin: OWCSContentOrigins, syf: Syf) {
        val apigeeClientId = syf.sdkSettings.apigeeClientId
        val transId = CommonUtils.generateTransID()
        val requestedPageName = owcsPageName
        CommonUtils.getBmpSensorData { sensorData ->
            syf.unauthenticatedApigeeClient
                .owcsGetPages(
                    xHeaderSessionId = AnalyticLogger.getSessionId(),
                    xHeaderTrackingid = transId,
                    clientId = apigeeClientId, sensorData = sensorData,
                    originData = origin.originName
                )
                .enqueue(object : Callback<OWCSPagesResponse> {
                    override fun onFailure(call: Call<OWCSPagesResponse>, t: Throwable) {
                        // Network failures skip the name restore, because no filtering follows.
                        onFailureHelper(callback, t, transId)
                    }

                    override fun onResponse(call: Call<OWCSPagesResponse>, response: Response<OWCSPagesResponse>) {
                        // Puts this request's name back, because a newer owcsGetPages call may
                        // have overwritten the field in the meantime. The restored value stays in
                        // the field after filtering, until the next write.
                        owcsPageName = requestedPageName
                        onSuccessHelper(response, callback, origin, syf, transId)
                    }
                })
        }
    }

    /**
     * Runs once for each matching page and generates its own transaction id. Content callbacks and
     * failure reports therefore carry an id that differs from the one used by the page list
     * request. pageId is passed through as given, including null.
     */
    fun getPageContent(callback: OWCSCallback, origin: OWCSContentOrigins, pageId: String?, syf: Syf) {
        val apigeeClientId = syf.sdkSettings.apigeeClientId
        val transId = CommonUtils.generateTransID()
        CommonUtils.getBmpSensorData { sensorData ->
            syf.unauthenticatedApigeeClient
                .owcsGetPageContent(
                    xHeaderSessionId = AnalyticLogger.getSessionId(),
                    xHeaderTrackingid = transId,
                    clientId = apigeeClientId, sensorData = sensorData, pageId = pageId,
                    originData = origin.originName
                )
                .enqueue(object : Callback<OWCSPageContentResponse> {
                    override fun onFailure(call: Call<OWCSPageContentResponse>, t: Throwable) {
                        onFailureHelper(callback, t, transId)
                    }

                    override fun onResponse(call: Call<OWCSPageContentResponse>, response: Response<OWCSPageContentResponse>) {
                        onPageContentSuccessHelper(response, callback, origin, syf, transId)
                    }
                })
        }
    }

    /**
     * A 2xx response leaves a breadcrumb with the tracking id and passes the body, which may be
     * null, to the callback. For any other status, statusFactory builds a status from the response
     * and errorResponseFactory turns it into an OWCSErrorResponse. Neither branch ends or fails
     * the user flow begun in getDynamicUrls.
     */
    internal fun onGetDynamicUrlSuccessHelper(callback: OWCSDynamicUrlCallback, response: Response<OWCSDynamicUrlResponse>, trackingId: String, errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse>, statusFactory: IStatusFactory) {
        when (response.isSuccessful) {
            true -> {
                AnalyticLogger.leaveBreadcrumb("OWCS: Success, TransID: $trackingId")
                callback.onOWCSDynamicUrlSuccess(response.body())
            }

            false -> {
                val errorResponse = errorResponseFactory.create(statusFactory.create(response))
                callback.onOWCSDynamicUrlFailure(errorResponse)
            }
        }
    }

    /**
     * Handles both Retrofit network failures and the null-client case. The wrapped exception is
     * thrown and caught so that it passes through logHandledException. The user flow is then
     * failed, and the callback receives an empty OWCSErrorResponse rather than one mapped by the
     * factories.
     */
    internal fun onGetDynamicUrlFailureHelper(callback: OWCSDynamicUrlCallback, t: Throwable, trackingId: String) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "OWCS")
        } catch (exception: Exception) {
            AnalyticLogger.logHandledException(exception)
            AnalyticLogger.failUserflow("OWCS")
            callback.onOWCSDynamicUrlFailure(OWCSErrorResponse())
        }
    }

    @JvmOverloads
    fun getDynamicUrls(
        client: SynchronyUnauthenticatedApigeeClient?,
        callback: OWCSDynamicUrlCallback,
        clientId: String,
        owcsKeyValueId: String,
        origin: OWCSContentOrigins,
        errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse> = OWCSErrorResponseFactory,
        statusFactory: IStatusFactory = StatusFactory
    ) {
        // The flow begins before sensor data is gathered. With a null client nothing is sent, and
        // the failure callback runs.
        AnalyticLogger.beginUserflow("OWCS")
        // Generated outside the sensor callback, so one id is used in the tracking header, the
        // success breadcrumb and every helper call for this request.
        val transId = CommonUtils.generateTransID()
        // Once enqueue has been reached it returns Unit, so the elvis branch is taken only when
        // the chain before it yields null.
        CommonUtils.getBmpSensorData { sensorData ->
            client
                ?.getDynamicUrls(
                    xHeaderSessionId = AnalyticLogger.getSessionId(),
                    xHeaderTrackingId = transId,
                    clientId = clientId,
                    sensorData = sensorData,
                    xOwcsKeyValueId = owcsKeyValueId,
                    originData = origin.originName
                )
                ?.enqueue(object : Callback<OWCSDynamicUrlResponse> {
                    override fun onFailure(call: Call<OWCSDynamicUrlResponse>, t: Throwable) = onGetDynamicUrlFailureHelper(callback, t, transId)

                    override fun onResponse(call: Call<OWCSDynamicUrlResponse>, response: Response<OWCSDynamicUrlResponse>) =
                        onGetDynamicUrlSuccessHelper(callback, response, transId, errorResponseFactory, statusFactory)
                }) ?: onGetDynamicUrlFailureHelper(callback, IllegalArgumentException("client is null"), transId)
        }
    }

    /**
     * Maps marketplace responses the same way onGetDynamicUrlSuccessHelper maps dynamic URL
     * responses. A 2xx response gives a breadcrumb and a body that may be null, and any other
     * status gives an error built by the factories.
     */
    internal fun onGetMarketplaceDataSuccessHelper(
        callback: OWCSMarketplaceCallback,
        response: Response<OWCSMarketplaceResponse>,
        trackingId: String,
        errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse>,
        statusFactory: IStatusFactory
    ) {
        when (response.isSuccessful) {
            true -> {
                AnalyticLogger.leaveBreadcrumb("OWCS: Success, TransID: $trackingId")
                callback.onOWCSMarketplaceSuccess(response.body())
            }

            false -> {
                callback.onOWCSMarketplaceFailure(errorResponseFactory.create(statusFactory.create(response)))
            }
        }
    }

    /**
     * Serves network failures and the missing client alike. It fails the flow begun in
     * getMarketplaceData and sends an empty OWCSErrorResponse instead of a status-derived one.
     */
    internal fun onGetMarketplaceDataFailureHelper(callback: OWCSMarketplaceCallback, t: Throwable, trackingId: String) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "OWCS")
        } catch (exception: Exception) {
            AnalyticLogger.logHandledException(exception)
            AnalyticLogger.failUserflow("OWCS")
            callback.onOWCSMarketplaceFailure(OWCSErrorResponse())
        }
    }

    /**
     * A null client skips the request; the failure callback runs and the begun flow is failed.
     */
    @JvmOverloads
    fun getMarketplaceData(
        client: SynchronyUnauthenticatedApigeeClient?,
        callback: OWCSMarketplaceCallback,
        clientId: String,
        owcsKeyValueId: String,
        origin: OWCSContentOrigins,
        errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse> = OWCSErrorResponseFactory,
        statusFactory: IStatusFactory = StatusFactory
    ) {
        // The flow begins before sensor data is requested, so the null-client failure reported
        // from inside the sensor callback always has a begun flow to fail.
        AnalyticLogger.beginUserflow("OWCS")
        val transId = CommonUtils.generateTransID()
        CommonUtils.getBmpSensorData { sensorData ->
            client
                ?.getMarketplaceData(
                    xHeaderSessionId = AnalyticLogger.getSessionId(),
                    xHeaderTrackingId = transId,
                    clientId = clientId,
                    sensorData = sensorData,
                    xOwcsKeyValueId = owcsKeyValueId,
                    originData = origin.originName
                )
                ?.enqueue(object : Callback<OWCSMarketplaceResponse> {
                    override fun onFailure(call: Call<OWCSMarketplaceResponse>, t: Throwable) = onGetMarketplaceDataFailureHelper(callback, t, transId)

                    override fun onResponse(call: Call<OWCSMarketplaceResponse>, response: Response<OWCSMarketplaceResponse>) {
                        onGetMarketplaceDataSuccessHelper(callback, response, transId, errorResponseFactory, statusFactory)
                    }
                }) ?: onGetMarketplaceDataFailureHelper(callback, IllegalArgumentException("client is null"), transId)
        }
    }

    /**
     * Keeps the statement disclosure flow open in both branches. Only
     * onGetOWCSStatementFailureHelper fails the flow.
     */
    internal fun onGetOWCSStatementSuccessHelper(
        callback: OWCSStatementDisclosureCallback,
        response: Response<OWCSStatementDisclosureResponse>,
        trackingId: String,
        errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse>,
        statusFactory: IStatusFactory
    ) {
        when (response.isSuccessful) {
            true -> {
                AnalyticLogger.leaveBreadcrumb("OWCS: Success, TransID: $trackingId")
                callback.onOWCSStatementDisclosureSuccess(response.body())
            }

            false -> {
                callback.onOWCSStatementDisclosureFailure(errorResponseFactory.create(statusFactory.create(response)))
            }
        }
    }

    /**
     * Reached from Retrofit's onFailure or from a null client. Either way the exception is logged
     * as handled, the flow is failed, and the callback receives an empty OWCSErrorResponse.
     */
    internal fun onGetOWCSStatementFailureHelper(callback: OWCSStatementDisclosureCallback, t: Throwable, trackingId: String) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "OWCS")
        } catch (exception: Exception) {
            AnalyticLogger.logHandledException(exception)
            AnalyticLogger.failUserflow("OWCS")
            callback.onOWCSStatementDisclosureFailure(OWCSErrorResponse())
        }
    }

    /**
     * A null client means no request and a failure callback. The factories can be replaced to
     * change how error statuses are mapped.
     */
    @JvmOverloads
    fun getOWCSStatementDisclosure(
        client: SynchronyUnauthenticatedApigeeClient?,
        callback: OWCSStatementDisclosureCallback,
        clientId: String,
        owcsKeyValueId: String,
        origin: OWCSContentOrigins,
        errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse> = OWCSErrorResponseFactory,
        statusFactory: IStatusFactory = StatusFactory
    ) {
        // All four flow-based requests begin a flow under the same "OWCS" name, and each of their
        // failure helpers fails that name.
        AnalyticLogger.beginUserflow("OWCS")
        val transId = CommonUtils.generateTransID()
        // The client call and the null check both wait for sensor data, so even a null client is
        // reported only after getBmpSensorData calls back.
        CommonUtils.getBmpSensorData { sensorData ->
            client
                ?.getOWCSStatementDisclosure(
                    xHeaderSessionId = AnalyticLogger.getSessionId(),
                    xHeaderTrackingId = transId,
                    clientId = clientId,
                    sensorData = sensorData,
                    xOwcsKeyValueId = owcsKeyValueId,
                    originData = origin.originName
                )
                ?.enqueue(object : Callback<OWCSStatementDisclosureResponse> {
                    override fun onFailure(call: Call<OWCSStatementDisclosureResponse>, t: Throwable) {
                        onGetOWCSStatementFailureHelper(callback, t, transId)
                    }

                    override fun onResponse(call: Call<OWCSStatementDisclosureResponse>, response: Response<OWCSStatementDisclosureResponse>) {
                        onGetOWCSStatementSuccessHelper(callback, response, transId, errorResponseFactory, statusFactory)
                    }
                }) ?: onGetOWCSStatementFailureHelper(callback, IllegalArgumentException("client is null"), transId)
        }
    }

    /**
     * On a 2xx response the help text body, which may be null, is forwarded after the breadcrumb.
     * Other statuses go through statusFactory and then errorResponseFactory, in that order, before
     * reaching the callback.
     */
    internal fun onGetDigitalCardHelpSuccessHelper(
        callback: OWCSDigitalCardHelpTextCallback,
        response: Response<DigitalCardHelpTextResponse>,
        trackingId: String,
        errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse>,
        statusFactory: IStatusFactory
    ) {
        when (response.isSuccessful) {
            true -> {
                AnalyticLogger.leaveBreadcrumb("OWCS: Success, TransID: $trackingId")
                callback.onOWCSDigitalCardHelpTextSuccess(response.body())
            }

            false -> {
                callback.onOWCSDigitalCardHelpTextFailure(errorResponseFactory.create(statusFactory.create(response)))
            }
        }
    }

    /**
     * Network failures and a missing client both end here. The help text flow is failed, and the
     * callback receives an empty OWCSErrorResponse.
     */
    internal fun onGetDigitalCardHelpFailureHelper(callback: OWCSDigitalCardHelpTextCallback, t: Throwable, trackingId: String) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "OWCS")
        } catch (exception: Exception) {
            AnalyticLogger.logHandledException(exception)
            AnalyticLogger.failUserflow("OWCS")
            callback.onOWCSDigitalCardHelpTextFailure(OWCSErrorResponse())
        }
    }

    /**
     * A null client means no request; the failure callback runs and the begun flow is failed.
     */
    @JvmOverloads
    fun getOWCSDigitalCardHelpText(
        client: SynchronyUnauthenticatedApigeeClient?,
        callback: OWCSDigitalCardHelpTextCallback,
        clientId: String,
        owcsKeyValueId: String,
        origin: OWCSContentOrigins,
        errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse> = OWCSErrorResponseFactory,
        statusFactory: IStatusFactory = StatusFactory
    ) {
        // The default factories are used unless the caller supplies others, for example to change
        // how a non-2xx status becomes an OWCSErrorResponse.
        AnalyticLogger.beginUserflow("OWCS")
        val transId = CommonUtils.generateTransID()
        // The session id is read inside the sensor callback, so the header carries the session id
        // current at send time, which may differ from the one current when this method was called.
        CommonUtils.getBmpSensorData { sensorData ->
            client
                ?.getOWCSDigitalCardHelpText(
                    xHeaderSessionId = AnalyticLogger.getSessionId(),
                    xHeaderTrackingId = transId,
                    clientId = clientId,
                    sensorData = sensorData,
                    xOwcsKeyValueId = owcsKeyValueId,
                    originData = origin.originName
                )
                ?.enqueue(object : Callback<DigitalCardHelpTextResponse> {
                    override fun onFailure(call: Call<DigitalCardHelpTextResponse>, t: Throwable) {
                        onGetDigitalCardHelpFailureHelper(callback, t, transId)
                    }

                    override fun onResponse(call: Call<DigitalCardHelpTextResponse>, response: Response<DigitalCardHelpTextResponse>) {
                        onGetDigitalCardHelpSuccessHelper(callback, response, transId, errorResponseFactory, statusFactory)
                    }
                }) ?: onGetDigitalCardHelpFailureHelper(callback, IllegalArgumentException("client is null"), transId)
        }
    }
}
