/*
 * Supplies OtpInitiateReducer to Dagger by delegating to the module's provideOtpInitiateReducer().
 * This class holds no reducer of its own, so each get() produces whatever the module returns on
 * that call.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.login.initiate.OtpInitiateReducer;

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
    "rawtypes"
})
public final class ViewModelModule_OtpInitiateReducerFactory implements Factory<OtpInitiateReducer> {
  private final ViewModelModule module;

  public ViewModelModule_OtpInitiateReducerFactory(ViewModelModule module) {
    this.module = module;
  }

  @Override
  public OtpInitiateReducer get() {
    return provideOtpInitiateReducer(module);
  }

  // A null reducer from the module is turned into a NullPointerException here.
  public static OtpInitiateReducer provideOtpInitiateReducer(ViewModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtpInitiateReducer());
  }
}
