/*
 * Manages how each of the selected customer's accounts receives statements: paper, electronic, or
 * both. Construction fills a single `MutableStateFlow` of `UiState` in two parts: it fetches
 * disclosure text (with built-in string fallbacks) and loads per-account settings. User actions
 * (toggling, tooltips, checkbox, email-required clicks) replace immutable `UiState` copies,
 * swapping the affected `Setting` by account id. `submitSettings` sends every changed setting to
 * `StatementsRepository` concurrently. It then sorts the results into blocked,
 * undeliverable-email, failed and successful groups, which decide the final `settingsUpdateState`.
 * Most actions read `UiState.settings`, which throws until settings are `Initialized`, so settings
 * must finish loading before those actions are called.
 */
package com.welronor.mysynchrony.statements.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.data.AccountRepository
import com.welronor.mysynchrony.data.ChangedSetting
import com.welronor.mysynchrony.data.CustomerRepository
import com.welronor.mysynchrony.data.EnrollmentStatus
import com.welronor.mysynchrony.data.SettingUpdateResult
import com.welronor.mysynchrony.data.StatementsRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.EStatementEnrollment
import com.welronor.mysynchrony.domain.isNotElectronic
import com.welronor.mysynchrony.domain.isNotPaper
import com.welronor.mysynchrony.mfe.MfePage
import com.welronor.mysynchrony.mfe.MfeUrlBuilder
import com.welronor.mysynchrony.statements.ManageStatementsDisclosure
import com.welronor.mysynchrony.utils.AuthState
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.VisibilityState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The constructor throws if the session has no selected account, since `account` is read during
 * construction; `featureStore` is only handed to `UiState`.
 */
