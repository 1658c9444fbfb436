/*
 * Assembles a Store<OtpInitiateState> for Dagger from three injected providers: starting state,
 * reducer and an array of functions. get() resolves each provider and passes the results to the
 * module's provideOtpInitiateStore. This matches the EnterCodeStore factory, differing only in the
 * state and reducer types, and it caches nothing between calls.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.login.initiate.OtpInitiateReducer;
import com.welronor.mysynchrony.login.initiate.OtpInitiateState;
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
public final class ViewModelModule_OtpInitiateStoreFactory implements Factory<Store<OtpInitiateState>> {
  private final ViewModelModule module;

  private final Provider<OtpInitiateState> stateProvider;

  private final Provider<OtpInitiateReducer> reducerProvider;

  // Each element accepts a supplier of the current OtpInitiateState and yields a function from one
  // Event-to-Event function to another.
  private final Provider<Function1<Function0<OtpInitiateState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[]> functionsProvider;

  public ViewModelModule_OtpInitiateStoreFactory(ViewModelModule module,
      Provider<OtpInitiateState> stateProvider, Provider<OtpInitiateReducer> reducerProvider,
      Provider<Function1<Function0<OtpInitiateState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[]> functionsProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.reducerProvider = reducerProvider;
    this.functionsProvider = functionsProvider;
  }

  // State is resolved first, then the reducer, then the function array, following Java's
  // left-to-right argument order.
  @Override
  public Store<OtpInitiateState> get() {
    return provideOtpInitiateStore(module, stateProvider.get(), reducerProvider.get(), functionsProvider.get());
  }

  // A null store from the module throws NullPointerException instead of reaching the caller.
  public static Store<OtpInitiateState> provideOtpInitiateStore(ViewModelModule instance,
      OtpInitiateState state, OtpInitiateReducer reducer,
      Function1<Function0<OtpInitiateState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] functions) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtpInitiateStore(state, reducer, functions));
  }
}
