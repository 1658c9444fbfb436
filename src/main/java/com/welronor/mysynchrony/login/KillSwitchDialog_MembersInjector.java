/*
 * Sets the single injected analyticsHandler field on a KillSwitchDialog. injectMembers reads the
 * provider once per call and delegates to the static helper, which writes the value straight into
 * the dialog's field.
 */
package com.welronor.mysynchrony.login;

import com.welronor.mysynchrony.utils.AnalyticsHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
@QualifierMetadata
public final class KillSwitchDialog_MembersInjector implements MembersInjector<KillSwitchDialog> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  public KillSwitchDialog_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
  }

  public static MembersInjector<KillSwitchDialog> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider) {
    return new KillSwitchDialog_MembersInjector(analyticsHandlerProvider);
  }

  @Override
  public void injectMembers(KillSwitchDialog instance) {
    injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.login.KillSwitchDialog.analyticsHandler")
  public static void injectAnalyticsHandler(KillSwitchDialog instance,
      @Nullable AnalyticsHandler analyticsHandler) {
    instance.analyticsHandler = analyticsHandler;
  }
}
