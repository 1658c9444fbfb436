/*
 * Supplies FeedbackPromptManager objects to Dagger by combining four dependencies: SharedPrefs,
 * Session, PreferencesManager and SyfEnvInfo. The factory only keeps the four providers, and
 * nothing is built until get() is called. At that point each provider is read once, and the values
 * flow into newInstance and on to the FeedbackPromptManager constructor.
 */
package com.welronor.mysynchrony.feedback.userfeedback;

import com.welronor.marketplace.ui.PreferencesManager;
import com.welronor.mysynchrony.SyfEnvInfo;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.mysynchrony.utils.SharedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedbackPromptManager_Factory implements Factory<FeedbackPromptManager> {
  private Provider<SharedPrefs> sharedPrefsProvider;

  private Provider<Session> sessionProvider;

  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<SyfEnvInfo> syfEnvInfoProvider;

  private FeedbackPromptManager_Factory(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<Session> sessionProvider, Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SyfEnvInfo> syfEnvInfoProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.syfEnvInfoProvider = syfEnvInfoProvider;
  }

  /**
   * This is the only entry point, since the constructor is private. It stores the providers
   * without calling them, so building the factory never creates a FeedbackPromptManager.
   */
  public static FeedbackPromptManager_Factory create(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<Session> sessionProvider, Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SyfEnvInfo> syfEnvInfoProvider) {
    return new FeedbackPromptManager_Factory(sharedPrefsProvider, sessionProvider, preferencesManagerProvider, syfEnvInfoProvider);
  }

  @Override
  public FeedbackPromptManager get() {
    // Each call reads all four providers in argument order and returns a new
    // FeedbackPromptManager. Whether the dependencies themselves are shared across calls depends
    // on how those providers are bound.
    return newInstance(sharedPrefsProvider.get(), sessionProvider.get(), preferencesManagerProvider.get(), syfEnvInfoProvider.get());
  }

  /**
   * Constructs directly from values already in hand, so callers can skip the providers.
   */
  public static FeedbackPromptManager newInstance(SharedPrefs sharedPrefs, Session session,
      PreferencesManager preferencesManager, SyfEnvInfo syfEnvInfo) {
    return new FeedbackPromptManager(sharedPrefs, session, preferencesManager, syfEnvInfo);
  }
}
