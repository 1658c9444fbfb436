/*
 * Supplies the app's Session to the Dagger graph by calling provideSession on the UtilsModule it
 * holds. get() and the static proxyProvidesSession share that one call, and create is the only way
 * to build the factory because the constructor is private.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvidesSessionFactory implements Factory<Session> {
  private final UtilsModule module;

  private UtilsModule_ProvidesSessionFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public Session get() {
    return proxyProvidesSession(module);
  }

  public static UtilsModule_ProvidesSessionFactory create(UtilsModule module) {
    return new UtilsModule_ProvidesSessionFactory(module);
  }

  public static Session proxyProvidesSession(UtilsModule instance) {
    // Dagger's Preconditions throws NullPointerException if provideSession returns null, so a
    // Session from this path is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideSession());
  }
}
