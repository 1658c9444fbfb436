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
     * Entries give no scope, so each factory create call builds a new instance; ViewModelProvider
     * keeps it for its owner.
     */
    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindAccountSummaryViewModel(vm: AccountSummaryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindAccountsViewModel(vm: AccountsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindAddAccountViewModel(vm: AddAccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindAddBankViewModel(viewModel: AddBankViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindAddPaymentMethodViewModel(viewModel: AddPaymentMethodViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindAppUpdateCheckViewModel(viewModel: AppUpdateCheckViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindAutopayViewModel(vm: AutopayViewModel): ViewModel

    /**
     * Lets callers ask for ViewModelProvider.Factory and receive the singleton VMFactory; this
     * binding is not a map entry.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: VMFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindBottomNavViewModel(vm: BottomNavViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindBrandSelectViewModel(viewModel: BrandSelectViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindCardActivationViewModel(vm: CardActivationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindChangeDueDateViewModel(viewModel: ChangeDueDateViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindContactUsViewModel(vm: ContactUsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindDatePickerViewModel(vm: DatePickerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindFeedBackViewModel(vm: FeedBackViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindFlagValuesViewModel(vm: FlagValuesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindLoanDetailsViewModel(viewModel: LoanDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindLocatorViewModel(vm: LocatorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindMainViewModel(vm: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindMakePaymentViewModel(viewModel: MakePaymentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindManageAutopayViewModel(vm: ManageAutopayViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindMoreMenuViewModel(vm: MoreMenuViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindNotificationsViewModel(vm: NotificationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindManageStatementsViewModel(vm: ManageStatementsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindPreLoginViewModel(viewModel: PreLoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindPushNotificationsViewModel(vm: PushNotificationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindRegisterAccountViewModel(vm: RegisterAccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindSpendingTrendsViewModel(vm: SpendingTrendsViewModel): ViewModel

    /**
     * Shared across screens only when they request it from the same ViewModelStoreOwner; the
     * binding itself shares nothing.
     */
    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindStepUpSharedViewModel(vm: StepUpSharedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindStepUpViewModel(vm: StepUpViewModel): ViewModel

    /**
     * Dependencies of every bound view model must be injectable, or the component fails to build.
     */
    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindUpdateAnnualIncomeViewModel(vm: UpdateAnnualIncomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey
    abstract fun bindWelcomeViewModel(vm: WelcomeViewModel): ViewModel
}
