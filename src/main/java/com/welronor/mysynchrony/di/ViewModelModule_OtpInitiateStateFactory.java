/*
 * Supplies OtpInitiateState to Dagger by calling the module's provideOtpInitiateState() on every
 * get(). No state object is kept in this class between calls.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.login.initiate.OtpInitiateState;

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
public final class ViewModelModule_OtpInitiateStateFactory implements Factory<OtpInitiateState> {
  private final ViewModelModule module;

  public ViewModelModule_OtpInitiateStateFactory(ViewModelModule module) {
    this.module = module;
  }

  @Override
  public OtpInitiateState get() {
    return provideOtpInitiateState(module);
  }

  // Fails with NullPointerException if the module hands back null instead of a state.
  public static OtpInitiateState provideOtpInitiateState(ViewModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtpInitiateState());
  }
}
