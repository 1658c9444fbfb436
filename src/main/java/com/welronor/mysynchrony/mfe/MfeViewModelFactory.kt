/*
 * Assisted factory that creates MfeViewModel with MfeDetails given at runtime, while Dagger
 * supplies the Session.
 */
package com.welronor.mysynchrony.mfe

import dagger.assisted.AssistedFactory

@AssistedFactory
interface MfeViewModelFactory {
    fun create(mfeDetails: MfeDetails): MfeViewModel
}
