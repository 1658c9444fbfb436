/*
 * Dagger module binding MySynchronyFeatureStore as the implementation supplied wherever a
 * FeatureStore is injected.
 */
package com.welronor.mysynchrony.di

import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.MySynchronyFeatureStore
import dagger.Binds
import dagger.Module

@Module
abstract class FeatureModule {
    @Binds
    abstract fun bindFeatureStore(impl: MySynchronyFeatureStore): FeatureStore
}
