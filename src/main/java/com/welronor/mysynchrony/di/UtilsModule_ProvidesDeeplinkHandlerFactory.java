/*
 * Supplies a DeepLinkHandler from UtilsModule.provideDeepLinkHandler, which takes no dependencies,
 * so create needs only the module. get() forwards to the static provideDeepLinkHandler, which
 * callers holding the module can also call directly. A null result from the module raises
 * NullPointerException in Preconditions.checkNotNullFromProvides.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.navigation.DeepLinkHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesDeeplinkHandlerFactory implements Factory<DeepLinkHandler> {
  private final UtilsModule utilsModule;

  private UtilsModule_ProvidesDeeplinkHandlerFactory(UtilsModule utilsModule) {
    this.utilsModule = utilsModule;
  }

  @Override
  public DeepLinkHandler get() {
    return provideDeepLinkHandler(utilsModule);
  }

  public static UtilsModule_ProvidesDeeplinkHandlerFactory create(UtilsModule utilsModule) {
    return new UtilsModule_ProvidesDeeplinkHandlerFactory(utilsModule);
  }

  public static DeepLinkHandler provideDeepLinkHandler(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkHandler());
  }
}
