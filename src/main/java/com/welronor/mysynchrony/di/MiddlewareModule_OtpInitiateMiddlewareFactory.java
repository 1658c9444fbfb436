/*
 * Supplies the OTP initiate login middleware array to Dagger. It resolves an AnalyticsHandler, a
 * Syf and a Session and hands them to MiddlewareModule.otpInitiateMiddleware. Every array element
 * is curried: it takes a Function0 that reads the current OtpInitiateState, then the next Event
 * function, and returns the Event-to-Event function that wraps it. Its shape matches the
 * enter-code factory except for the state type and the module method it calls.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.login.initiate.OtpInitiateState;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.Session;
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
public final class MiddlewareModule_OtpInitiateMiddlewareFactory implements Factory<Function1<Function0<OtpInitiateState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[]> {
  private MiddlewareModule module;

  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<Session> sessionProvider;

  public MiddlewareModule_OtpInitiateMiddlewareFactory(MiddlewareModule module,
      Provider<AnalyticsHandler> analyticsHandlerProvider, Provider<Syf> syfProvider,
      Provider<Session> sessionProvider) {
    this.module = module;
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.syfProvider = syfProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Function1<Function0<OtpInitiateState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] get() {
    // Providers are resolved on every call and the module method runs once per get(); this class
    // caches nothing.
    return proxyOtpInitiateMiddleware(module, analyticsHandlerProvider.get(), syfProvider.get(), sessionProvider.get());
  }

  public static Function1<Function0<OtpInitiateState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] proxyOtpInitiateMiddleware(
      MiddlewareModule instance, AnalyticsHandler analyticsHandler, Syf syf, Session session) {
    // The precondition check converts a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.otpInitiateMiddleware(analyticsHandler, syf, session));
  }
}
