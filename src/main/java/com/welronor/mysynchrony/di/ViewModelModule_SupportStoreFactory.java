/*
 * Builds a Store<SupportState> for Dagger from a state provider and a reducer provider, passing
 * both to the module's provideSupportStore. Unlike the EnterCode and OtpInitiate stores, no
 * function array is supplied, and every get() resolves both providers again.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.support.SupportReducer;
import com.welronor.mysynchrony.support.SupportState;
import com.welronor.synchronysdk.architecture.Store;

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
    "rawtypes"
})
public final class ViewModelModule_SupportStoreFactory implements Factory<Store<SupportState>> {
  private final ViewModelModule module;

  private final Provider<SupportState> stateProvider;

  private final Provider<SupportReducer> reducerProvider;

  public ViewModelModule_SupportStoreFactory(ViewModelModule module,
      Provider<SupportState> stateProvider, Provider<SupportReducer> reducerProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.reducerProvider = reducerProvider;
  }

  // The state provider is resolved before the reducer provider because Java evaluates arguments
  // left to right.
  @Override
  public Store<SupportState> get() {
    return provideSupportStore(module, stateProvider.get(), reducerProvider.get());
  }

  // A null store from the module throws NullPointerException.
  public static Store<SupportState> provideSupportStore(ViewModelModule instance, SupportState state,
      SupportReducer reducer) {
    return Preconditions.checkNotNullFromProvides(instance.provideSupportStore(state, reducer));
  }
}
