/*
 * Builds MoreMenuViewModel from five dependencies: a session, a feature store, a biometric
 * handler, a push notification manager and an MFE URL builder. create stores one provider per
 * dependency, and each get reads all five and passes them to newInstance, which calls the
 * constructor. Because MfeUrlBuilder_Factory implements Factory, an instance of it can fill the
 * MfeUrlBuilder slot. In that case each get here also builds a new MfeUrlBuilder from the Session
 * provider that factory was given.
 */
package com.welronor.mysynchrony.more;

import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.mfe.MfeUrlBuilder;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.BiometricHandler;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoreMenuViewModel_Factory implements Factory<MoreMenuViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<FeatureStore> featureStoreProvider;

  private final Provider<BiometricHandler> biometricHandlerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<MfeUrlBuilder> mfeUrlBuilderProvider;

  private MoreMenuViewModel_Factory(Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<BiometricHandler> biometricHandlerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<MfeUrlBuilder> mfeUrlBuilderProvider) {
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.biometricHandlerProvider = biometricHandlerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.mfeUrlBuilderProvider = mfeUrlBuilderProvider;
  }

  @Override
  public MoreMenuViewModel get() {
    // All five providers are read on each call, so every view model gets whatever each provider
    // returns at that moment. The argument order has to match newInstance's parameter order.
    return newInstance(sessionProvider.get(), featureStoreProvider.get(), biometricHandlerProvider.get(), pushNotificationManagerProvider.get(), mfeUrlBuilderProvider.get());
  }

  // This is the only way to construct the factory, since the constructor is private. The providers
  // are stored as given and are not read until get is called.
  public static MoreMenuViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<BiometricHandler> biometricHandlerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<MfeUrlBuilder> mfeUrlBuilderProvider) {
    return new MoreMenuViewModel_Factory(sessionProvider, featureStoreProvider, biometricHandlerProvider, pushNotificationManagerProvider, mfeUrlBuilderProvider);
  }

  // newInstance lets a caller that already holds the five objects build the view model without any
  // providers. The parameter order follows MoreMenuViewModel's constructor.
  public static MoreMenuViewModel newInstance(Session session, FeatureStore featureStore,
      BiometricHandler biometricHandler, PushNotificationManager pushNotificationManager,
      MfeUrlBuilder mfeUrlBuilder) {
    return new MoreMenuViewModel(session, featureStore, biometricHandler, pushNotificationManager, mfeUrlBuilder);
  }
}
