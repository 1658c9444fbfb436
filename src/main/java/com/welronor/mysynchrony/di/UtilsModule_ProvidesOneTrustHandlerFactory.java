/*
 * Supplies a OneTrustSDkEventHandler built by UtilsModule.provideOneTrustSDkEventHandler from the
 * OneTrust headless SDK object and an OTConsentCategoryHelper. create stores the module with a
 * provider for each input. Each get() takes the SDK first, then the helper, and passes both
 * through the static provideOneTrustEventHandler, which rejects a null result. The SDK input is
 * the type UtilsModule_ProvidesOneTrustSDKFactory returns, and the helper is the type
 * UtilsModule_ProvidesOTConsentCategoryHelperFactory returns.
 */
package com.welronor.mysynchrony.di;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.welronor.mysynchrony.OTConsentCategoryHelper;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesOneTrustHandlerFactory implements Factory<OneTrustSDkEventHandler> {
  /**
   * These fields are assigned only in the constructor and read only in get().
   */
  private UtilsModule utilsModule;

  private Provider<OTPublishersHeadlessSDK> oTPublishersHeadlessSDKProvider;

  private Provider<OTConsentCategoryHelper> otConsentCategoryHelperProvider;

  private UtilsModule_ProvidesOneTrustHandlerFactory(UtilsModule utilsModule,
      Provider<OTPublishersHeadlessSDK> oTPublishersHeadlessSDKProvider,
      Provider<OTConsentCategoryHelper> otConsentCategoryHelperProvider) {
    this.utilsModule = utilsModule;
    this.oTPublishersHeadlessSDKProvider = oTPublishersHeadlessSDKProvider;
    this.otConsentCategoryHelperProvider = otConsentCategoryHelperProvider;
  }

  public static UtilsModule_ProvidesOneTrustHandlerFactory create(UtilsModule utilsModule,
      Provider<OTPublishersHeadlessSDK> oTPublishersHeadlessSDKProvider,
      Provider<OTConsentCategoryHelper> otConsentCategoryHelperProvider) {
    return new UtilsModule_ProvidesOneTrustHandlerFactory(utilsModule, oTPublishersHeadlessSDKProvider, otConsentCategoryHelperProvider);
  }

  @Override
  public OneTrustSDkEventHandler get() {
    return provideOneTrustEventHandler(utilsModule, oTPublishersHeadlessSDKProvider.get(), otConsentCategoryHelperProvider.get());
  }

  /**
   * The static name provideOneTrustEventHandler differs from the module method
   * provideOneTrustSDkEventHandler that it calls.
   */
  public static OneTrustSDkEventHandler provideOneTrustEventHandler(UtilsModule instance,
      OTPublishersHeadlessSDK oTPublishersHeadlessSDK,
      OTConsentCategoryHelper otConsentCategoryHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideOneTrustSDkEventHandler(oTPublishersHeadlessSDK, otConsentCategoryHelper));
  }
}
