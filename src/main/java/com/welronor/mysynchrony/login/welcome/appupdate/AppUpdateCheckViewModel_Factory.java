/*
 * Builds AppUpdateCheckViewModel objects. get reads the update repository and analytics helper
 * providers once each and constructs a new view model through newInstance. create is the only
 * public way to obtain the factory.
 */
package com.welronor.mysynchrony.login.welcome.appupdate;

import com.welronor.mysynchrony.analytics.AnalyticsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppUpdateCheckViewModel_Factory implements Factory<AppUpdateCheckViewModel> {
  /**
   * Both providers are final; get reads each once per call.
   */
  private final Provider<AppUpdateRepository> appUpdateRepository;

  private final Provider<AnalyticsHelper> analyticsHelper;

  private AppUpdateCheckViewModel_Factory(Provider<AppUpdateRepository> appUpdateRepository,
      Provider<AnalyticsHelper> analyticsHelper) {
    this.appUpdateRepository = appUpdateRepository;
    this.analyticsHelper = analyticsHelper;
  }

  /**
   * Each call constructs a new view model, so callers that need one shared instance must cache it
   * themselves.
   */
  @Override
  public AppUpdateCheckViewModel get() {
    return newInstance(appUpdateRepository.get(), analyticsHelper.get());
  }

  public static AppUpdateCheckViewModel_Factory create(
      Provider<AppUpdateRepository> appUpdateRepository,
      Provider<AnalyticsHelper> analyticsHelper) {
    return new AppUpdateCheckViewModel_Factory(appUpdateRepository, analyticsHelper);
  }

  /**
   * Constructs the view model from ready values without going through providers; get delegates
   * here.
   */
  public static AppUpdateCheckViewModel newInstance(AppUpdateRepository appUpdateRepository,
      AnalyticsHelper analyticsHelper) {
    return new AppUpdateCheckViewModel(appUpdateRepository, analyticsHelper);
  }
}
