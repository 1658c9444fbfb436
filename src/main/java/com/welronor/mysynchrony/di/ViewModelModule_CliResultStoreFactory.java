/*
 * Assembles a Store<CliResultState> from three parts: a CliResultState, a CliResultReducer and an
 * array of functions. The public constructor stores the module and three providers. get() resolves
 * the providers in that order, then passes the values to provideCliResultStore. The store that
 * comes back is checked for null.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.creditlimitincrease.result.CliResultReducer;
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultState;
import com.welronor.synchronysdk.architecture.Event;
import com.welronor.synchronysdk.architecture.Store;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_CliResultStoreFactory implements Factory<Store<CliResultState>> {
  private ViewModelModule module;
  private Provider<CliResultState> stateProvider;
  private Provider<CliResultReducer> reducerProvider;
  /**
   * Each element takes a supplier of the current CliResultState. It returns a function that turns
   * one Event-to-Event function into another. The whole array comes from one provider call per
   * get().
   */
  private Provider<Function1<Function0<CliResultState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[]> functionsProvider;

  /**
   * Nothing is resolved here, so constructing the factory does not create a state, reducer or
   * function array.
   */
  public ViewModelModule_CliResultStoreFactory(ViewModelModule module, Provider<CliResultState> stateProvider, Provider<CliResultReducer> reducerProvider, Provider<Function1<Function0<CliResultState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[]> functionsProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.reducerProvider = reducerProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public Store<CliResultState> get() {
    // The order is state, then reducer, then functions. If one of these throws, the ones after it
    // are not asked.
    return proxyCliResultStore(this.module, this.stateProvider.get(), this.reducerProvider.get(), this.functionsProvider.get());
  }

  public static Store<CliResultState> proxyCliResultStore(ViewModelModule instance, CliResultState state, CliResultReducer reducer, Function1<Function0<CliResultState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] functions) {
    // Throws NullPointerException if provideCliResultStore returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCliResultStore(state, reducer, functions));
  }
}
