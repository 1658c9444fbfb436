/*
 * Suspends on BaseActivity while it collects the repository's install-state flow, until the flow
 * completes or the coroutine is cancelled, and turns each emitted state into a UI call.
 */
package com.welronor.mysynchrony

import com.welronor.mysynchrony.login.welcome.appupdate.InAppUpdateRepository

/**
 * Collects install state updates from [InAppUpdateRepository] and updates the
 * install UI for the downloading (2), downloaded (11) and failed (5) states.
 */
suspend fun BaseActivity.observeInstallStates() {
    InAppUpdateRepository.getInstallState().collect { clientInstallState ->
        clientInstallState?.installStatus()
        // Null states and any other status match none of the branches, so they leave the UI
        // unchanged.
        if (clientInstallState?.installStatus() == 2) {
            showResumeInstallUI()
            val bytesDownloaded = clientInstallState.bytesDownloaded()
            val totalBytesToDownload = clientInstallState.totalBytesToDownload()
            val string = getString(R.string.downloading_update)
            // The snackbar receives raw byte counts, and the resume UI is shown again on every
            // downloading emission.
            showInstallProgressSnackbar(string, bytesDownloaded, totalBytesToDownload)
        } else if (clientInstallState?.installStatus() == 11) {
            showRestartUI()
        } else if (clientInstallState?.installStatus() == 5) {
            showAbnormalInstallStateUI()
        }
    }
}
