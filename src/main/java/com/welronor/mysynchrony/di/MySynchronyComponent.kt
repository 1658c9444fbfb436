package com.welronor.mysynchrony.di

import com.welronor.mysynchrony.BaseActivity
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.BottomNavFragment
import com.welronor.mysynchrony.LoginActivity
import com.welronor.mysynchrony.MainActivity
import com.welronor.mysynchrony.PreLoginBottomNavFragment
import com.welronor.mysynchrony.accountsummary.AccountSummaryFragment
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardFragment
import com.welronor.mysynchrony.accountsummary.alertnotification.NotificationsFragment
import com.welronor.mysynchrony.accountsummary.alertnotification.PaymentAutopayFragment
import com.welronor.mysynchrony.accountsummary.loan.LoanDetailsFragment
import com.welronor.mysynchrony.activity.ActivityFragment
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.activity.spendingtrends.SpendingTrendsFragment
import com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailsFragment
import com.welronor.mysynchrony.addbank.view.AddBankFragment
import com.welronor.mysynchrony.airship.MySynchronyAutoPilot
import com.welronor.mysynchrony.airship.SynchronyAirshipDispatcher
import com.welronor.mysynchrony.cardactivation.CardActivationFragment
import com.welronor.mysynchrony.cardactivation.UpdateAnnualIncomeFragment
import com.welronor.mysynchrony.contactus.ContactUsFragment
import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestFragment
import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestState
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultState
import com.welronor.mysynchrony.creditlimitincrease.result.approved.CliApprovedFragment
import com.welronor.mysynchrony.creditlimitincrease.result.declined.CliDeclinedFragment
import com.welronor.mysynchrony.creditlimitincrease.result.ineligible.CliIneligibleFragment
import com.welronor.mysynchrony.creditlimitincrease.result.partial.CliPartialFragment
import com.welronor.mysynchrony.creditlimitincrease.result.referred.CliReferredFragment
import com.welronor.mysynchrony.feedback.FeedbackSnackbarSheet
import com.welronor.mysynchrony.feedback.FeedbackTypeSheet
import com.welronor.mysynchrony.feedback.InAppFeedbackFragment
import com.welronor.mysynchrony.locator.LocatorActivity
import com.welronor.mysynchrony.login.code.EnterCodeFragment
import com.welronor.mysynchrony.login.code.EnterCodeState
import com.welronor.mysynchrony.login.initiate.OtpInitiateFragment
import com.welronor.mysynchrony.login.initiate.OtpInitiateState
import com.welronor.mysynchrony.login.ssn.AuthSsnFragment
import com.welronor.mysynchrony.login.ssn.AuthSsnState
import com.welronor.mysynchrony.login.welcome.BiometricChangeErrorFragment
import com.welronor.mysynchrony.login.welcome.BiometricEnrollFragment
import com.welronor.mysynchrony.login.welcome.BiometricValidationFragment
import com.welronor.mysynchrony.login.welcome.BrandSelectFragment
import com.welronor.mysynchrony.login.welcome.GreetingFragment
import com.welronor.mysynchrony.login.welcome.LoginErrorFragment
import com.welronor.mysynchrony.login.welcome.SignInFragment
import com.welronor.mysynchrony.login.welcome.TimeoutFragment
import com.welronor.mysynchrony.login.welcome.WebIdpFragment
import com.welronor.mysynchrony.login.welcome.WelcomeActivity
import com.welronor.mysynchrony.login.welcome.WelcomeLogoFragment
import com.welronor.mysynchrony.login.welcome.appupdate.AppUpdateCheckFragment
import com.welronor.mysynchrony.login.welcome.prelogin.PreLoginCheckFragment
import com.welronor.mysynchrony.login.welcome.universal.LegacyBiometricCheckForUSIFragment
import com.welronor.mysynchrony.login.welcome.universal.UniversalSignInFragment
import com.welronor.mysynchrony.login.welcome.universal.UniversalStartFragment
import com.welronor.mysynchrony.makepayment.DatePickerFragment
import com.welronor.mysynchrony.makepayment.MakePaymentFragment
import com.welronor.mysynchrony.makepayment.PaymentConfirmationFragment
import com.welronor.mysynchrony.makepayment.ReviewPaymentFragment
import com.welronor.mysynchrony.makepayment.SelectPaymentCardFragment
import com.welronor.mysynchrony.makepayment.addpaymentmethod.AddPaymentMethodFragment
import com.welronor.mysynchrony.makepayment.autopay.AutopayEnrollConfirmationFragment
import com.welronor.mysynchrony.makepayment.autopay.AutopayFragment
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayFragment
import com.welronor.mysynchrony.makepayment.autopay.ReviewAutopayFragment
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateConfirmationFragment
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateFragment
import com.welronor.mysynchrony.mfe.MfeWebViewFragment
import com.welronor.mysynchrony.more.MoreMenuFragment
import com.welronor.mysynchrony.more.util.FlagValuesFragment
import com.welronor.mysynchrony.multiaccount.AddAccountFragment
import com.welronor.mysynchrony.multiaccount.MultiAccountJetpackFragment
import com.welronor.mysynchrony.navigation.MarketplaceFragment
import com.welronor.mysynchrony.notifications.PushNotificationsFragment
import com.welronor.mysynchrony.registeraccount.RegisterAccountFragment
import com.welronor.mysynchrony.settings.SettingsFragment
import com.welronor.mysynchrony.statements.PdfLoaderFragment
import com.welronor.mysynchrony.statements.manage.ManageStatementsFragment
import com.welronor.mysynchrony.stepup.StepUpAuthFragment
import com.welronor.mysynchrony.support.SupportFragment
import com.welronor.mysynchrony.support.SupportState
import com.welronor.mysynchrony.support.connect.ConnectWithUsFragment
import com.welronor.mysynchrony.support.connect.ConnectWithUsState
import com.welronor.mysynchrony.utils.AnalyticsHandler
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        UtilsModule::class,
        ViewModelModule::class,
        MiddlewareModule::class,
        OneRingModule::class,
        RepositoryModule::class,
        FeatureModule::class,
        VMModule::class
    ]
)
/**
 * Dagger generates the implementation at build time. Every binding in the listed modules is
 * checked then, so a missing or duplicate binding fails the build rather than crashing at runtime.
 */
