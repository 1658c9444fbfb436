/*
 * Holds the More tab's state in three StateFlows: the UiState, whether the bottom sheet is
 * visible, and the Message Center state. UiState is computed once at construction from the session
 * and the biometric handler. The unread count comes from the shared Airship inbox through an
 * InboxListener, which is active only between startObservingInbox and stopObservingInbox. Each
 * count update also moves the push tags through PushNotificationManager. The two URL properties
 * are rebuilt by MfeUrlBuilder on every read.
 */
package com.welronor.mysynchrony.more

import androidx.lifecycle.ViewModel
import com.urbanairship.messagecenter.InboxListener
import com.urbanairship.messagecenter.MessageCenter
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.mfe.MfePage
import com.welronor.mysynchrony.mfe.MfeUrlBuilder
import com.welronor.mysynchrony.notifications.PushNotificationManager
import com.welronor.mysynchrony.utils.BiometricHandler
import com.welronor.mysynchrony.utils.Session
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

/** The More tab: which rows show, the California privacy sheet, the message center's unread count. */
class MoreMenuViewModel @Inject constructor(
    private val session: Session,
    private val featureStore: FeatureStore,
    private val biometricHandler: BiometricHandler,
    private val pushNotificationManager: PushNotificationManager,
    private val mfeUrlBuilder: MfeUrlBuilder,
) : ViewModel() {

    data class UiState(val showProfileItems: Boolean, val showBiometricsItem: Boolean)

    /**
     * These values are read once, so a later sign-in or biometric change is not reflected until a
     * new view model is created.
     */
    private val mutableUiState = MutableStateFlow(
        UiState(
            showProfileItems = session.isAuthenticated(),
            // The settings screen serves every user whose phone can use strong biometrics (its
            // touch-ID row goes when it can't), whatever the sign-in.
            showBiometricsItem = biometricHandler.isBiometricLocked()
        )
    )
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    private val mutableBottomSheetVisible = MutableStateFlow(false)
    val bottomSheetVisible: StateFlow<Boolean> = mutableBottomSheetVisible.asStateFlow()

    private val mutableMessageCenterState = MutableStateFlow(MessageCenterState())
    val messageCenterState: StateFlow<MessageCenterState> = mutableMessageCenterState.asStateFlow()

    /**
     * Every inbox change calls updateMessageCount, which refreshes both the count and the push
     * tags.
     */
    private val inboxListener = InboxListener { updateMessageCount() }

    /**
     * The getter builds a new URL on each access rather than caching one.
     */
    val getEditProfileUrl: String
        get() = mfeUrlBuilder.buildUrl(MfePage.EDIT_PROFILE)

    val getCreditScoreUrl: String
        get() = mfeUrlBuilder.buildUrl(MfePage.CREDIT_SCORE)

    fun showBottomSheet() {
        mutableBottomSheetVisible.value = true
    }

    fun hideBottomSheet() {
        mutableBottomSheetVisible.value = false
    }

    fun startObservingInbox() {
        // MessageCenter is a shared singleton and keeps this listener, and through it this view
        // model, until stopObservingInbox removes it. Calls must therefore come in pairs.
        MessageCenter.shared().inbox.addListener(inboxListener)
        // The immediate update shows the current count without waiting for the next inbox change.
        updateMessageCount()
    }

    fun stopObservingInbox() {
        MessageCenter.shared().inbox.removeListener(inboxListener)
    }

    private fun updateMessageCount() {
        // With 3 unread, onUnreadMessages runs. With 0, onNoUnreadMessages runs. The matching call
        // is made on every update, even when the count has not changed.
        val unread = MessageCenter.shared().inbox.unreadCount
        mutableMessageCenterState.update { it.copy(messageCount = unread) }
        // The push audience's message-center tags follow the inbox's unread state.
        if (unread > 0) pushNotificationManager.onUnreadMessages() else pushNotificationManager.onNoUnreadMessages()
    }
}
