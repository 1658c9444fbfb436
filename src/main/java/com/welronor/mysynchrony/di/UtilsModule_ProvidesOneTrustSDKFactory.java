/*
 * Supplies the OneTrust OTPublishersHeadlessSDK object built by
 * UtilsModule.provideOTPublishersHeadlessSDK from a Context. get() asks the stored provider for a
 * Context and forwards it through the static provideOneTrustSDK. That method throws
 * NullPointerException through Preconditions.checkNotNullFromProvides if the module returns null.
 */
package com.welronor.mysynchrony.di;

import android.content.Context;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesOneTrustSDKFactory implements Factory<OTPublishersHeadlessSDK> {
  private UtilsModule utilsModule;

  private Provider<Context> contextProvider;

  private UtilsModule_ProvidesOneTrustSDKFactory(UtilsModule utilsModule,
      Provider<Context> contextProvider) {
    this.utilsModule = utilsModule;
    this.contextProvider = contextProvider;
  }

  public static UtilsModule_ProvidesOneTrustSDKFactory create(UtilsModule utilsModule,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvidesOneTrustSDKFactory(utilsModule, contextProvider);
  }

  /**
   * This class keeps no instance, so each call asks the module for an SDK object again; whether
   * that yields one shared object is up to the module.
   */
  @Override
  public OTPublishersHeadlessSDK get() {
    return provideOneTrustSDK(utilsModule, contextProvider.get());
  }

  public static OTPublishersHeadlessSDK provideOneTrustSDK(UtilsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOTPublishersHeadlessSDK(context));
  }
}
