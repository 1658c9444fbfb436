/*
 * Creates a OneTrustEventHandler from the OneTrust headless SDK object and an
 * OTConsentCategoryHelper, both taken from providers on each get call, so every call yields a new
 * handler.
 */
package com.welronor.mysynchrony;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OneTrustEventHandler_Factory implements Factory<OneTrustEventHandler> {
    private Provider<OTPublishersHeadlessSDK> oTPublishersHeadlessSDKProvider;
    /**
     * dagger.internal.Factory extends Provider, so the OTConsentCategoryHelper_Factory in this
     * package can serve as this provider, in which case each get also builds a new helper.
     */
    private Provider<OTConsentCategoryHelper> oTConsentCategoryHelperProvider;

    private OneTrustEventHandler_Factory(Provider<OTPublishersHeadlessSDK> oTPublishersHeadlessSDKProvider, Provider<OTConsentCategoryHelper> oTConsentCategoryHelperProvider) {
        this.oTPublishersHeadlessSDKProvider = oTPublishersHeadlessSDKProvider;
        this.oTConsentCategoryHelperProvider = oTConsentCategoryHelperProvider;
    }

    /**
     * Stores both providers without calling them.
     */
    public static OneTrustEventHandler_Factory create(Provider<OTPublishersHeadlessSDK> oTPublishersHeadlessSDKProvider, Provider<OTConsentCategoryHelper> oTConsentCategoryHelperProvider) {
        return new OneTrustEventHandler_Factory(oTPublishersHeadlessSDKProvider, oTConsentCategoryHelperProvider);
    }

    @Override
    public OneTrustEventHandler get() {
        return newInstance(this.oTPublishersHeadlessSDKProvider.get(), this.oTConsentCategoryHelperProvider.get());
    }

    /**
     * Direct path for a caller that already holds the SDK object and the helper.
     */
    public static OneTrustEventHandler newInstance(OTPublishersHeadlessSDK oTPublishersHeadlessSDK, OTConsentCategoryHelper oTConsentCategoryHelper) {
        return new OneTrustEventHandler(oTPublishersHeadlessSDK, oTConsentCategoryHelper);
    }
}
