/*
 * A closed set of downtime screen states, so a when over it can be exhaustive; only Success
 * carries data.
 */
package com.welronor.mysynchrony.login.welcome.prelogin

sealed class DowntimeUIState {
    data object Loading: DowntimeUIState()
    data object Error: DowntimeUIState()
    data class Success(
        val downTimeDetails: DownTimeDetails
    ): DowntimeUIState()

    data object DowntimeActionComplete : DowntimeUIState()
    data object NotStarted : DowntimeUIState()
}
