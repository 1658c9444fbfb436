/*
 * Supplies an AnalyticsHelper to Dagger by resolving a Session, an OTConsentCategoryHelper and a
 * FeatureStore and passing them, in that order, to UtilsModule.provideAnalyticsHelper. The factory
 * is created only through create(). get() resolves all three providers before the module runs, so
 * a failure in any of them stops the helper from being built.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OTConsentCategoryHelper;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UtilsModule_ProvidesAnalyticsHelperFactory implements Factory<AnalyticsHelper> {
  private final UtilsModule module;

  private final Provider<Session> sessionProvider;

  // Provider of the consent category helper, which becomes the second argument of the module
  // method.
  private final Provider<OTConsentCategoryHelper> helperProvider;

  private final Provider<FeatureStore> storeProvider;

  private UtilsModule_ProvidesAnalyticsHelperFactory(UtilsModule module,
      Provider<Session> sessionProvider, Provider<OTConsentCategoryHelper> helperProvider,
      Provider<FeatureStore> storeProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.helperProvider = helperProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public AnalyticsHelper get() {
    // Each call resolves the providers again and calls the module once, returning whatever helper
    // the module gives.
    return proxyProvidesAnalyticsHelper(module, sessionProvider.get(), helperProvider.get(), storeProvider.get());
  }

  public static UtilsModule_ProvidesAnalyticsHelperFactory create(UtilsModule module,
      Provider<Session> sessionProvider, Provider<OTConsentCategoryHelper> helperProvider,
      Provider<FeatureStore> storeProvider) {
    return new UtilsModule_ProvidesAnalyticsHelperFactory(module, sessionProvider, helperProvider, storeProvider);
  }

  public static AnalyticsHelper proxyProvidesAnalyticsHelper(UtilsModule instance, Session session,
      OTConsentCategoryHelper helper, FeatureStore store) {
    // A null helper throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsHelper(session, helper, store));
  }
}
