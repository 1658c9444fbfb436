/*
 * Sets the viewModelFactory field of a DatePickerFragment from a Dagger provider: injectMembers
 * resolves the provider on each call and delegates to the static setter, which can also be called
 * directly with a factory already in hand.
 */
package com.welronor.mysynchrony.makepayment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DatePickerFragment_MembersInjector implements MembersInjector<DatePickerFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DatePickerFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(DatePickerFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.makepayment.DatePickerFragment.viewModelFactory")
  public static void injectViewModelFactory(DatePickerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly, so it must be visible from this package, and a second injection
    // overwrites it.
    instance.viewModelFactory = viewModelFactory;
  }
}
