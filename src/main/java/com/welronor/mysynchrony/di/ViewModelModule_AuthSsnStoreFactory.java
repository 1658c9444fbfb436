/*
 * Assembles a Store<AuthSsnState> from three inputs: a state, an AuthSsnReducer and an array of
 * functions. get() pulls each input from its provider in that order and passes them with the
 * module to provideAuthSsnStore. The store that comes back must not be null.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.login.ssn.AuthSsnReducer;
import com.welronor.mysynchrony.login.ssn.AuthSsnState;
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
public final class ViewModelModule_AuthSsnStoreFactory implements Factory<Store<AuthSsnState>> {
  private ViewModelModule module;
  private Provider<AuthSsnState> stateProvider;
  private Provider<AuthSsnReducer> reducerProvider;
  /**
   * Each array element takes a supplier of the current AuthSsnState. It returns a function that
   * turns one Event-to-Event function into another. The array is resolved and passed as a single
   * value.
   */
  private Provider<Function1<Function0<AuthSsnState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[]> functionsProvider;

  @Override
  public Store<AuthSsnState> get() {
    return proxyAuthSsnStore(this.module, this.stateProvider.get(), this.reducerProvider.get(), this.functionsProvider.get());
  }

  public static Store<AuthSsnState> proxyAuthSsnStore(ViewModelModule instance, AuthSsnState state, AuthSsnReducer reducer, Function1<Function0<AuthSsnState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] functions) {
    // Throws NullPointerException if provideAuthSsnStore returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthSsnStore(state, reducer, functions));
  }
}
