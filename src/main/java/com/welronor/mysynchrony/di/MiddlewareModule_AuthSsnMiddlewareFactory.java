/*
 * Supplies an array of auth-SSN middleware functions to Dagger by taking an AnalyticsHandler and a
 * Syf from their providers and passing both to MiddlewareModule.authSsnMiddleware. Each array
 * element is a curried function. Given a Function0 that reads the current AuthSsnState, it returns
 * a function that wraps the next Event function in a new Event-to-Event function. The factory
 * holds only the module and the two providers, and builds the array only when it is asked for one.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.login.ssn.AuthSsnState;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.architecture.Event;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MiddlewareModule_AuthSsnMiddlewareFactory implements Factory<Function1<Function0<AuthSsnState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[]> {
  private MiddlewareModule module;

  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<Syf> syfProvider;

  public MiddlewareModule_AuthSsnMiddlewareFactory(MiddlewareModule module,
      Provider<AnalyticsHandler> analyticsHandlerProvider, Provider<Syf> syfProvider) {
    this.module = module;
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.syfProvider = syfProvider;
  }

  @Override
  public Function1<Function0<AuthSsnState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] get() {
    // Both providers are asked on every call and nothing is cached here, so each get() builds a
    // fresh array through the module.
    return proxyAuthSsnMiddleware(module, analyticsHandlerProvider.get(), syfProvider.get());
  }

  public static Function1<Function0<AuthSsnState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] proxyAuthSsnMiddleware(
      MiddlewareModule instance, AnalyticsHandler analyticsHandler, Syf syf) {
    // If the module method returns null, Dagger's precondition check throws a NullPointerException
    // here instead of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.authSsnMiddleware(analyticsHandler, syf));
  }
}
