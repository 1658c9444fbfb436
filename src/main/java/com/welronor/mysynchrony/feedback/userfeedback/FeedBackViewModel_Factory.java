/*
 * Builds FeedBackViewModel instances for Dagger from a Session and a FeedbackPromptManager, each
 * obtained from its own Provider. create() wraps the two providers once, and every get() then asks
 * both providers again and hands the results to newInstance, which calls the constructor directly.
 */
package com.welronor.mysynchrony.feedback.userfeedback;

import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedBackViewModel_Factory implements Factory<FeedBackViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<FeedbackPromptManager> feedbackPromptManagerProvider;

  private FeedBackViewModel_Factory(Provider<Session> sessionProvider,
      Provider<FeedbackPromptManager> feedbackPromptManagerProvider) {
    this.sessionProvider = sessionProvider;
    this.feedbackPromptManagerProvider = feedbackPromptManagerProvider;
  }

  @Override
  public FeedBackViewModel get() {
    // Java evaluates arguments left to right, so on each call the Session provider is queried
    // before the prompt manager provider.
    return newInstance(sessionProvider.get(), feedbackPromptManagerProvider.get());
  }

  public static FeedBackViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<FeedbackPromptManager> feedbackPromptManagerProvider) {
    return new FeedBackViewModel_Factory(sessionProvider, feedbackPromptManagerProvider);
  }

  public static FeedBackViewModel newInstance(Session session,
      FeedbackPromptManager feedbackPromptManager) {
    return new FeedBackViewModel(session, feedbackPromptManager);
  }
}
