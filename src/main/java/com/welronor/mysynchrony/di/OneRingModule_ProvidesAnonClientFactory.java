/*
 * Supplies a CreditAnonRemoteClient to Dagger by resolving a Syf and a Session and passing them to
 * OneRingModule.provideCreditAnonRemoteClient. The constructor is private, so instances come only
 * from create(). get() is the path Dagger uses whenever this client type is requested.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.utils.Session;
import com.welronor.onering.core.networking.credit.CreditAnonRemoteClient;
import com.welronor.synchronysdk.Syf;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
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
public final class OneRingModule_ProvidesAnonClientFactory implements Factory<CreditAnonRemoteClient> {
  private final OneRingModule module;

  private final Provider<Syf> syfProvider;

  private final Provider<Session> sessionProvider;

  private OneRingModule_ProvidesAnonClientFactory(OneRingModule module, Provider<Syf> syfProvider,
      Provider<Session> sessionProvider) {
    this.module = module;
    this.syfProvider = syfProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CreditAnonRemoteClient get() {
    // Each call resolves both providers and asks the module again, so any reuse of a single client
    // has to come from outside this class.
    return proxyProvidesAnonClient(module, syfProvider.get(), sessionProvider.get());
  }

  public static OneRingModule_ProvidesAnonClientFactory create(OneRingModule module,
      Provider<Syf> syfProvider, Provider<Session> sessionProvider) {
    return new OneRingModule_ProvidesAnonClientFactory(module, syfProvider, sessionProvider);
  }

  public static CreditAnonRemoteClient proxyProvidesAnonClient(OneRingModule instance, Syf syf,
      Session session) {
    // A null client from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCreditAnonRemoteClient(syf, session));
  }
}