interface MySynchronyComponent {

    fun injectBaseActivity(baseActivity: BaseActivity)

    fun injectMainActivity(welcomeActivity: MainActivity)

    fun injectLocatorActivity(locatorActivity: LocatorActivity)

    fun injectWelcomeActivity(welcomeActivity: WelcomeActivity)

    fun injectBaseFragment(fragment: BaseFragment)

    fun injectBottomNavFragment(fragment: BottomNavFragment)

    fun injectFreezeCardFragment(fragment: FreezeCardFragment)

    fun injectNotificationsFragment(fragment: NotificationsFragment)

    fun injectPaymentAutopayFragment(fragment: PaymentAutopayFragment)

    fun injectAccountSummaryFragment(fragment: AccountSummaryFragment)

    fun injectLoanDetailsFragment(fragment: LoanDetailsFragment)

    fun injectAddAccountFragment(fragment: AddAccountFragment)

    fun injectMultiAccountJetpackFragment(fragment: MultiAccountJetpackFragment)

    fun injectAddBankFragment(addBankFragment: AddBankFragment)

    fun injectSynchronyAirshipDispatcher(dispatcher: SynchronyAirshipDispatcher)

    fun injectOtpInitiateFragment(otpInitiateFragment: OtpInitiateFragment)

    fun injectEnterCodeFragment(enterCodeFragment: EnterCodeFragment)

    fun injectAuthSsnFragment(authSsnFragment: AuthSsnFragment)

    fun injectMakePaymentFragment(fragment: MakePaymentFragment)

    fun injectPaymentConfirmationFragment(fragment: PaymentConfirmationFragment)

    fun injectCliRequestFragment(cliRequestFragment: CliRequestFragment)

    fun injectMKTFragment(fragment: MarketplaceFragment)

    fun injectMyAccountFragment(fragment: MoreMenuFragment)

    fun injectActivityFragment(fragment: ActivityFragment)

    fun injectTransactionDetailsFragment(fragment: TransactionDetailsFragment)

    fun injectConnectWithUsFragment(connectWithUsFragment: ConnectWithUsFragment)

    fun injectRegisterAccountFragment(fragment: RegisterAccountFragment)

    fun injectCardActivationFragment(fragment: CardActivationFragment)

    /**
     * The caller must run this before using any injected member of analyticsHandler.
     */
    fun injectAnalyticsHandler(analyticsHandler: AnalyticsHandler)

    fun injectAddPaymentMethodFragment(fragment: AddPaymentMethodFragment)

    fun injectSelectPaymentCardFragment(fragment: SelectPaymentCardFragment)

    fun injectChangeDueDateFragment(fragment: ChangeDueDateFragment)

    fun injectAutopayFragment(fragment: AutopayFragment)

    fun injectManageAutopayFragment(fragment: ManageAutopayFragment)

    fun injectReviewAutopayFragment(fragment: ReviewAutopayFragment)

    fun injectPushNotificationsFragment(fragment: PushNotificationsFragment)

    fun injectSupportFragment(supportFragment: SupportFragment)

    fun injectDatePickerFragment(datePickerFragment: DatePickerFragment)

