/*
 * Drives a card shipping-status screen: an Init event fetches the status once through the account
 * servicing client, and later Init events only reset the loading and error flags. A successful
 * response is reduced to its first card, whose status becomes a progress fraction, a displayed
 * current status and formatted dates, all copied into the view state. Failures and empty responses
 * are recorded twice, as a lasting errorState in the state and as a one-off item on a buffered
 * channel. buildTimeline reads the fields that updateFromStatus writes, so its rows reflect the
 * last successful load.
 */
package com.welronor.onering.cardshippingstatus.viewmodel

import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.domain.AccountId
import androidx.lifecycle.viewModelScope
import com.welronor.onering.accountservicing.AccountServicing
import com.welronor.onering.accountservicing.CardShippingStatus
import com.welronor.onering.accountservicing.GetCardShippingStatusRequest
import com.welronor.onering.accountservicing.TrackingStatus
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.viewmodel.StateFlowViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CardShippingStatusViewModel :
    StateFlowViewModel<CardShippingViewState, CardShippingStatusStateEvents>(
        initialState = CardShippingViewState()
    ) {

    /**
     * Buffered, so sends from the coroutines below do not suspend until the buffer is full;
     * received as a flow, each error goes to only one collector.
     */
    private val errorChannel = Channel<CardShippingStatusErrorState>(Channel.BUFFERED)
    private val errorFlow: Flow<CardShippingStatusErrorState> = errorChannel.receiveAsFlow()

    override fun onStateEvent(stateEvent: CardShippingStatusStateEvents) {
        when (stateEvent) {
            is CardShippingStatusStateEvents.Init -> {
                // A stored status means data was already loaded, so no second request is made and
                // only the flags are reset.
                if (getMutableStateFlow().value.cardShippingStatus == null) {
                    getCardShippingStatus(
                        creditAuthClient = stateEvent.creditAuthClient,
                        accountId = stateEvent.accountId,
                        accountIdType = stateEvent.accountIdType,
                        paymentInstrumentRef = stateEvent.paymentInstrumentRef,
                    )
                } else viewModelScope.launch {
                    updateState { copy(isLoading = false, errorState = null) }
                }
            }

            is CardShippingStatusStateEvents.EmptyAddressError ->
                viewModelScope.launch {
                    // The same message goes into state and onto the channel, typed as NetworkError
                    // even though no request was made.
                    updateState {
                        copy(
                            isLoading = false,
                            errorState = CardShippingStatusErrorState.NetworkError(
                                error = Throwable("Delivery address is missing.")
                            ),
                        )
                    }
                    errorChannel.send(
                        CardShippingStatusErrorState.NetworkError(
                            error = Throwable("Delivery address is missing."),
                        )
                    )
                }
        }
    }

    /**
     * Builds the visible status timeline.
     *
     * Completion is derived positionally: steps before the current status are
     * marked `isCompleted = true` (every step once delivered), and the step
     * matching the current status is marked `isCurrent = true`.
     * Each tracking event of a step adds a row with that event's date; a step
     * without events still gets one row.
     */
    fun buildTimeline(): List<StatusTimeline> {
        val statusList = mutableListOf<StatusTimeline>()
        // True only when the current status is DELIVERED; it decides which of the two final steps
        // is kept and marks every row completed.
        val showSkipOutForDeliveryStatus = getStateFlow().value.currentStatus == TrackingStatus.DELIVERED
        val trackingEvents = getStateFlow().value.trackingEvents

        // Steps follow enum declaration order; after both filters OUT_FOR_DELIVERY and DELIVERED
        // are never both present, and PENDING, ERROR, FORWARDED and RETURNED never appear.
        TrackingStatus.entries
            .filter { status ->
                if (showSkipOutForDeliveryStatus) {
                    status != TrackingStatus.OUT_FOR_DELIVERY
                } else {
                    status != TrackingStatus.DELIVERED
                }
            }.filterNot {
                it == TrackingStatus.PENDING || it == TrackingStatus.ERROR
                // FORWARDED and RETURNED are shown as OUT_FOR_DELIVERY
                || it == TrackingStatus.FORWARDED || it == TrackingStatus.RETURNED
            }
            .map { trackingStatus ->
                var hasEvent = false
                // Every event is checked against the step, so a step with two matching events gets
                // two rows in event-list order, and events whose status was filtered out produce
                // no row. Rows are gathered in statusList; the list built by map is not used.
                trackingEvents.forEach { trackingEvent ->
                    if (trackingEvent.trackingStatus == trackingStatus) {
                        // Once delivered every step is done; otherwise every status
                        // before the current one is done.
                        val isCompleted =
                            showSkipOutForDeliveryStatus || isStatusBefore(
                                currentStatus = getStateFlow().value.currentStatus,
                                status = trackingStatus
                            )
                        val isCurrent = trackingStatus == getStateFlow().value.currentStatus

                        // A missing event time becomes the empty string, which formatDate turns
                        // into "Pending".
                        val datetime = trackingEvent.eventDateTime ?: ""
                        statusList.add(
                            StatusTimeline(
                                trackingStatus,
                                datetime.formatDate(),
                                isCompleted,
                                isCurrent,
                                getStateFlow().value.estimatedDate,
                                showSkipOutForDeliveryStatus
                            )
                        )
                        hasEvent = true
                    }
                }

                // Ensures each remaining step has at least one row; such a row's date is always
                // "Pending".
                if (!hasEvent) {
                    val isCompleted =
                        showSkipOutForDeliveryStatus || isStatusBefore(
                            currentStatus = getStateFlow().value.currentStatus,
                            status = trackingStatus
                        )
                    val isCurrent = trackingStatus == getStateFlow().value.currentStatus

                    statusList.add(
                        StatusTimeline(
                            trackingStatus,
                            "".formatDate(),
                            isCompleted,
                            isCurrent,
                            getStateFlow().value.estimatedDate,
                            showSkipOutForDeliveryStatus
                        )
                    )
                }
            }

        return statusList
    }

    private fun getCardShippingStatus(
        creditAuthClient: CreditAuthClient,
        accountId: AccountId,
        accountIdType: AccountIdType?,
        paymentInstrumentRef: String?
    ) {
        // Set before launching, so loading shows and any old error is cleared at once.
        updateState { copy(isLoading = true, errorState = null) }

        viewModelScope.launch {
            // with(AccountServicing) brings its getCardShippingStatus extension on
            // CreditAuthClient into scope; fold splits the result into the success and failure
            // branches.
            with(AccountServicing) { creditAuthClient.getCardShippingStatus(
                GetCardShippingStatusRequest(
                    accountId,
                    accountIdType,
                    paymentInstrumentRef,
                ),
            ).fold(
                onSuccess = { response ->
                    updateState { copy(isLoading = false) }
                    if (response.cards.isNotEmpty()) {
                        // The isNotEmpty check is what keeps cards.first() in computeProgress and
                        // updateFromStatus from throwing NoSuchElementException.
                        response.updateFromStatus()
                    } else {
                        // An empty card list is treated as an error, after loading has already
                        // been cleared above.
                        updateState {
                            copy(errorState = CardShippingStatusErrorState.EmptyResponse)
                        }
                        errorChannel.send(CardShippingStatusErrorState.EmptyResponse)
                    }
                },
                onFailure = { throwable ->
                    updateState {
                        // The same throwable is kept in both the state and the channel item.
                        copy(
                            isLoading = false,
                            errorState = CardShippingStatusErrorState.NetworkError(throwable),
                        )
                    }
                    errorChannel.send(CardShippingStatusErrorState.NetworkError(throwable))
                },
            ) }
        }
    }

    private fun isStatusBefore(
        currentStatus: TrackingStatus,
        status: TrackingStatus
    ): Boolean {
        // Enum comparison uses ordinals and entries are in ordinal order, so takeWhile keeps
        // exactly the constants declared before currentStatus; if currentStatus is the third
        // entry, only the first two count, and currentStatus itself never does.
        return TrackingStatus.entries.takeWhile {
            it < currentStatus
        }.contains(status)
    }

    /**
     * Formats a "yyyy-MM-dd" date as "MMM d"; an empty string becomes "Pending".
     */
    private fun String.formatDate(): String {
        // Return early if the date string is empty
        if (isEmpty()) return "Pending"
        // Locale.US keeps month abbreviations in English whatever the device locale; both
        // formatters are created anew on each call.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val outputFormat = SimpleDateFormat("MMM d", Locale.US)
        // parse(String) reads from the start of the text and may leave trailing text unread, so a
        // value with extra characters after the date still yields that date.
        val date = inputFormat.parse(this)
        return date?.let { outputFormat.format(it) } ?: this
    }

    private fun CardShippingStatus.computeProgress(): Float  {
        // Only the first card's status counts; other cards in the response do not change progress.
        val currentStatus = cards.first().trackingStatus
        return currentStatus.progressFor()
    }

    /**
     * This when is an expression over the enum, so a new TrackingStatus constant will not compile
     * until it gets a value here. PREPARING_FOR_SHIPMENT and IN_TRANSIT mark roughly one and two
     * thirds; PENDING, FORWARDED and RETURNED get full progress, like OUT_FOR_DELIVERY, which they
     * are displayed as.
     */
    private fun TrackingStatus.progressFor(): Float = when (this) {
        TrackingStatus.CARD_ORDERED,
        TrackingStatus.ERROR -> 0f
        TrackingStatus.PENDING,
        TrackingStatus.FORWARDED,
        TrackingStatus.RETURNED,
        TrackingStatus.OUT_FOR_DELIVERY -> 1f

        TrackingStatus.PREPARING_FOR_SHIPMENT -> 0.34f
        TrackingStatus.IN_TRANSIT -> 0.67f
        TrackingStatus.DELIVERED -> 1f
    }

    private fun CardShippingStatus.updateFromStatus() {
        val progress = computeProgress()

        val card = this.cards.first()

        val estimatedDate = card.estimatedDeliveryDate.formatDate()
        val trackingStatus = card.trackingStatus
        var shouldShowOutForDeliveryMessage = false

        // PENDING, FORWARDED and RETURNED are shown as OUT_FOR_DELIVERY, and the flag lets the
        // screen add its out-for-delivery message; any other status passes through unchanged.
        val currentStatus = when(trackingStatus) {
            TrackingStatus.PENDING,
            TrackingStatus.FORWARDED,
            TrackingStatus.RETURNED -> {
                shouldShowOutForDeliveryMessage = true
                TrackingStatus.OUT_FOR_DELIVERY
            }
            else -> trackingStatus
        }

        // Storing the whole response in cardShippingStatus is what later Init events check to skip
        // refetching.
        updateState {
            copy(
                cardShippingStatus = this@updateFromStatus,
                progress = progress,
                estimatedDate = estimatedDate,
                currentStatus = currentStatus,
                shouldShowOutForDeliveryMessage = shouldShowOutForDeliveryMessage,
                trackingEvents = card.trackingEvents,
                shipmentCarrier = card.shipmentCarrier,
                cardLast4 = card.cardLast4
            )
        }
    }

    /**
     * isDelivered receives buildTimeline's DELIVERED flag; estimatedDate is private and unreadable
     * outside, yet still takes part in equals, hashCode and toString.
     */
    data class StatusTimeline(
        val status: TrackingStatus,
        val statusUpdateTime: String,
        val isCompleted: Boolean,
        val isCurrent: Boolean,
        private val estimatedDate: String,
        val isDelivered: Boolean
    )

}
