/*
 * Sets the dispatcher field of a MySynchronyAutoPilot from one provider. Each injectMembers call
 * asks the provider again and stores the result through injectDispatcher.
 */
package com.welronor.mysynchrony.airship;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import org.jetbrains.annotations.Nullable;

@QualifierMetadata
@DaggerGenerated
public final class MySynchronyAutoPilot_MembersInjector implements MembersInjector<MySynchronyAutoPilot> {
  private Provider<SynchronyAirshipDispatcher> dispatcherProvider;

  public MySynchronyAutoPilot_MembersInjector(
      Provider<SynchronyAirshipDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(MySynchronyAutoPilot instance) {
    injectDispatcher(instance, dispatcherProvider.get());
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.airship.MySynchronyAutoPilot.dispatcher")
  public static void injectDispatcher(MySynchronyAutoPilot instance,
      @Nullable SynchronyAirshipDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
