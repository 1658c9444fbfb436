/*
 * Injects dependencies into an AuthSsnFragment after it has been created. injectMembers reads six
 * providers for the fields the fragment inherits and hands them to
 * MySynchronyFragment_MembersInjector, then fills the fragment's own accountRepository and
 * postLoginHandler fields through the static helpers below. accountRepository is passed as a Lazy,
 * so its provider is not touched during injection, while every other provider is read once per
 * call. The eight providers are the only state, shared by every fragment injected through this
 * object.
 */
package com.welronor.mysynchrony.login.ssn;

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
public final class AuthSsnFragment_MembersInjector implements MembersInjector<AuthSsnFragment> {
  private Provider<Syf> syfProvider;

  private Provider<Session> sessionProvider;

  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<BiometricHandler> biometricHandlerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<PostLoginHandler> postLoginHandlerProvider;

  public AuthSsnFragment_MembersInjector(Provider<Syf> syfProvider,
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

  /**
   * Equivalent to the public constructor but typed as the MembersInjector interface. Like the
   * constructor, it calls none of the providers, so the injector can be built before any
   * dependency is ready.
   */
  public static MembersInjector<AuthSsnFragment> create(Provider<Syf> syfProvider,
      Provider<Session> sessionProvider, Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<BiometricHandler> biometricHandlerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PostLoginHandler> postLoginHandlerProvider) {
    return new AuthSsnFragment_MembersInjector(syfProvider, sessionProvider,
        analyticsHandlerProvider, biometricHandlerProvider, errorHandlerProvider,
        pushNotificationManagerProvider, accountRepositoryProvider, postLoginHandlerProvider);
  }

  @Override
  public void injectMembers(AuthSsnFragment instance) {
    // These six writes target fields the fragment inherits and run first, in this order, before
    // the fragment-specific fields. A throwing provider stops injection partway, leaving the later
    // fields unset.
    MySynchronyFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    MySynchronyFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    MySynchronyFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    MySynchronyFragment_MembersInjector.injectBiometricsHandler(instance, biometricHandlerProvider.get());
    MySynchronyFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MySynchronyFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    // The repository provider is wrapped rather than read. With DoubleCheck, the first get() on
    // the resulting Lazy calls the provider, and later calls return the stored result, so one
    // fragment sees one AccountRepository even if it calls get() many times. A second
    // injectMembers call on the same fragment replaces the Lazy and so starts a fresh cache.
    injectAccountRepository(instance, DoubleCheck.lazy(accountRepositoryProvider));
    injectPostLoginHandler(instance, postLoginHandlerProvider.get());
  }

  /**
   * The field receives the Lazy wrapper, not the repository, and code in the fragment reaches the
   * repository through get().
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.ssn.AuthSsnFragment.accountRepository")
  public static void injectAccountRepository(AuthSsnFragment instance,
      Lazy<AccountRepository> accountRepository) {
    instance.accountRepository = accountRepository;
  }

  /**
   * Stores the handler already resolved by the provider, with no deferral or caching added here.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.ssn.AuthSsnFragment.postLoginHandler")
  public static void injectPostLoginHandler(AuthSsnFragment instance,
      PostLoginHandler postLoginHandler) {
    instance.postLoginHandler = postLoginHandler;
  }
}
