/*
 * Assembles a Store<EnterCodeState> for Dagger from three providers: the starting state, the
 * reducer, and an array of functions, all passed to the module's provideEnterCodeStore. Unlike the
 * store factories that take only a state and a reducer, this one also feeds that function array
 * through. Every get() resolves all three providers again.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.login.code.EnterCodeReducer;
import com.welronor.mysynchrony.login.code.EnterCodeState;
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_EnterCodeStoreFactory implements Factory<Store<EnterCodeState>> {
  private final ViewModelModule module;

  private final Provider<EnterCodeState> stateProvider;

  private final Provider<EnterCodeReducer> reducerProvider;

  // Each array element takes a supplier of the current EnterCodeState and returns a function that
  // turns an Event-to-Event function into another Event-to-Event function.
  private final Provider<Function1<Function0<EnterCodeState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[]> functionsProvider;

  public ViewModelModule_EnterCodeStoreFactory(
      ViewModelModule module, Provider<EnterCodeState> stateProvider,
      Provider<EnterCodeReducer> reducerProvider,
      Provider<Function1<Function0<EnterCodeState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[]> functionsProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.reducerProvider = reducerProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public Store<EnterCodeState> get() {
    // Arguments resolve left to right: state, then reducer, then the function array.
    return provideEnterCodeStore(module, stateProvider.get(), reducerProvider.get(), functionsProvider.get());
  }

  // A null store from the module throws NullPointerException.
  public static Store<EnterCodeState> provideEnterCodeStore(ViewModelModule instance,
      EnterCodeState state, EnterCodeReducer reducer,
      Function1<Function0<EnterCodeState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] functions) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnterCodeStore(state, reducer, functions));
  }
}
