/*
 * Builds AutopayEnrollConfirmationViewModel instances that need an AutopayInfo from the caller
 * plus a Session, ResourceProvider and FeatureStore from providers. create stores the three
 * providers. createViewModel resolves them on each call and passes everything to newInstance. With
 * no no-argument get, it does not act as a plain Factory;
 * AutopayEnrollConfirmationViewModelFactory_Impl takes it as its delegate.
 */
package com.welronor.mysynchrony.makepayment.autopay;

import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.utils.ResourceProvider;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutopayEnrollConfirmationViewModel_Factory {
  private final Provider<Session> sessionProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<FeatureStore> featureStoreProvider;

  private AutopayEnrollConfirmationViewModel_Factory(Provider<Session> sessionProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<FeatureStore> featureStoreProvider) {
    this.sessionProvider = sessionProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.featureStoreProvider = featureStoreProvider;
  }

  public static AutopayEnrollConfirmationViewModel_Factory create(
      Provider<Session> sessionProvider, Provider<ResourceProvider> resourceProviderProvider,
      Provider<FeatureStore> featureStoreProvider) {
    return new AutopayEnrollConfirmationViewModel_Factory(sessionProvider, resourceProviderProvider, featureStoreProvider);
  }

  /**
   * AutopayInfo is the second constructor argument, between the session and the resource provider.
   * Keep this order in line with the constructor, because the other three arguments come from
   * providers and the info does not.
   */
  public static AutopayEnrollConfirmationViewModel newInstance(Session session,
      AutopayInfo autopayInfo, ResourceProvider resourceProvider, FeatureStore featureStore) {
    return new AutopayEnrollConfirmationViewModel(session, autopayInfo, resourceProvider, featureStore);
  }

  public AutopayEnrollConfirmationViewModel createViewModel(AutopayInfo autopayInfo) {
    // Resolves all three providers on every call, so two view models built with different
    // AutopayInfo values may still share the session or feature store, depending on the bindings.
    return newInstance(sessionProvider.get(), autopayInfo, resourceProviderProvider.get(), featureStoreProvider.get());
  }
}
