/*
 * Supplies MVVMViewModel<SupportState> to Dagger. Each get() takes a Store<SupportState> from its
 * provider and passes it to the module's provideSupportViewModel.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.support.SupportState;
import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_SupportViewModelFactory implements Factory<MVVMViewModel<SupportState>> {
  private final ViewModelModule module;

  // Read once per get(); this class does nothing to share one store between the view models it
  // produces.
  private final Provider<Store<SupportState>> storeProvider;

  public ViewModelModule_SupportViewModelFactory(ViewModelModule module,
      Provider<Store<SupportState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public MVVMViewModel<SupportState> get() {
    return provideSupportViewModel(module, storeProvider.get());
  }

  // Static entry with the same null check: a null view model from the module throws
  // NullPointerException.
  public static MVVMViewModel<SupportState> provideSupportViewModel(ViewModelModule instance,
      Store<SupportState> store) {
    return Preconditions.checkNotNullFromProvides(instance.provideSupportViewModel(store));
  }
}
