/*
 * Supplies a PushNotificationManager from UtilsModule.providePushNotificationManager, which takes
 * no inputs, so create stores only the module. get() calls the static
 * providePushNotificationManager, where Preconditions.checkNotNullFromProvides raises
 * NullPointerException on a null result. PushNotificationManager is one of the inputs
 * UtilsModule_ProvidesBiometricHandlerFactory asks for.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.notifications.PushNotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesPushNotificationManagerFactory implements Factory<PushNotificationManager> {
  private final UtilsModule utilsModule;

  private UtilsModule_ProvidesPushNotificationManagerFactory(UtilsModule utilsModule) {
    this.utilsModule = utilsModule;
  }

  @Override
  public PushNotificationManager get() {
    return providePushNotificationManager(utilsModule);
  }

  public static UtilsModule_ProvidesPushNotificationManagerFactory create(
      UtilsModule utilsModule) {
    return new UtilsModule_ProvidesPushNotificationManagerFactory(utilsModule);
  }

  public static PushNotificationManager providePushNotificationManager(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePushNotificationManager());
  }
}
