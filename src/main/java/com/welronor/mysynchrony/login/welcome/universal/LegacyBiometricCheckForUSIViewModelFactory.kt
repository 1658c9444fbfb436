/*
 * Lets Dagger build the view model, with isPSCC supplied at runtime.
 */
package com.welronor.mysynchrony.login.welcome.universal

import dagger.assisted.AssistedFactory

@AssistedFactory
interface LegacyBiometricCheckForUSIViewModelFactory {

    fun create(isPSCC: Boolean): LegacyBiometricCheckForUSIViewModel
}
