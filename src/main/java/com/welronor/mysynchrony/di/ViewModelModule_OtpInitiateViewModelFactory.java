/*
 * Supplies MVVMViewModel<OtpInitiateState> to Dagger. Each get() takes a store from its provider
 * and passes it to the module's provideOtpInitiateViewModel.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.login.initiate.OtpInitiateState;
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
public final class ViewModelModule_OtpInitiateViewModelFactory implements Factory<MVVMViewModel<OtpInitiateState>> {
  private final ViewModelModule module;

  // Resolved on every get(); any sharing of one store between view models comes from this
  // provider's binding, not from this class.
  private final Provider<Store<OtpInitiateState>> storeProvider;

  public ViewModelModule_OtpInitiateViewModelFactory(ViewModelModule module,
      Provider<Store<OtpInitiateState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public MVVMViewModel<OtpInitiateState> get() {
    return provideOtpInitiateViewModel(module, storeProvider.get());
  }

  // A null view model from the module raises NullPointerException.
  public static MVVMViewModel<OtpInitiateState> provideOtpInitiateViewModel(ViewModelModule instance,
      Store<OtpInitiateState> store) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtpInitiateViewModel(store));
  }
}
