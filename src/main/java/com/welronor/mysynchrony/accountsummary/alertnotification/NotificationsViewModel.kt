/*
 * Loads the customer profile and the alert preferences for the session's selected account and
 * exposes them, together with bottom-sheet visibility, as one immutable NotificationState in a
 * StateFlow. Construction starts both requests in parallel. fetchUserData and getAlerts each
 * reload one half on its own. Every change goes through MutableStateFlow.update on a copy of the
 * data class, and NotificationState turns the raw service states into the phone numbers, email and
 * on/off labels the screen shows.
 */
package com.welronor.mysynchrony.accountsummary.alertnotification

import android.app.NotificationManager
import android.content.Context
import android.content.Context.NOTIFICATION_SERVICE
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.data.AlertsRepository
import com.welronor.mysynchrony.data.CustomerRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.Alert
import com.welronor.mysynchrony.domain.Customer
import com.welronor.mysynchrony.domain.TelephoneNumber
import com.welronor.mysynchrony.mfe.MfePage
import com.welronor.mysynchrony.mfe.MfeUrlBuilder
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationsViewModel @Inject constructor(
	private val session: Session,
	private val customerRepository: CustomerRepository,
	private val alertsRepository: AlertsRepository,
	private val mfeUrlBuilder: MfeUrlBuilder,
) : ViewModel() {

	/**
	 * Re-read from the session on every access, so requests always use the current selection.
	 * checkNotNull throws IllegalStateException when no account is selected, which makes
	 * construction itself fail at the next line.
	 */
	private val account: Account
		get() = checkNotNull(session.getSelectedAccount())
	/**
	 * The state keeps the account read at construction. If the session selection changes later,
	 * fetches use the new id while state.account still holds the old one.
	 */
	private val mutableState = MutableStateFlow(NotificationState(account = account))
	val notificationState: StateFlow<NotificationState> = mutableState.asStateFlow()

	/**
	 * Must come after mutableState is declared, because Kotlin runs initializers in source order.
	 * Placed earlier, the launched coroutine could reach an uninitialized flow.
	 */
	init {
		fetchAlertsAndUserData()
	}
	/**
	 * Computed again on each read, so it follows the session's current account.
	 */
	val editProfileUrl: String
		get() = mfeUrlBuilder.buildUrl(
                            MfePage.EDIT_PROFILE_WITH_ACCOUNT,
                            account.accountId,
                        )

	/**
	 * Can only move the sheet to Shown. When notifications are enabled the state is left as is,
	 * including a sheet that is already showing.
	 */
	fun checkPushNotificationPermission(context: Context) {
		val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
		if (!notificationManager.areNotificationsEnabled()) {
			mutableState.update { it.copy(pushNotificationPermissionSheetState = PushNotificationPermissionSheetState.Shown) }
		}
	}

	fun hidePushNotificationSheet() {
		mutableState.update { it.copy(pushNotificationPermissionSheetState = PushNotificationPermissionSheetState.Hidden) }
	}

	fun hideCustomerDataErrorSheet() {
		mutableState.update { it.copy(customerDataErrorSheetState = SheetState.Hidden) }
	}

	/**
	 * Both calls start with async before either is awaited, so they run concurrently and the wait
	 * equals the slower call. A single final update changes both service states and isSuccess
	 * together.
	 */
	private fun fetchAlertsAndUserData() {
		viewModelScope.launch {
			mutableState.update {
				it.copy(
					customerDataServiceState = ServiceState.Loading,
					alertPreferenceServiceState = ServiceState.Loading,
				)
			}

			val alertsResult = async {
				alertsRepository.getAlerts(accountId = account.accountId, accountIdType = account.idType)
			}
			val customerResult = async {
				customerRepository.getCustomer(account.accountId, account.idType)
			}

			val alerts = alertsResult.await()
			val user = customerResult.await()

			val alertPrefServiceState = alerts.fold(
				onSuccess = { alertPreferences -> ServiceState.Success(alertPreferences) },
				onFailure = { throwable -> ServiceState.Error(throwable) },
			)

			val userDataServiceState = user.fold(
				onSuccess = { userData -> ServiceState.Success(userData) },
				onFailure = { throwable -> ServiceState.Error(throwable) },
			)
			// True only when both calls succeeded. For example, alerts Success with customer Error
			// gives false. Before this runs, the state's default is true.
			val isSuccess =
				alertPrefServiceState is ServiceState.Success &&
					userDataServiceState is ServiceState.Success
			mutableState.update {
				it.copy(
					customerDataServiceState = userDataServiceState,
					alertPreferenceServiceState = alertPrefServiceState,
					isSuccess = isSuccess,
				)
			}
		}
	}

	/**
	 * Retries only the customer half. Unlike the initial load, a failure here also shows the error
	 * sheet. isSuccess is not recomputed.
	 */
	fun fetchUserData() {
		viewModelScope.launch {
			mutableState.update {
				it.copy(
					customerDataServiceState = ServiceState.Loading,
				)
			}
			customerRepository.getCustomer(account.accountId, account.idType)
				.onSuccess { customer ->
					mutableState.update {
						it.copy(
							customerDataServiceState = ServiceState.Success(customer),
						)
					}
				}.onFailure { error ->
					mutableState.update {
						it.copy(
							customerDataServiceState = ServiceState.Error(error),
							customerDataErrorSheetState = SheetState.Shown,
						)
					}
				}
		}
	}

	/**
	 * Retries only the alerts half. A failure shows no sheet and leaves isSuccess untouched.
	 */
	fun getAlerts() {
		viewModelScope.launch {
			mutableState.update {
				it.copy(
					alertPreferenceServiceState = ServiceState.Loading,
				)
			}
			alertsRepository.getAlerts(account.accountId, account.idType)
				.onSuccess { alerts ->
					mutableState.update {
						it.copy(
							alertPreferenceServiceState = ServiceState.Success(alerts),
						)
					}
				}.onFailure { error ->
					mutableState.update {
						it.copy(
							alertPreferenceServiceState = ServiceState.Error(error),
						)
					}
				}
		}
	}

	/**
	 * Every derived property returns null or the Off label unless the matching service state is
	 * Success, so Loading, Error and NotStarted all look the same to these getters.
	 */
	data class NotificationState(
		val pushNotificationPermissionSheetState: PushNotificationPermissionSheetState = PushNotificationPermissionSheetState.Hidden,
		val customerDataServiceState: ServiceState<Customer> = ServiceState.NotStarted,
		val alertPreferenceServiceState: ServiceState<List<Alert>> = ServiceState.NotStarted,
		val customerDataErrorSheetState: SheetState = SheetState.Hidden,
		val isSuccess: Boolean = true,
		val account: Account,
	) {
		private val phoneNumbers: List<TelephoneNumber>?
			get() = (customerDataServiceState as? ServiceState.Success<Customer>)?.data?.telephones

		private val successCustomer
			get() = (customerDataServiceState as? ServiceState.Success<Customer>)?.data
		private val successAlerts
			get() = (alertPreferenceServiceState as? ServiceState.Success<List<Alert>>)?.data

		val customerEmail: String? get() = successCustomer?.email

		/**
		 * find returns the first number of this type, so any further BUSINESS entries are ignored.
		 */
		val business: TelephoneNumber?
			get() = phoneNumbers?.find { it.type == TelephoneNumber.ContactType.BUSINESS }

		val businessPhoneNumber: String?
			get() = business?.number

		val mobile: TelephoneNumber?
			get() = phoneNumbers?.find { it.type == TelephoneNumber.ContactType.MOBILE }

		val mobilePhoneNumber: String?
			get() = mobile?.number
		val home: TelephoneNumber?
			get() = phoneNumbers?.find { it.type == TelephoneNumber.ContactType.HOME }

		val homePhoneNumber: String?
			get() = home?.number

		/**
		 * Matched by exact id string. An absent alert gives null.
		 */
		val paymentReminder
			get() = successAlerts?.find { it.id == "PAYMENT_REMINDER" }
		val paymentPosted
			get() = successAlerts?.find { it.id == "PAYMENT_POSTED" }

		/**
		 * Anything other than enrolled == true, including a missing alert or alerts that have not
		 * loaded, maps to the Off label.
		 */
		@get:StringRes
		val paymentReminderSetting: Int
			get() =
				if (paymentReminder?.enrolled == true) {
					R.string.on
				} else {
					R.string.off
				}

		@get:StringRes
		val paymentPostedSetting: Int
			get() =
				if (paymentPosted?.enrolled == true) {
					R.string.on
				} else {
					R.string.off
				}

		/**
		 * True while either half is Loading. For example, during fetchUserData the alerts can
		 * already be Success and this is still true.
		 */
		val isLoading
			get() = customerDataServiceState is ServiceState.Loading ||
				alertPreferenceServiceState is ServiceState.Loading
	}

	/**
	 * Used for the customer-data error sheet. The push-permission sheet uses its own
	 * PushNotificationPermissionSheetState type.
	 */
	sealed class SheetState {
		data object Shown : SheetState()
		data object Hidden : SheetState()

		companion object
	}
}
