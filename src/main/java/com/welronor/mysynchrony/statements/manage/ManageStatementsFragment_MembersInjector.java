/*
 * Fills the injectable fields of a ManageStatementsFragment from eleven providers that are stored
 * at construction and read only when injectMembers runs. Eight values go through
 * BaseFragment_MembersInjector's static setters and one goes through
 * ComposeFragment_MembersInjector. The two ViewModelProvider.Factory values go through this
 * class's own static setters, which assign the fragment's fields directly. Each injectMembers call
 * asks every provider for a value again. Whether the fragment gets a new object or a shared one
 * therefore depends on how each provider is bound.
 */
package com.welronor.mysynchrony.statements.manage;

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
public final class ManageStatementsFragment_MembersInjector implements MembersInjector<ManageStatementsFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  /**
   * A second AnalyticsHelper provider, separate from analyticsHelperProvider, so the value set
   * through ComposeFragment_MembersInjector can come from a different binding than the one set
   * through BaseFragment_MembersInjector.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  /**
   * This field and mainViewModelFactoryProvider have the same type, so only argument position
   * tells them apart. Swapping them at a call site still compiles but fills the wrong fragment
   * field.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<ViewModelProvider.Factory> mainViewModelFactoryProvider;

  /**
   * Only stores the providers and calls none of them, so a binding that cannot supply a value
   * fails at injectMembers, not here.
   */
  public ManageStatementsFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> mainViewModelFactoryProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.composeAnalyticsHelperProvider = composeAnalyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
  }

  /**
   * Static entry point that passes its arguments to the constructor unchanged. Because two pairs
   * of parameters share a type, callers must keep exactly this order.
   */
  public static MembersInjector<ManageStatementsFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> mainViewModelFactoryProvider) {
    return new ManageStatementsFragment_MembersInjector(analyticsHandlerProvider,
        analyticsHelperProvider, pushNotificationManagerProvider, oneTrustEventHandlerProvider,
        syfProvider, errorHandlerProvider, sessionProvider, featureStoreProvider,
        composeAnalyticsHelperProvider, viewModelFactoryProvider, mainViewModelFactoryProvider);
  }

  /**
   * Calls get() once per provider and assigns each result straight away. If any get() throws, the
   * fields after it in this sequence stay unset on the fragment.
   */
  @Override
  public void injectMembers(ManageStatementsFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    // Takes its value from composeAnalyticsHelperProvider even though an AnalyticsHelper was
    // already set just above through the other provider.
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance. There is no null check, so whatever
   * the provider returned is stored as is.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.statements.manage.ManageStatementsFragment.viewModelFactory")
  public static void injectViewModelFactory(ManageStatementsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * A rename on either side must keep this signature string in step.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.statements.manage.ManageStatementsFragment.mainViewModelFactory")
  public static void injectMainViewModelFactory(ManageStatementsFragment instance,
      ViewModelProvider.Factory mainViewModelFactory) {
    // Plain field write, so the field must be reachable from this package. A later call replaces
    // the factory set by injectMembers.
    instance.mainViewModelFactory = mainViewModelFactory;
  }
}
