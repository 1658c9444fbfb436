/*
 * Dagger assisted factory building a WebIdpViewModel from runtime client data and the brand-select
 * flag.
 */
package com.welronor.mysynchrony.login.welcome

import dagger.assisted.AssistedFactory

@AssistedFactory
interface WebIdpAssistedViewModelFactory {

    fun create(rcClientData: RCClientData, isFromBrandSelect: Boolean): WebIdpViewModel
}
