/*
 * Wraps a Store<AuthSsnState> in an MVVMViewModel. get() resolves the store from storeProvider,
 * passes it to provideAuthSsnViewModel on the module, and null-checks the view model that comes
 * back.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.login.ssn.AuthSsnState;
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
public final class ViewModelModule_AuthSsnViewModelFactory implements Factory<MVVMViewModel<AuthSsnState>> {
  private ViewModelModule module;
  private Provider<Store<AuthSsnState>> storeProvider;

  @Override
  public MVVMViewModel<AuthSsnState> get() {
    // The store is resolved fresh from its provider on each call, before the module method runs.
    return proxyAuthSsnViewModel(this.module, this.storeProvider.get());
  }

  public static MVVMViewModel<AuthSsnState> proxyAuthSsnViewModel(ViewModelModule instance, Store<AuthSsnState> store) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthSsnViewModel(store));
  }
}
