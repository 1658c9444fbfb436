/*
 * Wires the app's object graph. A builder takes the required UtilsModule and creates the other
 * three modules itself. The component implementation fills its Provider fields in five
 * initialization passes, and their order matters because each factory keeps the provider objects
 * it is handed. Fragments, activities, the application and a few helpers call inject(...), which
 * sets their members from those providers or from provide* methods that build a fresh object chain
 * on every call. Providers wrapped in DoubleCheck give one shared object per component; a
 * class-keyed map of 31 view model providers feeds one VMFactory, and screens whose view models
 * need runtime arguments get assisted factories.
 */
package com.welronor.mysynchrony.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.security.crypto.EncryptedSharedPreferences;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.welronor.marketplace.ui.PreferencesManager;
import com.welronor.mysynchrony.ApptimizeService;
import com.welronor.mysynchrony.ApptimizeServiceImpl;
import com.welronor.mysynchrony.ApptimizeServiceImpl_Factory;
import com.welronor.mysynchrony.BaseActivity;
import com.welronor.mysynchrony.BaseActivity_MembersInjector;
import com.welronor.mysynchrony.BaseApplication;
import com.welronor.mysynchrony.BaseApplication_MembersInjector;
import com.welronor.mysynchrony.BaseFragment;
import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.BottomNavFragment;
import com.welronor.mysynchrony.BottomNavFragment_MembersInjector;
import com.welronor.mysynchrony.BottomNavViewModel;
import com.welronor.mysynchrony.BottomNavViewModel_Factory;
import com.welronor.mysynchrony.LoginActivity;
import com.welronor.mysynchrony.LoginActivity_MembersInjector;
import com.welronor.mysynchrony.MainActivity;
import com.welronor.mysynchrony.MainActivity_MembersInjector;
import com.welronor.mysynchrony.MainViewModel;
import com.welronor.mysynchrony.MainViewModel_Factory;
import com.welronor.mysynchrony.MySynchronyFeatureStore;
import com.welronor.mysynchrony.MySynchronyFeatureStore_Factory;
import com.welronor.mysynchrony.MySynchronyFragment_MembersInjector;
import com.welronor.mysynchrony.OTConsentCategoryHelper;
import com.welronor.mysynchrony.OneRing;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
import com.welronor.mysynchrony.PreLoginBottomNavFragment;
import com.welronor.mysynchrony.PreLoginBottomNavFragment_MembersInjector;
import com.welronor.mysynchrony.SyfEnvInfo;
import com.welronor.mysynchrony.accountsummary.AccountSummaryFragment;
import com.welronor.mysynchrony.accountsummary.AccountSummaryFragment_MembersInjector;
import com.welronor.mysynchrony.accountsummary.AccountSummaryViewModel;
import com.welronor.mysynchrony.accountsummary.AccountSummaryViewModel_Factory;
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardAssistedViewModelFactory;
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardAssistedViewModelFactory_Impl;
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardFragment;
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardFragment_MembersInjector;
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardViewModel_Factory;
import com.welronor.mysynchrony.accountsummary.alertnotification.NotificationsFragment;
import com.welronor.mysynchrony.accountsummary.alertnotification.NotificationsFragment_MembersInjector;
import com.welronor.mysynchrony.accountsummary.alertnotification.NotificationsViewModel;
import com.welronor.mysynchrony.accountsummary.alertnotification.NotificationsViewModel_Factory;
import com.welronor.mysynchrony.accountsummary.alertnotification.PaymentAutopayFragment;
import com.welronor.mysynchrony.accountsummary.alertnotification.PaymentAutopayFragment_MembersInjector;
import com.welronor.mysynchrony.accountsummary.alertnotification.PaymentAutopayViewModelFactory;
import com.welronor.mysynchrony.accountsummary.alertnotification.PaymentAutopayViewModelFactory_Impl;
import com.welronor.mysynchrony.accountsummary.alertnotification.PaymentAutopayViewModel_Factory;
import com.welronor.mysynchrony.accountsummary.loan.LoanDetailsFragment;
import com.welronor.mysynchrony.accountsummary.loan.LoanDetailsFragment_MembersInjector;
import com.welronor.mysynchrony.accountsummary.loan.LoanDetailsViewModel;
import com.welronor.mysynchrony.accountsummary.loan.LoanDetailsViewModel_Factory;
import com.welronor.mysynchrony.activity.ActivityFragment;
import com.welronor.mysynchrony.activity.ActivityFragment_MembersInjector;
import com.welronor.mysynchrony.activity.ComposeFragment;
import com.welronor.mysynchrony.activity.ComposeFragment_MembersInjector;
import com.welronor.mysynchrony.activity.spendingtrends.SpendingTrendsFragment;
import com.welronor.mysynchrony.activity.spendingtrends.SpendingTrendsFragment_MembersInjector;
import com.welronor.mysynchrony.activity.spendingtrends.SpendingTrendsViewModel;
import com.welronor.mysynchrony.activity.spendingtrends.SpendingTrendsViewModel_Factory;
import com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailsFragment;
import com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailsFragment_MembersInjector;
import com.welronor.mysynchrony.addbank.view.AddBankFragment;
import com.welronor.mysynchrony.addbank.view.AddBankFragment_MembersInjector;
import com.welronor.mysynchrony.addbank.viewmodel.AddBankViewModel;
import com.welronor.mysynchrony.addbank.viewmodel.AddBankViewModel_Factory;
import com.welronor.mysynchrony.airship.MySynchronyAutoPilot;
import com.welronor.mysynchrony.airship.MySynchronyAutoPilot_MembersInjector;
import com.welronor.mysynchrony.airship.SynchronyAirshipDispatcher;
import com.welronor.mysynchrony.airship.SynchronyAirshipDispatcher_MembersInjector;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.cardactivation.CardActivationFragment;
import com.welronor.mysynchrony.cardactivation.CardActivationFragment_MembersInjector;
import com.welronor.mysynchrony.cardactivation.CardActivationViewModel;
import com.welronor.mysynchrony.cardactivation.CardActivationViewModel_Factory;
import com.welronor.mysynchrony.cardactivation.UpdateAnnualIncomeFragment;
import com.welronor.mysynchrony.cardactivation.UpdateAnnualIncomeFragment_MembersInjector;
import com.welronor.mysynchrony.cardactivation.UpdateAnnualIncomeViewModel;
import com.welronor.mysynchrony.cardactivation.UpdateAnnualIncomeViewModel_Factory;
import com.welronor.mysynchrony.contactus.ContactUsFragment;
import com.welronor.mysynchrony.contactus.ContactUsFragment_MembersInjector;
import com.welronor.mysynchrony.contactus.ContactUsViewModel;
import com.welronor.mysynchrony.contactus.ContactUsViewModel_Factory;
import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestFragment;
import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestFragment_MembersInjector;
import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestState;
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultState;
import com.welronor.mysynchrony.creditlimitincrease.result.approved.CliApprovedFragment;
import com.welronor.mysynchrony.creditlimitincrease.result.declined.CliDeclinedFragment;
import com.welronor.mysynchrony.creditlimitincrease.result.ineligible.CliIneligibleFragment;
import com.welronor.mysynchrony.creditlimitincrease.result.partial.CliPartialFragment;
import com.welronor.mysynchrony.creditlimitincrease.result.referred.CliReferredFragment;
import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.data.FreezeCardRepositoryImpl;
import com.welronor.mysynchrony.data.FreezeCardRepositoryImpl_Factory;
import com.welronor.mysynchrony.data.LegacyDowntimeRepository;
import com.welronor.mysynchrony.data.LegacyDowntimeRepository_Factory;
import com.welronor.mysynchrony.data.LegacyKillSwitchRepository;
import com.welronor.mysynchrony.data.LegacyKillSwitchRepository_Factory;
import com.welronor.mysynchrony.data.MarketplaceRepository;
import com.welronor.mysynchrony.data.MarketplaceRepository_Factory;
import com.welronor.mysynchrony.data.OneRingAccountRepository;
import com.welronor.mysynchrony.data.OneRingAccountRepository_Factory;
import com.welronor.mysynchrony.data.OneRingAlertsRepository;
import com.welronor.mysynchrony.data.OneRingAlertsRepository_Factory;
import com.welronor.mysynchrony.data.OneRingAuthRepository;
import com.welronor.mysynchrony.data.OneRingAuthRepository_Factory;
import com.welronor.mysynchrony.data.OneRingBrandsRepository;
import com.welronor.mysynchrony.data.OneRingBrandsRepository_Factory;
import com.welronor.mysynchrony.data.OneRingCustomerRepository;
import com.welronor.mysynchrony.data.OneRingCustomerRepository_Factory;
import com.welronor.mysynchrony.data.OneRingOWCSRepository;
import com.welronor.mysynchrony.data.OneRingOWCSRepository_Factory;
import com.welronor.mysynchrony.data.OneRingPaymentAccountRepository;
import com.welronor.mysynchrony.data.OneRingPaymentAccountRepository_Factory;
import com.welronor.mysynchrony.data.OneRingPaymentRepository;
import com.welronor.mysynchrony.data.OneRingPaymentRepository_Factory;
import com.welronor.mysynchrony.data.OneRingStatementsRepository;
import com.welronor.mysynchrony.data.OneRingStatementsRepository_Factory;
import com.welronor.mysynchrony.data.OneRingTransactionRepository;
import com.welronor.mysynchrony.data.OneRingTransactionRepository_Factory;
import com.welronor.mysynchrony.data.PSCCLoginRepositoryImpl;
import com.welronor.mysynchrony.data.PSCCLoginRepositoryImpl_Factory;
import com.welronor.mysynchrony.data.RewardsRepository;
import com.welronor.mysynchrony.data.RewardsRepository_OneRingRewardsRepository_Factory;
import com.welronor.mysynchrony.data.StatementsRepository;
import com.welronor.mysynchrony.domain.Account;
import com.welronor.mysynchrony.feedback.FeedbackSnackbarSheet;
import com.welronor.mysynchrony.feedback.FeedbackSnackbarSheet_MembersInjector;
import com.welronor.mysynchrony.feedback.FeedbackTypeSheet;
import com.welronor.mysynchrony.feedback.FeedbackTypeSheet_MembersInjector;
import com.welronor.mysynchrony.feedback.InAppFeedbackFragment;
import com.welronor.mysynchrony.feedback.userfeedback.FeedBackViewModel;
import com.welronor.mysynchrony.feedback.userfeedback.FeedBackViewModel_Factory;
import com.welronor.mysynchrony.feedback.userfeedback.FeedbackPromptManager;
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager;
import com.welronor.mysynchrony.locator.LocatorActivity;
import com.welronor.mysynchrony.locator.LocatorActivity_MembersInjector;
import com.welronor.mysynchrony.locator.LocatorViewModel;
import com.welronor.mysynchrony.locator.LocatorViewModel_Factory;
import com.welronor.mysynchrony.login.PostLoginHandler;
import com.welronor.mysynchrony.login.code.EnterCodeFragment;
import com.welronor.mysynchrony.login.code.EnterCodeFragment_MembersInjector;
import com.welronor.mysynchrony.login.code.EnterCodeState;
import com.welronor.mysynchrony.login.initiate.OtpInitiateFragment;
import com.welronor.mysynchrony.login.initiate.OtpInitiateState;
import com.welronor.mysynchrony.login.ssn.AuthSsnFragment;
import com.welronor.mysynchrony.login.ssn.AuthSsnFragment_MembersInjector;
import com.welronor.mysynchrony.login.ssn.AuthSsnState;
import com.welronor.mysynchrony.login.welcome.BiometricChangeErrorFragment;
import com.welronor.mysynchrony.login.welcome.BiometricEnrollFragment;
import com.welronor.mysynchrony.login.welcome.BiometricEnrollFragment_MembersInjector;
import com.welronor.mysynchrony.login.welcome.BiometricValidationFragment;
import com.welronor.mysynchrony.login.welcome.BrandSelectFragment;
import com.welronor.mysynchrony.login.welcome.BrandSelectFragment_MembersInjector;
import com.welronor.mysynchrony.login.welcome.BrandSelectViewModel;
import com.welronor.mysynchrony.login.welcome.BrandSelectViewModel_Factory;
import com.welronor.mysynchrony.login.welcome.GreetingFragment;
import com.welronor.mysynchrony.login.welcome.GreetingFragment_MembersInjector;
import com.welronor.mysynchrony.login.welcome.LoginErrorFragment;
import com.welronor.mysynchrony.login.welcome.LoginErrorFragment_MembersInjector;
import com.welronor.mysynchrony.login.welcome.SignInFragment;
import com.welronor.mysynchrony.login.welcome.SignInFragment_MembersInjector;
import com.welronor.mysynchrony.login.welcome.TimeoutFragment;
import com.welronor.mysynchrony.login.welcome.TimeoutFragment_MembersInjector;
import com.welronor.mysynchrony.login.welcome.WebIdpAssistedViewModelFactory;
import com.welronor.mysynchrony.login.welcome.WebIdpAssistedViewModelFactory_Impl;
import com.welronor.mysynchrony.login.welcome.WebIdpFragment;
import com.welronor.mysynchrony.login.welcome.WebIdpFragment_MembersInjector;
import com.welronor.mysynchrony.login.welcome.WebIdpViewModel_Factory;
import com.welronor.mysynchrony.login.welcome.WelcomeActivity;
import com.welronor.mysynchrony.login.welcome.WelcomeActivity_MembersInjector;
import com.welronor.mysynchrony.login.welcome.WelcomeLogoFragment;
import com.welronor.mysynchrony.login.welcome.WelcomeLogoFragment_MembersInjector;
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel;
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel_Factory;
import com.welronor.mysynchrony.login.welcome.appupdate.AppUpdateCheckFragment;
import com.welronor.mysynchrony.login.welcome.appupdate.AppUpdateCheckFragment_MembersInjector;
import com.welronor.mysynchrony.login.welcome.appupdate.AppUpdateCheckViewModel;
import com.welronor.mysynchrony.login.welcome.appupdate.AppUpdateCheckViewModel_Factory;
import com.welronor.mysynchrony.login.welcome.appupdate.AppUpdateRepository;
import com.welronor.mysynchrony.login.welcome.appupdate.SyfAppUpdateRepository;
import com.welronor.mysynchrony.login.welcome.appupdate.SyfAppUpdateRepository_Factory;
import com.welronor.mysynchrony.login.welcome.prelogin.PreLoginCheckFragment;
import com.welronor.mysynchrony.login.welcome.prelogin.PreLoginCheckFragment_MembersInjector;
import com.welronor.mysynchrony.login.welcome.prelogin.PreLoginHandler;
import com.welronor.mysynchrony.login.welcome.prelogin.PreLoginHandler_Factory;
import com.welronor.mysynchrony.login.welcome.prelogin.PreLoginViewModel;
import com.welronor.mysynchrony.login.welcome.prelogin.PreLoginViewModel_Factory;
import com.welronor.mysynchrony.login.welcome.universal.LegacyBiometricCheckForUSIFragment;
import com.welronor.mysynchrony.login.welcome.universal.LegacyBiometricCheckForUSIFragment_MembersInjector;
import com.welronor.mysynchrony.login.welcome.universal.LegacyBiometricCheckForUSIViewModelFactory;
import com.welronor.mysynchrony.login.welcome.universal.LegacyBiometricCheckForUSIViewModelFactory_Impl;
import com.welronor.mysynchrony.login.welcome.universal.LegacyBiometricCheckForUSIViewModel_Factory;
import com.welronor.mysynchrony.login.welcome.universal.USIBiometricHandler;
import com.welronor.mysynchrony.login.welcome.universal.UniversalPostLoginHandler;
import com.welronor.mysynchrony.login.welcome.universal.UniversalSignInFragment;
import com.welronor.mysynchrony.login.welcome.universal.UniversalSignInFragment_MembersInjector;
import com.welronor.mysynchrony.login.welcome.universal.UniversalSignInViewModelFactory;
import com.welronor.mysynchrony.login.welcome.universal.UniversalSignInViewModelFactory_Impl;
import com.welronor.mysynchrony.login.welcome.universal.UniversalSignInViewModel_Factory;
import com.welronor.mysynchrony.login.welcome.universal.UniversalStartFragment;
import com.welronor.mysynchrony.login.welcome.universal.UniversalStartFragment_MembersInjector;
import com.welronor.mysynchrony.login.welcome.universal.UniversalStartViewModelFactory;
import com.welronor.mysynchrony.login.welcome.universal.UniversalStartViewModelFactory_Impl;
import com.welronor.mysynchrony.login.welcome.universal.UniversalStartViewModel_Factory;
import com.welronor.mysynchrony.makepayment.DatePickerFragment;
import com.welronor.mysynchrony.makepayment.DatePickerFragment_MembersInjector;
import com.welronor.mysynchrony.makepayment.DatePickerViewModel;
import com.welronor.mysynchrony.makepayment.DatePickerViewModel_Factory;
import com.welronor.mysynchrony.makepayment.MakePaymentFragment;
import com.welronor.mysynchrony.makepayment.MakePaymentFragment_MembersInjector;
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel;
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel_Factory;
import com.welronor.mysynchrony.makepayment.PaymentConfirmationFragment;
import com.welronor.mysynchrony.makepayment.PaymentConfirmationFragment_MembersInjector;
import com.welronor.mysynchrony.makepayment.PaymentConfirmationViewModelV2Factory;
import com.welronor.mysynchrony.makepayment.PaymentConfirmationViewModelV2Factory_Impl;
import com.welronor.mysynchrony.makepayment.PaymentConfirmationViewModel_Factory;
import com.welronor.mysynchrony.makepayment.ReviewPaymentAssistedViewModelFactory;
import com.welronor.mysynchrony.makepayment.ReviewPaymentAssistedViewModelFactory_Impl;
import com.welronor.mysynchrony.makepayment.ReviewPaymentFragment;
import com.welronor.mysynchrony.makepayment.ReviewPaymentFragment_MembersInjector;
import com.welronor.mysynchrony.makepayment.ReviewPaymentViewModel_Factory;
import com.welronor.mysynchrony.makepayment.SelectPaymentCardFragment;
import com.welronor.mysynchrony.makepayment.SelectPaymentCardFragment_MembersInjector;
import com.welronor.mysynchrony.makepayment.addpaymentmethod.AddPaymentMethodFragment;
import com.welronor.mysynchrony.makepayment.addpaymentmethod.AddPaymentMethodFragment_MembersInjector;
import com.welronor.mysynchrony.makepayment.addpaymentmethod.AddPaymentMethodViewModel;
import com.welronor.mysynchrony.makepayment.addpaymentmethod.AddPaymentMethodViewModel_Factory;
import com.welronor.mysynchrony.makepayment.autopay.AutopayEnrollConfirmationFragment;
import com.welronor.mysynchrony.makepayment.autopay.AutopayEnrollConfirmationFragment_MembersInjector;
import com.welronor.mysynchrony.makepayment.autopay.AutopayEnrollConfirmationViewModelFactory;
import com.welronor.mysynchrony.makepayment.autopay.AutopayEnrollConfirmationViewModelFactory_Impl;
import com.welronor.mysynchrony.makepayment.autopay.AutopayEnrollConfirmationViewModel_Factory;
import com.welronor.mysynchrony.makepayment.autopay.AutopayFragment;
import com.welronor.mysynchrony.makepayment.autopay.AutopayFragment_MembersInjector;
import com.welronor.mysynchrony.makepayment.autopay.AutopayViewModel;
import com.welronor.mysynchrony.makepayment.autopay.AutopayViewModel_Factory;
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayFragment;
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayFragment_MembersInjector;
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayViewModel;
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayViewModel_Factory;
import com.welronor.mysynchrony.makepayment.autopay.ReviewAutopayAssistedViewModelFactory;
import com.welronor.mysynchrony.makepayment.autopay.ReviewAutopayAssistedViewModelFactory_Impl;
import com.welronor.mysynchrony.makepayment.autopay.ReviewAutopayFragment;
import com.welronor.mysynchrony.makepayment.autopay.ReviewAutopayFragment_MembersInjector;
import com.welronor.mysynchrony.makepayment.autopay.ReviewAutopayViewModel_Factory;
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateConfirmationFragment;
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateConfirmationFragment_MembersInjector;
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateConfirmationViewModelFactory;
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateConfirmationViewModelFactory_Impl;
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateConfirmationViewModel_Factory;
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateFragment;
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateFragment_MembersInjector;
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateViewModel;
import com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateViewModel_Factory;
import com.welronor.mysynchrony.mfe.MfeUrlBuilder;
import com.welronor.mysynchrony.mfe.MfeUrlBuilder_Factory;
import com.welronor.mysynchrony.mfe.MfeViewModelFactory;
import com.welronor.mysynchrony.mfe.MfeViewModelFactory_Impl;
import com.welronor.mysynchrony.mfe.MfeViewModel_Factory;
import com.welronor.mysynchrony.mfe.MfeWebViewFragment;
import com.welronor.mysynchrony.mfe.MfeWebViewFragment_MembersInjector;
import com.welronor.mysynchrony.more.MoreMenuFragment;
import com.welronor.mysynchrony.more.MoreMenuFragment_MembersInjector;
import com.welronor.mysynchrony.more.MoreMenuViewModel;
import com.welronor.mysynchrony.more.MoreMenuViewModel_Factory;
import com.welronor.mysynchrony.more.util.FlagValuesFragment;
import com.welronor.mysynchrony.more.util.FlagValuesFragment_MembersInjector;
import com.welronor.mysynchrony.more.util.FlagValuesViewModel;
import com.welronor.mysynchrony.more.util.FlagValuesViewModel_Factory;
import com.welronor.mysynchrony.multiaccount.AccountsViewModel;
import com.welronor.mysynchrony.multiaccount.AccountsViewModel_Factory;
import com.welronor.mysynchrony.multiaccount.AddAccountFragment;
import com.welronor.mysynchrony.multiaccount.AddAccountFragment_MembersInjector;
import com.welronor.mysynchrony.multiaccount.AddAccountViewModel;
import com.welronor.mysynchrony.multiaccount.AddAccountViewModel_Factory;
import com.welronor.mysynchrony.multiaccount.MultiAccountJetpackFragment;
import com.welronor.mysynchrony.multiaccount.MultiAccountJetpackFragment_MembersInjector;
import com.welronor.mysynchrony.navigation.DeepLinkHandler;
import com.welronor.mysynchrony.navigation.MarketplaceFragment;
import com.welronor.mysynchrony.navigation.MarketplaceFragment_MembersInjector;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.notifications.PushNotificationsFragment;
import com.welronor.mysynchrony.notifications.PushNotificationsFragment_MembersInjector;
import com.welronor.mysynchrony.notifications.PushNotificationsViewModel;
import com.welronor.mysynchrony.notifications.PushNotificationsViewModel_Factory;
import com.welronor.mysynchrony.registeraccount.RegisterAccountFragment;
import com.welronor.mysynchrony.registeraccount.RegisterAccountFragment_MembersInjector;
import com.welronor.mysynchrony.registeraccount.RegisterAccountViewModel;
import com.welronor.mysynchrony.registeraccount.RegisterAccountViewModel_Factory;
import com.welronor.mysynchrony.settings.SettingsFragment;
import com.welronor.mysynchrony.settings.SettingsFragment_MembersInjector;
import com.welronor.mysynchrony.statements.PdfLoaderFragment;
import com.welronor.mysynchrony.statements.PdfLoaderFragment_MembersInjector;
import com.welronor.mysynchrony.statements.manage.ManageStatementsFragment;
import com.welronor.mysynchrony.statements.manage.ManageStatementsFragment_MembersInjector;
import com.welronor.mysynchrony.statements.manage.ManageStatementsViewModel;
import com.welronor.mysynchrony.statements.manage.ManageStatementsViewModel_Factory;
import com.welronor.mysynchrony.stepup.StepUpAuthFragment;
import com.welronor.mysynchrony.stepup.StepUpAuthFragment_MembersInjector;
import com.welronor.mysynchrony.stepup.StepUpSharedViewModel;
import com.welronor.mysynchrony.stepup.StepUpSharedViewModel_Factory;
import com.welronor.mysynchrony.stepup.StepUpViewModel;
import com.welronor.mysynchrony.stepup.StepUpViewModel_Factory;
import com.welronor.mysynchrony.support.SupportFragment;
import com.welronor.mysynchrony.support.SupportState;
import com.welronor.mysynchrony.support.connect.ConnectWithUsFragment;
import com.welronor.mysynchrony.support.connect.ConnectWithUsState;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.AnalyticsHandler_MembersInjector;
import com.welronor.mysynchrony.utils.AppUpdateCheckerUtil;
import com.welronor.mysynchrony.utils.BiometricHandler;
import com.welronor.mysynchrony.utils.BlackboxProvider;
import com.welronor.mysynchrony.utils.EncryptedPrefs;
import com.welronor.mysynchrony.utils.ErrorHandler;
import com.welronor.mysynchrony.utils.InMemoryShimmerPlaybackTracker;
import com.welronor.mysynchrony.utils.InMemoryShimmerPlaybackTracker_Factory;
import com.welronor.mysynchrony.utils.ResourceProvider;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.mysynchrony.utils.SharedPrefs;
import com.welronor.onering.core.logging.Logging;
import com.welronor.onering.core.networking.credit.CreditAnonRemoteClient;
import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.architecture.Event;
import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Serves only as a namespace for the static builder entry point, the nested Builder and the
 * implementation class. Callers start with builder(), set the UtilsModule and finish with build(),
 * which returns the graph typed as the MySynchronyComponent interface. The class itself keeps no
 * state.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerMySynchronyComponent {
  // Private, so builder() is the only way in and no object of this outer class ever exists.
  private DaggerMySynchronyComponent() {
  }

  // Each call returns a new Builder with no modules set, so builders are never shared between
  // components. utilsModule(...) must still be called before build() or build() throws.
  public static Builder builder() {
    return new Builder();
  }

  // Collects module objects before the graph exists. Only UtilsModule has a setter, so
  // ViewModelModule, MiddlewareModule and OneRingModule are always created inside build() with
  // their no-argument constructors and cannot be swapped in through this builder.
  public static final class Builder {
    /**
     * Required module. build() rejects a builder where this is still null, and most of the graph's
     * application, context, session and utility providers come from it.
     */
    private UtilsModule utilsModule;

    /**
     * Stays null until build() assigns a default. The same holds for the middleware and OneRing
     * module fields below, because no setter exists for any of the three.
     */
    private ViewModelModule viewModelModule;

    private MiddlewareModule middlewareModule;

    private OneRingModule oneRingModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a null module
     * fails here at the call site rather than later inside build(). A second call replaces the
     * first module, and returning this allows chaining, e.g. builder().utilsModule(m).build().
     */
    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    /**
     * Validates the required module, fills in defaults for the rest and hands all four to the
     * implementation, whose constructor wires the whole provider graph at once. Each build()
     * creates a new MySynchronyComponentImpl, so each call yields a separate graph with its own
     * DoubleCheck singletons.
     */
    public MySynchronyComponent build() {
      // Throws IllegalStateException when utilsModule(...) was never called. This is the only
      // module the caller must supply, because the graph reads the application, context and
      // session from it.
      Preconditions.checkBuilderRequirement(utilsModule, UtilsModule.class);
      // The null checks let a second build() on the same Builder reuse the module objects created
      // by the first call. Two components built from one builder therefore share module objects,
      // but they do not share scoped providers.
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      if (middlewareModule == null) {
        this.middlewareModule = new MiddlewareModule();
      }
      if (oneRingModule == null) {
        this.oneRingModule = new OneRingModule();
      }
      // The arguments go in the same order as the constructor parameters: utils, view model,
      // middleware, OneRing. The constructor stores them and passes them on to each initialization
      // pass.
      return new MySynchronyComponentImpl(utilsModule, viewModelModule, middlewareModule, oneRingModule);
    }
  }

  // Holds the graph: Provider fields assigned during construction, module references kept for the
  // provide* methods, private inject helpers that set members through the *_MembersInjector static
  // methods, and public interface methods. Each public method either injects a target or returns a
  // state-store view model.
  private static final class MySynchronyComponentImpl implements MySynchronyComponent {
    /**
     * Unscoped, so each get() calls the UtilsModule provide method again. This field feeds
     * repository and view model factories, while inject helpers that need a ResourceProvider call
     * the module factory's static method directly.
     */
    Provider<ResourceProvider> resourceProvider;

    Provider<SpendingTrendsViewModel> spendingTrendsViewModel;

    Provider<PushNotificationManager> pushNotificationManager;

    Provider<LoanDetailsViewModel> loanDetailsViewModel;

    Provider<MfeUrlBuilder> mfeUrlBuilder;

    Provider<OneRingAlertsRepository> oneRingAlertsRepository;

    Provider<AccountsViewModel> accountsViewModel;

    Provider<NotificationsViewModel> notificationsViewModel;

    Provider<AddAccountViewModel> addAccountViewModel;

    /**
     * Raw-typed holder for the class-to-provider map built by viewModelProviderMap. In this class
     * it is only handed on to VMFactory_Factory, which is why the unchecked and rawtypes warnings
     * are suppressed on the class.
     */
    Provider mapProviderFactory;

    Provider<OneRingTransactionRepository> oneRingTransactionRepository;

    /**
     * One VMFactory per component because of DoubleCheck. Every fragment or activity given
     * vmFactory.get() receives that same object, which carries the 31-entry view model map.
     */
    Provider<VMFactory> vmFactory;

    Provider<OneRingStatementsRepository> oneRingStatementsRepository;

    Provider<DeepLinkHandler> deepLinkHandler;

    Provider<StatementsRepository> statementsRepository;

    Provider<ErrorHandler> errorHandler;

    Provider<MarketplaceRepository> marketplaceRepository;

    /**
     * Typed as the concrete view model _Factory rather than as a Provider because the assisted
     * _Impl below is created from it. That factory's get method takes the screen's runtime
     * arguments as well as the injected providers. The other fields typed as *_Factory play the
     * same role for their assisted factories.
     */
    ReviewPaymentViewModel_Factory reviewPaymentViewModelProvider;

    Provider<SyfEnvInfo> syfEnvInfo;

    Provider<ReviewPaymentAssistedViewModelFactory> reviewPaymentAssistedViewModelFactory;

    Provider<FreezeCardRepositoryImpl> freezeCardRepository;

    PaymentConfirmationViewModel_Factory paymentConfirmationViewModelProvider;

    Provider<AccountSummaryViewModel> accountSummaryViewModel;

    Provider<PaymentConfirmationViewModelV2Factory> paymentConfirmationViewModelV2Factory;

    Provider<FeedbackPromptManager> feedbackPromptManager;

    Provider<InMemoryShimmerPlaybackTracker> inMemoryShimmerPlaybackTrackerProvider;

    Provider<FeedBackViewModel> feedBackViewModel;

    Provider<BlackboxProvider> blackboxProvider;

    Provider<BrandSelectViewModel> brandSelectViewModel;

    Provider<PostLoginHandler> postLoginHandlerProvider;

    Provider<LocatorViewModel> locatorViewModel;

    WebIdpViewModel_Factory webIdpViewModelProvider;

    Provider<AddBankViewModel> addBankViewModel;

    Provider<WebIdpAssistedViewModelFactory> webIdpAssistedViewModelFactoryProvider;

    Provider<DatePickerViewModel> datePickerViewModel;

    ReviewAutopayViewModel_Factory reviewAutopayViewModelProvider;

    Provider<OneRingPaymentAccountRepository> oneRingPaymentAccountRepository;

    Provider<ReviewAutopayAssistedViewModelFactory> reviewAutopayAssistedViewModelFactoryProvider;

    Provider<MakePaymentViewModel> makePaymentViewModel;

    AutopayEnrollConfirmationViewModel_Factory autopayEnrollConfirmationViewModelProvider;

    Provider<OneRingCustomerRepository> oneRingCustomerRepository;

    Provider<AutopayEnrollConfirmationViewModelFactory> autopayEnrollConfirmationViewModelFactory;

    Provider<ManageStatementsViewModel> manageStatementsViewModelProvider;

    MfeViewModel_Factory mfeViewModelProvider;

    Provider<OneRingBrandsRepository> oneRingBrandsRepository;

    Provider<MfeViewModelFactory> mfeViewModelAssistedFactory;

    /**
     * Unscoped, so each get() asks the UtilsModule for encrypted SharedPreferences again. Both the
     * encryptedPrefs wrapper provider and the WebIdp view model factory read from this field.
     */
    Provider<EncryptedSharedPreferences> encryptedSharedPreferences;

    ChangeDueDateConfirmationViewModel_Factory changeDueDateConfirmationViewModelProvider;

    Provider<EncryptedPrefs> encryptedPrefs;

    Provider<ChangeDueDateConfirmationViewModelFactory> changeDueDateConfirmationViewModelFactory;

    Provider<BiometricHandler> biometricHandler;

    FreezeCardViewModel_Factory freezeCardViewModelProvider;

    Provider<WelcomeViewModel> welcomeViewModel;

    Provider<FreezeCardAssistedViewModelFactory> freezeCardAssistedViewModelFactory;

    Provider<LegacyDowntimeRepository> legacyDowntimeRepository;

    Provider<UniversalPostLoginHandler> universalPostLoginHandler;

    Provider<LegacyKillSwitchRepository> legacyKillSwitchRepository;

    Provider<USIBiometricHandler> usiBiometricHandler;

    Provider<PreLoginHandler> preLoginHandlerProvider;

    UniversalSignInViewModel_Factory universalSignInViewModelProvider;

    Provider<PreLoginViewModel> preLoginViewModelProvider;

    Provider<UniversalSignInViewModelFactory> universalSignInViewModelFactory;

    Provider<Application> application;

    Provider<MoreMenuViewModel> moreMenuViewModel;

    UniversalStartViewModel_Factory universalStartViewModelProvider;

    Provider<AnalyticsHandler> analyticsHandler;

    Provider<AppUpdateCheckerUtil> appUpdateCheckerUtil;

    Provider<UniversalStartViewModelFactory> universalStartViewModelFactory;

    Provider<IdleTimeoutManager> idleTimeoutManager;

    Provider<BottomNavViewModel> bottomNavViewModel;

    Provider<PSCCLoginRepositoryImpl> psccLoginRepository;

    /**
     * Shared once per component through DoubleCheck. Most view model factories, inject helpers and
     * middleware sets read it, so they all see the same Session object.
     */
    Provider<Session> session;

    Provider<AddPaymentMethodViewModel> addPaymentMethodViewModel;

    LegacyBiometricCheckForUSIViewModel_Factory legacyBiometricCheckForUSIViewModelProvider;

    /**
     * Also a per-component singleton. It reaches fragments, activities, OneRing construction, the
     * legacy repositories and several middleware sets through get().
     */
    Provider<Syf> syf;

    Provider<RegisterAccountViewModel> registerAccountViewModel;

    Provider<LegacyBiometricCheckForUSIViewModelFactory> legacyBiometricCheckForUSIViewModelFactory;

    Provider<SynchronyAirshipDispatcher> airshipDispatcher;

    Provider<AutopayViewModel> autopayViewModel;

    PaymentAutopayViewModel_Factory paymentAutopayViewModelProvider;

    /**
     * A single Logging object for the component. Both ways of building OneRing, the provider field
     * and provideOneRing(), pass this same logger.
     */
    Provider<Logging> logging;

    Provider<OneRingPaymentRepository> oneRingPaymentRepository;

    Provider<PaymentAutopayViewModelFactory> paymentAutopayAssistedFactory;

    /**
     * Not wrapped in DoubleCheck, so each get() calls the OneRingModule method again. The oneRing
     * factory and the UniversalSignIn view model factory both depend on this provider.
     */
    Provider<CreditAnonRemoteClient> creditAnonRemoteClient;

    Provider<ManageAutopayViewModel> manageAutopayViewModel;

    /**
     * Unscoped. Each get() calls the module with the logger, Syf, session and an anon client. Most
     * repository factories take this provider, so how many OneRing objects exist depends on what
     * the module method returns.
     */
    Provider<OneRing> oneRing;

    Provider<AppUpdateManager> appUpdateManager;

    Provider<OneRingAccountRepository> oneRingAccountRepository;

    Provider<SyfAppUpdateRepository> syfAppUpdateRepository;

    /**
     * The scoped binding for AccountRepository. The first get() creates a
     * OneRingAccountRepository, and later calls return that same object for the life of the
     * component, including through the Lazy handles given to some fragments.
     */
    Provider<AccountRepository> accountRepository;

    Provider<AppUpdateRepository> appUpdateRepository;

    Provider<OneRingOWCSRepository> oneRingOwcsRepository;

    Provider<AppUpdateCheckViewModel> appUpdateCheckViewModel;

    Provider<RewardsRepository.OneRingRewardsRepository> rewardsRepository;

    Provider<ChangeDueDateViewModel> changeDueDateViewModel;

    Provider<Context> context;

    Provider<StepUpViewModel> stepUpViewModelProvider;

    Provider<PreferencesManager> preferencesManager;

    Provider<StepUpSharedViewModel> stepUpSharedViewModelProvider;

    Provider<SharedPreferences> sharedPreferences;

    Provider<ContactUsViewModel> contactUsViewModelProvider;

    Provider<SharedPrefs> sharedPrefs;

    Provider<FlagValuesViewModel> flagValuesViewModel;

    Provider<ApptimizeService> apptimizeService;

    Provider<OneRingAuthRepository> oneRingAuthRepository;

    /**
     * The feature store as a provider, unscoped, passed to many view model factories. Inject
     * helpers instead call provideFeatureStore(), which constructs a new MySynchronyFeatureStore
     * on each call.
     */
    Provider<MySynchronyFeatureStore> featureStore;

    Provider<MainViewModel> mainViewModel;

    Provider<OTConsentCategoryHelper> otConsentCategoryHelper;

    Provider<CardActivationViewModel> cardActivationViewModel;

    /**
     * Feeds view model, handler and biometric factories. Members injection does not use this
     * field: it calls provideAnalyticsHelper(), which assembles a new consent helper and feature
     * store for each helper.
     */
    Provider<AnalyticsHelper> analyticsHelper;

    Provider<UpdateAnnualIncomeViewModel> updateAnnualIncomeViewModel;

    private final MySynchronyComponentImpl mySynchronyComponentImpl = this;

    /**
     * These module references let the provide* methods call the module factories' static methods
     * at call time instead of going through provider fields. They are final and assigned before
     * any initialization pass runs.
     */
    private final UtilsModule utilsModule;

    private final OneRingModule oneRingModule;

    private final ViewModelModule viewModelModule;

    private final MiddlewareModule middlewareModule;

    /**
     * Stores the modules first, because the provide* methods read those fields. It then runs the
     * five initialization passes in a fixed order. Each pass hands already assigned provider
     * fields to new factories, and a field assigned in a later pass would still be null if an
     * earlier pass read it.
     */
    MySynchronyComponentImpl(UtilsModule utilsModuleParam, ViewModelModule viewModelModuleParam,
        MiddlewareModule middlewareModuleParam, OneRingModule oneRingModuleParam) {
      this.utilsModule = utilsModuleParam;
      this.oneRingModule = oneRingModuleParam;
      this.viewModelModule = viewModelModuleParam;
      this.middlewareModule = middlewareModuleParam;
      // Core pass: application, analytics handler, session, Syf, logging, OneRing, the account
      // repository and the consent and analytics helpers. Every later pass reads fields set here.
      initializeCoreDependencies(utilsModuleParam, viewModelModuleParam, middlewareModuleParam, oneRingModuleParam);
      // Needs the session, OneRing, feature store, analytics helper and resource provider assigned
      // by the core pass. It also assigns biometricHandler and the legacy repositories that the
      // next pass reads.
      initializeRepositoryDependencies(utilsModuleParam, viewModelModuleParam, middlewareModuleParam, oneRingModuleParam);
      // Reads biometricHandler, encryptedPrefs and the repository providers assigned by the
      // repository pass. It assigns oneRingAuthRepository, which the two passes after it use.
      initializeViewModelDependencies(utilsModuleParam, viewModelModuleParam, middlewareModuleParam, oneRingModuleParam);
      // Must follow the view model pass because the view model map it builds reads fields those
      // passes assigned. It also sets postLoginHandlerProvider and oneRingAlertsRepository, which
      // the login pass consumes.
      initializeViewModelFactories(utilsModuleParam, viewModelModuleParam, middlewareModuleParam, oneRingModuleParam);
      // Runs last because the legacy biometric check factory uses postLoginHandlerProvider, the
      // payment autopay factory uses oneRingAlertsRepository, and the universal factories use
      // oneRingAuthRepository, all assigned earlier.
      initializeLoginDependencies(utilsModuleParam, viewModelModuleParam, middlewareModuleParam, oneRingModuleParam);
    }

    /**
     * Sets the six MySynchronyFragment members. Syf, session, analytics handler and error handler
     * come from the shared DoubleCheck providers. The biometric handler and push notification
     * manager are produced on the spot through provideBiometricHandler() and the module factory's
     * static method.
     */
    private CliIneligibleFragment injectCliIneligibleFragment(CliIneligibleFragment fragment) {
      MySynchronyFragment_MembersInjector.injectSyf(fragment, syf.get());
      MySynchronyFragment_MembersInjector.injectSession(fragment, session.get());
      MySynchronyFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      MySynchronyFragment_MembersInjector.injectBiometricsHandler(fragment, provideBiometricHandler());
      MySynchronyFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      MySynchronyFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      return fragment;
    }

    /**
     * Fills the eight BaseFragment members, the ComposeFragment analytics helper and two WebIdp
     * members. provideAnalyticsHelper() and provideOneTrustHandler() each run twice, so one
     * injection constructs seven MySynchronyFeatureStore objects: two per analytics helper, one
     * per OneTrust handler and one for the feature store member.
     */
    private WebIdpFragment injectWebIdpFragment(WebIdpFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      WebIdpFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      // The assisted factory lets the fragment pass its runtime arguments when it creates the view
      // model. The injected dependencies behind it come from webIdpViewModelProvider, which was
      // assigned in the factories pass.
      WebIdpFragment_MembersInjector.injectAssistedViewModelFactory(fragment, webIdpAssistedViewModelFactoryProvider.get());
      return fragment;
    }

    /**
     * Same six members as the other credit-limit-increase result screens. This helper sets no view
     * model; the component exposes cliPartialViewModel() for that separately.
     */
    private CliPartialFragment injectCliPartialFragment(CliPartialFragment fragment) {
      MySynchronyFragment_MembersInjector.injectSyf(fragment, syf.get());
      MySynchronyFragment_MembersInjector.injectSession(fragment, session.get());
      MySynchronyFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      MySynchronyFragment_MembersInjector.injectBiometricsHandler(fragment, provideBiometricHandler());
      MySynchronyFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      MySynchronyFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      return fragment;
    }

    /**
     * Sets the nine BaseActivity members, then four WelcomeActivity members. The analytics helper
     * is requested twice, once for each class's member, and each assignment runs its own
     * provideAnalyticsHelper() chain.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity activity) {
      BaseActivity_MembersInjector.injectAnalyticsHandler(activity, analyticsHandler.get());
      BaseActivity_MembersInjector.injectIdleTimeoutManager(activity, idleTimeoutManager.get());
      BaseActivity_MembersInjector.injectSyf(activity, syf.get());
      BaseActivity_MembersInjector.injectAnalyticsHelper(activity, provideAnalyticsHelper());
      BaseActivity_MembersInjector.injectSession(activity, session.get());
      BaseActivity_MembersInjector.injectFeatureStore(activity, provideFeatureStore());
      BaseActivity_MembersInjector.injectAirshipDispatcher(activity, airshipDispatcher.get());
      BaseActivity_MembersInjector.injectPushNotificationManager(activity, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      // The first activity injection may be what triggers creation of the scoped account
      // repository. Later activity and fragment injections receive that same object.
      BaseActivity_MembersInjector.injectAccountRepository(activity, accountRepository.get());
      WelcomeActivity_MembersInjector.injectBiometricHandler(activity, provideBiometricHandler());
      // The shared VMFactory, through which the activity's view models come from the class-keyed
      // map.
      WelcomeActivity_MembersInjector.injectViewModelFactory(activity, vmFactory.get());
      WelcomeActivity_MembersInjector.injectOneTrustSDkEventHandler(activity, provideOneTrustHandler());
      WelcomeActivity_MembersInjector.injectAnalyticsHelper(activity, provideAnalyticsHelper());
      return activity;
    }

    /**
     * Six MySynchronyFragment members, identical to the approved, declined, ineligible and partial
     * result screens.
     */
    private CliReferredFragment injectCliReferredFragment(CliReferredFragment fragment) {
      MySynchronyFragment_MembersInjector.injectSyf(fragment, syf.get());
      MySynchronyFragment_MembersInjector.injectSession(fragment, session.get());
      MySynchronyFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      MySynchronyFragment_MembersInjector.injectBiometricsHandler(fragment, provideBiometricHandler());
      MySynchronyFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      MySynchronyFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      return fragment;
    }

    /**
     * The common BaseFragment and ComposeFragment injection followed by the shared VMFactory
     * carrying the 31-entry map.
     */
    private WelcomeLogoFragment injectWelcomeLogoFragment(WelcomeLogoFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      WelcomeLogoFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Besides the six MySynchronyFragment members, receives a Lazy AccountRepository, so the
     * repository is not resolved during injection. The first get() on the Lazy goes through the
     * DoubleCheck provider and yields the same shared repository other screens get.
     */
    private CliRequestFragment injectCliRequestFragment(CliRequestFragment fragment) {
      MySynchronyFragment_MembersInjector.injectSyf(fragment, syf.get());
      MySynchronyFragment_MembersInjector.injectSession(fragment, session.get());
      MySynchronyFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      MySynchronyFragment_MembersInjector.injectBiometricsHandler(fragment, provideBiometricHandler());
      MySynchronyFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      MySynchronyFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      CliRequestFragment_MembersInjector.injectAccountRepository(fragment, DoubleCheck.lazy(accountRepository));
      return fragment;
    }

    /**
     * The nine-member injection with no screen-specific members. It is the same block that most
     * Compose-based screen helpers in this class start with.
     */
    private ComposeFragment injectComposeFragment(ComposeFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      return fragment;
    }

    /**
     * Only the six MySynchronyFragment members. The ConnectWithUs store and view model come from
     * connectWithUsViewModel() instead.
     */
    private ConnectWithUsFragment injectConnectWithUsFragment(ConnectWithUsFragment fragment) {
      MySynchronyFragment_MembersInjector.injectSyf(fragment, syf.get());
      MySynchronyFragment_MembersInjector.injectSession(fragment, session.get());
      MySynchronyFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      MySynchronyFragment_MembersInjector.injectBiometricsHandler(fragment, provideBiometricHandler());
      MySynchronyFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      MySynchronyFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      return fragment;
    }

    /**
     * Common nine members plus the shared VMFactory, from which the ContactUs view model provider
     * in the map can be reached.
     */
    private ContactUsFragment injectContactUsFragment(ContactUsFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      ContactUsFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Unlike most screens, only the VMFactory is injected. None of the BaseFragment or
     * ComposeFragment members are set here.
     */
    private DatePickerFragment injectDatePickerFragment(DatePickerFragment fragment) {
      DatePickerFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Adds a Lazy account repository and a post-login handler from providePostLoginHandler(). Each
     * call of that method builds its own biometric handler, analytics helper and
     * ApptimizeServiceImpl.
     */
    private EnterCodeFragment injectEnterCodeFragment(EnterCodeFragment fragment) {
      MySynchronyFragment_MembersInjector.injectSyf(fragment, syf.get());
      MySynchronyFragment_MembersInjector.injectSession(fragment, session.get());
      MySynchronyFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      MySynchronyFragment_MembersInjector.injectBiometricsHandler(fragment, provideBiometricHandler());
      MySynchronyFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      MySynchronyFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      EnterCodeFragment_MembersInjector.injectAccountRepository(fragment, DoubleCheck.lazy(accountRepository));
      EnterCodeFragment_MembersInjector.injectPostLoginHandler(fragment, providePostLoginHandler());
      return fragment;
    }

    /**
     * Only the shared analytics handler is set; the sheet gets no session, feature store or
     * factory from this component.
     */
    private FeedbackSnackbarSheet injectFeedbackSnackbarSheet(FeedbackSnackbarSheet sheet) {
      FeedbackSnackbarSheet_MembersInjector.injectAnalyticsHandler(sheet, analyticsHandler.get());
      return sheet;
    }

    /**
     * Like the snackbar sheet, this receives just the DoubleCheck analytics handler.
     */
    private FeedbackTypeSheet injectFeedbackTypeSheet(FeedbackTypeSheet sheet) {
      FeedbackTypeSheet_MembersInjector.injectAnalyticsHandler(sheet, analyticsHandler.get());
      return sheet;
    }

    /**
     * Nine common members plus the VMFactory. FlagValuesViewModel in the map depends only on the
     * feature store provider.
     */
    private FlagValuesFragment injectFlagValuesFragment(FlagValuesFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      FlagValuesFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Receives two factories: the assisted FreezeCard factory for its own view model, which takes
     * runtime arguments, and the shared VMFactory under the main view model factory member.
     */
    private FreezeCardFragment injectFreezeCardFragment(FreezeCardFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      FreezeCardFragment_MembersInjector.injectAssistedViewModelFactory(fragment, freezeCardAssistedViewModelFactory.get());
      FreezeCardFragment_MembersInjector.injectMainViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Nine common members plus the shared VMFactory.
     */
    private GreetingFragment injectGreetingFragment(GreetingFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      GreetingFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Gets the eight BaseFragment members and nothing else. No ComposeFragment analytics helper or
     * view model factory is set.
     */
    private InAppFeedbackFragment injectInAppFeedbackFragment(InAppFeedbackFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      return fragment;
    }

    /**
     * The view model factory member receives the assisted LegacyBiometricCheckForUSI factory
     * rather than VMFactory. This screen's view model is not among the 31 map entries.
     */
    private LegacyBiometricCheckForUSIFragment injectLegacyBiometricCheckForUSIFragment(
        LegacyBiometricCheckForUSIFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      LegacyBiometricCheckForUSIFragment_MembersInjector.injectViewModelFactory(fragment, legacyBiometricCheckForUSIViewModelFactory.get());
      return fragment;
    }

    /**
     * Nine common members plus the VMFactory, where LoanDetailsViewModel is mapped with session,
     * resources, account repository and MfeUrlBuilder providers.
     */
    private LoanDetailsFragment injectLoanDetailsFragment(LoanDetailsFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      LoanDetailsFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * The nine BaseActivity members followed by the shared VMFactory, which maps LocatorViewModel.
     */
    private LocatorActivity injectLocatorActivity(LocatorActivity activity) {
      BaseActivity_MembersInjector.injectAnalyticsHandler(activity, analyticsHandler.get());
      BaseActivity_MembersInjector.injectIdleTimeoutManager(activity, idleTimeoutManager.get());
      BaseActivity_MembersInjector.injectSyf(activity, syf.get());
      BaseActivity_MembersInjector.injectAnalyticsHelper(activity, provideAnalyticsHelper());
      BaseActivity_MembersInjector.injectSession(activity, session.get());
      BaseActivity_MembersInjector.injectFeatureStore(activity, provideFeatureStore());
      BaseActivity_MembersInjector.injectAirshipDispatcher(activity, airshipDispatcher.get());
      BaseActivity_MembersInjector.injectPushNotificationManager(activity, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseActivity_MembersInjector.injectAccountRepository(activity, accountRepository.get());
      LocatorActivity_MembersInjector.injectViewModelFactory(activity, vmFactory.get());
      return activity;
    }

    /**
     * Besides the nine BaseActivity members, gets a post-login handler, encrypted prefs and plain
     * SharedPreferences. All three are built directly through module static methods at injection
     * time, so none of them come from provider fields.
     */
    private LoginActivity injectLoginActivity(LoginActivity activity) {
      BaseActivity_MembersInjector.injectAnalyticsHandler(activity, analyticsHandler.get());
      BaseActivity_MembersInjector.injectIdleTimeoutManager(activity, idleTimeoutManager.get());
      BaseActivity_MembersInjector.injectSyf(activity, syf.get());
      BaseActivity_MembersInjector.injectAnalyticsHelper(activity, provideAnalyticsHelper());
      BaseActivity_MembersInjector.injectSession(activity, session.get());
      BaseActivity_MembersInjector.injectFeatureStore(activity, provideFeatureStore());
      BaseActivity_MembersInjector.injectAirshipDispatcher(activity, airshipDispatcher.get());
      BaseActivity_MembersInjector.injectPushNotificationManager(activity, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseActivity_MembersInjector.injectAccountRepository(activity, accountRepository.get());
      LoginActivity_MembersInjector.injectAnalyticsHelper(activity, provideAnalyticsHelper());
      LoginActivity_MembersInjector.injectBiometricHandler(activity, provideBiometricHandler());
      LoginActivity_MembersInjector.injectPostLoginHandler(activity, providePostLoginHandler());
      LoginActivity_MembersInjector.injectEncryptedPrefs(activity, provideEncryptedPrefs());
      LoginActivity_MembersInjector.injectOneTrustSDkEventHandler(activity, provideOneTrustHandler());
      // Plain SharedPreferences straight from the module. This is separate from the SharedPrefs
      // wrapper that other screens and the application receive.
      LoginActivity_MembersInjector.injectSharedPreferences(activity, UtilsModule_ProvidesSharedPreferencesFactory.proxyProvidesSharedPreferences(utilsModule));
      return activity;
    }

    /**
     * Nine common members plus the shared VMFactory.
     */
    private LoginErrorFragment injectLoginErrorFragment(LoginErrorFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      LoginErrorFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Adds the scoped statements repository and deep link handler. The statements repository is
     * the same object ActivityFragment and PdfLoaderFragment receive, and the deep link handler is
     * shared with AccountSummaryFragment.
     */
    private MainActivity injectMainActivity(MainActivity activity) {
      BaseActivity_MembersInjector.injectAnalyticsHandler(activity, analyticsHandler.get());
      BaseActivity_MembersInjector.injectIdleTimeoutManager(activity, idleTimeoutManager.get());
      BaseActivity_MembersInjector.injectSyf(activity, syf.get());
      BaseActivity_MembersInjector.injectAnalyticsHelper(activity, provideAnalyticsHelper());
      BaseActivity_MembersInjector.injectSession(activity, session.get());
      BaseActivity_MembersInjector.injectFeatureStore(activity, provideFeatureStore());
      BaseActivity_MembersInjector.injectAirshipDispatcher(activity, airshipDispatcher.get());
      BaseActivity_MembersInjector.injectPushNotificationManager(activity, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseActivity_MembersInjector.injectAccountRepository(activity, accountRepository.get());
      MainActivity_MembersInjector.injectAnalyticsHelper(activity, provideAnalyticsHelper());
      MainActivity_MembersInjector.injectStatementsRepository(activity, statementsRepository.get());
      MainActivity_MembersInjector.injectDeepLinkHandler(activity, deepLinkHandler.get());
      MainActivity_MembersInjector.injectViewModelFactory(activity, vmFactory.get());
      return activity;
    }

    /**
     * Nine common members plus the VMFactory. MakePaymentViewModel's map entry draws on payment
     * account, account and transaction repositories.
     */
    private MakePaymentFragment injectMakePaymentFragment(MakePaymentFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      MakePaymentFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Nine common members plus the VMFactory, which maps ManageAutopayViewModel.
     */
    private ManageAutopayFragment injectManageAutopayFragment(ManageAutopayFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      ManageAutopayFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Both view model factory members receive vmFactory.get(). Because that provider is
     * DoubleCheck-scoped, the two fields reference the same VMFactory object.
     */
    private ManageStatementsFragment injectManageStatementsFragment(ManageStatementsFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      ManageStatementsFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      ManageStatementsFragment_MembersInjector.injectMainViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Assigns the base providers in dependency order. Each create(...) call keeps the Provider
     * objects passed to it, so a field must be assigned before the line that passes it on. Module
     * provide methods run only when get() is called later, not during this pass.
     */
    private void initializeCoreDependencies(final UtilsModule utilsModuleParam,
        final ViewModelModule viewModelModuleParam, final MiddlewareModule middlewareModuleParam,
        final OneRingModule oneRingModuleParam) {
      // Unscoped application provider. The analytics handler, airship dispatcher and error handler
      // factories read it, so it is assigned first.
      this.application = UtilsModule_ProvideApplicationFactory.create(utilsModuleParam);
      // DoubleCheck makes the analytics handler a per-component singleton. Inject helpers,
      // middleware sets and the pre-login handler all reach this one object.
      this.analyticsHandler = DoubleCheck.provider(UtilsModule_ProvidesAnalyticsHandlerFactory.create(utilsModuleParam, this.application));
      // Scoped idle timeout manager, later shared by activities, the application and both
      // post-login handler factories.
      this.idleTimeoutManager = DoubleCheck.provider(UtilsModule_ProvideIdleManagerFactory.create(utilsModuleParam));
      this.session = DoubleCheck.provider(UtilsModule_ProvidesSessionFactory.create(utilsModuleParam));
      this.syf = DoubleCheck.provider(UtilsModule_ProvidesSyfFactory.create(utilsModuleParam));
      // Scoped dispatcher built with the application. BaseActivity injections and the auto-pilot
      // receive the same object.
      this.airshipDispatcher = DoubleCheck.provider(UtilsModule_ProvidesAirshipDispatcherFactory.create(utilsModuleParam, this.application));
      // Scoped logger, assigned before OneRing's factory keeps a reference to this provider.
      this.logging = DoubleCheck.provider(OneRingModule_ProvidesLoggerFactory.create(oneRingModuleParam));
      // Reads syf and session assigned just above. Moving this line earlier would leave the client
      // factory holding null providers.
      this.creditAnonRemoteClient = OneRingModule_ProvidesAnonClientFactory.create(oneRingModuleParam, this.syf, this.session);
      // Combines logging, Syf, session and the anon client provider. The result is not scoped, and
      // many repositories keep this provider.
      this.oneRing = OneRingModule_ProvidesOneRingFactory.create(oneRingModuleParam, this.logging, this.syf, this.session, this.creditAnonRemoteClient);
      this.oneRingAccountRepository = OneRingAccountRepository_Factory.create(this.oneRing);
      // The cast lets the OneRingAccountRepository provider stand in for an AccountRepository
      // provider. Wrapping it in DoubleCheck is what makes the account repository shared, while
      // oneRingAccountRepository itself stays unscoped.
      this.accountRepository = DoubleCheck.provider((Provider) this.oneRingAccountRepository);
      this.oneRingOwcsRepository = OneRingOWCSRepository_Factory.create(this.oneRing);
      this.rewardsRepository = RewardsRepository_OneRingRewardsRepository_Factory.create(this.oneRing);
      // Context provider. The preferences manager, encrypted preferences, biometric, blackbox, app
      // update and USI factories read it.
      this.context = UtilsModule_ProvideContextFactory.create(utilsModuleParam);
      this.preferencesManager = UtilsModule_ProvidesMarketplacePreferenceManagerFactory.create(utilsModuleParam, this.context);
      this.sharedPreferences = UtilsModule_ProvidesSharedPreferencesFactory.create(utilsModuleParam);
      // SharedPrefs wrapper over the module's SharedPreferences provider. Consent, feedback,
      // biometric and app update factories read it.
      this.sharedPrefs = UtilsModule_ProvidesSharedPrefsFactory.create(utilsModuleParam, this.sharedPreferences);
      this.apptimizeService = UtilsModule_ProvidesApptimizeServiceFactory.create(utilsModuleParam);
      // Feature store factory over the module's ApptimizeService provider. It is unscoped, so each
      // get() constructs a new MySynchronyFeatureStore.
      this.featureStore = MySynchronyFeatureStore_Factory.create(this.apptimizeService);
      // The consent helper combines marketplace preferences, shared prefs and the feature store.
      // The raw cast hands over the feature store provider where a differently typed provider is
      // expected.
      this.otConsentCategoryHelper = UtilsModule_ProvidesOTConsentCategoryHelperFactory.create(utilsModuleParam, this.preferencesManager, this.sharedPrefs, (Provider) this.featureStore);
      // The analytics helper depends on the consent helper and feature store, so it must come
      // after both.
      this.analyticsHelper = UtilsModule_ProvidesAnalyticsHelperFactory.create(utilsModuleParam, this.session, this.otConsentCategoryHelper, (Provider) this.featureStore);
      this.resourceProvider = UtilsModule_ProvidesResourceProviderFactory.create(utilsModuleParam);
      // Provider form of the push notification manager, passed to the accounts, biometric and
      // more-menu factories. Inject helpers call the module factory's static method instead.
      this.pushNotificationManager = UtilsModule_ProvidesPushNotificationManagerFactory.create(utilsModuleParam);
      // MfeUrlBuilder factory reading the scoped session. It is unscoped, so each consumer's get()
      // makes a new builder.
      this.mfeUrlBuilder = MfeUrlBuilder_Factory.create(this.session);
      // The first view model provider in the map. It draws on nine providers, all assigned above
      // in this pass.
      this.accountsViewModel = AccountsViewModel_Factory.create(this.session, this.accountRepository, (Provider) this.oneRingOwcsRepository, (Provider) this.rewardsRepository, this.analyticsHelper, this.resourceProvider, (Provider) this.featureStore, this.pushNotificationManager, this.mfeUrlBuilder);
    }

    /**
     * Adds a OneRing assembled by provideOneRing(), the scoped SyfEnvInfo and a marketplace
     * preferences manager built from the module's context.
     */
    private MarketplaceFragment injectMarketplaceFragment(MarketplaceFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      MarketplaceFragment_MembersInjector.injectOneRing(fragment, provideOneRing());
      MarketplaceFragment_MembersInjector.injectSyfEnvInfo(fragment, syfEnvInfo.get());
      MarketplaceFragment_MembersInjector.injectPreferencesManager(fragment, providePreferencesManager());
      return fragment;
    }

    /**
     * Second pass: repositories backed by OneRing or Syf and the view models that use them. It
     * relies on session, oneRing, featureStore, analyticsHelper, resourceProvider, mfeUrlBuilder,
     * sharedPrefs and context from the core pass.
     */
    private void initializeRepositoryDependencies(final UtilsModule utilsModuleParam,
        final ViewModelModule viewModelModuleParam, final MiddlewareModule middlewareModuleParam,
        final OneRingModule oneRingModuleParam) {
      // The add-account view model uses the scoped account repository, so it sees the same
      // repository object as activities.
      this.addAccountViewModel = AddAccountViewModel_Factory.create(this.session, this.accountRepository, this.resourceProvider, this.analyticsHelper);
      // The repository takes both the OneRing provider and an instance from it.
      this.oneRingTransactionRepository = OneRingTransactionRepository_Factory.create(this.oneRing, this.oneRing);
      this.oneRingStatementsRepository = OneRingStatementsRepository_Factory.create(this.oneRing);
      // Scoped like accountRepository. The one OneRingStatementsRepository is exposed as
      // StatementsRepository to MainActivity, ActivityFragment, PdfLoaderFragment and several view
      // model factories.
      this.statementsRepository = DoubleCheck.provider((Provider) this.oneRingStatementsRepository);
      this.marketplaceRepository = MarketplaceRepository_Factory.create(this.syf, this.oneRing);
      // SyfEnvInfo is a per-component singleton. AccountSummary, feedback prompts, StepUp, WebIdp,
      // UniversalSignIn and MarketplaceFragment all receive the same object.
      this.syfEnvInfo = DoubleCheck.provider(UtilsModule_ProvidesEnvFactory.create(utilsModuleParam));
      this.freezeCardRepository = FreezeCardRepositoryImpl_Factory.create(this.oneRing);
      // The account summary view model has the widest dependency list in this pass, thirteen
      // providers. It mixes unscoped repositories with the scoped statements, account and
      // environment providers.
      this.accountSummaryViewModel = AccountSummaryViewModel_Factory.create((Provider) this.oneRingTransactionRepository, this.statementsRepository, this.session, this.analyticsHelper, (Provider) this.featureStore, this.accountRepository, (Provider) this.marketplaceRepository, this.sharedPreferences, this.syfEnvInfo, (Provider) this.freezeCardRepository, this.mfeUrlBuilder, (Provider) this.oneRingOwcsRepository, this.resourceProvider);
      // Not scoped, so each FeedBackViewModel created through its provider gets a prompt manager
      // from a new module call.
      this.feedbackPromptManager = UtilsModule_ProvidesFeedbackPromptManagerFactory.create(utilsModuleParam, this.sharedPrefs, this.preferencesManager, this.session, this.syfEnvInfo);
      this.feedBackViewModel = FeedBackViewModel_Factory.create(this.session, this.feedbackPromptManager);
      this.brandSelectViewModel = BrandSelectViewModel_Factory.create((Provider) this.featureStore);
      this.locatorViewModel = LocatorViewModel_Factory.create(this.syf, this.session, this.resourceProvider);
      this.addBankViewModel = AddBankViewModel_Factory.create(this.session);
      this.datePickerViewModel = DatePickerViewModel_Factory.create(this.session);
      // The payment account repository takes OneRing plus resources. The make-payment,
      // add-payment-method and autopay factories each keep this same provider.
      this.oneRingPaymentAccountRepository = OneRingPaymentAccountRepository_Factory.create(this.oneRing, this.resourceProvider);
      this.makePaymentViewModel = MakePaymentViewModel_Factory.create(this.session, (Provider) this.oneRingPaymentAccountRepository, this.accountRepository, (Provider) this.oneRingTransactionRepository, this.resourceProvider, this.analyticsHelper, (Provider) this.featureStore);
      this.oneRingCustomerRepository = OneRingCustomerRepository_Factory.create(this.oneRing);
      this.manageStatementsViewModelProvider = ManageStatementsViewModel_Factory.create(this.statementsRepository, (Provider) this.oneRingCustomerRepository, this.accountRepository, this.session, this.resourceProvider, this.mfeUrlBuilder, (Provider) this.featureStore);
      this.oneRingBrandsRepository = OneRingBrandsRepository_Factory.create(this.oneRing);
      // Encrypted preferences come from the context. The wrapper on the next line and the WebIdp
      // view model factory read this provider.
      this.encryptedSharedPreferences = UtilsModule_ProvidesEncryptedPreferencesFactory.create(utilsModuleParam, this.context);
      this.encryptedPrefs = UtilsModule_ProvidesEncryptedPrefsFactory.create(utilsModuleParam, this.encryptedSharedPreferences);
      // The biometric handler provider takes six dependencies assigned above. The welcome,
      // more-menu, universal start and post-login handler factories all reuse it.
      this.biometricHandler = UtilsModule_ProvidesBiometricHandlerFactory.create(utilsModuleParam, this.context, this.encryptedPrefs, this.pushNotificationManager, this.resourceProvider, this.analyticsHelper, this.sharedPrefs);
      // Welcome view model factory over the brands repository and both plain and encrypted prefs.
      this.welcomeViewModel = WelcomeViewModel_Factory.create((Provider) this.oneRingBrandsRepository, this.sharedPrefs, this.encryptedPrefs, this.biometricHandler, this.analyticsHelper, (Provider) this.featureStore);
      // The two legacy repositories need only Syf. They are assigned here, but the pre-login view
      // model in the next pass is their consumer.
      this.legacyDowntimeRepository = LegacyDowntimeRepository_Factory.create(this.syf);
      this.legacyKillSwitchRepository = LegacyKillSwitchRepository_Factory.create(this.syf);
    }

    /**
     * Adds the OneTrust handler a second time under the MfeWebView member, plus the assisted MFE
     * factory. Each injection therefore runs provideOneTrustHandler() twice.
     */
    private MfeWebViewFragment injectMfeWebViewFragment(MfeWebViewFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      MfeWebViewFragment_MembersInjector.injectOneTrustSDkEventHandler(fragment, provideOneTrustHandler());
      MfeWebViewFragment_MembersInjector.injectMfeViewModelFactory(fragment, mfeViewModelAssistedFactory.get());
      return fragment;
    }

    /**
     * Third pass: the remaining map-bound view models plus the app update chain, the pre-login
     * handler and the auth repository. oneRingAuthRepository, assigned here, is read by the two
     * later passes.
     */
    private void initializeViewModelDependencies(final UtilsModule utilsModuleParam,
        final ViewModelModule viewModelModuleParam, final MiddlewareModule middlewareModuleParam,
        final OneRingModule oneRingModuleParam) {
      // PreLoginHandler is built from context and the scoped analytics handler. Here it feeds only
      // the pre-login view model.
      this.preLoginHandlerProvider = PreLoginHandler_Factory.create(this.context, this.analyticsHandler);
      this.preLoginViewModelProvider = PreLoginViewModel_Factory.create((Provider) this.legacyDowntimeRepository, (Provider) this.legacyKillSwitchRepository, this.preLoginHandlerProvider, this.resourceProvider, this.analyticsHelper);
      this.moreMenuViewModel = MoreMenuViewModel_Factory.create(this.session, (Provider) this.featureStore, this.biometricHandler, this.pushNotificationManager, this.mfeUrlBuilder);
      // The app update checker util reads SharedPrefs, and the bottom navigation view model below
      // uses it.
      this.appUpdateCheckerUtil = UtilsModule_ProvideAppUpdateCheckerUtilFactory.create(utilsModuleParam, this.sharedPrefs);
      this.bottomNavViewModel = BottomNavViewModel_Factory.create(this.sharedPrefs, this.session, this.appUpdateCheckerUtil, (Provider) this.featureStore);
      this.addPaymentMethodViewModel = AddPaymentMethodViewModel_Factory.create(this.session, (Provider) this.oneRingPaymentAccountRepository);
      this.registerAccountViewModel = RegisterAccountViewModel_Factory.create((Provider) this.oneRingBrandsRepository, this.session);
      this.autopayViewModel = AutopayViewModel_Factory.create(this.session, (Provider) this.oneRingPaymentAccountRepository, this.resourceProvider, this.analyticsHelper);
      this.oneRingPaymentRepository = OneRingPaymentRepository_Factory.create(this.oneRing);
      this.manageAutopayViewModel = ManageAutopayViewModel_Factory.create(this.session, this.accountRepository, (Provider) this.oneRingPaymentRepository, (Provider) this.oneRingPaymentAccountRepository, this.resourceProvider, this.analyticsHelper, (Provider) this.featureStore);
      // AppUpdateManager is scoped, so the app update repository and AppUpdateCheckFragment share
      // one manager.
      this.appUpdateManager = DoubleCheck.provider(UtilsModule_ProvideAppUpdateManagerFactory.create(utilsModuleParam, this.context));
      this.syfAppUpdateRepository = SyfAppUpdateRepository_Factory.create(this.appUpdateManager);
      // Same pattern as the account repository: the scoped AppUpdateRepository wraps the unscoped
      // SyfAppUpdateRepository factory, so the app update view model always gets one shared
      // repository.
      this.appUpdateRepository = DoubleCheck.provider((Provider) this.syfAppUpdateRepository);
      this.appUpdateCheckViewModel = AppUpdateCheckViewModel_Factory.create(this.appUpdateRepository, this.analyticsHelper);
      this.changeDueDateViewModel = ChangeDueDateViewModel_Factory.create(this.session, (Provider) this.oneRingPaymentRepository);
      // StepUp takes the OneRing provider itself rather than a repository, along with session and
      // environment info.
      this.stepUpViewModelProvider = StepUpViewModel_Factory.create(this.session, this.syfEnvInfo, this.oneRing);
      this.stepUpSharedViewModelProvider = StepUpSharedViewModel_Factory.create(this.analyticsHelper);
      this.contactUsViewModelProvider = ContactUsViewModel_Factory.create(this.resourceProvider, (Provider) this.oneRingOwcsRepository, this.session, (Provider) this.featureStore);
      this.flagValuesViewModel = FlagValuesViewModel_Factory.create((Provider) this.featureStore);
      // Assigned here but used by the main view model below and by the WebIdp, UniversalSignIn and
      // UniversalStart factories in later passes.
      this.oneRingAuthRepository = OneRingAuthRepository_Factory.create(this.oneRing);
      this.mainViewModel = MainViewModel_Factory.create((Provider) this.oneRingAuthRepository, (Provider) this.featureStore, this.session);
      this.cardActivationViewModel = CardActivationViewModel_Factory.create(this.resourceProvider, this.session, this.analyticsHelper, this.accountRepository);
      this.updateAnnualIncomeViewModel = UpdateAnnualIncomeViewModel_Factory.create((Provider) this.oneRingCustomerRepository, this.session);
      this.spendingTrendsViewModel = SpendingTrendsViewModel_Factory.create(this.session, (Provider) this.oneRingTransactionRepository, this.statementsRepository, this.resourceProvider, this.analyticsHelper);
      // Last view model field of this pass. The map built in the next pass includes it.
      this.loanDetailsViewModel = LoanDetailsViewModel_Factory.create(this.session, this.resourceProvider, this.accountRepository, this.mfeUrlBuilder);
    }

    /**
     * Gets both the biometric handler and the USI biometric handler, each built anew for this
     * injection through its provide method, plus the shared VMFactory.
     */
    private MoreMenuFragment injectMoreMenuFragment(MoreMenuFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      MoreMenuFragment_MembersInjector.injectBiometricHandler(fragment, provideBiometricHandler());
      MoreMenuFragment_MembersInjector.injectUsiBiometricHandler(fragment, provideUsiBiometricHandler());
      MoreMenuFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Fourth pass: finishes the last map entry, builds the map and VMFactory, then the scoped deep
     * link and error handlers, the shimmer tracker, the post-login handler and the assisted
     * factories whose view models take runtime arguments.
     */
    private void initializeViewModelFactories(final UtilsModule utilsModuleParam,
        final ViewModelModule viewModelModuleParam, final MiddlewareModule middlewareModuleParam,
        final OneRingModule oneRingModuleParam) {
      // The alerts repository is needed both by notificationsViewModel just below and by the
      // payment autopay factory in the login pass.
      this.oneRingAlertsRepository = OneRingAlertsRepository_Factory.create(this.oneRing);
      // Assigned before the map is built because the map reads this field. It is the 31st entry.
      this.notificationsViewModel = NotificationsViewModel_Factory.create(this.session, (Provider) this.oneRingCustomerRepository, (Provider) this.oneRingAlertsRepository, this.mfeUrlBuilder);
      // Takes the 31 view model provider fields as they are at this moment. Any of them assigned
      // after this line would enter the map as null.
      this.mapProviderFactory = viewModelProviderMap(utilsModuleParam, viewModelModuleParam, middlewareModuleParam, oneRingModuleParam);
      // VMFactory is scoped so all screens share one factory over the same map. It must follow the
      // map line because it keeps the map provider.
      this.vmFactory = DoubleCheck.provider(VMFactory_Factory.create(this.mapProviderFactory));
      this.deepLinkHandler = DoubleCheck.provider(UtilsModule_ProvidesDeeplinkHandlerFactory.create(utilsModuleParam));
      // The error handler is a per-component singleton built from the application. Inject helpers
      // and the CliRequest middlewares read it through get().
      this.errorHandler = DoubleCheck.provider(UtilsModule_ProvidesErrorHandlerFactory.create(utilsModuleParam, this.application));
      this.reviewPaymentViewModelProvider = ReviewPaymentViewModel_Factory.create((Provider) this.oneRingPaymentRepository, (Provider) this.oneRingTransactionRepository, this.session, this.sharedPrefs);
      // Wraps the review payment _Factory so the fragment can create the view model with runtime
      // arguments alongside the injected repositories, session and prefs.
      this.reviewPaymentAssistedViewModelFactory = ReviewPaymentAssistedViewModelFactory_Impl.create(this.reviewPaymentViewModelProvider);
      this.paymentConfirmationViewModelProvider = PaymentConfirmationViewModel_Factory.create((Provider) this.oneRingTransactionRepository, this.session);
      // Assisted factory for payment confirmation, handed to PaymentConfirmationFragment.
      this.paymentConfirmationViewModelV2Factory = PaymentConfirmationViewModelV2Factory_Impl.create(this.paymentConfirmationViewModelProvider);
      // Has no dependencies and is DoubleCheck-scoped, so each MultiAccountJetpackFragment
      // injection within one component receives the same tracker.
      this.inMemoryShimmerPlaybackTrackerProvider = DoubleCheck.provider(InMemoryShimmerPlaybackTracker_Factory.create());
      this.blackboxProvider = UtilsModule_ProvidesBlackboxProviderFactory.create(utilsModuleParam, this.context);
      // Provider form of the post-login handler, built with ApptimizeServiceImpl_Factory rather
      // than the module's apptimizeService provider. providePostLoginHandler() mirrors this by
      // constructing an ApptimizeServiceImpl directly.
      this.postLoginHandlerProvider = UtilsModule_ProvidesPostLoginHandlerFactory.create(utilsModuleParam, this.session, this.sharedPreferences, this.syf, this.biometricHandler, this.idleTimeoutManager, this.analyticsHelper, ApptimizeServiceImpl_Factory.create());
      // The WebIdp view model factory keeps eight providers, including the raw encrypted
      // preferences, the blackbox provider and the post-login handler.
      this.webIdpViewModelProvider = WebIdpViewModel_Factory.create(this.syf, this.syfEnvInfo, this.blackboxProvider, this.encryptedSharedPreferences, (Provider) this.oneRingAuthRepository, this.postLoginHandlerProvider, this.analyticsHelper, (Provider) this.featureStore);
      // Built with createFactoryProvider rather than create. The result is still a Provider of the
      // assisted factory that WebIdpFragment receives.
      this.webIdpAssistedViewModelFactoryProvider = WebIdpAssistedViewModelFactory_Impl.createFactoryProvider(this.webIdpViewModelProvider);
      this.reviewAutopayViewModelProvider = ReviewAutopayViewModel_Factory.create(this.session, this.accountRepository, (Provider) this.oneRingPaymentRepository, this.resourceProvider, this.analyticsHelper);
      this.reviewAutopayAssistedViewModelFactoryProvider = ReviewAutopayAssistedViewModelFactory_Impl.create(this.reviewAutopayViewModelProvider);
      this.autopayEnrollConfirmationViewModelProvider = AutopayEnrollConfirmationViewModel_Factory.create(this.session, this.resourceProvider, (Provider) this.featureStore);
      this.autopayEnrollConfirmationViewModelFactory = AutopayEnrollConfirmationViewModelFactory_Impl.create(this.autopayEnrollConfirmationViewModelProvider);
      this.mfeViewModelProvider = MfeViewModel_Factory.create(this.session);
      this.mfeViewModelAssistedFactory = MfeViewModelFactory_Impl.create(this.mfeViewModelProvider);
      this.changeDueDateConfirmationViewModelProvider = ChangeDueDateConfirmationViewModel_Factory.create(this.session);
      // Built with createProvider, but it likewise yields a Provider of the assisted factory given
      // to ChangeDueDateConfirmationFragment.
      this.changeDueDateConfirmationViewModelFactory = ChangeDueDateConfirmationViewModelFactory_Impl.createProvider(this.changeDueDateConfirmationViewModelProvider);
      this.freezeCardViewModelProvider = FreezeCardViewModel_Factory.create(this.session, (Provider) this.freezeCardRepository, this.resourceProvider);
      // Assisted factory whose view model takes session, freeze card repository and resources as
      // injected arguments.
      this.freezeCardAssistedViewModelFactory = FreezeCardAssistedViewModelFactory_Impl.create(this.freezeCardViewModelProvider);
    }

    /**
     * Adds the scoped shimmer playback tracker, so each new instance of this fragment within one
     * component is handed the same tracker object.
     */
    private MultiAccountJetpackFragment injectMultiAccountJetpackFragment(MultiAccountJetpackFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      MultiAccountJetpackFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      MultiAccountJetpackFragment_MembersInjector.injectShimmerPlaybackTracker(fragment, inMemoryShimmerPlaybackTrackerProvider.get());
      return fragment;
    }

    /**
     * Last pass: the universal sign-in handlers and the assisted factories for sign-in, start,
     * legacy biometric check and payment autopay. It depends on postLoginHandlerProvider,
     * oneRingAlertsRepository and oneRingAuthRepository from earlier passes.
     */
    private void initializeLoginDependencies(final UtilsModule utilsModuleParam,
        final ViewModelModule viewModelModuleParam, final MiddlewareModule middlewareModuleParam,
        final OneRingModule oneRingModuleParam) {
      // The universal post-login handler is unscoped and, like the provider-based post-login
      // handler, gets an ApptimizeServiceImpl from its own factory.
      this.universalPostLoginHandler = UtilsModule_ProvidesUniversalPostLoginHandlerFactory.create(utilsModuleParam, this.session, this.syf, ApptimizeServiceImpl_Factory.create(), this.analyticsHelper, this.idleTimeoutManager);
      // The USI biometric handler uses plain SharedPreferences, whereas the biometric handler
      // provider uses encrypted prefs and the SharedPrefs wrapper.
      this.usiBiometricHandler = UtilsModule_ProvidesUSIBiometricHandlerFactory.create(utilsModuleParam, this.context, this.sharedPreferences, this.analyticsHelper);
      // Takes the anon client provider directly, as well as the auth repository and the universal
      // post-login handler.
      this.universalSignInViewModelProvider = UniversalSignInViewModel_Factory.create(this.syfEnvInfo, this.creditAnonRemoteClient, this.universalPostLoginHandler, this.sharedPrefs, this.session, this.usiBiometricHandler, (Provider) this.oneRingAuthRepository, this.analyticsHelper);
      this.universalSignInViewModelFactory = UniversalSignInViewModelFactory_Impl.create(this.universalSignInViewModelProvider);
      // The universal start factory keeps both biometric handler providers, so its view model can
      // reach the encrypted-prefs handler and the USI one.
      this.universalStartViewModelProvider = UniversalStartViewModel_Factory.create(this.sharedPrefs, (Provider) this.featureStore, this.resourceProvider, this.encryptedPrefs, this.biometricHandler, this.usiBiometricHandler, (Provider) this.oneRingAuthRepository, this.session, this.analyticsHelper);
      this.universalStartViewModelFactory = UniversalStartViewModelFactory_Impl.create(this.universalStartViewModelProvider);
      // The PSCC login repository needs only Syf. The legacy biometric check view model is its
      // only consumer here.
      this.psccLoginRepository = PSCCLoginRepositoryImpl_Factory.create(this.syf);
      this.legacyBiometricCheckForUSIViewModelProvider = LegacyBiometricCheckForUSIViewModel_Factory.create((Provider) this.psccLoginRepository, this.encryptedPrefs, this.postLoginHandlerProvider, this.sharedPrefs, this.analyticsHelper);
      this.legacyBiometricCheckForUSIViewModelFactory = LegacyBiometricCheckForUSIViewModelFactory_Impl.create(this.legacyBiometricCheckForUSIViewModelProvider);
      this.paymentAutopayViewModelProvider = PaymentAutopayViewModel_Factory.create(this.session, (Provider) this.oneRingAlertsRepository);
      // Assisted factory for payment autopay, reading the alerts repository assigned in the
      // previous pass.
      this.paymentAutopayAssistedFactory = PaymentAutopayViewModelFactory_Impl.create(this.paymentAutopayViewModelProvider);
    }

    /**
     * Sets the dispatcher from the scoped provider, so the auto-pilot and every injected activity
     * share the same SynchronyAirshipDispatcher object.
     */
    private MySynchronyAutoPilot injectMySynchronyAutoPilot(MySynchronyAutoPilot pilot) {
      MySynchronyAutoPilot_MembersInjector.injectDispatcher(pilot, airshipDispatcher.get());
      return pilot;
    }

    /**
     * Adds the scoped deep link handler that MainActivity also receives, plus the shared
     * VMFactory.
     */
    private AccountSummaryFragment injectAccountSummaryFragment(AccountSummaryFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      AccountSummaryFragment_MembersInjector.injectDeepLinkHandler(fragment, deepLinkHandler.get());
      AccountSummaryFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Nine common members plus the VMFactory, which maps NotificationsViewModel, the last entry
     * put into the map.
     */
    private NotificationsFragment injectNotificationsFragment(NotificationsFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      NotificationsFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Receives a new OneRingTransactionRepository and MfeUrlBuilder built for this injection.
     * Statements come from the scoped provider, and the resource provider comes straight from the
     * module.
     */
    private ActivityFragment injectActivityFragment(ActivityFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      ActivityFragment_MembersInjector.injectTransactionsRepository(fragment, provideOneRingTransactionRepository());
      ActivityFragment_MembersInjector.injectMfeUrlBuilder(fragment, provideMfeUrlBuilder());
      ActivityFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      ActivityFragment_MembersInjector.injectStatementsRepository(fragment, statementsRepository.get());
      ActivityFragment_MembersInjector.injectResourceProvider(fragment, UtilsModule_ProvidesResourceProviderFactory.provideResourceProvider(utilsModule));
      return fragment;
    }

    /**
     * Six MySynchronyFragment members. The OTP initiate store and view model come from
     * otpInitiateViewModel().
     */
    private OtpInitiateFragment injectOtpInitiateFragment(OtpInitiateFragment fragment) {
      MySynchronyFragment_MembersInjector.injectSyf(fragment, syf.get());
      MySynchronyFragment_MembersInjector.injectSession(fragment, session.get());
      MySynchronyFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      MySynchronyFragment_MembersInjector.injectBiometricsHandler(fragment, provideBiometricHandler());
      MySynchronyFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      MySynchronyFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      return fragment;
    }

    /**
     * Nine common members plus the VMFactory.
     */
    private AddAccountFragment injectAddAccountFragment(AddAccountFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      AddAccountFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * The factory member receives the assisted PaymentAutopay factory rather than VMFactory.
     */
    private PaymentAutopayFragment injectPaymentAutopayFragment(PaymentAutopayFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      PaymentAutopayFragment_MembersInjector.injectViewModelFactory(fragment, paymentAutopayAssistedFactory.get());
      return fragment;
    }

    /**
     * Skips the ComposeFragment member and sets its own analytics helper member last. It also
     * receives a new OneRingPaymentAccountRepository built by
     * provideOneRingPaymentAccountRepository() with a OneRing made on the spot.
     */
    private AddBankFragment injectAddBankFragment(AddBankFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      AddBankFragment_MembersInjector.injectPaymentAccountRepository(fragment, provideOneRingPaymentAccountRepository());
      AddBankFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      AddBankFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      return fragment;
    }

    /**
     * The view model comes through the assisted PaymentConfirmationViewModelV2Factory rather than
     * VMFactory.
     */
    private PaymentConfirmationFragment injectPaymentConfirmationFragment(PaymentConfirmationFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      PaymentConfirmationFragment_MembersInjector.injectAssistedViewModelFactory(fragment, paymentConfirmationViewModelV2Factory.get());
      return fragment;
    }

    /**
     * Nine common members plus the VMFactory.
     */
    private AddPaymentMethodFragment injectAddPaymentMethodFragment(AddPaymentMethodFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      AddPaymentMethodFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Receives the scoped statements repository and a module-built resource provider in addition
     * to the nine common members.
     */
    private PdfLoaderFragment injectPdfLoaderFragment(PdfLoaderFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      PdfLoaderFragment_MembersInjector.injectStatementsRepository(fragment, statementsRepository.get());
      PdfLoaderFragment_MembersInjector.injectResourceProvider(fragment, UtilsModule_ProvidesResourceProviderFactory.provideResourceProvider(utilsModule));
      return fragment;
    }

    /**
     * Field injection into an analytics handler created elsewhere. Only the session is set, taken
     * from the scoped provider so it matches the session other consumers see.
     */
    private AnalyticsHandler injectAnalyticsHandler(AnalyticsHandler handler) {
      AnalyticsHandler_MembersInjector.injectSession(handler, session.get());
      return handler;
    }

    /**
     * Just the scoped session and a SharedPrefs wrapper built by provideSharedPrefs() from the
     * module's SharedPreferences.
     */
    private PreLoginBottomNavFragment injectPreLoginBottomNavFragment(PreLoginBottomNavFragment fragment) {
      PreLoginBottomNavFragment_MembersInjector.injectSession(fragment, session.get());
      PreLoginBottomNavFragment_MembersInjector.injectSharedPrefs(fragment, provideSharedPrefs());
      return fragment;
    }

    /**
     * Gets the same scoped AppUpdateManager that the app update repository wraps, along with the
     * VMFactory.
     */
    private AppUpdateCheckFragment injectAppUpdateCheckFragment(AppUpdateCheckFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      AppUpdateCheckFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      AppUpdateCheckFragment_MembersInjector.injectAppUpdateManager(fragment, appUpdateManager.get());
      return fragment;
    }

    /**
     * Nine common members plus the VMFactory, which maps PreLoginViewModel.
     */
    private PreLoginCheckFragment injectPreLoginCheckFragment(PreLoginCheckFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      PreLoginCheckFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Like EnterCodeFragment, receives a Lazy account repository and a newly assembled post-login
     * handler after the six MySynchronyFragment members.
     */
    private AuthSsnFragment injectAuthSsnFragment(AuthSsnFragment fragment) {
      MySynchronyFragment_MembersInjector.injectSyf(fragment, syf.get());
      MySynchronyFragment_MembersInjector.injectSession(fragment, session.get());
      MySynchronyFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      MySynchronyFragment_MembersInjector.injectBiometricsHandler(fragment, provideBiometricHandler());
      MySynchronyFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      MySynchronyFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      AuthSsnFragment_MembersInjector.injectAccountRepository(fragment, DoubleCheck.lazy(accountRepository));
      AuthSsnFragment_MembersInjector.injectPostLoginHandler(fragment, providePostLoginHandler());
      return fragment;
    }

    /**
     * No ComposeFragment member is set. PushNotificationsViewModel's map entry has no
     * dependencies.
     */
    private PushNotificationsFragment injectPushNotificationsFragment(PushNotificationsFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      PushNotificationsFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Receives both the assisted confirmation factory and the shared VMFactory.
     */
    private AutopayEnrollConfirmationFragment injectAutopayEnrollConfirmationFragment(
        AutopayEnrollConfirmationFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      AutopayEnrollConfirmationFragment_MembersInjector.injectAssistedViewModelFactory(fragment, autopayEnrollConfirmationViewModelFactory.get());
      AutopayEnrollConfirmationFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * The OneTrust handler is built twice: once for the BaseFragment member and again for the
     * event handler member.
     */
    private RegisterAccountFragment injectRegisterAccountFragment(RegisterAccountFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      RegisterAccountFragment_MembersInjector.injectEventHandler(fragment, provideOneTrustHandler());
      RegisterAccountFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Nine common members plus the VMFactory.
     */
    private AutopayFragment injectAutopayFragment(AutopayFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      AutopayFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Receives the assisted review autopay factory plus the shared VMFactory.
     */
    private ReviewAutopayFragment injectReviewAutopayFragment(ReviewAutopayFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      ReviewAutopayFragment_MembersInjector.injectAssistedViewModelFactory(fragment, reviewAutopayAssistedViewModelFactoryProvider.get());
      ReviewAutopayFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * The nine members shared by activities. WelcomeActivity, LocatorActivity, LoginActivity and
     * MainActivity repeat these calls before their own.
     */
    private BaseActivity injectBaseActivity(BaseActivity activity) {
      BaseActivity_MembersInjector.injectAnalyticsHandler(activity, analyticsHandler.get());
      BaseActivity_MembersInjector.injectIdleTimeoutManager(activity, idleTimeoutManager.get());
      BaseActivity_MembersInjector.injectSyf(activity, syf.get());
      BaseActivity_MembersInjector.injectAnalyticsHelper(activity, provideAnalyticsHelper());
      BaseActivity_MembersInjector.injectSession(activity, session.get());
      BaseActivity_MembersInjector.injectFeatureStore(activity, provideFeatureStore());
      BaseActivity_MembersInjector.injectAirshipDispatcher(activity, airshipDispatcher.get());
      BaseActivity_MembersInjector.injectPushNotificationManager(activity, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseActivity_MembersInjector.injectAccountRepository(activity, accountRepository.get());
      return activity;
    }

    /**
     * Receives both the VMFactory and the assisted review payment factory.
     */
    private ReviewPaymentFragment injectReviewPaymentFragment(ReviewPaymentFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      ReviewPaymentFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      ReviewPaymentFragment_MembersInjector.injectAssistedViewModelFactory(fragment, reviewPaymentAssistedViewModelFactory.get());
      return fragment;
    }

    /**
     * Application-level injection, and the only helper that injects the OneTrust SDK object
     * itself. The consent helper, preferences manager, SharedPrefs wrapper and feature store are
     * each built anew by their provide methods.
     */
    private BaseApplication injectBaseApplication(BaseApplication application) {
      BaseApplication_MembersInjector.injectAnalyticsHandler(application, analyticsHandler.get());
      BaseApplication_MembersInjector.injectFeatureStore(application, provideFeatureStore());
      BaseApplication_MembersInjector.injectPushNotificationManager(application, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseApplication_MembersInjector.injectIdleTimeoutManager(application, idleTimeoutManager.get());
      BaseApplication_MembersInjector.injectSession(application, session.get());
      BaseApplication_MembersInjector.injectBiometricHandler(application, provideBiometricHandler());
      BaseApplication_MembersInjector.injectSharedPrefs(application, provideSharedPrefs());
      BaseApplication_MembersInjector.injectPreferencesManager(application, providePreferencesManager());
      BaseApplication_MembersInjector.injectOneTrustSdk(application, provideOneTrustSdk());
      BaseApplication_MembersInjector.injectOtConsentCategoryHelper(application, provideOtConsentCategoryHelper());
      BaseApplication_MembersInjector.injectAnalyticsHelper(application, provideAnalyticsHelper());
      return application;
    }

    /**
     * Adds a new MfeUrlBuilder bound to the shared session.
     */
    private SelectPaymentCardFragment injectSelectPaymentCardFragment(SelectPaymentCardFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      SelectPaymentCardFragment_MembersInjector.injectMfeUrlBuilder(fragment, provideMfeUrlBuilder());
      return fragment;
    }

    /**
     * The eight-member base injection. Most fragment helpers in this class begin with these same
     * calls.
     */
    private BaseFragment injectBaseFragment(BaseFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      return fragment;
    }

    /**
     * Skips the ComposeFragment member and adds both biometric handlers, each built for this
     * injection.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      SettingsFragment_MembersInjector.injectBiometricHandler(fragment, provideBiometricHandler());
      SettingsFragment_MembersInjector.injectUsiBiometricHandler(fragment, provideUsiBiometricHandler());
      return fragment;
    }

    /**
     * Nine common members and nothing screen-specific.
     */
    private BiometricChangeErrorFragment injectBiometricChangeErrorFragment(BiometricChangeErrorFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      return fragment;
    }

    /**
     * Nine common members plus the VMFactory.
     */
    private SignInFragment injectSignInFragment(SignInFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      SignInFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Skips the ComposeFragment member and sets BiometricEnrollFragment's own analytics helper
     * instead.
     */
    private BiometricEnrollFragment injectBiometricEnrollFragment(BiometricEnrollFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      BiometricEnrollFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      return fragment;
    }

    /**
     * Nine common members plus the VMFactory, which maps SpendingTrendsViewModel.
     */
    private SpendingTrendsFragment injectSpendingTrendsFragment(SpendingTrendsFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      SpendingTrendsFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Nine common members and no view model factory.
     */
    private BiometricValidationFragment injectBiometricValidationFragment(BiometricValidationFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      return fragment;
    }

    /**
     * Nine common members plus the VMFactory, which maps both StepUp view models.
     */
    private StepUpAuthFragment injectStepUpAuthFragment(StepUpAuthFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      StepUpAuthFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Only two members, an analytics helper and the shared VMFactory. No BaseFragment members are
     * set.
     */
    private BottomNavFragment injectBottomNavFragment(BottomNavFragment fragment) {
      BottomNavFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BottomNavFragment_MembersInjector.injectVmFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Six MySynchronyFragment members. The support store and view model come from
     * supportViewModel().
     */
    private SupportFragment injectSupportFragment(SupportFragment fragment) {
      MySynchronyFragment_MembersInjector.injectSyf(fragment, syf.get());
      MySynchronyFragment_MembersInjector.injectSession(fragment, session.get());
      MySynchronyFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      MySynchronyFragment_MembersInjector.injectBiometricsHandler(fragment, provideBiometricHandler());
      MySynchronyFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      MySynchronyFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      return fragment;
    }

    /**
     * Nine common members plus the VMFactory, which maps BrandSelectViewModel over the feature
     * store.
     */
    private BrandSelectFragment injectBrandSelectFragment(BrandSelectFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BrandSelectFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Gives the dispatcher passed in a feature store built by provideFeatureStore() at this call.
     */
    private SynchronyAirshipDispatcher injectSynchronyAirshipDispatcher(SynchronyAirshipDispatcher dispatcher) {
      SynchronyAirshipDispatcher_MembersInjector.injectFeatureStore(dispatcher, provideFeatureStore());
      return dispatcher;
    }

    /**
     * Nine common members plus the VMFactory.
     */
    private CardActivationFragment injectCardActivationFragment(CardActivationFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      CardActivationFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Nine common members plus the VMFactory.
     */
    private TimeoutFragment injectTimeoutFragment(TimeoutFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      TimeoutFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * The view model factory comes from the assisted provider built with createProvider.
     */
    private ChangeDueDateConfirmationFragment injectChangeDueDateConfirmationFragment(
        ChangeDueDateConfirmationFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      ChangeDueDateConfirmationFragment_MembersInjector.injectAssistedViewModelFactory(fragment, changeDueDateConfirmationViewModelFactory.get());
      return fragment;
    }

    /**
     * Builds a payment repository and a transaction repository for this injection, each through
     * its provide method, plus a new MfeUrlBuilder and a module resource provider.
     */
    private TransactionDetailsFragment injectTransactionDetailsFragment(TransactionDetailsFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      TransactionDetailsFragment_MembersInjector.injectPaymentRepository(fragment, provideOneRingPaymentRepository());
      TransactionDetailsFragment_MembersInjector.injectMfeUrlBuilder(fragment, provideMfeUrlBuilder());
      TransactionDetailsFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      TransactionDetailsFragment_MembersInjector.injectTransactionsRepository(fragment, provideOneRingTransactionRepository());
      TransactionDetailsFragment_MembersInjector.injectResourceProvider(fragment, UtilsModule_ProvidesResourceProviderFactory.provideResourceProvider(utilsModule));
      return fragment;
    }

    /**
     * Nine common members plus the VMFactory.
     */
    private ChangeDueDateFragment injectChangeDueDateFragment(ChangeDueDateFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      ChangeDueDateFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Receives the assisted universal sign-in factory, built in the login pass.
     */
    private UniversalSignInFragment injectUniversalSignInFragment(UniversalSignInFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      UniversalSignInFragment_MembersInjector.injectViewModelFactory(fragment, universalSignInViewModelFactory.get());
      return fragment;
    }

    /**
     * Six MySynchronyFragment members, the same block as the other result screens.
     */
    private CliApprovedFragment injectCliApprovedFragment(CliApprovedFragment fragment) {
      MySynchronyFragment_MembersInjector.injectSyf(fragment, syf.get());
      MySynchronyFragment_MembersInjector.injectSession(fragment, session.get());
      MySynchronyFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      MySynchronyFragment_MembersInjector.injectBiometricsHandler(fragment, provideBiometricHandler());
      MySynchronyFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      MySynchronyFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      return fragment;
    }

    /**
     * Receives the assisted universal start factory from the login pass.
     */
    private UniversalStartFragment injectUniversalStartFragment(UniversalStartFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      UniversalStartFragment_MembersInjector.injectViewModelFactory(fragment, universalStartViewModelFactory.get());
      return fragment;
    }

    /**
     * Six MySynchronyFragment members, the same block as the other result screens.
     */
    private CliDeclinedFragment injectCliDeclinedFragment(CliDeclinedFragment fragment) {
      MySynchronyFragment_MembersInjector.injectSyf(fragment, syf.get());
      MySynchronyFragment_MembersInjector.injectSession(fragment, session.get());
      MySynchronyFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      MySynchronyFragment_MembersInjector.injectBiometricsHandler(fragment, provideBiometricHandler());
      MySynchronyFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      MySynchronyFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      return fragment;
    }

    /**
     * Nine common members plus the VMFactory.
     */
    private UpdateAnnualIncomeFragment injectUpdateAnnualIncomeFragment(UpdateAnnualIncomeFragment fragment) {
      BaseFragment_MembersInjector.injectAnalyticsHandler(fragment, analyticsHandler.get());
      BaseFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      BaseFragment_MembersInjector.injectPushNotificationManager(fragment, UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule));
      BaseFragment_MembersInjector.injectOneTrustEventHandler(fragment, provideOneTrustHandler());
      BaseFragment_MembersInjector.injectSyf(fragment, syf.get());
      BaseFragment_MembersInjector.injectErrorHandler(fragment, errorHandler.get());
      BaseFragment_MembersInjector.injectSession(fragment, session.get());
      BaseFragment_MembersInjector.injectFeatureStore(fragment, provideFeatureStore());
      ComposeFragment_MembersInjector.injectAnalyticsHelper(fragment, provideAnalyticsHelper());
      UpdateAnnualIncomeFragment_MembersInjector.injectViewModelFactory(fragment, vmFactory.get());
      return fragment;
    }

    /**
     * Interface entry points like this one discard the helper's return value. The target is filled
     * in place, so the caller passes an already constructed fragment.
     */
    @Override
    public void inject(ContactUsFragment fragment) {
      injectContactUsFragment(fragment);
    }

    @Override
    public void inject(FlagValuesFragment fragment) {
      injectFlagValuesFragment(fragment);
    }

    @Override
    public void inject(CliRequestFragment fragment) {
      injectCliRequestFragment(fragment);
    }

    @Override
    public void inject(WebIdpFragment fragment) {
      injectWebIdpFragment(fragment);
    }

    @Override
    public void inject(ReviewAutopayFragment fragment) {
      injectReviewAutopayFragment(fragment);
    }

    /**
     * Each call builds a store from a fresh CliRequestState, the module's reducer and the
     * CliRequest middlewares, then wraps it in the view model. Nothing is cached here, so two
     * calls yield two separately assembled stores.
     */
    @Override
    public MVVMViewModel<CliRequestState> cliRequestViewModel() {
      return ViewModelModule_CliRequestViewModelFactory.proxyCliRequestViewModel(viewModelModule, provideCliRequestStore());
    }

    @Override
    public void inject(ManageAutopayFragment fragment) {
      injectManageAutopayFragment(fragment);
    }

    @Override
    public void inject(LocatorActivity activity) {
      injectLocatorActivity(activity);
    }

    /**
     * Builds the class-keyed map from the fields assigned in earlier passes. The expected size of
     * 31 matches the 31 put calls below.
     */
    MapProviderFactory<Class<? extends ViewModel>, ViewModel> viewModelProviderMap(UtilsModule utilsModuleParam,
        ViewModelModule viewModelModuleParam, MiddlewareModule middlewareModuleParam,
        OneRingModule oneRingModuleParam) {
      MapProviderFactory.Builder builder = MapProviderFactory.builder(31);
      builder.put(AccountsViewModel.class, accountsViewModel);
      builder.put(AddAccountViewModel.class, addAccountViewModel);
      builder.put(AccountSummaryViewModel.class, accountSummaryViewModel);
      builder.put(FeedBackViewModel.class, feedBackViewModel);
      builder.put(BrandSelectViewModel.class, brandSelectViewModel);
      builder.put(LocatorViewModel.class, locatorViewModel);
      builder.put(AddBankViewModel.class, addBankViewModel);
      builder.put(DatePickerViewModel.class, datePickerViewModel);
      builder.put(MakePaymentViewModel.class, makePaymentViewModel);
      // PushNotificationsViewModel has no field of its own. Its factory takes no arguments and is
      // created inline.
      builder.put(PushNotificationsViewModel.class, PushNotificationsViewModel_Factory.create());
      builder.put(ManageStatementsViewModel.class, manageStatementsViewModelProvider);
      builder.put(WelcomeViewModel.class, welcomeViewModel);
      builder.put(PreLoginViewModel.class, preLoginViewModelProvider);
      builder.put(MoreMenuViewModel.class, moreMenuViewModel);
      builder.put(BottomNavViewModel.class, bottomNavViewModel);
      builder.put(AddPaymentMethodViewModel.class, addPaymentMethodViewModel);
      builder.put(RegisterAccountViewModel.class, registerAccountViewModel);
      builder.put(AutopayViewModel.class, autopayViewModel);
      builder.put(ManageAutopayViewModel.class, manageAutopayViewModel);
      builder.put(AppUpdateCheckViewModel.class, appUpdateCheckViewModel);
      builder.put(ChangeDueDateViewModel.class, changeDueDateViewModel);
      builder.put(StepUpViewModel.class, stepUpViewModelProvider);
      builder.put(StepUpSharedViewModel.class, stepUpSharedViewModelProvider);
      builder.put(ContactUsViewModel.class, contactUsViewModelProvider);
      builder.put(FlagValuesViewModel.class, flagValuesViewModel);
      builder.put(MainViewModel.class, mainViewModel);
      builder.put(CardActivationViewModel.class, cardActivationViewModel);
      builder.put(UpdateAnnualIncomeViewModel.class, updateAnnualIncomeViewModel);
      builder.put(SpendingTrendsViewModel.class, spendingTrendsViewModel);
      builder.put(LoanDetailsViewModel.class, loanDetailsViewModel);
      builder.put(NotificationsViewModel.class, notificationsViewModel);
      // The built map hands out providers, not view models, so no view model is created until
      // VMFactory asks a provider for one.
      return builder.build();
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(EnterCodeFragment fragment) {
      injectEnterCodeFragment(fragment);
    }

    /**
     * Returns a new builder on each call, bound to the session singleton. ActivityFragment,
     * SelectPaymentCardFragment and TransactionDetailsFragment each get their own.
     */
    MfeUrlBuilder provideMfeUrlBuilder() {
      return new MfeUrlBuilder(session.get());
    }

    @Override
    public void inject(AppUpdateCheckFragment fragment) {
      injectAppUpdateCheckFragment(fragment);
    }

    /**
     * Delegates to cliIneligibleViewModel(), so the approved screen's view model comes from a
     * store assembled anew on each call.
     */
    @Override
    public MVVMViewModel<CliResultState> cliApprovedViewModel() {
      return cliIneligibleViewModel();
    }

    /**
     * Constructs a new MySynchronyFeatureStore on each call around the module's ApptimizeService.
     * Inject helpers reach this method several times per injection, directly and through the
     * analytics and consent helpers.
     */
    MySynchronyFeatureStore provideFeatureStore() {
      return new MySynchronyFeatureStore(UtilsModule_ProvidesApptimizeServiceFactory.proxyProvidesApptimizeService(utilsModule));
    }

    @Override
    public void inject(ManageStatementsFragment fragment) {
      injectManageStatementsFragment(fragment);
    }

    @Override
    public void inject(CliIneligibleFragment fragment) {
      injectCliIneligibleFragment(fragment);
    }

    /**
     * Builds the consent helper from three freshly made parts: a marketplace preferences manager,
     * a SharedPrefs wrapper and a feature store.
     */
    OTConsentCategoryHelper provideOtConsentCategoryHelper() {
      return UtilsModule_ProvidesOTConsentCategoryHelperFactory.provideOTConsentCategoryHelper(utilsModule, providePreferencesManager(), provideSharedPrefs(), provideFeatureStore());
    }

    @Override
    public void inject(UniversalSignInFragment fragment) {
      injectUniversalSignInFragment(fragment);
    }

    @Override
    public void inject(StepUpAuthFragment fragment) {
      injectStepUpAuthFragment(fragment);
    }

    /**
     * Asks the module for the OneTrust SDK using the module's context. It is called from
     * provideOneTrustHandler() and from the application injection.
     */
    OTPublishersHeadlessSDK provideOneTrustSdk() {
      return UtilsModule_ProvidesOneTrustSDKFactory.provideOneTrustSDK(utilsModule, UtilsModule_ProvideContextFactory.proxyProvideContext(utilsModule));
    }

    @Override
    public void inject(AutopayFragment fragment) {
      injectAutopayFragment(fragment);
    }

    @Override
    public void inject(AddBankFragment fragment) {
      injectAddBankFragment(fragment);
    }

    /**
     * Requests a new anon client for each OneRing it builds, while the logger, Syf and session
     * come from their scoped providers.
     */
    OneRing provideOneRing() {
      return OneRingModule_ProvidesOneRingFactory.proxyProvidesOneRing(oneRingModule, logging.get(), syf.get(), session.get(), provideCreditAnonRemoteClient());
    }

    @Override
    public void inject(ChangeDueDateFragment fragment) {
      injectChangeDueDateFragment(fragment);
    }

    @Override
    public void inject(ActivityFragment fragment) {
      injectActivityFragment(fragment);
    }

    /**
     * A new repository per call, over a OneRing built by provideOneRing() and a module resource
     * provider.
     */
    OneRingPaymentAccountRepository provideOneRingPaymentAccountRepository() {
      return new OneRingPaymentAccountRepository(provideOneRing(), UtilsModule_ProvidesResourceProviderFactory.provideResourceProvider(utilsModule));
    }

    @Override
    public void inject(BaseApplication application) {
      injectBaseApplication(application);
    }

    @Override
    public void inject(SelectPaymentCardFragment fragment) {
      injectSelectPaymentCardFragment(fragment);
    }

    /**
     * A new payment repository per call, over a OneRing assembled at the same moment.
     */
    OneRingPaymentRepository provideOneRingPaymentRepository() {
      return new OneRingPaymentRepository(provideOneRing());
    }

    @Override
    public void inject(AddPaymentMethodFragment fragment) {
      injectAddPaymentMethodFragment(fragment);
    }

    /**
     * Reads the account through the UtilsModule from the session singleton at call time. The CLI
     * request and result states are seeded from it.
     */
    Account provideAccount() {
      return utilsModule.provideAccount(session.get());
    }

    OneRingTransactionRepository provideOneRingTransactionRepository() {
      return new OneRingTransactionRepository(oneRing, provideOneRing());
    }

    @Override
    public void inject(PushNotificationsFragment fragment) {
      injectPushNotificationsFragment(fragment);
    }

    /**
     * Each call builds a consent helper, with its own preferences manager, SharedPrefs wrapper and
     * feature store, plus another feature store. A WebIdpFragment injection, for example, calls
     * this twice.
     */
    AnalyticsHelper provideAnalyticsHelper() {
      return UtilsModule_ProvidesAnalyticsHelperFactory.proxyProvidesAnalyticsHelper(utilsModule, session.get(), provideOtConsentCategoryHelper(), provideFeatureStore());
    }

    /**
     * Pairs a newly requested OneTrust SDK with a new consent helper on each call.
     */
    OneTrustSDkEventHandler provideOneTrustHandler() {
      return UtilsModule_ProvidesOneTrustHandlerFactory.provideOneTrustEventHandler(utilsModule, provideOneTrustSdk(), provideOtConsentCategoryHelper());
    }

    @Override
    public void inject(RegisterAccountFragment fragment) {
      injectRegisterAccountFragment(fragment);
    }

    /**
     * Gathers context, encrypted prefs, push manager, resources, analytics helper and SharedPrefs
     * through module static methods. The encrypted prefs step requests encrypted SharedPreferences
     * from the module on each call.
     */
    BiometricHandler provideBiometricHandler() {
      return UtilsModule_ProvidesBiometricHandlerFactory.provideBiometricHandler(utilsModule, UtilsModule_ProvideContextFactory.proxyProvideContext(utilsModule), provideEncryptedPrefs(),
          UtilsModule_ProvidesPushNotificationManagerFactory.providePushNotificationManager(utilsModule),
          UtilsModule_ProvidesResourceProviderFactory.provideResourceProvider(utilsModule), provideAnalyticsHelper(), provideSharedPrefs());
    }

    /**
     * Assembles a post-login handler at call time from the scoped session, Syf and idle timeout
     * manager, module SharedPreferences, a new biometric handler and analytics helper, and a
     * directly constructed ApptimizeServiceImpl.
     */
    PostLoginHandler providePostLoginHandler() {
      return UtilsModule_ProvidesPostLoginHandlerFactory.providePostLoginHandler(utilsModule, session.get(),
          UtilsModule_ProvidesSharedPreferencesFactory.proxyProvidesSharedPreferences(utilsModule), syf.get(), provideBiometricHandler(), idleTimeoutManager.get(), provideAnalyticsHelper(),
          new ApptimizeServiceImpl());
    }

    @Override
    public void inject(CliReferredFragment fragment) {
      injectCliReferredFragment(fragment);
    }

    /**
     * Initial CLI request state made from the account read at call time.
     */
    CliRequestState provideCliRequestState() {
      return ViewModelModule_CliRequestStateFactory.proxyCliRequestState(viewModelModule, provideAccount());
    }

    /**
     * Marketplace preferences manager built from the module's context, asked for again on each
     * call.
     */
    PreferencesManager providePreferencesManager() {
      return UtilsModule_ProvidesMarketplacePreferenceManagerFactory.provideMarketplacePreferencesManager(utilsModule, UtilsModule_ProvideContextFactory.proxyProvideContext(utilsModule));
    }

    @Override
    public void inject(UniversalStartFragment fragment) {
      injectUniversalStartFragment(fragment);
    }

    /**
     * Initial result state for the CLI result screens, derived from the account at call time.
     */
    CliResultState provideCliResultState() {
      return ViewModelModule_CliResultStateFactory.proxyCliResultState(viewModelModule, provideAccount());
    }

    /**
     * Wraps the module's SharedPreferences in a new SharedPrefs on each call.
     */
    SharedPrefs provideSharedPrefs() {
      return UtilsModule_ProvidesSharedPrefsFactory.proxyProvidesSharedPrefs(utilsModule, UtilsModule_ProvidesSharedPreferencesFactory.proxyProvidesSharedPreferences(utilsModule));
    }

    @Override
    public void inject(BiometricValidationFragment fragment) {
      injectBiometricValidationFragment(fragment);
    }

    /**
     * Anon client built at call time from the scoped Syf and session.
     */
    CreditAnonRemoteClient provideCreditAnonRemoteClient() {
      return OneRingModule_ProvidesAnonClientFactory.proxyProvidesAnonClient(oneRingModule, syf.get(), session.get());
    }

    /**
     * Store = initial state + reducer + middleware array, each obtained from ViewModelModule or
     * MiddlewareModule during this call.
     */
    Store<AuthSsnState> provideAuthSsnStore() {
      return ViewModelModule_AuthSsnStoreFactory.proxyAuthSsnStore(viewModelModule, ViewModelModule_AuthSsnStateFactory.proxyAuthSsnState(viewModelModule),
          ViewModelModule_AuthSsnReducerFactory.proxyAuthSsnReducer(viewModelModule), provideAuthSsnMiddlewares());
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    /**
     * Encrypted prefs wrapper over encrypted SharedPreferences requested during the same call.
     */
    EncryptedPrefs provideEncryptedPrefs() {
      return UtilsModule_ProvidesEncryptedPrefsFactory.provideEncryptedPrefs(utilsModule, provideEncryptedSharedPreferences());
    }

    /**
     * CLI request store assembled from the state, reducer and middlewares obtained in this call.
     */
    Store<CliRequestState> provideCliRequestStore() {
      return ViewModelModule_CliRequestStoreFactory.proxyCliRequestStore(viewModelModule, provideCliRequestState(), ViewModelModule_CliRequestReducerFactory.proxyCliRequestReducer(viewModelModule),
          provideCliRequestMiddlewares());
    }

    @Override
    public void inject(AddAccountFragment fragment) {
      injectAddAccountFragment(fragment);
    }

    /**
     * Encrypted SharedPreferences requested from the module with the module's context.
     */
    EncryptedSharedPreferences provideEncryptedSharedPreferences() {
      return UtilsModule_ProvidesEncryptedPreferencesFactory.provideEncryptedSharedPreferences(utilsModule, UtilsModule_ProvideContextFactory.proxyProvideContext(utilsModule));
    }

    /**
     * Result store shared in shape by the approved, declined, ineligible, partial and referred
     * view model accessors.
     */
    Store<CliResultState> provideCliResultStore() {
      return ViewModelModule_CliResultStoreFactory.proxyCliResultStore(viewModelModule, provideCliResultState(), ViewModelModule_CliResultReducerFactory.proxyCliResultReducer(viewModelModule), provideCliResultMiddlewares());
    }

    @Override
    public void inject(CliPartialFragment fragment) {
      injectCliPartialFragment(fragment);
    }

    /**
     * The return type is an array of Redux-style middlewares: each takes a state getter, then the
     * next dispatch function, and returns a dispatch function from Event to Event. The AuthSsn set
     * is built from the analytics handler and Syf.
     */
    Function1<Function0<AuthSsnState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] provideAuthSsnMiddlewares() {
      return MiddlewareModule_AuthSsnMiddlewareFactory.proxyAuthSsnMiddleware(middlewareModule, analyticsHandler.get(), syf.get());
    }

    /**
     * The ConnectWithUs store takes no middleware argument, unlike the CLI, AuthSsn, EnterCode and
     * OtpInitiate stores.
     */
    Store<ConnectWithUsState> provideConnectWithUsStore() {
      return ViewModelModule_ConnectWithUsStoreFactory.provideConnectWithUsStore(viewModelModule, ViewModelModule_ConnectWithUsStateFactory.provideConnectWithUsState(viewModelModule),
          ViewModelModule_ConnectWithUsReducerFactory.proxyConnectWithUsReducer(viewModelModule));
    }

    @Override
    public void inject(FeedbackSnackbarSheet sheet) {
      injectFeedbackSnackbarSheet(sheet);
    }

    /**
     * CliRequest middlewares need the most collaborators of the sets in this class: analytics
     * handler, error handler, Syf and session.
     */
    Function1<Function0<CliRequestState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] provideCliRequestMiddlewares() {
      return MiddlewareModule_CliRequestMiddlewareFactory.proxyCliRequestMiddleware(middlewareModule, analyticsHandler.get(), errorHandler.get(), syf.get(), session.get());
    }

    /**
     * EnterCode store built from module state, reducer and the EnterCode middlewares.
     */
    Store<EnterCodeState> provideEnterCodeStore() {
      return ViewModelModule_EnterCodeStoreFactory.provideEnterCodeStore(viewModelModule, ViewModelModule_EnterCodeStateFactory.provideEnterCodeState(viewModelModule),
          ViewModelModule_EnterCodeReducerFactory.provideEnterCodeReducer(viewModelModule), provideEnterCodeMiddlewares());
    }

    @Override
    public void inject(BaseFragment fragment) {
      injectBaseFragment(fragment);
    }

    /**
     * Result-screen middlewares take only the analytics handler.
     */
    Function1<Function0<CliResultState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] provideCliResultMiddlewares() {
      return MiddlewareModule_CliResultMiddlewareFactory.proxyCliResultMiddleware(middlewareModule, analyticsHandler.get());
    }

    /**
     * OtpInitiate store built from module state, reducer and middlewares.
     */
    Store<OtpInitiateState> provideOtpInitiateStore() {
      return ViewModelModule_OtpInitiateStoreFactory.provideOtpInitiateStore(viewModelModule, ViewModelModule_OtpInitiateStateFactory.provideOtpInitiateState(viewModelModule),
          ViewModelModule_OtpInitiateReducerFactory.provideOtpInitiateReducer(viewModelModule), provideOtpInitiateMiddlewares());
    }

    @Override
    public void inject(ChangeDueDateConfirmationFragment fragment) {
      injectChangeDueDateConfirmationFragment(fragment);
    }

    /**
     * EnterCode middlewares read the analytics handler, Syf and session from their scoped
     * providers.
     */
    Function1<Function0<EnterCodeState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] provideEnterCodeMiddlewares() {
      return MiddlewareModule_EnterCodeMiddlewareFactory.proxyEnterCodeMiddleware(middlewareModule, analyticsHandler.get(), syf.get(), session.get());
    }

    /**
     * Support store, which, like ConnectWithUs, has no middleware argument.
     */
    Store<SupportState> provideSupportStore() {
      return ViewModelModule_SupportStoreFactory.provideSupportStore(viewModelModule, ViewModelModule_SupportStateFactory.provideSupportState(viewModelModule),
          ViewModelModule_SupportReducerFactory.provideSupportReducer(viewModelModule));
    }

    @Override
    public void inject(SupportFragment fragment) {
      injectSupportFragment(fragment);
    }

    /**
     * OtpInitiate middlewares use the same three collaborators as the EnterCode set.
     */
    Function1<Function0<OtpInitiateState>, Function1<Function1<? super Event, ? extends Event>, Function1<Event, Event>>>[] provideOtpInitiateMiddlewares() {
      return MiddlewareModule_OtpInitiateMiddlewareFactory.proxyOtpInitiateMiddleware(middlewareModule, analyticsHandler.get(), syf.get(), session.get());
    }

    /**
     * Builds the USI biometric handler from module context, module SharedPreferences and a new
     * analytics helper on each call.
     */
    USIBiometricHandler provideUsiBiometricHandler() {
      return UtilsModule_ProvidesUSIBiometricHandlerFactory.proxyProvidesUSIBiometricHandler(utilsModule, UtilsModule_ProvideContextFactory.proxyProvideContext(utilsModule),
          UtilsModule_ProvidesSharedPreferencesFactory.proxyProvidesSharedPreferences(utilsModule), provideAnalyticsHelper());
    }

    /**
     * Delegates to cliIneligibleViewModel(), so a new result store is built for the declined
     * screen on each call.
     */
    @Override
    public MVVMViewModel<CliResultState> cliDeclinedViewModel() {
      return cliIneligibleViewModel();
    }

    @Override
    public void inject(MarketplaceFragment fragment) {
      injectMarketplaceFragment(fragment);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    @Override
    public void inject(BrandSelectFragment fragment) {
      injectBrandSelectFragment(fragment);
    }

    /**
     * Wraps a new ConnectWithUs store in its view model on each call.
     */
    @Override
    public MVVMViewModel<ConnectWithUsState> connectWithUsViewModel() {
      return ViewModelModule_ConnectWithUsViewModelFactory.provideConnectWithUsViewModel(viewModelModule, provideConnectWithUsStore());
    }

    @Override
    public void inject(GreetingFragment fragment) {
      injectGreetingFragment(fragment);
    }

    @Override
    public void inject(CardActivationFragment fragment) {
      injectCardActivationFragment(fragment);
    }

    @Override
    public void inject(OtpInitiateFragment fragment) {
      injectOtpInitiateFragment(fragment);
    }

    @Override
    public void inject(SpendingTrendsFragment fragment) {
      injectSpendingTrendsFragment(fragment);
    }

    @Override
    public void inject(SynchronyAirshipDispatcher dispatcher) {
      injectSynchronyAirshipDispatcher(dispatcher);
    }

    @Override
    public void inject(ComposeFragment fragment) {
      injectComposeFragment(fragment);
    }

    @Override
    public void inject(MoreMenuFragment fragment) {
      injectMoreMenuFragment(fragment);
    }

    @Override
    public void inject(LoanDetailsFragment fragment) {
      injectLoanDetailsFragment(fragment);
    }

    @Override
    public void inject(CliApprovedFragment fragment) {
      injectCliApprovedFragment(fragment);
    }

    @Override
    public void inject(MakePaymentFragment fragment) {
      injectMakePaymentFragment(fragment);
    }

    /**
     * Wraps a new OtpInitiate store in its view model on each call.
     */
    @Override
    public MVVMViewModel<OtpInitiateState> otpInitiateViewModel() {
      return ViewModelModule_OtpInitiateViewModelFactory.provideOtpInitiateViewModel(viewModelModule, provideOtpInitiateStore());
    }

    // All credit-limit-increase result screens share this view model binding.
    @Override
    public MVVMViewModel<CliResultState> cliIneligibleViewModel() {
      // Rebuilds the whole chain on each call: account, result state, reducer, middlewares, store
      // and view model.
      return ViewModelModule_CliResultViewModelFactory.proxyCliResultViewModel(viewModelModule, provideCliResultStore());
    }

    @Override
    public void inject(CliDeclinedFragment fragment) {
      injectCliDeclinedFragment(fragment);
    }

    @Override
    public void inject(WelcomeLogoFragment fragment) {
      injectWelcomeLogoFragment(fragment);
    }

    @Override
    public void inject(PdfLoaderFragment fragment) {
      injectPdfLoaderFragment(fragment);
    }

    /**
     * Delegates to cliIneligibleViewModel(), so the partial screen gets its own freshly assembled
     * store.
     */
    @Override
    public MVVMViewModel<CliResultState> cliPartialViewModel() {
      return cliIneligibleViewModel();
    }

    /**
     * Sets only the session on an existing analytics handler.
     */
    @Override
    public void inject(AnalyticsHandler handler) {
      injectAnalyticsHandler(handler);
    }

    @Override
    public void inject(BiometricChangeErrorFragment fragment) {
      injectBiometricChangeErrorFragment(fragment);
    }

    @Override
    public void inject(ConnectWithUsFragment fragment) {
      injectConnectWithUsFragment(fragment);
    }

    /**
     * Wraps a new EnterCode store in its view model on each call.
     */
    @Override
    public MVVMViewModel<EnterCodeState> enterCodeViewModel() {
      return ViewModelModule_EnterCodeViewModelFactory.provideEnterCodeViewModel(viewModelModule, provideEnterCodeStore());
    }

    @Override
    public void inject(PaymentAutopayFragment fragment) {
      injectPaymentAutopayFragment(fragment);
    }

    @Override
    public void inject(BaseActivity activity) {
      injectBaseActivity(activity);
    }

    @Override
    public void inject(AuthSsnFragment fragment) {
      injectAuthSsnFragment(fragment);
    }

    /**
     * Wraps a new support store in its view model on each call.
     */
    @Override
    public MVVMViewModel<SupportState> supportViewModel() {
      return ViewModelModule_SupportViewModelFactory.provideSupportViewModel(viewModelModule, provideSupportStore());
    }

    @Override
    public void inject(InAppFeedbackFragment fragment) {
      injectInAppFeedbackFragment(fragment);
    }

    @Override
    public void inject(LoginErrorFragment fragment) {
      injectLoginErrorFragment(fragment);
    }

    @Override
    public void inject(AccountSummaryFragment fragment) {
      injectAccountSummaryFragment(fragment);
    }

    @Override
    public void inject(MfeWebViewFragment fragment) {
      injectMfeWebViewFragment(fragment);
    }

    @Override
    public void inject(BiometricEnrollFragment fragment) {
      injectBiometricEnrollFragment(fragment);
    }

    @Override
    public void inject(NotificationsFragment fragment) {
      injectNotificationsFragment(fragment);
    }

    @Override
    public void inject(DatePickerFragment fragment) {
      injectDatePickerFragment(fragment);
    }

    @Override
    public void inject(ReviewPaymentFragment fragment) {
      injectReviewPaymentFragment(fragment);
    }

    @Override
    public void inject(LegacyBiometricCheckForUSIFragment fragment) {
      injectLegacyBiometricCheckForUSIFragment(fragment);
    }

    @Override
    public void inject(UpdateAnnualIncomeFragment fragment) {
      injectUpdateAnnualIncomeFragment(fragment);
    }

    /**
     * Delegates to cliIneligibleViewModel(), so the referred screen gets a new store on each call.
     */
    @Override
    public MVVMViewModel<CliResultState> cliReferredViewModel() {
      return cliIneligibleViewModel();
    }

    @Override
    public void inject(PaymentConfirmationFragment fragment) {
      injectPaymentConfirmationFragment(fragment);
    }

    @Override
    public void inject(BottomNavFragment fragment) {
      injectBottomNavFragment(fragment);
    }

    @Override
    public void inject(PreLoginBottomNavFragment fragment) {
      injectPreLoginBottomNavFragment(fragment);
    }

    @Override
    public void inject(PreLoginCheckFragment fragment) {
      injectPreLoginCheckFragment(fragment);
    }

    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }

    @Override
    public void inject(MultiAccountJetpackFragment fragment) {
      injectMultiAccountJetpackFragment(fragment);
    }

    @Override
    public void inject(AutopayEnrollConfirmationFragment fragment) {
      injectAutopayEnrollConfirmationFragment(fragment);
    }

    @Override
    public void inject(SignInFragment fragment) {
      injectSignInFragment(fragment);
    }

    @Override
    public void inject(TimeoutFragment fragment) {
      injectTimeoutFragment(fragment);
    }

    @Override
    public void inject(FreezeCardFragment fragment) {
      injectFreezeCardFragment(fragment);
    }

    /**
     * Wraps a new AuthSsn store, with middlewares built from the scoped analytics handler and Syf,
     * in its view model on each call.
     */
    @Override
    public MVVMViewModel<AuthSsnState> authSsnViewModel() {
      return ViewModelModule_AuthSsnViewModelFactory.proxyAuthSsnViewModel(viewModelModule, provideAuthSsnStore());
    }

    @Override
    public void inject(TransactionDetailsFragment fragment) {
      injectTransactionDetailsFragment(fragment);
    }

    @Override
    public void inject(FeedbackTypeSheet sheet) {
      injectFeedbackTypeSheet(sheet);
    }

    /**
     * Sets the scoped dispatcher on the auto-pilot, the same object activities receive.
     */
    @Override
    public void inject(MySynchronyAutoPilot pilot) {
      injectMySynchronyAutoPilot(pilot);
    }
  }
}
