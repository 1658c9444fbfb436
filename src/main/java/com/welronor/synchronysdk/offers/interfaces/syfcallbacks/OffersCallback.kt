/*
 * Callback pair for an offers request: a list of Offer objects on success, or an
 * OffersErrorResponse on failure.
 */
package com.welronor.synchronysdk.offers.interfaces.syfcallbacks

import com.welronor.synchronysdk.offers.models.common.Offer
import com.welronor.synchronysdk.offers.models.responses.OffersErrorResponse

import java.util.ArrayList

interface OffersCallback {

    fun onOffersResponse(offers: ArrayList<Offer>)
    fun onOffersFailure(response: OffersErrorResponse)
}
