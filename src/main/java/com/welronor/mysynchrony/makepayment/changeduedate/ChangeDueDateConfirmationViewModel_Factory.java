/*
 * Builds ChangeDueDateConfirmationViewModel objects from an injected Session plus
 * UpdateDueDateDetails given at creation time. ChangeDueDateConfirmationViewModelFactory_Impl
 * calls createViewModel, which hands both values to newInstance.
 */
package com.welronor.mysynchrony.makepayment.changeduedate;

import com.welronor.mysynchrony.domain.changeduedate.UpdateDueDateDetails;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChangeDueDateConfirmationViewModel_Factory {
    private final Provider<Session> session;

    private ChangeDueDateConfirmationViewModel_Factory(Provider<Session> sessionProvider) {
        this.session = sessionProvider;
    }

    public static ChangeDueDateConfirmationViewModel_Factory create(
            Provider<Session> sessionProvider) {
        return new ChangeDueDateConfirmationViewModel_Factory(sessionProvider);
    }

    public static ChangeDueDateConfirmationViewModel newInstance(Session session,
            UpdateDueDateDetails updateDueDateDetails) {
        return new ChangeDueDateConfirmationViewModel(session, updateDueDateDetails);
    }

    /**
     * Reads the Session provider again on each call, so each view model gets whatever Session the
     * binding supplies at that moment. The details are passed through unchanged.
     */
    public ChangeDueDateConfirmationViewModel createViewModel(
            UpdateDueDateDetails updateDueDateDetails) {
        return newInstance(session.get(), updateDueDateDetails);
    }
}
