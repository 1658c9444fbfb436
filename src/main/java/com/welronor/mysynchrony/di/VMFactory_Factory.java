/*
 * Builds a VMFactory from a map keyed by ViewModel class whose values are javax.inject Providers
 * of ViewModel. get() resolves the whole map from viewModelMapProvider and passes it to
 * newInstance. newInstance calls VMFactory's constructor directly rather than a module method, so
 * no null check is applied to the result.
 */
package com.welronor.mysynchrony.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VMFactory_Factory implements Factory<VMFactory> {
  /**
   * The map's values are javax.inject.Provider, the type newInstance passes to VMFactory's
   * constructor. The outer wrapper is Dagger's internal Provider.
   */
  private final Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelMapProvider;

  private VMFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelMapProvider) {
    this.viewModelMapProvider = viewModelMapProvider;
  }

  @Override
  public VMFactory get() {
    return newInstance(viewModelMapProvider.get());
  }

  public static VMFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelMapProvider) {
    return new VMFactory_Factory(viewModelMapProvider);
  }

  public static VMFactory newInstance(
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap) {
    // A new VMFactory is made on every call, each getting the map resolved for that call.
    return new VMFactory(viewModelMap);
  }
}
