/*
 * Supplies new InMemoryShimmerPlaybackTracker instances, which need no dependencies, so the
 * factory holds no state.
 */
package com.welronor.mysynchrony.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class InMemoryShimmerPlaybackTracker_Factory implements Factory<InMemoryShimmerPlaybackTracker> {
  @Override
  public InMemoryShimmerPlaybackTracker get() {
    // Though the factory is shared, each get() still builds a separate tracker.
    return newInstance();
  }

  public static InMemoryShimmerPlaybackTracker_Factory create() {
    // Always returns the single factory in InstanceHolder. The JVM creates it when the holder
    // class is first initialized, on the first create call.
    return InstanceHolder.INSTANCE;
  }

  public static InMemoryShimmerPlaybackTracker newInstance() {
    return new InMemoryShimmerPlaybackTracker();
  }

  private static final class InstanceHolder {
    static final InMemoryShimmerPlaybackTracker_Factory INSTANCE = new InMemoryShimmerPlaybackTracker_Factory();
  }
}
