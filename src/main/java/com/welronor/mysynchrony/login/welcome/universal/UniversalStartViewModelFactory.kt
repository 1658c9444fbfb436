/*
 * Dagger assisted factory that builds UniversalStartViewModel from a caller-supplied
 * USINavigation.
 */
package com.welronor.mysynchrony.login.welcome.universal

import dagger.assisted.AssistedFactory

@AssistedFactory
interface UniversalStartViewModelFactory {
    fun create(usiNavigation: USINavigation): UniversalStartViewModel
}
