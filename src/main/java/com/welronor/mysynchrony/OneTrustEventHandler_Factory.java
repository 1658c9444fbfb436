package com.welronor.mysynchrony;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Each get() pairs the headless consent SDK with a consent-category helper. The helper's own
 * provider decides whether that helper is shared.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OneTrustEventHandler_Factory implements Factory<OneTrustEventHandler> {
    private Provider<OTPublishersHeadlessSDK> oTPublishersHeadlessSDKProvider;
    private Provider<OTConsentCategoryHelper> oTConsentCategoryHelperProvider;

    private OneTrustEventHandler_Factory(Provider<OTPublishersHeadlessSDK> provider, Provider<OTConsentCategoryHelper> provider2) {
        this.oTPublishersHeadlessSDKProvider = provider;
        this.oTConsentCategoryHelperProvider = provider2;
    }

    public static OneTrustEventHandler_Factory create(Provider<OTPublishersHeadlessSDK> provider, Provider<OTConsentCategoryHelper> provider2) {
        return new OneTrustEventHandler_Factory(provider, provider2);
    }

    @Override
    public OneTrustEventHandler get() {
        return newInstance(this.oTPublishersHeadlessSDKProvider.get(), this.oTConsentCategoryHelperProvider.get());
    }

    public static OneTrustEventHandler newInstance(OTPublishersHeadlessSDK oTPublishersHeadlessSDK, OTConsentCategoryHelper oTConsentCategoryHelper) {
        return new OneTrustEventHandler(oTPublishersHeadlessSDK, oTConsentCategoryHelper);
    }
}
