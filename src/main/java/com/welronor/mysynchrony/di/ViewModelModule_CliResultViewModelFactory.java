/*
 * Wraps a Store<CliResultState> in an MVVMViewModel. The public constructor stores the module and
 * a store provider. get() resolves the store and passes it to provideCliResultViewModel, whose
 * result is null-checked.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.creditlimitincrease.result.CliResultState;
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
public final class ViewModelModule_CliResultViewModelFactory implements Factory<MVVMViewModel<CliResultState>> {
  private ViewModelModule module;
  private Provider<Store<CliResultState>> storeProvider;

  public ViewModelModule_CliResultViewModelFactory(ViewModelModule module, Provider<Store<CliResultState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public MVVMViewModel<CliResultState> get() {
    // The store is resolved on every call, before the module builds the view model.
    return proxyCliResultViewModel(this.module, this.storeProvider.get());
  }

  public static MVVMViewModel<CliResultState> proxyCliResultViewModel(ViewModelModule instance, Store<CliResultState> store) {
    // A null view model throws NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCliResultViewModel(store));
  }
}
