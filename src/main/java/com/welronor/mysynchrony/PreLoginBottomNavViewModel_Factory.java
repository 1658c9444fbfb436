/*
 * Builds a PreLoginBottomNavViewModel, which needs no dependencies; get and newInstance both
 * return a new view model on each call.
 */
package com.welronor.mysynchrony;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PreLoginBottomNavViewModel_Factory implements Factory<PreLoginBottomNavViewModel> {

    /**
     * The JVM initializes this holder, and with it INSTANCE, only on first access, and only once.
     */
    private static final class InstanceHolder {
        static final PreLoginBottomNavViewModel_Factory INSTANCE = new PreLoginBottomNavViewModel_Factory();
    }

    @Override
    public PreLoginBottomNavViewModel get() {
        return newInstance();
    }

    public static PreLoginBottomNavViewModel newInstance() {
        return new PreLoginBottomNavViewModel();
    }
}
