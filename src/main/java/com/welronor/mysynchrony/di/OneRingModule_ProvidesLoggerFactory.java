/*
 * Supplies the Logging instance from OneRingModule.providesLogger to Dagger. It has no
 * dependencies beyond the module, and because the constructor is private, instances are made only
 * through create().
 */
package com.welronor.mysynchrony.di;

import com.welronor.onering.core.logging.Logging;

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
public final class OneRingModule_ProvidesLoggerFactory implements Factory<Logging> {
  private final OneRingModule module;

  private OneRingModule_ProvidesLoggerFactory(OneRingModule module) {
    this.module = module;
  }

  @Override
  public Logging get() {
    // Runs the module method on every call.
    return proxyProvidesLogger(module);
  }

  public static OneRingModule_ProvidesLoggerFactory create(OneRingModule module) {
    return new OneRingModule_ProvidesLoggerFactory(module);
  }

  public static Logging proxyProvidesLogger(OneRingModule instance) {
    // A null Logging throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesLogger());
  }
}
