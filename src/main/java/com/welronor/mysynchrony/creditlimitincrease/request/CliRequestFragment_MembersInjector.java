/*
 * Fills the injectable members of a CliRequestFragment from seven providers handed in through
 * create. injectMembers resolves six shared dependencies straight away and passes each one to the
 * matching static setter of MySynchronyFragment_MembersInjector. It then stores the fragment's own
 * accountRepository as a Lazy. The providers are held for the injector's lifetime, so every
 * injectMembers call asks them afresh, and the fragment gets whatever each provider returns at
 * that moment.
 */
package com.welronor.mysynchrony.creditlimitincrease.request;

import com.welronor.mysynchrony.MySynchronyFragment_MembersInjector;
import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.BiometricHandler;
import com.welronor.mysynchrony.utils.ErrorHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CliRequestFragment_MembersInjector
    implements MembersInjector<CliRequestFragment> {
  /**
   * Each provider field is assigned once in the constructor and is read only in injectMembers.
   */
  private Provider<Syf> syfProvider;

  private Provider<Session> sessionProvider;

  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<BiometricHandler> biometricHandlerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  public CliRequestFragment_MembersInjector(Provider<Syf> syfProvider,
      Provider<Session> sessionProvider, Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<BiometricHandler> biometricHandlerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.syfProvider = syfProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.biometricHandlerProvider = biometricHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Builds a new injector on each call over the given providers, taken in the same order as the
   * constructor's parameters.
   */
  public static MembersInjector<CliRequestFragment> create(Provider<Syf> syfProvider,
      Provider<Session> sessionProvider, Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<BiometricHandler> biometricHandlerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new CliRequestFragment_MembersInjector(syfProvider, sessionProvider,
        analyticsHandlerProvider, biometricHandlerProvider, errorHandlerProvider,
        pushNotificationManagerProvider, accountRepositoryProvider);
  }

  /**
   * The six shared members are set first, in a fixed order, each from a fresh get() on its
   * provider; accountRepository is assigned only after them.
   */
  @Override
  public void injectMembers(CliRequestFragment instance) {
    MySynchronyFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    MySynchronyFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    MySynchronyFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    MySynchronyFragment_MembersInjector.injectBiometricsHandler(instance, biometricHandlerProvider.get());
    MySynchronyFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MySynchronyFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    // DoubleCheck.lazy defers the repository lookup until the fragment first calls get() on the
    // Lazy, and that Lazy returns the same instance on later calls. Each injectMembers call wraps
    // the provider in a new Lazy, so the caching it adds applies per injection.
    injectAccountRepository(instance, DoubleCheck.lazy(accountRepositoryProvider));
  }

  /**
   * Writes the Lazy straight into the fragment's accountRepository field, so that field must stay
   * reachable from this package. The annotation records which field this setter targets.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.creditlimitincrease.request.CliRequestFragment.accountRepository")
  public static void injectAccountRepository(CliRequestFragment instance,
      Lazy<AccountRepository> accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
