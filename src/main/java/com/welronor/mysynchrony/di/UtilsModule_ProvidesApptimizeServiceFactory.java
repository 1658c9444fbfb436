/*
 * Supplies the ApptimizeService from UtilsModule.provideApptimizeService to Dagger. It takes no
 * inputs beyond the module, and the private constructor leaves create() as the only way to get the
 * factory.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.ApptimizeService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class UtilsModule_ProvidesApptimizeServiceFactory implements Factory<ApptimizeService> {
  private final UtilsModule module;

  private UtilsModule_ProvidesApptimizeServiceFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public ApptimizeService get() {
    // Goes through the static proxy, so get() and direct callers share the same null check.
    return proxyProvidesApptimizeService(module);
  }

  public static UtilsModule_ProvidesApptimizeServiceFactory create(UtilsModule module) {
    return new UtilsModule_ProvidesApptimizeServiceFactory(module);
  }

  public static ApptimizeService proxyProvidesApptimizeService(UtilsModule instance) {
    // A null service from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApptimizeService());
  }
}
