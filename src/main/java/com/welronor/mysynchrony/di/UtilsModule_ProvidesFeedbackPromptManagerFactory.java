/*
 * Supplies a FeedbackPromptManager built by UtilsModule.provideFeedbackPromptManager from the
 * SharedPrefs, the marketplace PreferencesManager, the Session and the SyfEnvInfo. create stores
 * the module with one provider per input. get() draws one value from each provider, left to right
 * in that order, and calls the static provideFeedbackPromptManager, which throws
 * NullPointerException if the module returns null. Nothing is cached here, so every get() asks all
 * four providers and the module again.
 */
package com.welronor.mysynchrony.di;

import com.welronor.marketplace.ui.PreferencesManager;
import com.welronor.mysynchrony.SyfEnvInfo;
import com.welronor.mysynchrony.feedback.userfeedback.FeedbackPromptManager;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.mysynchrony.utils.SharedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesFeedbackPromptManagerFactory implements Factory<FeedbackPromptManager> {
  private final UtilsModule utilsModule;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  /**
   * PreferencesManager comes from the marketplace UI package; it is the same type that
   * UtilsModule_ProvidesMarketplacePreferenceManagerFactory returns.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SyfEnvInfo> syfEnvInfoProvider;

  private UtilsModule_ProvidesFeedbackPromptManagerFactory(UtilsModule utilsModule,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Session> sessionProvider,
      Provider<SyfEnvInfo> syfEnvInfoProvider) {
    this.utilsModule = utilsModule;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.sessionProvider = sessionProvider;
    this.syfEnvInfoProvider = syfEnvInfoProvider;
  }

  /**
   * If any of the four providers throws, the providers after it and the module method are skipped,
   * and the exception reaches the caller.
   */
  @Override
  public FeedbackPromptManager get() {
    return provideFeedbackPromptManager(utilsModule, sharedPrefsProvider.get(), preferencesManagerProvider.get(), sessionProvider.get(), syfEnvInfoProvider.get());
  }

  public static UtilsModule_ProvidesFeedbackPromptManagerFactory create(UtilsModule utilsModule,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Session> sessionProvider,
      Provider<SyfEnvInfo> syfEnvInfoProvider) {
    return new UtilsModule_ProvidesFeedbackPromptManagerFactory(utilsModule, sharedPrefsProvider, preferencesManagerProvider, sessionProvider, syfEnvInfoProvider);
  }

  /**
   * Parameters keep the module's order: sharedPrefs, preferencesManager, session, syfEnvInfo. The
   * four types all differ, so a swapped argument fails to compile. Callers holding all four values
   * can call this directly and skip the providers.
   */
  public static FeedbackPromptManager provideFeedbackPromptManager(UtilsModule instance,
      SharedPrefs sharedPrefs, PreferencesManager preferencesManager, Session session,
      SyfEnvInfo syfEnvInfo) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackPromptManager(sharedPrefs, preferencesManager, session, syfEnvInfo));
  }
}
