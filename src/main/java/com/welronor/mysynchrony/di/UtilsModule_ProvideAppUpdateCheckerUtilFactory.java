/*
 * Supplies an AppUpdateCheckerUtil to Dagger by resolving SharedPrefs and passing it to
 * UtilsModule.provideAppUpdateChecker. The constructor is private, so instances of the factory
 * come only from create(). get() is what Dagger calls, and the static proxy lets a caller pass
 * SharedPrefs directly.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.utils.AppUpdateCheckerUtil;
import com.welronor.mysynchrony.utils.SharedPrefs;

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
public final class UtilsModule_ProvideAppUpdateCheckerUtilFactory implements Factory<AppUpdateCheckerUtil> {
  private final UtilsModule module;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private UtilsModule_ProvideAppUpdateCheckerUtilFactory(UtilsModule module,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.module = module;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public AppUpdateCheckerUtil get() {
    // The SharedPrefs provider is asked on each call, so the module builds the checker anew every
    // time get() runs.
    return proxyProvideAppUpdateCheckerUtil(module, sharedPrefsProvider.get());
  }

  public static UtilsModule_ProvideAppUpdateCheckerUtilFactory create(UtilsModule module,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new UtilsModule_ProvideAppUpdateCheckerUtilFactory(module, sharedPrefsProvider);
  }

  public static AppUpdateCheckerUtil proxyProvideAppUpdateCheckerUtil(UtilsModule instance,
      SharedPrefs sharedPrefs) {
    // A null checker from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateChecker(sharedPrefs));
  }
}
