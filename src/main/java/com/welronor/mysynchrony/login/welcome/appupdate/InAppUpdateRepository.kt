package com.welronor.mysynchrony.login.welcome.appupdate

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A repository object responsible for managing the state of the In-App Update flow.
 *
 * This repository listens to install state changes from the [AppUpdateManager] and exposes
 * the current state as a [StateFlow].
 */
object InAppUpdateRepository {

    /**
     * Null means no install state has arrived since the last unregister, or since the listener was
     * registered.
     */
    private val installStateFlow: MutableStateFlow<InstallState?> = MutableStateFlow(null)

    private fun onInstallStateChanged(state: InstallState) {
        installStateFlow.value = state
    }

    /** One listener object, so unregistering removes the one registered. */
    private val listener = InstallStateUpdatedListener(::onInstallStateChanged)

    /**
     * Calls the manager and clears the stored install state.
     *
     * @param appUpdateManager The manager used to handle listeners.
     */
    fun unregisterListener(appUpdateManager: AppUpdateManager) {
        appUpdateManager.unregisterListener(listener)
        // Cleared after unregistering so later observers don't get the state of a finished flow.
        installStateFlow.value = null
    }

    /**
     * Provides a [StateFlow] that can be observed by outside components.
     *
     * @return A [StateFlow] emitting the current [InstallState].
     */
    fun getInstallState(): StateFlow<InstallState?> {
        return installStateFlow
    }

    /**
     * Registers the internal listener to begin receiving install state updates.
     *
     * @param appUpdateManager The manager used to handle listeners.
     */
    fun registerListener(appUpdateManager: AppUpdateManager) {
        // This object keeps the state for the whole process, so every observer of getInstallState
        // sees the same value.
        appUpdateManager.registerListener(listener)
    }
}