class ManageStatementsViewModel @Inject constructor(
    internal val statementsRepository: StatementsRepository,
    internal val customerRepository: CustomerRepository,
    internal val accountRepository: AccountRepository,
    internal val session: Session,
    internal val resourceProvider: ResourceProvider,
    private val mfeUrlBuilder: MfeUrlBuilder,
    featureStore: FeatureStore
) : ViewModel() {

    /**
     * An immutable snapshot of the screen; every change goes through `copy` inside
     * `_state.update`, and the private `featureStore` is carried along in each copy.
     */
    data class UiState(
        val electronicCommsCbChecked: Boolean = false,
        val settingsUpdateState: ServiceState<Map<Account.StatementEnrollmentType, List<Account>>> = ServiceState.NotStarted,
        val disclosureState: DisclosureState = DisclosureState.Loading,
        val settingsState: SettingsState = SettingsState.Initializing,
        val paperFeeDisclosureState: VisibilityState<String> = VisibilityState.Hidden,
        val scrollToSettingIndex: Int? = null,
        val emailRequiredClickedAccountId: String? = null,
        private val featureStore: FeatureStore
    ) {

        /**
         * `Initializing` covers the load started by `initSettings`, `Initialized` holds the loaded
         * list, and `Error` is set when loading throws.
         */
        sealed interface SettingsState {
            object Initializing : SettingsState
            data class Initialized(val settings: List<Setting>) : SettingsState
            object Error : SettingsState
        }

        /**
         * `Loaded` may hold either repository text merged with defaults or the default strings
         * alone.
         */
        sealed class DisclosureState {
            object Loading : DisclosureState()
            data class Loaded(val disclosure: ManageStatementsDisclosure) : DisclosureState()
        }

        /**
         * Throws `IllegalStateException` unless settings are `Initialized`, so `canSubmit`,
         * `hasPendingEmailNotification` and every action that edits settings also throw before
         * loading finishes.
         */
        val settings: List<Setting>
            get() = (settingsState as? SettingsState.Initialized)?.settings
                ?: error("Settings not initialized")

        /**
         * True when any modifiable setting moves from a non-electronic type to plain `ELECTRONIC`,
         * which is when the email-communications checkbox becomes required.
         */
        fun hasPendingEmailNotification(): Boolean =
            settings.any { it is ModifiableSetting && it.isSwitchingToElectronic() }

        /**
         * Any one of the three pending states counts as loading.
         */
        fun isLoading() =
            settingsUpdateState is ServiceState.Loading || disclosureState is DisclosureState.Loading || settingsState is SettingsState.Initializing

        /**
         * Needs at least one changed setting that is not flagged by `needsUpdate`, plus the
         * checkbox when an electronic switch is pending. Example: PAPER changed to ELECTRONIC with
         * the box unchecked gives false; checking it gives true.
         */
        fun canSubmit(): Boolean =
            settings
                .filterIsInstance<ModifiableSetting>()
                .any { it.hasEnrollmentChanged() && !it.needsUpdate() } && (!hasPendingEmailNotification() || electronicCommsCbChecked)

        /**
         * Reads the feature flag on every call rather than caching it in the state.
         */
        fun isManageProfileEnabled(): Boolean {
            return featureStore.isFeatureEnabled(Feature.UNIVERSAL_SIGN_IN_PAPERLESS_STATEMENT_MANAGE_PROFILE)
        }

        /**
         * Shared view of one account's delivery row; the two subclasses split editable rows from
         * rows shown read-only.
         */
        sealed class Setting {
            abstract val resourceProvider: ResourceProvider
            abstract val account: Account
            abstract fun isShowEmailNotification(): Boolean
            abstract fun isShowUndeliverableEmailBanner(): Boolean
            abstract fun isEnrollmentEligible(): Boolean
            /**
             * Produces e.g. "Card ****1234" from the product name and last four digits.
             */
            fun getAccountLabel() =
                "${account.productName} ****${account.last4}"

            /**
             * Appends an asterisk when the account can receive both paper and electronic
             * statements.
             */
            val displayLabel: String
                get() {
                    val displayString = resourceProvider.getString(R.string.statement_send_deliver)
                    return if (isEnrollmentEligible()) {
                        "$displayString*"
                    } else {
                        displayString
                    }
                }

            companion object
        }

        /**
         * Default parameters chain: `oldEnrollmentType` comes from the enrollment, and
         * `paperSelected` starts true for any old type that is not `ELECTRONIC`. Later `copy`
         * calls override these fields directly.
         */
        data class ModifiableSetting(
            override val resourceProvider: ResourceProvider,
            override val account: Account,
            private val showEmailNotification: Boolean,
            private val showUndeliverableEmailBanner: Boolean,
            private val enrollment: EStatementEnrollment,
            val oldEnrollmentType: Account.StatementEnrollmentType = enrollment.enrollmentType,
            private val paperSelected: Boolean = oldEnrollmentType.isNotElectronic(),
            private val paperFeeApplicable: Boolean,
            private val showTooltip: Boolean = false,
            private val isBlocked: Boolean = false
        ) : Setting() {
            override fun isShowEmailNotification() = showEmailNotification
            override fun isShowUndeliverableEmailBanner() = showUndeliverableEmailBanner
            override fun isEnrollmentEligible() = enrollmentActive
            /**
             * Declared in the body, so it is not part of `equals` or `copy`; each copy recomputes
             * it from `enrollment`.
             */
            private val enrollmentActive: Boolean = enrollment.isElectronicAndPaperEnabled()

            /**
             * Compares the loaded (or reset) type with the type implied by the current toggle.
             */
            fun hasEnrollmentChanged() =
                oldEnrollmentType != newEnrollmentType

            /**
             * Example: with `paperSelected` true and eligible, the result is
             * `ELECTRONIC_AND_PAPER`; with it true and not eligible, `PAPER`; with it false,
             * always `ELECTRONIC`.
             */
            val newEnrollmentType: Account.StatementEnrollmentType
                get() = when {
                    paperSelected && isEnrollmentEligible() -> Account.StatementEnrollmentType.ELECTRONIC_AND_PAPER
                    paperSelected -> Account.StatementEnrollmentType.PAPER
                    else -> Account.StatementEnrollmentType.ELECTRONIC
                }

            /**
             * True for a blocked setting whose selection differs from the stored type, or for an
             * undeliverable-email setting with no pending change; `canSubmit` ignores such
             * settings.
             */
            fun needsUpdate() =
                (isBlocked && !isBlockedWithSameType()) || (isShowUndeliverableEmailBanner() && !hasEnrollmentChanged())

            fun isPaperSelected() = paperSelected

            /**
             * Only a change ending in plain `ELECTRONIC` counts; switching to
             * `ELECTRONIC_AND_PAPER` does not.
             */
            fun isSwitchingToElectronic() =
                hasEnrollmentChanged() && newEnrollmentType == Account.StatementEnrollmentType.ELECTRONIC

            /**
             * The fee applies only while paper is selected and the account has the fee flag.
             */
            fun isPaperFeeApplied() = paperFeeApplicable && paperSelected

            /**
             * The leading `isBlocked` check makes this false for any unblocked setting.
             */
            internal fun isBlockedWithSameType() =
                isBlocked && oldEnrollmentType == newEnrollmentType

            fun isBlockedFlag() = isBlocked

            companion object
        }

        /**
         * Read-only row built from an `EnrollmentStatus`; it is not a data class, so it has no
         * `copy` and is only ever replaced whole.
         */
        class UnmodifiableSetting(
            override val resourceProvider: ResourceProvider,
            override val account: Account,
            val enrollmentStatus: EnrollmentStatus,
            private val showEmailNotification: Boolean,
            private val showUndeliverableEmailBanner: Boolean
        ) : Setting() {
            /**
             * All three flags are false unless the status is `Eligible`, and they are fixed at
             * construction.
             */
            val enrollmentEligible =
                enrollmentStatus is EnrollmentStatus.Eligible &&
                    enrollmentStatus.enrollment.isElectronicAndPaperEnabled()
            /**
             * Paper is allowed for any current type other than `ELECTRONIC`.
             */
            val paperAllowed =
                enrollmentStatus is EnrollmentStatus.Eligible &&
                    enrollmentStatus.enrollment.enrollmentType.isNotElectronic()
            /**
             * Electronic is allowed for any current type other than `PAPER`.
             */
            val electronicAllowed =
                enrollmentStatus is EnrollmentStatus.Eligible &&
                    enrollmentStatus.enrollment.enrollmentType.isNotPaper()
            override fun isShowEmailNotification() = showEmailNotification
            override fun isShowUndeliverableEmailBanner() = showUndeliverableEmailBanner
            override fun isEnrollmentEligible() = enrollmentEligible
            fun isPaperAllowed() = paperAllowed
            fun isElectronicAllowed() = electronicAllowed

            companion object
        }
    }

    /**
     * The state starts with all defaults: disclosure `Loading` and settings `Initializing`.
     */
    internal val _state = MutableStateFlow(UiState(featureStore = featureStore))
    val state: StateFlow<UiState> = _state.asStateFlow()
    internal val account = session.getSelectedAccount() ?: error("Required value was null.")

    /**
     * Default disclosure strings are resolved once at construction and serve as fallbacks for
     * blank or failed repository text.
     */
    private val defaultDisclosureTitle =
        resourceProvider.getString(R.string.manage_statement_disclosure_title)
    private val defaultDisclosureSubtitle =
        resourceProvider.getString(R.string.manage_statement_disclosure_summary)
    private val defaultDisclosureBody =
        resourceProvider.getString(R.string.initiate_statements_disclosure_body)
    private val defaultPaperFeeText =
        resourceProvider.getString(R.string.ua_estatement_manage_paperfee_disclosure)
    private val defaultElectronicText =
        resourceProvider.getString(R.string.ua_estatement_manage_paperfee_disclosure_long)
    private val defaultPaperText =
        resourceProvider.getString(R.string.ua_estatement_manage_paperfee_disclosure_short)
    private val defaultEnrollmentText =
        resourceProvider.getString(R.string.ua_estatement_enrollment_disclosure_long)
    private val defaultDisclosureLink =
        resourceProvider.getString(R.string.estatement_initiate_term_link)

    /**
     * Both calls set their loading states synchronously, then continue in `viewModelScope`, so the
     * first emitted state is already loading.
     */
    init {
        fetchDisclosure()
        initSettings()
    }

    /**
     * Fills every disclosure field with the defaults, without the newline conversion that
     * `applyDisclosure` performs.
     */
    private fun useDefaultDisclosure() {
        _state.update {
            it.copy(
                disclosureState = UiState.DisclosureState.Loaded(
                    ManageStatementsDisclosure(
                        defaultDisclosureTitle,
                        defaultDisclosureSubtitle,
                        defaultDisclosureBody,
                        defaultDisclosureLink,
                        defaultPaperFeeText,
                        defaultElectronicText,
                        defaultPaperText,
                        defaultEnrollmentText
                    )
                )
            )
        }
    }

    /**
     * Runs as an `async` child of the caller's scope, so `submitSettings` can start all updates
     * before awaiting any of them.
     */
    private fun CoroutineScope.startSettingUpdateAsync(setting: UiState.ModifiableSetting): Deferred<SettingUpdateResult> =
        async {
            statementsRepository.updateStatementEnrollment(setting.account, setting.newEnrollmentType)
        }

    /**
     * Rebuilds the list from the caller's `settings`, swapping only the entry whose account id
     * matches; if none matches, the list is kept as is but still marked `Initialized`.
     */
    private fun replaceSettingsInState(
        settings: List<UiState.Setting>,
        accountId: String,
        newSetting: UiState.Setting
    ) {
        _state.update { state ->
            state.copy(
                settingsState = UiState.SettingsState.Initialized(
                    settings.map {
                        if (accountId == it.account.accountId) newSetting else it
                    }
                )
            )
        }
    }

    /**
     * Each blank field falls back to a default. `enrollmentAgreement` is kept only when it starts
     * with the chosen e-consent link; otherwise the default body is used. Example: a blank link
     * selects the default link as the required prefix.
     */
    private fun applyDisclosure(disclosure: ManageStatementsDisclosure) {
        _state.update {
            // Header and the four fee and enrollment texts get line-break conversion; enrollment
            // language and agreement are stored as received.
            val headerContent = convertNewlinesToBreaks(disclosure.headerContent.ifBlank { defaultDisclosureTitle })
            val enrollmentLanguage = disclosure.enrollmentLanguage.ifBlank { defaultDisclosureSubtitle }
            val eConsentPrefixLink = disclosure.eConsentLink.ifBlank { defaultDisclosureLink }
            val enrollmentAgreement = if (disclosure.enrollmentAgreement.isNotBlank()
                && disclosure.enrollmentAgreement.startsWith(eConsentPrefixLink)
            ) {
                disclosure.enrollmentAgreement
            } else {
                defaultDisclosureBody
            }
            val paperFeeDisclosureShort = convertNewlinesToBreaks(disclosure.paperFeeDisclosureShort.ifBlank { defaultPaperText })
            val paperAndPaperlessDisclosure = convertNewlinesToBreaks(disclosure.paperAndPaperlessDisclosure.ifBlank { defaultPaperFeeText })
            val paperOrPaperlessDisclosure = convertNewlinesToBreaks(disclosure.paperOrPaperlessDisclosure.ifBlank { defaultElectronicText })
            val readFullDisclosure = convertNewlinesToBreaks(disclosure.readFullDisclosure.ifBlank { defaultEnrollmentText })

            val disclosureWithFallbacks = ManageStatementsDisclosure(
                headerContent = headerContent,
                enrollmentLanguage = enrollmentLanguage,
                eConsentLink = eConsentPrefixLink,
                enrollmentAgreement = enrollmentAgreement,
                paperFeeDisclosureShort = paperFeeDisclosureShort,
                paperAndPaperlessDisclosure = paperAndPaperlessDisclosure,
                paperOrPaperlessDisclosure = paperOrPaperlessDisclosure,
                readFullDisclosure = readFullDisclosure
            )
            it.copy(
                disclosureState = UiState.DisclosureState.Loaded(disclosureWithFallbacks)
            )
        }
    }

    /**
     * Records the account's new statement enrollment type in the [statementsRepository].
     */
    private fun publishChangedSetting(result: SettingUpdateResult.Success) {
        // Stores only the account id and its new type; called only for successful updates.
        statementsRepository.recordChangedSetting(ChangedSetting(
            accountId = result.account.accountId,
            newSetting = result.enrollmentType
        ))
    }

    /**
     * Delegates to `MfeUrlBuilder` for the edit-profile page scoped to the given account.
     */
    fun getEditProfileUrl(accountId: String): String {
        return mfeUrlBuilder.buildUrl(MfePage.EDIT_PROFILE_WITH_ACCOUNT, accountId)
    }

    private fun fetchDisclosure() {
        _state.update { it.copy(disclosureState = UiState.DisclosureState.Loading) }

        viewModelScope.launch {
            // Only an authenticated session supplies the session id and login type the repository
            // call needs.
            val auth = (session.publicState.value.authState as? AuthState.Authenticated)?.auth

            /**
             * Fallback to Default Disclosure Text with [null] auth
             * The Default Disclosure text is set in top of the ViewModel as following:
             * defaultDisclosureTitle
             * defaultDisclosureSubtitle
             * defaultDisclosureBody
             * defaultPaperFeeText
             * defaultElectronicText
             * defaultPaperText
             * defaultEnrollmentText
             * defaultDisclosureLink
             **/
            if (auth == null) {
                useDefaultDisclosure()
                return@launch
            }

            // On success the raw disclosure is emitted first and then replaced by the version with
            // fallbacks, so collectors may briefly see unconverted text.
            statementsRepository.fetchManageStatementsDisclosure(auth.sessionId, auth.loginType.value)
                .onSuccess { disclosure ->
                    _state.update { it.copy(disclosureState = UiState.DisclosureState.Loaded(disclosure)) }
                    applyDisclosure(disclosure)
                }.onFailure {
                    useDefaultDisclosure()
                }
        }
    }

    private fun convertNewlinesToBreaks(text: String): String {
        // Replaces the two-character sequence backslash followed by n, not a real newline.
        // Example: "a\nb" as literal text becomes "a<br>b".
        return text.replace("\\n", "<br>")
    }

    fun setTooltipVisible(setting: UiState.ModifiableSetting, isVisible: Boolean) {
        // Throws if settings are not yet initialized, through `settings`.
        replaceSettingsInState(
            _state.value.settings, setting.account.accountId, setting.copy(showTooltip = isVisible)
        )
    }

    fun clearEmailRequiredClick() {
        _state.update { it.copy(emailRequiredClickedAccountId = null) }
    }

    fun initSettings() {
        // Before the list is reset, remembers the emails of accounts that were showing the
        // undeliverable banner, keyed by account id, and passes them to `loadSettings`.
        val previousUndeliverableEmails = when (val state = _state.value.settingsState) {
            is UiState.SettingsState.Initialized ->
                state.settings
                    .filter { it.isShowUndeliverableEmailBanner() }
                    .associate { it.account.accountId to it.account.email }
            else -> emptyMap()
        }

        _state.update {
            it.copy(settingsState = UiState.SettingsState.Initializing)
        }

        viewModelScope.launch {
            try {
                // Inside `supervisorScope`, a failing child does not cancel its siblings; any
                // exception that still escapes sets the settings state to `Error`.
                supervisorScope {
                    loadSettings(this, previousUndeliverableEmails)
                }
            } catch (e: Exception) {
                _state.update { state -> state.copy(settingsState = UiState.SettingsState.Error) }
            }
        }
    }

    fun setElectronicCommsChecked(isChecked: Boolean) {
        _state.update { state ->
            state.copy(electronicCommsCbChecked = isChecked)
        }
    }

    fun setEmailRequiredClickedAccountId(accountId: String?) {
        // A null id is ignored; only `clearEmailRequiredClick` resets the field.
        accountId?.let { id ->
            _state.update { it.copy(emailRequiredClickedAccountId = id) }
        }
    }

    fun resetSettingsUpdateState() {
        _state.update { state ->
            state.copy(settingsUpdateState = ServiceState.NotStarted)
        }
    }

    fun hidePaperFeeDisclosure() {
        _state.update {
            it.copy(paperFeeDisclosureState = VisibilityState.Hidden)
        }
    }

    fun showPaperFeeDisclosure(setting: UiState.ModifiableSetting) {
        // Throws `IllegalStateException` if called while the disclosure is still loading.
        val loaded = _state.value.disclosureState as? UiState.DisclosureState.Loaded
        check(loaded != null)
        // Eligible accounts get the paper-and-paperless text; others get the paper-or-paperless
        // text.
        val disclosureText = if (setting.isEnrollmentEligible()) {
            loaded.disclosure.paperAndPaperlessDisclosure
        } else {
            loaded.disclosure.paperOrPaperlessDisclosure
        }
        _state.update { it.copy(paperFeeDisclosureState = VisibilityState.Shown(disclosureText)) }
    }

    fun clearScrollToSettingIndex() {
        _state.update { state ->
            state.copy(scrollToSettingIndex = null)
        }
    }

    fun toggleSetting(setting: UiState.ModifiableSetting) {
        // Flipping `paperSelected` changes `newEnrollmentType`. Example: old `PAPER`, not
        // eligible, toggled off gives `ELECTRONIC`, so `hasEnrollmentChanged` becomes true.
        setting.copy(paperSelected = !setting.isPaperSelected()).let { updatedSetting ->
            _state.update { state ->
                val updatedSettings = state.settings.map {
                    // Settings are matched by account id, so a stale `setting` argument still
                    // replaces the current entry.
                    if (it.account.accountId == setting.account.accountId) {
                        updatedSetting
                    } else {
                        it
                    }
                }
                state.copy(
                    settingsState = UiState.SettingsState.Initialized(
                        settings = updatedSettings
                    )
                )
            }
        }
    }

    fun submitSettings() {
        // Loading is set before the clearing below, so the UI shows progress at once.
        _state.update { it.copy(settingsUpdateState = ServiceState.Loading) }

        /**
         * Clear any previous blocking error state before starting new requests.
         * This ensures that old error states don't interfere with new requests.
         */
        val blockedSettings = _state.value.settings
            .filterIsInstance<UiState.ModifiableSetting>()
            .filter { it.isBlockedFlag() || it.hasEnrollmentChanged() && it.isShowUndeliverableEmailBanner() }

        // Each replacement reads the latest `_state.value.settings`, so earlier replacements in
        // this loop are kept. In the filter above, `&&` binds before `||`.
        blockedSettings.forEach {
            replaceSettingsInState(
                _state.value.settings, it.account.accountId, it.copy(isBlocked = false, showUndeliverableEmailBanner = false)
            )
        }

        viewModelScope.launch {
            // Read after the clearing above, so resubmitted settings go out with blocked and
            // banner flags already reset.
            val settingsToUpdate = _state.value.settings
                .filterIsInstance<UiState.ModifiableSetting>()
                .filter { it.hasEnrollmentChanged() }

            // All requests run concurrently; `awaitAll` returns results in request order once
            // every one completes.
            val updateResults = settingsToUpdate.map { setting ->
                startSettingUpdateAsync(setting)
            }
                .awaitAll()

            // Results are split by type; a result of any other type falls into none of these
            // groups.
            val successfulUpdates = updateResults.filterIsInstance<SettingUpdateResult.Success>()
            val failedUpdates = updateResults.filterIsInstance<SettingUpdateResult.Error>()
            val blockingErrors = updateResults.filterIsInstance<SettingUpdateResult.OneDayBlockError>()
            val undeliverableErrors = updateResults.filterIsInstance<SettingUpdateResult.UndeliverableEmailError>()

            if (blockingErrors.isNotEmpty()) {
                // Marks each blocked account and shows its tooltip. `first` throws if the account
                // is no longer in the list, and the cast assumes the row is modifiable.
                blockingErrors.forEach { error ->
                    val updatedSetting = _state.value.settings
                        .first { it.account.accountId == error.account.accountId } as UiState.ModifiableSetting
                    replaceSettingsInState(
                        _state.value.settings,
                        error.account.accountId,
                        updatedSetting.copy(showTooltip = true, isBlocked = true)
                    )
                }
            }
            if (undeliverableErrors.isNotEmpty()) {
                // Sets `oldEnrollmentType` to the attempted type, so `hasEnrollmentChanged` turns
                // false and `needsUpdate` turns true until the email issue is handled.
                undeliverableErrors.forEach { error ->
                    val updatedSetting = _state.value.settings
                        .first { it.account.accountId == error.account.accountId } as UiState.ModifiableSetting
                    replaceSettingsInState(
                        _state.value.settings,
                        error.account.accountId,
                        updatedSetting.copy(showUndeliverableEmailBanner = true, oldEnrollmentType = updatedSetting.newEnrollmentType)
                    )
                }
            }

            /**
             * If there are blocked accounts or undeliverable emails, the user has to correct them,
             * so reset the state to NotStarted and scroll to the first such setting.
             * If only failures came back, set the state to Error; otherwise set it to Success
             * with the updated accounts grouped by enrollment type.
             */
            when {
                blockingErrors.isNotEmpty() || undeliverableErrors.isNotEmpty() ->
                    _state.update {
                        // The index is taken over the full list, unmodifiable rows included, and
                        // is -1 if no row carries either flag.
                        val block = it.settings.indexOfFirst { setting ->
                            setting is UiState.ModifiableSetting && (setting.isBlockedFlag() || setting.isShowUndeliverableEmailBanner())
                        }
                        it.copy(
                            settingsUpdateState = ServiceState.NotStarted,
                            scrollToSettingIndex = block
                        )
                    }

                // `Error` is set only when nothing succeeded. Example: two successes and one
                // failure still produce `Success` holding the two accounts.
                failedUpdates.isNotEmpty() && successfulUpdates.isEmpty() ->
                    _state.update { it.copy(settingsUpdateState = ServiceState.Error()) }

                else -> {
                    // Example: A to `PAPER`, B to `ELECTRONIC`, C to `PAPER` gives {`PAPER`: [A,
                    // C], `ELECTRONIC`: [B]}.
                    val updatedAccounts = successfulUpdates.groupBy(
                        keySelector = { it.enrollmentType },
                        valueTransform = { it.account }
                    )
                    _state.update { it.copy(settingsUpdateState = ServiceState.Success(updatedAccounts)) }
                }
            }

            // Runs after the state update in every branch, so successes are recorded even when
            // other accounts came back blocked or undeliverable.
            successfulUpdates.forEach { publishChangedSetting(it) }
        }
    }
}
