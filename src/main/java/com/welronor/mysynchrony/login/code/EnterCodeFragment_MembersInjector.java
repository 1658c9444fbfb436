/*
 * Populates the injected fields of an EnterCodeFragment once the fragment exists. Six inherited
 * fields are written through MySynchronyFragment_MembersInjector, then the fragment's own two:
 * accountRepository as a deferred Lazy wrapper and postLoginHandler as a value resolved right
 * away. The caller must run injectMembers on each new fragment, and this class keeps only the
 * eight providers, with no per-fragment state.
 */
package com.welronor.mysynchrony.login.code;

import com.welronor.mysynchrony.MySynchronyFragment_MembersInjector;
import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.login.PostLoginHandler;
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

@DaggerGenerated
@QualifierMetadata
public final class EnterCodeFragment_MembersInjector implements MembersInjector<EnterCodeFragment> {
  private Provider<Syf> syfProvider;

  private Provider<Session> sessionProvider;

  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<BiometricHandler> biometricHandlerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<PostLoginHandler> postLoginHandlerProvider;

  public EnterCodeFragment_MembersInjector(Provider<Syf> syfProvider,
      Provider<Session> sessionProvider, Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<BiometricHandler> biometricHandlerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PostLoginHandler> postLoginHandlerProvider) {
    this.syfProvider = syfProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.biometricHandlerProvider = biometricHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.postLoginHandlerProvider = postLoginHandlerProvider;
  }

  @Override
  public void injectMembers(EnterCodeFragment instance) {
    // Inherited fields are set before the fragment's own, so the fragment's dependencies are
    // complete only after the final line of this method runs.
    MySynchronyFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    MySynchronyFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    MySynchronyFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    MySynchronyFragment_MembersInjector.injectBiometricsHandler(instance, biometricHandlerProvider.get());
    MySynchronyFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MySynchronyFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    // DoubleCheck.lazy wraps the provider instead of calling it, so no AccountRepository is
    // requested during injection. The first get() on the Lazy asks the provider, and later get()
    // calls return that same cached object. A new Lazy is made per injectMembers call, so each
    // fragment caches its own repository.
    injectAccountRepository(instance, DoubleCheck.lazy(accountRepositoryProvider));
    injectPostLoginHandler(instance, postLoginHandlerProvider.get());
  }

  /**
   * Takes the Lazy wrapper itself, so the fragment must call get() on the field to reach the
   * repository.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.code.EnterCodeFragment.accountRepository")
  public static void injectAccountRepository(EnterCodeFragment instance,
      Lazy<AccountRepository> accountRepository) {
    instance.accountRepository = accountRepository;
  }

  /**
   * Unlike accountRepository, the handler is resolved eagerly and stored as a plain reference.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.code.EnterCodeFragment.postLoginHandler")
  public static void injectPostLoginHandler(EnterCodeFragment instance,
      PostLoginHandler postLoginHandler) {
    instance.postLoginHandler = postLoginHandler;
  }
}
