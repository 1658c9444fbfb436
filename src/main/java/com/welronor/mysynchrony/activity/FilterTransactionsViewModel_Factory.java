/*
 * Builds FilterTransactionsViewModel objects from two providers, one for a list of StatementOption
 * values and one for a single StatementOption. create is the only entry because the constructor is
 * private, and get() resolves both providers on each call before handing them to newInstance.
 */
package com.welronor.mysynchrony.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FilterTransactionsViewModel_Factory implements Factory<FilterTransactionsViewModel> {
  private Provider<List<StatementOption>> options;

  private Provider<StatementOption> option;

  private FilterTransactionsViewModel_Factory(Provider<List<StatementOption>> options,
      Provider<StatementOption> option) {
    this.options = options;
    this.option = option;
  }

  public static FilterTransactionsViewModel_Factory create(
      Provider<List<StatementOption>> options, Provider<StatementOption> option) {
    return new FilterTransactionsViewModel_Factory(options, option);
  }

  @Override
  public FilterTransactionsViewModel get() {
    // Creates a new view model each time, with the list fetched before the single option.
    return newInstance(options.get(), option.get());
  }

  public static FilterTransactionsViewModel newInstance(List<StatementOption> options,
      StatementOption option) {
    return new FilterTransactionsViewModel(options, option);
  }
}
