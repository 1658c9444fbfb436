/*
 * Supplies PaymentAmountViewModel instances from seven providers. These cover the session,
 * validation rules, amount options, an optional preselected option, an optional subtext, a
 * confirmation flag and autopay analytics. get() resolves every provider, unboxes the flag, and
 * forwards all values to newInstance, which calls the constructor. The constructor and create take
 * their providers in a different order from the field declarations, so changes must follow the
 * parameter lists, not the field order.
 */
package com.welronor.mysynchrony.makepayment;

import com.welronor.mysynchrony.makepayment.autopay.AutoPayPaymentAmountAnalytics;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentAmountViewModel_Factory implements Factory<PaymentAmountViewModel> {
   /**
    * The only assignments shown are in the constructor, so these providers stay fixed for the
    * factory's lifetime.
    */
   private Provider<List<ValidationRule>> validationRules;
   private Provider<List<? extends AmountOption>> amountOptions;
   private Provider<AmountOption> selectedAmountOption;
   private Provider<Session> session;
   /**
    * Boxed because a provider yields an object; get() converts it to the primitive boolean that
    * newInstance expects.
    */
   private Provider<Boolean> requireSelectionConfirmation;
   private Provider<String> otherAmountSubtext;
   private Provider<AutoPayPaymentAmountAnalytics> analytics;

   /**
    * The parameter order here is the same as in newInstance, so get() can pass resolved values
    * straight through position by position.
    */
   private PaymentAmountViewModel_Factory(Provider<Session> session, Provider<List<ValidationRule>> validationRules, Provider<Boolean> requireSelectionConfirmation, Provider<String> otherAmountSubtext, Provider<AmountOption> selectedAmountOption, Provider<List<? extends AmountOption>> amountOptions, Provider<AutoPayPaymentAmountAnalytics> analytics) {
      this.session = session;
      this.validationRules = validationRules;
      this.requireSelectionConfirmation = requireSelectionConfirmation;
      this.otherAmountSubtext = otherAmountSubtext;
      this.selectedAmountOption = selectedAmountOption;
      this.amountOptions = amountOptions;
      this.analytics = analytics;
   }

   public static PaymentAmountViewModel_Factory create(Provider<Session> session, Provider<List<ValidationRule>> validationRules, Provider<Boolean> requireSelectionConfirmation, Provider<String> otherAmountSubtext, Provider<AmountOption> selectedAmountOption, Provider<List<? extends AmountOption>> amountOptions, Provider<AutoPayPaymentAmountAnalytics> analytics) {
      return new PaymentAmountViewModel_Factory(session, validationRules, requireSelectionConfirmation, otherAmountSubtext, selectedAmountOption, amountOptions, analytics);
   }

   @Override
   public PaymentAmountViewModel get() {
      // requireSelectionConfirmation is unboxed with booleanValue(), so a provider that returns a
      // null Boolean throws NullPointerException here.
      return newInstance(session.get(), validationRules.get(), requireSelectionConfirmation.get().booleanValue(), otherAmountSubtext.get(), selectedAmountOption.get(), amountOptions.get(), analytics.get());
   }

   /**
    * otherAmountSubtext and selectedAmountOption may be null. The lists are passed through as given.
    */
   public static PaymentAmountViewModel newInstance(Session session, List<ValidationRule> validationRules, boolean requireSelectionConfirmation, @Nullable String otherAmountSubtext, @Nullable AmountOption selectedAmountOption, List<? extends AmountOption> amountOptions, AutoPayPaymentAmountAnalytics analytics) {
      return new PaymentAmountViewModel(session, validationRules, requireSelectionConfirmation, otherAmountSubtext, selectedAmountOption, amountOptions, analytics);
   }
}
