/*
 * Supplies the credit limit increase result middleware array to Dagger. It needs only an
 * AnalyticsHandler, which it resolves from its provider and passes to
 * MiddlewareModule.cliResultMiddleware. Each array element maps a Function0 that reads the current
 * CliResultState to a function that wraps the next Event function.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.creditlimitincrease.result.CliResultState;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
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
public final class MiddlewareModule_CliResultMiddlewareFactory implements Factory<Function1<Function0<CliResultState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[]> {
  private MiddlewareModule module;

  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  public MiddlewareModule_CliResultMiddlewareFactory(MiddlewareModule module,
      Provider<AnalyticsHandler> analyticsHandlerProvider) {
    this.module = module;
    this.analyticsHandlerProvider = analyticsHandlerProvider;
  }

  @Override
  public Function1<Function0<CliResultState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] get() {
    // Nothing is cached: every call asks the provider again and invokes the module method anew.
    return proxyCliResultMiddleware(module, analyticsHandlerProvider.get());
  }

  public static Function1<Function0<CliResultState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] proxyCliResultMiddleware(
      MiddlewareModule instance, AnalyticsHandler analyticsHandler) {
    // Dagger's precondition check turns a null array from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.cliResultMiddleware(analyticsHandler));
  }
}
