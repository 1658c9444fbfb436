/*
 * Supplies the credit limit increase request middleware array to Dagger. It resolves four
 * dependencies from providers and passes them to MiddlewareModule.cliRequestMiddleware. Each array
 * element takes a Function0 that reads the current CliRequestState and returns a function that
 * wraps the next Event-to-Event function in another one. The factory holds only the module and the
 * providers. The array is produced on demand, either by get() or by calling the static proxy
 * method directly with ready instances.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestState;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.ErrorHandler;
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
public final class MiddlewareModule_CliRequestMiddlewareFactory implements Factory<Function1<Function0<CliRequestState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[]> {
  private MiddlewareModule module;

  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<Session> sessionProvider;

  public MiddlewareModule_CliRequestMiddlewareFactory(MiddlewareModule module,
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Syf> syfProvider,
      Provider<Session> sessionProvider) {
    this.module = module;
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.syfProvider = syfProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Function1<Function0<CliRequestState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] get() {
    // Providers are read in the order analytics, error handler, Syf, session, which matches the
    // parameter order of the module method. Each get() resolves them again and yields a new array.
    return proxyCliRequestMiddleware(module, analyticsHandlerProvider.get(), errorHandlerProvider.get(), syfProvider.get(), sessionProvider.get());
  }

  public static Function1<Function0<CliRequestState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] proxyCliRequestMiddleware(
      MiddlewareModule instance, AnalyticsHandler analyticsHandler, ErrorHandler errorHandler,
      Syf syf, Session session) {
    // A null result from the module is rejected with a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.cliRequestMiddleware(analyticsHandler, errorHandler, syf, session));
  }
}
