/*
 * Produces contact us view models from providers of a resource provider, an OWCSRepository, the
 * session and the feature store. get resolves all four in that order on every call and passes them
 * to newInstance, which invokes the constructor. A factory comes only from create, because the
 * constructor is private.
 */
package com.welronor.mysynchrony.contactus;

import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.data.OWCSRepository;
import com.welronor.mysynchrony.utils.ResourceProvider;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ContactUsViewModel_Factory implements Factory<ContactUsViewModel> {
  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<OWCSRepository> owcsRepositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<FeatureStore> featureStoreProvider;

  private ContactUsViewModel_Factory(Provider<ResourceProvider> resourceProviderProvider,
      Provider<OWCSRepository> owcsRepositoryProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.owcsRepositoryProvider = owcsRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
  }

  /**
   * No instance is reused: each call makes four provider calls and returns a new view model, so
   * two calls give two objects.
   */
  @Override
  public ContactUsViewModel get() {
    return newInstance(resourceProviderProvider.get(), owcsRepositoryProvider.get(), sessionProvider.get(), featureStoreProvider.get());
  }

  public static ContactUsViewModel_Factory create(Provider<ResourceProvider> resourceProviderProvider,
      Provider<OWCSRepository> owcsRepositoryProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider) {
    return new ContactUsViewModel_Factory(resourceProviderProvider, owcsRepositoryProvider, sessionProvider, featureStoreProvider);
  }

  /**
   * Takes resolved values, letting a caller build a view model without any providers.
   */
  public static ContactUsViewModel newInstance(ResourceProvider resourceProvider,
      OWCSRepository owcsRepository, Session session, FeatureStore featureStore) {
    return new ContactUsViewModel(resourceProvider, owcsRepository, session, featureStore);
  }
}