    fun injectAutopayEnrollConfirmationFragment(fragment: AutopayEnrollConfirmationFragment)

    fun injectBaseApplication(application: BaseApplication)

    fun injectFlagValuesFragment(fragment: FlagValuesFragment)

    fun injectSettingsFragment(fragment: SettingsFragment)

    fun injectPdfLoaderFragment(fragment: PdfLoaderFragment)

    fun injectMfeWebViewFragment(fragment: MfeWebViewFragment)

    fun injectSpendingTrendsFragment(fragment: SpendingTrendsFragment)

    fun injectAppUpdateCheckFragment(fragment: AppUpdateCheckFragment)

    fun injectChangeDueDateConfirmationFragment(fragment: ChangeDueDateConfirmationFragment)

    fun injectComposeFragment(fragment: ComposeFragment)

    fun injectPreLoginBottomNavFragment(fragment: PreLoginBottomNavFragment)

    fun injectGreetingFragment(fragment: GreetingFragment)

    fun injectStepUpAuthFragment(fragment: StepUpAuthFragment)

    fun injectLoginActivity(loginActivity: LoginActivity)

    fun injectInAppFeedbackFragment(inAppFeedbackFragment: InAppFeedbackFragment)

    fun injectFeedbackSnackbarSheet(feedbackSnackbarSheet: FeedbackSnackbarSheet)

    fun injectFeedbackTypeSheet(feedbackTypeSheet: FeedbackTypeSheet)

    fun injectContactUsFragment(fragment: ContactUsFragment)

    fun injectReviewPaymentFragment(fragment: ReviewPaymentFragment)

    fun injectBrandSelectFragment(fragment: BrandSelectFragment)
    fun injectBiometricEnrollFragment(fragment: BiometricEnrollFragment)

    fun injectWebIdpFragment(fragment: WebIdpFragment)

    fun injectLoginErrorFragment(fragment: LoginErrorFragment)
    fun injectTimeoutFragment(fragment: TimeoutFragment)
    fun injectSignInFragment(fragment: SignInFragment)
    fun injectUniversalSignInFragment(fragment: UniversalSignInFragment)
    fun injectUniversalStartFragment(fragment: UniversalStartFragment)
    fun injectBiometricValidationFragment(fragment: BiometricValidationFragment)

    /**
     * Same precondition as the dispatcher: autopilot's injected members are unset until this runs.
     */
    fun injectMySynchronyAutoPilot(autopilot: MySynchronyAutoPilot)

    fun injectUpdateAnnualIncomeFragment(fragment: UpdateAnnualIncomeFragment)

    fun injectPreLoginCheckFragment(fragment: PreLoginCheckFragment)

    fun injectBiometricChangeErrorFragment(fragment: BiometricChangeErrorFragment)

    fun injectLegacyBiometricCheckForUSIFragment(fragment: LegacyBiometricCheckForUSIFragment)

    fun injectWelcomeLogoFragment(fragment: WelcomeLogoFragment)

    // VMs
    fun getCliResultViewModel(): MVVMViewModel<CliResultState>
    /**
     * The type argument is part of the binding key, so MVVMViewModel<CliResultState> and
     * MVVMViewModel<EnterCodeState> are different bindings. Each state type needs its own provider
     * in the modules.
     */
    fun getCliResultViewModelOne(): MVVMViewModel<CliResultState>
    fun getCliResultViewModelFour(): MVVMViewModel<CliResultState>
    fun getCliResultViewModelThree(): MVVMViewModel<CliResultState>
    fun getCliResultViewModelTwo(): MVVMViewModel<CliResultState>
    fun getEnterCodeViewModel(): MVVMViewModel<EnterCodeState>
    fun getAuthSsnViewModel(): MVVMViewModel<AuthSsnState>
    fun getCliRequestViewModel(): MVVMViewModel<CliRequestState>
    fun getConnectWithUsViewModel(): MVVMViewModel<ConnectWithUsState>
    fun getOtpInitiateViewModel(): MVVMViewModel<OtpInitiateState>
    fun getSupportViewModel(): MVVMViewModel<SupportState>

    /**
     * Each CLI result screen has its own method because injection follows the declared parameter
     * type, not the runtime class.
     */
    fun injectCliIneligibleFragment(cliIneligibleFragment: CliIneligibleFragment)
    fun injectCliApprovedFragment(cliApprovedFragment: CliApprovedFragment)
    fun injectCliPartialFragment(cliPartialFragment: CliPartialFragment)
    fun injectCliDeclinedFragment(cliDeclinedFragment: CliDeclinedFragment)
    fun injectCliReferredFragment(cliReferredFragment: CliReferredFragment)

    fun injectManageStatementsFragment(fragment: ManageStatementsFragment)
}
