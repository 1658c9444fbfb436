/*
 * Builds a Store<ConnectWithUsState> for Dagger from two upstream providers, one for the starting
 * state and one for the reducer, and passes both to the module's provideConnectWithUsStore.
 * Nothing is cached here, so each get() resolves both providers and asks the module for a store
 * again.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.support.connect.ConnectWithUsReducer;
import com.welronor.mysynchrony.support.connect.ConnectWithUsState;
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
public final class ViewModelModule_ConnectWithUsStoreFactory implements Factory<Store<ConnectWithUsState>> {
  private final ViewModelModule module;

  private final Provider<ConnectWithUsState> stateProvider;

  private final Provider<ConnectWithUsReducer> reducerProvider;

  public ViewModelModule_ConnectWithUsStoreFactory(ViewModelModule module,
      Provider<ConnectWithUsState> stateProvider, Provider<ConnectWithUsReducer> reducerProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.reducerProvider = reducerProvider;
  }

  // Java evaluates arguments left to right, so the state provider is resolved before the reducer
  // provider on every call.
  @Override
  public Store<ConnectWithUsState> get() {
    return provideConnectWithUsStore(module, stateProvider.get(), reducerProvider.get());
  }

  // A null store from the module throws NullPointerException instead of being returned.
  public static Store<ConnectWithUsState> provideConnectWithUsStore(ViewModelModule instance,
      ConnectWithUsState state, ConnectWithUsReducer reducer) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectWithUsStore(state, reducer));
  }
}
