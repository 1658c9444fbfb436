/*
 * Fills the Dagger map that VMFactory receives. Each @IntoMap method puts a Provider for one
 * ViewModel under the class named in its ViewModelKey, and it also binds VMFactory as the app's
 * ViewModelProvider.Factory. The methods are abstract @Binds declarations, so Dagger must already
 * be able to build each parameter type. A ViewModel with no entry here can't be produced by
 * VMFactory.
 */
package com.welronor.mysynchrony.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BottomNavViewModel
import com.welronor.mysynchrony.MainViewModel
import com.welronor.mysynchrony.accountsummary.AccountSummaryViewModel
import com.welronor.mysynchrony.accountsummary.alertnotification.NotificationsViewModel
import com.welronor.mysynchrony.accountsummary.loan.LoanDetailsViewModel
import com.welronor.mysynchrony.activity.spendingtrends.SpendingTrendsViewModel
import com.welronor.mysynchrony.addbank.viewmodel.AddBankViewModel
import com.welronor.mysynchrony.cardactivation.CardActivationViewModel
import com.welronor.mysynchrony.cardactivation.UpdateAnnualIncomeViewModel
import com.welronor.mysynchrony.contactus.ContactUsViewModel
import com.welronor.mysynchrony.feedback.userfeedback.FeedBackViewModel
import com.welronor.mysynchrony.locator.LocatorViewModel
import com.welronor.mysynchrony.login.welcome.BrandSelectViewModel
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel
import com.welronor.mysynchrony.login.welcome.appupdate.AppUpdateCheckViewModel
import com.welronor.mysynchrony.login.welcome.prelogin.PreLoginViewModel
import com.welronor.mysynchrony.makepayment.DatePickerViewModel
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel
import com.welronor.mysynchrony.makepayment.addpaymentmethod.AddPaymentMethodViewModel
import com.welronor.mysynchrony.makepayment.autopay.AutopayViewModel
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayViewModel
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateViewModel
import com.welronor.mysynchrony.more.MoreMenuViewModel
import com.welronor.mysynchrony.more.util.FlagValuesViewModel
import com.welronor.mysynchrony.multiaccount.AccountsViewModel
import com.welronor.mysynchrony.multiaccount.AddAccountViewModel
import com.welronor.mysynchrony.notifications.PushNotificationsViewModel
import com.welronor.mysynchrony.registeraccount.RegisterAccountViewModel
import com.welronor.mysynchrony.statements.manage.ManageStatementsViewModel
import com.welronor.mysynchrony.stepup.StepUpSharedViewModel
import com.welronor.mysynchrony.stepup.StepUpViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class VMModule {

    /**
     * The ViewModelKey class must match the parameter type, because VMFactory.create finds the
     * entry by the requested class and casts the result to it without checking.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AccountSummaryViewModel::class)
    abstract fun bindAccountSummaryViewModel(vm: AccountSummaryViewModel): ViewModel

    /**
     * AccountsViewModel and AddAccountViewModel have separate keys, so each must be requested by
     * its own class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AccountsViewModel::class)
    abstract fun bindAccountsViewModel(vm: AccountsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddAccountViewModel::class)
    abstract fun bindAddAccountViewModel(vm: AddAccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddBankViewModel::class)
    abstract fun bindAddBankViewModel(viewModel: AddBankViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddPaymentMethodViewModel::class)
    abstract fun bindAddPaymentMethodViewModel(viewModel: AddPaymentMethodViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AppUpdateCheckViewModel::class)
    abstract fun bindAppUpdateCheckViewModel(viewModel: AppUpdateCheckViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AutopayViewModel::class)
    abstract fun bindAutopayViewModel(vm: AutopayViewModel): ViewModel

    @Binds
    abstract fun bindViewModelFactory(factory: VMFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(BottomNavViewModel::class)
    abstract fun bindBottomNavViewModel(vm: BottomNavViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BrandSelectViewModel::class)
    abstract fun bindBrandSelectViewModel(viewModel: BrandSelectViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CardActivationViewModel::class)
    abstract fun bindCardActivationViewModel(vm: CardActivationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChangeDueDateViewModel::class)
    abstract fun bindChangeDueDateViewModel(viewModel: ChangeDueDateViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ContactUsViewModel::class)
    abstract fun bindContactUsViewModel(vm: ContactUsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DatePickerViewModel::class)
    abstract fun bindDatePickerViewModel(vm: DatePickerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FeedBackViewModel::class)
    abstract fun bindFeedBackViewModel(vm: FeedBackViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FlagValuesViewModel::class)
    abstract fun bindFlagValuesViewModel(vm: FlagValuesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoanDetailsViewModel::class)
    abstract fun bindLoanDetailsViewModel(viewModel: LoanDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LocatorViewModel::class)
    abstract fun bindLocatorViewModel(vm: LocatorViewModel): ViewModel

    /**
     * Bound like the others; whether one MainViewModel instance is reused depends on the
     * ViewModelStore it is requested from, not on this binding.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(vm: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MakePaymentViewModel::class)
    abstract fun bindMakePaymentViewModel(viewModel: MakePaymentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ManageAutopayViewModel::class)
    abstract fun bindManageAutopayViewModel(vm: ManageAutopayViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MoreMenuViewModel::class)
    abstract fun bindMoreMenuViewModel(vm: MoreMenuViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationsViewModel::class)
    abstract fun bindNotificationsViewModel(vm: NotificationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ManageStatementsViewModel::class)
    abstract fun bindManageStatementsViewModel(vm: ManageStatementsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PreLoginViewModel::class)
    abstract fun bindPreLoginViewModel(viewModel: PreLoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PushNotificationsViewModel::class)
    abstract fun bindPushNotificationsViewModel(vm: PushNotificationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RegisterAccountViewModel::class)
    abstract fun bindRegisterAccountViewModel(vm: RegisterAccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SpendingTrendsViewModel::class)
    abstract fun bindSpendingTrendsViewModel(vm: SpendingTrendsViewModel): ViewModel

    /**
     * The factory makes a new StepUpSharedViewModel on each create call. Screens share one only by
     * requesting it from the same ViewModelStore, for example the host activity's store.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StepUpSharedViewModel::class)
    abstract fun bindStepUpSharedViewModel(vm: StepUpSharedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StepUpViewModel::class)
    abstract fun bindStepUpViewModel(vm: StepUpViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpdateAnnualIncomeViewModel::class)
    abstract fun bindUpdateAnnualIncomeViewModel(vm: UpdateAnnualIncomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WelcomeViewModel::class)
    abstract fun bindWelcomeViewModel(vm: WelcomeViewModel): ViewModel
}
