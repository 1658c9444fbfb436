/*
 * Adapts ChangeDueDateConfirmationViewModel_Factory to the
 * ChangeDueDateConfirmationViewModelFactory interface, so a holder of the interface can build a
 * view model from UpdateDueDateDetails alone. createProvider wraps one adapter in an
 * InstanceFactory. As a result, every get() on that provider returns the same object, all sharing
 * one delegateFactory.
 */
package com.welronor.mysynchrony.makepayment.changeduedate;

import com.welronor.mysynchrony.domain.changeduedate.UpdateDueDateDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class ChangeDueDateConfirmationViewModelFactory_Impl implements ChangeDueDateConfirmationViewModelFactory {
    private final ChangeDueDateConfirmationViewModel_Factory delegateFactory;

    /**
     * Package-private; outside code goes through createProvider.
     */
    ChangeDueDateConfirmationViewModelFactory_Impl(ChangeDueDateConfirmationViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    public static Provider<ChangeDueDateConfirmationViewModelFactory> createProvider(
            ChangeDueDateConfirmationViewModel_Factory delegateFactory) {
        return InstanceFactory.create(new ChangeDueDateConfirmationViewModelFactory_Impl(delegateFactory));
    }

    @Override
    public ChangeDueDateConfirmationViewModel create(UpdateDueDateDetails updateDueDateDetails) {
        return delegateFactory.createViewModel(updateDueDateDetails);
    }
}
