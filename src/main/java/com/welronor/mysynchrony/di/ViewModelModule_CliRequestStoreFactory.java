/*
 * Assembles a Store<CliRequestState> from a CliRequestState, a CliRequestReducer and an array of
 * functions. get() resolves these from its providers in that order and hands them with the module
 * to provideCliRequestStore. The result must not be null.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestReducer;
import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestState;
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
public final class ViewModelModule_CliRequestStoreFactory implements Factory<Store<CliRequestState>> {
  private ViewModelModule module;
  private Provider<CliRequestState> stateProvider;
  private Provider<CliRequestReducer> reducerProvider;
  /**
   * Each element takes a supplier of the current CliRequestState. It returns a function that maps
   * one Event-to-Event function to another. The full array is resolved once per get().
   */
  private Provider<Function1<Function0<CliRequestState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[]> functionsProvider;

  @Override
  public Store<CliRequestState> get() {
    return proxyCliRequestStore(this.module, this.stateProvider.get(), this.reducerProvider.get(), this.functionsProvider.get());
  }

  public static Store<CliRequestState> proxyCliRequestStore(ViewModelModule instance, CliRequestState state, CliRequestReducer reducer, Function1<Function0<CliRequestState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] functions) {
    // Throws NullPointerException if the module returns no store.
    return Preconditions.checkNotNullFromProvides(instance.provideCliRequestStore(state, reducer, functions));
  }
}
