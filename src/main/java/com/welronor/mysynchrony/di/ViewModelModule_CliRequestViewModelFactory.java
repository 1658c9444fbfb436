/*
 * Wraps a Store<CliRequestState> in an MVVMViewModel. The public constructor takes the module and
 * a store provider. get() resolves the store and asks provideCliRequestViewModel for the view
 * model, which is null-checked.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestState;
import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_CliRequestViewModelFactory implements Factory<MVVMViewModel<CliRequestState>> {
  private ViewModelModule module;
  private Provider<Store<CliRequestState>> storeProvider;

  /**
   * Only stores the arguments. storeProvider is not called until get(), so building the factory
   * creates no store.
   */
  public ViewModelModule_CliRequestViewModelFactory(ViewModelModule module, Provider<Store<CliRequestState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public MVVMViewModel<CliRequestState> get() {
    // Each call resolves a store and asks the module again. Whether view models are shared is
    // decided outside this class.
    return proxyCliRequestViewModel(this.module, this.storeProvider.get());
  }

  public static MVVMViewModel<CliRequestState> proxyCliRequestViewModel(ViewModelModule instance, Store<CliRequestState> store) {
    // A null view model from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCliRequestViewModel(store));
  }
}
