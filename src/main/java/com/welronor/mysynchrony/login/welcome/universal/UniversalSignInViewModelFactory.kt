package com.welronor.mysynchrony.login.welcome.universal

import dagger.assisted.AssistedFactory

/**
 * Dagger generates the implementation; loginParameters is passed per call, and the rest is injected.
 */
@AssistedFactory
interface UniversalSignInViewModelFactory {
    fun create(loginParameters: USILoginParameters): UniversalSignInViewModel
}
