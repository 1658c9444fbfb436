/*
 * Runs the pre-login screen's two startup checks, scheduled downtime and the kill switch (required
 * or optional app update), and publishes both results in one StateFlow of PreLoginUiState. Each
 * fetch sets its own part of the state to Loading, then to Success or Error, and an exception
 * while building details is reported to NewRelic and becomes Error. Kill-switch details come from
 * an extension function that picks the message text, either OS-not-supported, a default forced or
 * optional update text, or the server's updateMessage. Its helpers first set the shared fields
 * message, title, buttonText, promptShown and hardPrompt, which are then copied into
 * KillSwitchDetails.
 */
package com.welronor.mysynchrony.login.welcome.prelogin

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.agent.android.NewRelic
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.DowntimeRepository
import com.welronor.mysynchrony.data.KillSwitchRepository
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.parseDate
import com.welronor.mysynchrony.utils.toUsShortDate
import com.welronor.synchronysdk.killswitch.responses.KillSwitchUpdateAvailableResponse
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PreLoginViewModel @Inject constructor(
    private val downtimeRepository: DowntimeRepository,
    private val killSwitchRepository: KillSwitchRepository,
    private val preLoginHandler: PreLoginHandler,
    private val resourceProvider: ResourceProvider,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

    data class PreLoginUiState(
        val downTimeState: DowntimeUIState = DowntimeUIState.NotStarted,
        val killSwitchState: ServiceState<KillSwitchDetails> = ServiceState.NotStarted
    ) {
        /**
         * True while either check is Loading; the NotStarted, Success and Error states do not
         * count.
         */
        val isLoading: Boolean
            get() = this.downTimeState is DowntimeUIState.Loading || this.killSwitchState is ServiceState.Loading
    }

    private val mutableUiState = MutableStateFlow(PreLoginUiState())
    val uiState: StateFlow<PreLoginUiState> = mutableUiState.asStateFlow()


    /**
     * Working state set by buildOsNotSupportedMessage and setForceUpdateMessage and read by
     * toKillSwitchDetails. On a supported OS with an empty updateMessage, neither helper runs and
     * these keep their current values.
     */
    private var promptShown = false
    private var hardPrompt = false
    private var message = ""
    private var title = ""
    private var buttonText = ""


    /**
     * Both fetches run as separate coroutines, and either may finish first. Each writes only its
     * own field through update, so one result never overwrites the other.
     */
    init {
        fetchDowntimeData()
        fetchKillSwitchData()
    }

    private fun fetchDowntimeData() {
        viewModelScope.launch {
            mutableUiState.update { it.copy(downTimeState = DowntimeUIState.Loading) }
            downtimeRepository.getDowntimeEvent()
                .onSuccess { event ->
                    try {
                        mutableUiState.update {
                            it.copy(
                                downTimeState = DowntimeUIState.Success(
                                    downTimeDetails = preLoginHandler.buildDownTimeDetails(event)
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Reached when building the details throws. The repository's own failure,
                        // handled further down, sets Error without reporting to NewRelic.
                        setDowntimeError()
                        NewRelic.recordHandledException(e)
                    }
                }.onFailure {
                    setDowntimeError()
                }
        }
    }

    private fun buildOsNotSupportedMessage(data: KillSwitchUpdateAvailableResponse): String {
        message = resourceProvider.getString(R.string.version_not_supported_client)
        title = resourceProvider.getString(R.string.KillSwitchFormatMyKJTitle)
        var killSwitchMessage: String
        // Each !! throws if the field is null. The exception reaches the try block in
        // fetchKillSwitchData and becomes the Error state.
        val forceUpdateDate = data.forceUpdateDate!!
        val dateToCheck = parseDate(forceUpdateDate)
        val updateDate = toUsShortDate(forceUpdateDate)
        // Once the forced-update date has passed, this is a hard prompt: button KillSwitchLabel2
        // and forceNoticeMessageAddon appended. Before that date it is a soft prompt with
        // KillSwitchLabel1. In both cases "{date}" in softNoticeMessage is replaced by the US
        // short date.
        if (Date().after(dateToCheck)) {
            hardPrompt = true
            promptShown = true
            buttonText = resourceProvider.getString(R.string.KillSwitchLabel2)
            killSwitchMessage = data.softNoticeMessage!!.replace("{date}", updateDate)
            killSwitchMessage += data.forceNoticeMessageAddon
        } else {
            hardPrompt = false
            promptShown = true
            buttonText = resourceProvider.getString(R.string.KillSwitchLabel1)
            killSwitchMessage = data.softNoticeMessage!!.replace("{date}", updateDate)
        }
        analyticsHelper.recordBreadcrumb("Force Upgrade - OS Not Supported Displayed ${data.minimumOSVersion}")
        return killSwitchMessage
    }

    private fun fetchKillSwitchData() {
        viewModelScope.launch {
            mutableUiState.update { it.copy(killSwitchState = ServiceState.Loading) }
            killSwitchRepository.checkKillSwitch()
                .onSuccess { data ->
                    try {
                        mutableUiState.update {
                            it.copy(
                                killSwitchState = ServiceState.Success(
                                    data = data.toKillSwitchDetails()
                                )
                            )
                        }
                    } catch (e: Exception) {
                        setKillSwitchError()
                        NewRelic.recordHandledException(e)
                    }
                }.onFailure {
                    setKillSwitchError()
                }
        }
    }

    private fun setDowntimeError() {
        mutableUiState.update { it.copy(downTimeState = DowntimeUIState.Error) }
    }

    private fun setKillSwitchError() {
        mutableUiState.update { it.copy(killSwitchState = ServiceState.Error()) }
    }

    /**
     * Sets only message: the MyKJ submessage once the date has passed, otherwise the App variant.
     * A breadcrumb records which one was chosen.
     */
    private fun setForceUpdateMessage(date: String) {
        val dateToCheck = parseDate(date)
        message = if (Date().after(dateToCheck)) {
            analyticsHelper.recordBreadcrumb("Force Upgrade - Hard Prompt Displayed")
            resourceProvider.getString(R.string.KillSwitchMyKJSubmessage)
        } else {
            analyticsHelper.recordBreadcrumb("Force Upgrade - Soft Prompt Displayed")
            resourceProvider.getString(R.string.KillSwitchMyKJSubmessageApp)
        }
    }

    /**
     * Build the data necessary for informing the user about a kill switch
     */
    fun KillSwitchUpdateAvailableResponse.toKillSwitchDetails(): KillSwitchDetails {
        val killSwitchMessage: String

        // parseInt throws on a null or non-numeric minimumOSVersion, and that becomes Error. For
        // example, SDK_INT 28 with minimumOSVersion "29" takes the OS-not-supported path.
        if (Build.VERSION.SDK_INT < Integer.parseInt(minimumOSVersion)) {
            killSwitchMessage = buildOsNotSupportedMessage(this)
        } else {
            // A null or empty server message falls back to a resource string. Only updateType
            // exactly "forcedUpdate" gets the forced text, and any other value gets the optional
            // one.
            if (updateMessage.isNullOrEmpty()) {
                killSwitchMessage = if (updateType == "forcedUpdate") {
                    resourceProvider.getString(R.string.force_update_message)
                } else {
                    resourceProvider.getString(R.string.optional_update_message)
                }
            } else {
                // A server-supplied message requires forceUpdateDate to be non-null.
                setForceUpdateMessage(forceUpdateDate!!)
                killSwitchMessage = updateMessage
            }
        }

        // Built after the branches above so that the shared fields are current. killSwitchMessage
        // fills two arguments.
        return KillSwitchDetails(
            message,
            title,
            buttonText,
            minimumOSVersion!!,
            updateType!!,
            killSwitchMessage,
            componentType!!,
            currentVersionNumber!!,
            minimumVersionNumber!!,
            appVersionCode,
            killswitchVersionCode,
            appStoreUrl!!,
            forceUpdateDate!!,
            updateMessage.orEmpty(),
            killSwitchMessage,
            softNoticeMessage!!,
            forceNoticeMessageAddon!!,
            promptShown,
            hardPrompt
        )
    }

    /**
     * Sets the downtime state to DowntimeActionComplete and leaves the kill-switch state as it is.
     */
    fun setDowntimeActionComplete() {
        mutableUiState.update { it.copy(downTimeState = DowntimeUIState.DowntimeActionComplete) }
    }
}
