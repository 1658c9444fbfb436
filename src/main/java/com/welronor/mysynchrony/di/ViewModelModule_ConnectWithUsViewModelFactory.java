/*
 * Supplies MVVMViewModel<ConnectWithUsState> to Dagger. get() pulls a store from the injected
 * store provider and hands it to the module's provideConnectWithUsViewModel, so the view model
 * wraps whatever store that provider yields at call time.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.support.connect.ConnectWithUsState;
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
public final class ViewModelModule_ConnectWithUsViewModelFactory implements Factory<MVVMViewModel<ConnectWithUsState>> {
  private final ViewModelModule module;

  // Read on every get(); whether several view models share one store depends on how this provider
  // is bound, not on this class.
  private final Provider<Store<ConnectWithUsState>> storeProvider;

  public ViewModelModule_ConnectWithUsViewModelFactory(ViewModelModule module,
      Provider<Store<ConnectWithUsState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public MVVMViewModel<ConnectWithUsState> get() {
    return provideConnectWithUsViewModel(module, storeProvider.get());
  }

  // Rejects a null view model from the module with NullPointerException.
  public static MVVMViewModel<ConnectWithUsState> provideConnectWithUsViewModel(
      ViewModelModule instance, Store<ConnectWithUsState> store) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectWithUsViewModel(store));
  }
}
