/*
 * Creates StepUpSharedViewModel instances from one AnalyticsHelper provider. get reads the
 * provider and passes the value to newInstance, which calls the constructor, so every get()
 * produces a new view model.
 */
package com.welronor.mysynchrony.stepup;

import com.welronor.mysynchrony.analytics.AnalyticsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class StepUpSharedViewModel_Factory implements Factory<StepUpSharedViewModel> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Private, so create is the only way to build this factory from outside.
   */
  private StepUpSharedViewModel_Factory(Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public StepUpSharedViewModel get() {
    return newInstance(analyticsHelperProvider.get());
  }

  public static StepUpSharedViewModel_Factory create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new StepUpSharedViewModel_Factory(analyticsHelperProvider);
  }

  /**
   * Takes a ready AnalyticsHelper instead of a provider and passes it on unchanged, including
   * null.
   */
  public static StepUpSharedViewModel newInstance(AnalyticsHelper analyticsHelper) {
    return new StepUpSharedViewModel(analyticsHelper);
  }
}
