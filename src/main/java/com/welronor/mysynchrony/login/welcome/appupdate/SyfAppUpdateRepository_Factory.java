/*
 * Builds SyfAppUpdateRepository objects around a Play Core AppUpdateManager. get reads the single
 * provider and constructs a new repository on each call, and create is the only public way to
 * obtain the factory.
 */
package com.welronor.mysynchrony.login.welcome.appupdate;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SyfAppUpdateRepository_Factory implements Factory<SyfAppUpdateRepository> {
  private final Provider<AppUpdateManager> appUpdateManager;

  private SyfAppUpdateRepository_Factory(Provider<AppUpdateManager> appUpdateManager) {
    this.appUpdateManager = appUpdateManager;
  }

  /**
   * A new repository is made per call, while the AppUpdateManager passed in depends on how its
   * provider is bound.
   */
  @Override
  public SyfAppUpdateRepository get() {
    return newInstance(appUpdateManager.get());
  }

  public static SyfAppUpdateRepository_Factory create(
      Provider<AppUpdateManager> appUpdateManager) {
    return new SyfAppUpdateRepository_Factory(appUpdateManager);
  }

  /**
   * Wraps an already obtained AppUpdateManager without a provider; get delegates here.
   */
  public static SyfAppUpdateRepository newInstance(AppUpdateManager appUpdateManager) {
    return new SyfAppUpdateRepository(appUpdateManager);
  }
}
