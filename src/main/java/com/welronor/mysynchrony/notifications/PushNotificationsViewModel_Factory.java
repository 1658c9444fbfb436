/*
 * Dagger factory for a PushNotificationsViewModel that takes no arguments. create hands out one
 * shared factory object, while get and newInstance build a fresh view model on every call.
 */
package com.welronor.mysynchrony.notifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushNotificationsViewModel_Factory implements Factory<PushNotificationsViewModel> {
  @Override
  public PushNotificationsViewModel get() {
    return newInstance();
  }

  public static PushNotificationsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushNotificationsViewModel newInstance() {
    return new PushNotificationsViewModel();
  }

  // The JVM initializes this holder only when create first touches it, so the shared factory is
  // built lazily and once, with no locking in this code.
  private static final class InstanceHolder {
    static final PushNotificationsViewModel_Factory INSTANCE = new PushNotificationsViewModel_Factory();
  }
}
