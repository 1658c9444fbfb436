/*
 * Supplies the IdleTimeoutManager built by UtilsModule.provideIdleTimeoutManager to Dagger. The
 * module is its only input, and since the constructor is private, create() is the only way to
 * obtain the factory.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.idletimer.IdleTimeoutManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class UtilsModule_ProvideIdleManagerFactory implements Factory<IdleTimeoutManager> {
  private final UtilsModule module;

  private UtilsModule_ProvideIdleManagerFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public IdleTimeoutManager get() {
    // Calls the module on every get(), so sharing one manager depends on a scope outside this
    // class.
    return proxyProvideIdleManager(module);
  }

  public static UtilsModule_ProvideIdleManagerFactory create(UtilsModule module) {
    return new UtilsModule_ProvideIdleManagerFactory(module);
  }

  public static IdleTimeoutManager proxyProvideIdleManager(UtilsModule instance) {
    // A null manager is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIdleTimeoutManager());
  }
}
