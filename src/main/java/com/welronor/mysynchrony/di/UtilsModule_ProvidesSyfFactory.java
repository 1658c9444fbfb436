/*
 * Supplies the Syf object to the Dagger graph by calling provideSyf on the held UtilsModule each
 * time get() runs. The private constructor leaves create as the only way in.
 */
package com.welronor.mysynchrony.di;

import com.welronor.synchronysdk.Syf;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvidesSyfFactory implements Factory<Syf> {
  private final UtilsModule module;

  private UtilsModule_ProvidesSyfFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public Syf get() {
    return proxyProvidesSyf(module);
  }

  public static UtilsModule_ProvidesSyfFactory create(UtilsModule module) {
    return new UtilsModule_ProvidesSyfFactory(module);
  }

  public static Syf proxyProvidesSyf(UtilsModule instance) {
    // Throws NullPointerException if provideSyf returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSyf());
  }
}
