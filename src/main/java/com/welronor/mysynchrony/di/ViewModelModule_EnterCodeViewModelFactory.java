/*
 * Supplies MVVMViewModel<EnterCodeState> to Dagger. On each get() it takes a Store<EnterCodeState>
 * from its provider and hands it to the module's provideEnterCodeViewModel.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.login.code.EnterCodeState;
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
public final class ViewModelModule_EnterCodeViewModelFactory implements Factory<MVVMViewModel<EnterCodeState>> {
  private final ViewModelModule module;

  // Queried once per get(); this class adds no sharing or caching of the store between view
  // models.
  private final Provider<Store<EnterCodeState>> storeProvider;

  public ViewModelModule_EnterCodeViewModelFactory(ViewModelModule module,
      Provider<Store<EnterCodeState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public MVVMViewModel<EnterCodeState> get() {
    return provideEnterCodeViewModel(module, storeProvider.get());
  }

  // Static entry that applies the same null check: a null view model from the module throws
  // NullPointerException.
  public static MVVMViewModel<EnterCodeState> provideEnterCodeViewModel(ViewModelModule instance,
      Store<EnterCodeState> store) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnterCodeViewModel(store));
  }
}
