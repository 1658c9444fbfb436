/*
 * Declares the application-wide Dagger object graph: it names the modules whose bindings Dagger
 * combines and lists the activities, fragments, sheets and helper objects that can receive field
 * injection. Dagger generates an implementation of this interface. Code builds one instance of it
 * and calls the matching inject overload on each target, and a target's @Inject members stay unset
 * until that call has run. The same instance also hands out a few view models directly through
 * provision methods. Singleton-scoped bindings live exactly as long as the component instance that
 * created them.
 */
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
internal interface MySynchronyComponent {

    fun inject(baseActivity: BaseActivity)

    fun inject(welcomeActivity: MainActivity)

    fun inject(locatorActivity: LocatorActivity)

    fun inject(welcomeActivity: WelcomeActivity)

    fun inject(fragment: BaseFragment)

    fun inject(fragment: BottomNavFragment)

    fun inject(fragment: FreezeCardFragment)

    fun inject(fragment: NotificationsFragment)

    fun inject(fragment: PaymentAutopayFragment)

    fun inject(fragment: AccountSummaryFragment)

    fun inject(fragment: LoanDetailsFragment)

    fun inject(fragment: AddAccountFragment)

    fun inject(fragment: MultiAccountJetpackFragment)

    fun inject(addBankFragment: AddBankFragment)

    /**
     * Injection targets are not limited to screens: this dispatcher, the analytics handler, the
     * application and the autopilot object also get their fields from this graph through the same
     * kind of overload.
     */
    fun inject(dispatcher: SynchronyAirshipDispatcher)

    fun inject(otpInitiateFragment: OtpInitiateFragment)

    fun inject(enterCodeFragment: EnterCodeFragment)

    fun inject(authSsnFragment: AuthSsnFragment)

    fun inject(fragment: MakePaymentFragment)

    fun inject(fragment: PaymentConfirmationFragment)

    fun inject(cliRequestFragment: CliRequestFragment)

    fun inject(fragment: MarketplaceFragment)

    fun inject(fragment: MoreMenuFragment)

    fun inject(fragment: ActivityFragment)

    fun inject(fragment: TransactionDetailsFragment)

    fun inject(connectWithUsFragment: ConnectWithUsFragment)

    fun inject(fragment: RegisterAccountFragment)

    fun inject(fragment: CardActivationFragment)

    fun inject(analyticsHandler: AnalyticsHandler)

    fun inject(fragment: AddPaymentMethodFragment)

    fun inject(fragment: SelectPaymentCardFragment)

    fun inject(fragment: ChangeDueDateFragment)

    fun inject(fragment: AutopayFragment)

    fun inject(fragment: ManageAutopayFragment)

    fun inject(fragment: ReviewAutopayFragment)

    fun inject(fragment: PushNotificationsFragment)

    fun inject(supportFragment: SupportFragment)

    fun inject(datePickerFragment: DatePickerFragment)

    fun inject(fragment: AutopayEnrollConfirmationFragment)

    /**
     * Injecting the application fills its fields from the same singleton instances the screens
     * receive, provided one component instance serves both.
     */
    fun inject(application: BaseApplication)

    fun inject(fragment: FlagValuesFragment)

    fun inject(fragment: SettingsFragment)

    fun inject(fragment: PdfLoaderFragment)

    fun inject(fragment: MfeWebViewFragment)

    fun inject(fragment: SpendingTrendsFragment)

    fun inject(fragment: AppUpdateCheckFragment)

    fun inject(fragment: ChangeDueDateConfirmationFragment)

    fun inject(fragment: ComposeFragment)

    fun inject(fragment: PreLoginBottomNavFragment)

    fun inject(fragment: GreetingFragment)

    fun inject(fragment: StepUpAuthFragment)

    fun inject(loginActivity: LoginActivity)

    fun inject(inAppFeedbackFragment: InAppFeedbackFragment)

    fun inject(feedbackSnackbarSheet: FeedbackSnackbarSheet)

    fun inject(feedbackTypeSheet: FeedbackTypeSheet)

    fun inject(fragment: ContactUsFragment)

    fun inject(fragment: ReviewPaymentFragment)

    fun inject(fragment: BrandSelectFragment)
    fun inject(fragment: BiometricEnrollFragment)

    fun inject(fragment: WebIdpFragment)

    fun inject(fragment: LoginErrorFragment)
    fun inject(fragment: TimeoutFragment)
    fun inject(fragment: SignInFragment)
    fun inject(fragment: UniversalSignInFragment)
    fun inject(fragment: UniversalStartFragment)
    fun inject(fragment: BiometricValidationFragment)

    fun inject(autopilot: MySynchronyAutoPilot)

    fun inject(fragment: UpdateAnnualIncomeFragment)

    fun inject(fragment: PreLoginCheckFragment)

    fun inject(fragment: BiometricChangeErrorFragment)

    fun inject(fragment: LegacyBiometricCheckForUSIFragment)

    fun inject(fragment: WelcomeLogoFragment)

    // VMs
    fun cliApprovedViewModel(): MVVMViewModel<CliResultState>
    /**
     * The five CLI result methods all return MVVMViewModel<CliResultState> with no qualifier, so
     * Dagger resolves every one of them to the single binding for that type; the method names do
     * not select different bindings.
     */
    fun cliDeclinedViewModel(): MVVMViewModel<CliResultState>
    fun cliIneligibleViewModel(): MVVMViewModel<CliResultState>
    fun cliPartialViewModel(): MVVMViewModel<CliResultState>
    fun cliReferredViewModel(): MVVMViewModel<CliResultState>
    /**
     * Each provision method returns whatever the binding for its exact generic type yields; for an
     * unscoped binding that is a fresh instance per call, so a caller that needs one shared view
     * model must keep the returned object.
     */
    fun enterCodeViewModel(): MVVMViewModel<EnterCodeState>
    fun authSsnViewModel(): MVVMViewModel<AuthSsnState>
    fun cliRequestViewModel(): MVVMViewModel<CliRequestState>
    fun connectWithUsViewModel(): MVVMViewModel<ConnectWithUsState>
    fun otpInitiateViewModel(): MVVMViewModel<OtpInitiateState>
    fun supportViewModel(): MVVMViewModel<SupportState>

    /**
     * The CLI result fragments are injected separately from the view model getters above, and both
     * paths draw on the same graph.
     */
    fun inject(cliIneligibleFragment: CliIneligibleFragment)
    fun inject(cliApprovedFragment: CliApprovedFragment)
    fun inject(cliPartialFragment: CliPartialFragment)
    fun inject(cliDeclinedFragment: CliDeclinedFragment)
    fun inject(cliReferredFragment: CliReferredFragment)

    fun inject(fragment: ManageStatementsFragment)
}
