/*
 * Supplies ApptimizeServiceImpl objects: create() returns one shared factory whose get() defers to
 * newInstance(), so the factory is reused while each service is new.
 */
package com.welronor.mysynchrony;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new ApptimizeServiceImpl on every get(); the class has no dependencies.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApptimizeServiceImpl_Factory implements Factory<ApptimizeServiceImpl> {
    /**
     * The factory holds no state, so this one object serves every create() call.
     */
    private static final ApptimizeServiceImpl_Factory INSTANCE = new ApptimizeServiceImpl_Factory();

    @Override
    public ApptimizeServiceImpl get() {
        return newInstance();
    }

    public static ApptimizeServiceImpl_Factory create() {
        return INSTANCE;
    }

    public static ApptimizeServiceImpl newInstance() {
        return new ApptimizeServiceImpl();
    }
}
