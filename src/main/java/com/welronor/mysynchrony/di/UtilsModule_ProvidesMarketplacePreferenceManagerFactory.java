/*
 * Supplies the marketplace PreferencesManager built by UtilsModule.providePreferencesManager from
 * a Context. get() obtains the Context from its provider and forwards it through the static
 * helper, which rejects a null result.
 */
package com.welronor.mysynchrony.di;

import android.content.Context;

import com.welronor.marketplace.ui.PreferencesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesMarketplacePreferenceManagerFactory implements Factory<PreferencesManager> {
  private final UtilsModule utilsModule;

  private final Provider<Context> contextProvider;

  private UtilsModule_ProvidesMarketplacePreferenceManagerFactory(UtilsModule utilsModule,
      Provider<Context> contextProvider) {
    this.utilsModule = utilsModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesManager get() {
    return provideMarketplacePreferencesManager(utilsModule, contextProvider.get());
  }

  public static UtilsModule_ProvidesMarketplacePreferenceManagerFactory create(
      UtilsModule utilsModule, Provider<Context> contextProvider) {
    return new UtilsModule_ProvidesMarketplacePreferenceManagerFactory(utilsModule, contextProvider);
  }

  /**
   * The static name provideMarketplacePreferencesManager, the class name
   * ProvidesMarketplacePreferenceManager and the module method providePreferencesManager all
   * differ, so each must be searched for separately. A null from the module raises
   * NullPointerException.
   */
  public static PreferencesManager provideMarketplacePreferencesManager(UtilsModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesManager(context));
  }
}
