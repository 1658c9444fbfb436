/*
 * Two failure cases: an empty response, or a network error carrying its Throwable.
 */
package com.welronor.onering.cardshippingstatus.viewmodel

sealed class CardShippingStatusErrorState {

    data object EmptyResponse : CardShippingStatusErrorState()

    data class NetworkError(val error: Throwable) : CardShippingStatusErrorState()

}
