/*
 * Supplies the OneRing object to Dagger by collecting a Logging, a Syf, a Session and a
 * CreditAnonRemoteClient and passing them to OneRingModule.provideOneRing. get() resolves all four
 * providers in the order of the module method's parameters before calling it. The constructor is
 * private, so create() is the only way to obtain the factory. The static proxy lets a caller skip
 * the providers and pass the four instances directly.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.OneRing;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.onering.core.logging.Logging;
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
public final class OneRingModule_ProvidesOneRingFactory implements Factory<OneRing> {
  private final OneRingModule module;

  private final Provider<Logging> loggingProvider;

  private final Provider<Syf> syfProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<CreditAnonRemoteClient> clientProvider;

  private OneRingModule_ProvidesOneRingFactory(OneRingModule module,
      Provider<Logging> loggingProvider, Provider<Syf> syfProvider,
      Provider<Session> sessionProvider, Provider<CreditAnonRemoteClient> clientProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
    this.syfProvider = syfProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public OneRing get() {
    // Each call resolves all four providers before calling the module, so a failure in any
    // provider stops the OneRing from being built.
    return proxyProvidesOneRing(module, loggingProvider.get(), syfProvider.get(), sessionProvider.get(), clientProvider.get());
  }

  public static OneRingModule_ProvidesOneRingFactory create(OneRingModule module,
      Provider<Logging> loggingProvider, Provider<Syf> syfProvider,
      Provider<Session> sessionProvider, Provider<CreditAnonRemoteClient> clientProvider) {
    return new OneRingModule_ProvidesOneRingFactory(module, loggingProvider, syfProvider, sessionProvider, clientProvider);
  }

  public static OneRing proxyProvidesOneRing(OneRingModule instance, Logging logging, Syf syf,
      Session session, CreditAnonRemoteClient client) {
    // A null OneRing from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOneRing(logging, syf, session, client));
  }
}
