/*
 * Supplies a ResourceProvider from UtilsModule.provideResourceProvider, a module method with no
 * inputs, so create needs only the module. Each get() calls the module again through the static
 * helper, and a null result raises NullPointerException. ResourceProvider is also among the inputs
 * the BiometricHandler factory takes.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.utils.ResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesResourceProviderFactory implements Factory<ResourceProvider> {
  private final UtilsModule utilsModule;

  private UtilsModule_ProvidesResourceProviderFactory(UtilsModule utilsModule) {
    this.utilsModule = utilsModule;
  }

  @Override
  public ResourceProvider get() {
    return provideResourceProvider(utilsModule);
  }

  public static UtilsModule_ProvidesResourceProviderFactory create(UtilsModule utilsModule) {
    return new UtilsModule_ProvidesResourceProviderFactory(utilsModule);
  }

  public static ResourceProvider provideResourceProvider(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider());
  }
}
