/*
 * Drives the feedback prompt by holding one State in a StateFlow that moves between Hidden,
 * RatingScale, InAppFeedback and AppStoreRating. Each resume asks the prompt manager to initialize
 * and then shows the rating scale or hides it. A rating of 0 to 2 leads to in-app feedback, and 3
 * to 4 leads to the store rating. onResume and onStop only run once the view model is added as a
 * lifecycle observer.
 */
package com.welronor.mysynchrony.feedback.userfeedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.utils.Session
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FeedBackViewModel @Inject constructor(
    private val session: Session,
    private val promptManager: FeedbackPromptManager,
) : ViewModel(), DefaultLifecycleObserver {

    data class State(
        val feedbackModalState: ModalState = ModalState.Hidden,
    ) {
        sealed class ModalState {
            data object Hidden : ModalState()
            data object RatingScale : ModalState()
            data object InAppFeedback : ModalState()
            data object AppStoreRating : ModalState()
        }

        fun withModalState(feedbackModalState: ModalState): State {
            return copy(feedbackModalState = feedbackModalState)
        }
    }

    private val mutableState: MutableStateFlow<State> = MutableStateFlow(State())

    /**
     * Public read-only view of mutableState, so only this class can change the modal.
     */
    var state: StateFlow<State> = mutableState
        private set

    private fun initPromptManager() {
        viewModelScope.launch {
            // The decision runs inside the initialize callback, so shouldShowFeedback is read only
            // after initialization.
            promptManager.initialize {
                when {
                    promptManager.shouldShowFeedback() -> mutableState.update { it.withModalState(State.ModalState.RatingScale) }
                    else -> mutableState.update { it.withModalState(State.ModalState.Hidden) }
                }
            }
        }
    }

    fun openAppStore(context: Context) {
        // The package name is appended as the id query value, so each build opens its own store
        // listing.
        val playStoreUrl = "https://play.google.com/store/apps/details?id=" + context.packageName
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(playStoreUrl)
        context.startActivity(intent)
    }

    // User has dismissed the prompt so we need to reset our criteria
    fun dismissPrompt() {
        session.setLoginFlag(false)
        promptManager.changeCriteria()
        hideModal()
    }

    fun onRatingSelected(rating: Int) {
        // Throws IllegalStateException outside 0..4. For example, 5 fails, 2 gives InAppFeedback
        // and 3 gives AppStoreRating.
        check(rating in 0..4) { "Rating must be between 0 and 4" }
        mutableState.update {
            when (rating) {
                in lowRatingRange -> it.withModalState(State.ModalState.InAppFeedback)
                in highRatingRange -> it.withModalState(State.ModalState.AppStoreRating)
                else -> it
            }
        }
        // Runs after the update for every valid rating.
        promptManager.markModalShown()
    }

    fun hideModal() {
        mutableState.update { it.withModalState(State.ModalState.Hidden) }
    }

    override fun onResume(owner: LifecycleOwner) {
        initPromptManager()
    }

    override fun onStop(owner: LifecycleOwner) {
        // if the modal is still showing when we stop, reset our criteria;
        // any previously cached criteria is always cleared
        if (mutableState.value.feedbackModalState !is State.ModalState.Hidden) {
            promptManager.changeCriteria()
        }
        promptManager.clearCachedCriteria()
    }

    companion object {
        /**
         * IntRange bounds are inclusive, so the two ranges together cover exactly 0..4.
         */
        private val lowRatingRange = IntRange(0, 2)
        private val highRatingRange = IntRange(3, 4)
    }
}
