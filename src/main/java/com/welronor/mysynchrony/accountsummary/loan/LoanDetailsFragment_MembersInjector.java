/*
 * Fills the injectable fields of a LoanDetailsFragment from ten providers supplied at
 * construction. Callers build it through create or the public constructor, then call injectMembers
 * once a fragment exists. Each call asks every provider for a value and writes it into the
 * fragment. Eight values go through BaseFragment_MembersInjector setters and one through
 * ComposeFragment_MembersInjector. The view-model factory goes through this class's own static
 * setter, which other code can also call directly.
 */
package com.welronor.mysynchrony.accountsummary.loan;

import androidx.lifecycle.ViewModelProvider;

import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
import com.welronor.mysynchrony.activity.ComposeFragment_MembersInjector;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.ErrorHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LoanDetailsFragment_MembersInjector implements MembersInjector<LoanDetailsFragment> {
  private Provider<AnalyticsHandler> analyticsHandler;

  private Provider<AnalyticsHelper> analyticsHelper;

  private Provider<PushNotificationManager> pushNotificationManager;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandler;

  private Provider<Syf> syf;

  private Provider<ErrorHandler> errorHandler;

  private Provider<Session> session;

  private Provider<FeatureStore> featureStore;

  /**
   * Kept apart from analyticsHelper even though both supply AnalyticsHelper. This one feeds the
   * ComposeFragment field and the other feeds the base-class setter. Each provider's get() runs
   * separately, so whether the two fields share one instance depends on how the providers are
   * bound.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelper;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  public LoanDetailsFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandler,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<PushNotificationManager> pushNotificationManager,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandler, Provider<Syf> syf,
      Provider<ErrorHandler> errorHandler, Provider<Session> session,
      Provider<FeatureStore> featureStore, Provider<AnalyticsHelper> composeAnalyticsHelper,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.analyticsHandler = analyticsHandler;
    this.analyticsHelper = analyticsHelper;
    this.pushNotificationManager = pushNotificationManager;
    this.oneTrustEventHandler = oneTrustEventHandler;
    this.syf = syf;
    this.errorHandler = errorHandler;
    this.session = session;
    this.featureStore = featureStore;
    this.composeAnalyticsHelper = composeAnalyticsHelper;
    this.viewModelFactory = viewModelFactory;
  }

  public static MembersInjector<LoanDetailsFragment> create(
      Provider<AnalyticsHandler> analyticsHandler, Provider<AnalyticsHelper> analyticsHelper,
      Provider<PushNotificationManager> pushNotificationManager,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandler, Provider<Syf> syf,
      Provider<ErrorHandler> errorHandler, Provider<Session> session,
      Provider<FeatureStore> featureStore, Provider<AnalyticsHelper> composeAnalyticsHelper,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new LoanDetailsFragment_MembersInjector(analyticsHandler, analyticsHelper,
        pushNotificationManager, oneTrustEventHandler, syf, errorHandler, session, featureStore,
        composeAnalyticsHelper, viewModelFactory);
  }

  @Override
  public void injectMembers(LoanDetailsFragment instance) {
    // Values are fetched and stored one at a time in this order. If a provider's get() throws, the
    // fields set earlier stay set and the later ones stay untouched.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandler.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelper.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManager.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandler.get());
    BaseFragment_MembersInjector.injectSyf(instance, syf.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandler.get());
    BaseFragment_MembersInjector.injectSession(instance, session.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStore.get());
    // A LoanDetailsFragment can be passed to a setter that takes a ComposeFragment only because
    // LoanDetailsFragment is a ComposeFragment subtype, so this fills the field declared on that
    // parent.
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelper.get());
    injectViewModelFactory(instance, viewModelFactory.get());
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.accountsummary.loan.LoanDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(LoanDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain field write with no null check, so whatever the provider returned, null included,
    // lands in the fragment. The field cannot be private because this class writes it directly
    // from the same package.
    instance.viewModelFactory = viewModelFactory;
  }
}
