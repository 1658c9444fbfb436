/*
 * Builds StepUpViewModel instances from providers of a Session, a SyfEnvInfo and a OneRing. create
 * stores the three providers; get reads each one once and passes the values, in that order, to
 * newInstance, which calls the constructor. Every get() returns a new view model.
 */
package com.welronor.mysynchrony.stepup;

import com.welronor.mysynchrony.OneRing;
import com.welronor.mysynchrony.SyfEnvInfo;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class StepUpViewModel_Factory implements Factory<StepUpViewModel> {
  /**
   * Final and set only by the private constructor, so a factory's providers cannot change after
   * create.
   */
  private final Provider<Session> sessionProvider;

  private final Provider<SyfEnvInfo> envInfoProvider;

  private final Provider<OneRing> oneRingProvider;

  private StepUpViewModel_Factory(Provider<Session> sessionProvider,
      Provider<SyfEnvInfo> envInfoProvider, Provider<OneRing> oneRingProvider) {
    this.sessionProvider = sessionProvider;
    this.envInfoProvider = envInfoProvider;
    this.oneRingProvider = oneRingProvider;
  }

  @Override
  public StepUpViewModel get() {
    // Reads the providers in the order of the constructor's parameters: session, environment info,
    // then OneRing.
    return newInstance(sessionProvider.get(), envInfoProvider.get(), oneRingProvider.get());
  }

  public static StepUpViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<SyfEnvInfo> envInfoProvider, Provider<OneRing> oneRingProvider) {
    return new StepUpViewModel_Factory(sessionProvider, envInfoProvider, oneRingProvider);
  }

  /**
   * Usable with already built dependencies. Arguments go to the constructor unchanged, with no
   * null checks.
   */
  public static StepUpViewModel newInstance(Session session, SyfEnvInfo envInfo,
      OneRing oneRing) {
    return new StepUpViewModel(session, envInfo, oneRing);
  }
}
