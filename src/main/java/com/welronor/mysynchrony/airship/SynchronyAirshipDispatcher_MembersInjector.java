/*
 * Sets the featureStore field of a SynchronyAirshipDispatcher from one provider. injectMembers
 * asks the provider once per call and writes the value through the static injectFeatureStore,
 * which other code can also call with a ready FeatureStore.
 */
package com.welronor.mysynchrony.airship;

import com.welronor.mysynchrony.FeatureStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SynchronyAirshipDispatcher_MembersInjector implements MembersInjector<SynchronyAirshipDispatcher> {
  private Provider<FeatureStore> featureStoreProvider;

  public SynchronyAirshipDispatcher_MembersInjector(Provider<FeatureStore> featureStoreProvider) {
    this.featureStoreProvider = featureStoreProvider;
  }

  @Override
  public void injectMembers(SynchronyAirshipDispatcher instance) {
    injectFeatureStore(instance, featureStoreProvider.get());
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.airship.SynchronyAirshipDispatcher.featureStore")
  public static void injectFeatureStore(SynchronyAirshipDispatcher instance,
      FeatureStore featureStore) {
    instance.featureStore = featureStore;
  }
}
