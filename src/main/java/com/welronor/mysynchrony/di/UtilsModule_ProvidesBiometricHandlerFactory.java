/*
 * Supplies a BiometricHandler by handing six dependencies to UtilsModule.provideBiometricHandler.
 * The graph calls create once with the module and six providers. Each later get() pulls a value
 * from every provider, in argument order, and passes them through the static
 * provideBiometricHandler, which rejects a null result. The class holds no instance of its own, so
 * each get() runs the module method again, and any reuse depends on the module or the providers.
 */
package com.welronor.mysynchrony.di;

import android.content.Context;

import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.BiometricHandler;
import com.welronor.mysynchrony.utils.EncryptedPrefs;
import com.welronor.mysynchrony.utils.ResourceProvider;
import com.welronor.mysynchrony.utils.SharedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesBiometricHandlerFactory implements Factory<BiometricHandler> {
  /**
   * Module whose provideBiometricHandler method builds the result; it is kept as given and used on
   * every get().
   */
  private final UtilsModule utilsModule;

  /**
   * Each Provider field is asked for a value only inside get(), never at construction, so a
   * dependency that is costly or not yet ready is not touched until a handler is requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EncryptedPrefs> encryptedPrefsProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  /**
   * Private, so instances come only through create. The constructor stores references and checks
   * none of them, so a null provider fails only when get() dereferences it.
   */
  private UtilsModule_ProvidesBiometricHandlerFactory(UtilsModule utilsModule,
      Provider<Context> contextProvider, Provider<EncryptedPrefs> encryptedPrefsProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.utilsModule = utilsModule;
    this.contextProvider = contextProvider;
    this.encryptedPrefsProvider = encryptedPrefsProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  /**
   * Java evaluates the six provider calls left to right, context first and shared prefs last,
   * before the module method runs. If one provider throws, the providers after it and the module
   * are not called.
   */
  @Override
  public BiometricHandler get() {
    return provideBiometricHandler(utilsModule, contextProvider.get(), encryptedPrefsProvider.get(), pushNotificationManagerProvider.get(), resourceProviderProvider.get(), analyticsHelperProvider.get(), sharedPrefsProvider.get());
  }

  public static UtilsModule_ProvidesBiometricHandlerFactory create(UtilsModule utilsModule,
      Provider<Context> contextProvider, Provider<EncryptedPrefs> encryptedPrefsProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new UtilsModule_ProvidesBiometricHandlerFactory(utilsModule, contextProvider, encryptedPrefsProvider, pushNotificationManagerProvider, resourceProviderProvider, analyticsHelperProvider, sharedPrefsProvider);
  }

  /**
   * Static path for callers that already hold every dependency. The argument order must match
   * UtilsModule.provideBiometricHandler, and the module's result passes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static BiometricHandler provideBiometricHandler(UtilsModule instance, Context context,
      EncryptedPrefs encryptedPrefs, PushNotificationManager pushNotificationManager,
      ResourceProvider resourceProvider, AnalyticsHelper analyticsHelper,
      SharedPrefs sharedPrefs) {
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricHandler(context, encryptedPrefs, pushNotificationManager, resourceProvider, analyticsHelper, sharedPrefs));
  }
}
