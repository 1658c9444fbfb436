/*
 * Supplies a BlackboxProvider built by UtilsModule.provideBlackboxProvider from a Context. create
 * stores the module and the context provider. Each get() asks that provider for a Context and
 * hands it to the module. The static provideBlackboxProvider throws NullPointerException through
 * Preconditions.checkNotNullFromProvides if the module returns null.
 */
package com.welronor.mysynchrony.di;

import android.content.Context;

import com.welronor.mysynchrony.utils.BlackboxProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesBlackboxProviderFactory implements Factory<BlackboxProvider> {
  private final UtilsModule utilsModule;

  private final Provider<Context> contextProvider;

  private UtilsModule_ProvidesBlackboxProviderFactory(UtilsModule utilsModule,
      Provider<Context> contextProvider) {
    this.utilsModule = utilsModule;
    this.contextProvider = contextProvider;
  }

  /**
   * No instance is cached here, so each call asks the provider for a Context again and invokes the
   * module again.
   */
  @Override
  public BlackboxProvider get() {
    return provideBlackboxProvider(utilsModule, contextProvider.get());
  }

  public static UtilsModule_ProvidesBlackboxProviderFactory create(UtilsModule utilsModule,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvidesBlackboxProviderFactory(utilsModule, contextProvider);
  }

  public static BlackboxProvider provideBlackboxProvider(UtilsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideBlackboxProvider(context));
  }
}
