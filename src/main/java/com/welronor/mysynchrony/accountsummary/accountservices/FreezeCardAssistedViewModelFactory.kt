/*
 * Dagger assisted factory that builds a FreezeCardViewModel from the action and SEMU flags.
 */
package com.welronor.mysynchrony.accountsummary.accountservices

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface FreezeCardAssistedViewModelFactory{
  fun create(@Assisted isUnfreeze: Boolean, @Assisted isSEMU: Boolean): FreezeCardViewModel
}
