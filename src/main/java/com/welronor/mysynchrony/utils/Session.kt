/*
 * Holds the whole signed-in session as one immutable SessionState inside a StateFlow. Every
 * mutator replaces that value through copy, and observers collect publicState while the getters
 * read its current value. signIn stores the auth tokens and switches the SDK analytics to logged
 * in; signOut clears accounts, user and selection and switches them back. Account-level setters
 * look the account up by id and do nothing when it is absent. A login code attempt counter is kept
 * alongside: resetLoginCodeAttempts sets it, decrementLoginCodeAttempts lowers it, and
 * hasLoginCodeAttemptsLeft checks it.
 */
package com.welronor.mysynchrony.utils

import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.Auth
import com.welronor.mysynchrony.domain.AutoPay
import com.welronor.mysynchrony.domain.CardActivationModel
import com.welronor.mysynchrony.domain.LoginType
import com.welronor.mysynchrony.domain.User
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.models.common.AccountDetails

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class Session(initialState: SessionState = SessionState()) {
    private val stateFlow = MutableStateFlow(initialState)

    /**
     * Read-only view, so state changes only go through the methods here.
     */
    val publicState: StateFlow<SessionState> = stateFlow.asStateFlow()

    fun startLoading() {
        stateFlow.update { currentState -> currentState.copy(loading = true) }
    }

    /**
     * Has an effect only while the marketplace tile is shown; otherwise the window flag keeps its
     * current value.
     */
    fun setVisible(visible: Boolean) {
        if (stateFlow.value.showMarketplaceTile) {
            stateFlow.update { currentState ->
                currentState.copy(showMarketplaceTileWindow = visible)
            }
        }
    }

    fun addAccount(account: Account) {
        selectAccount(account)
        // Inserts the account under its id, or replaces an existing one, and clears the busy flag
        // in the same update.
        stateFlow.update { oldState ->
            val accounts = oldState.accounts.toMutableMap()
            accounts[account.accountId] = account
            oldState.copy(accounts = accounts.toMap(), busy = false)
        }
    }

    fun setBusy(value: Boolean) {
        stateFlow.update { currentState ->
            currentState.copy(busy = value)
        }
    }

    /**
     * Does nothing for an unknown id; an account whose loan is null keeps a null loan, so the
     * nickname is not stored.
     */
    fun renameAccount(accountId: String, nickname: String) {
        publicState.value.accounts[accountId]?.let { account ->
            val updatedAccount = account.copy(
                loan = account.loan?.copy(
                    nickname = nickname
                )
            )
            val accounts = publicState.value.accounts.toMutableMap()
            accounts[accountId] = updatedAccount
            stateFlow.update { currentState ->
                currentState.copy(accounts = accounts)
            }
        }
    }

    fun markSessionExpired() {
        stateFlow.update { currentState ->
            currentState.copy(sessionExpired = true)
        }
    }

    /**
     * The session id goes both onto the state and into the Auth object, and the marketplace tile
     * is switched on.
     */
    fun signIn(
        accessToken: String,
        idToken: String?,
        clientId: String,
        sessionId: String,
        uniqueId: String?,
        uniqueIdType: String?,
        loginType: LoginType
    ) {
        // the SDK's analytics send to the post-login log from here on, until sign-out
        AnalyticLogger.setIsUserLoggedIn(true)
        stateFlow.update { currentState ->
            currentState.copy(
                clientId = clientId,
                sessionId = sessionId,
                authState = AuthState.Authenticated(auth = Auth(
                    accessToken,
                    idToken,
                    sessionId,
                    uniqueId,
                    uniqueIdType,
                    loginType
                )),
                showMarketplaceTile = true,
            )
        }
    }

    /**
     * Only zeroes the login code attempt count, which makes hasLoginCodeAttemptsLeft false; every
     * other field is kept.
     */
    fun reset() {
        stateFlow.update { currentState ->
            currentState.copy(
                loginCodeAttemptsLeft = 0,
            )
        }
    }

    fun getAccounts(): List<Account> {
        return stateFlow.value.accounts.values.toList()
    }

    fun isAuthenticated(): Boolean {
        return stateFlow.value.authState is AuthState.Authenticated
    }

    fun getSessionId(): String {
        return stateFlow.value.sessionId
    }

    fun hasLoginCodeAttemptsLeft(): Boolean {
        return stateFlow.value.loginCodeAttemptsLeft > 0
    }

    /**
     * Null when nothing is selected or when the selected id is no longer in the account map.
     */
    fun getSelectedAccount(): Account? {
        return stateFlow.value.selectedAccountId?.let { accountId ->
            stateFlow.value.accounts[accountId]
        }
    }

    fun isActive(): Boolean {
        return stateFlow.value.showMarketplaceTile
    }

    fun hasUser(): Boolean {
        return stateFlow.value.user != null
    }

    fun hasMultipleAccounts(): Boolean {
        return stateFlow.value.accounts.size > 1
    }

    /**
     * Null when no client id is set; otherwise true only for the exact value "paysol".
     */
    fun isPaySolUser(): Boolean? {
        return stateFlow.value.clientId?.let {
            it == "paysol"
        }
    }

    /**
     * Keeps the current selection when it is still in the new list, and otherwise falls back to
     * the first account. For example, with B selected, a new list [A, B] keeps B and a new list
     * [A, C] selects A. An empty list clears the selection.
     */
    fun setAccounts(accounts: List<Account>) {
        val selectedAccountId = if (accounts.isEmpty()) {
            null
        } else {
            val selectedAccount = accounts.firstOrNull { account ->
                account.accountId == stateFlow.value.selectedAccountId
            }
            if (selectedAccount != null) {
                stateFlow.value.selectedAccountId
            } else {
                accounts[0].accountId
            }
        }
        stateFlow.update { currentState ->
            currentState.copy(
                accounts = accounts.associateBy { it.accountId },
                accountsLoadedAtLeastOnce = true,
                selectedAccountId = selectedAccountId
            )
        }
    }

    /**
     * Replaces the whole user with one built from the username alone, so first and last names
     * copied in by selectAccount are not carried over.
     */
    fun setUsername(username: String) {
        stateFlow.update { currentState ->
            currentState.copy(user = User(userName = username), showMarketplaceTile = true,)
        }
    }

    fun decrementLoginCodeAttempts() {
        // There is no lower bound: decrementing at 0 gives -1, and hasLoginCodeAttemptsLeft stays false.
        stateFlow.update { currentState ->
            currentState.copy(loginCodeAttemptsLeft = stateFlow.value.loginCodeAttemptsLeft - 1)
        }
    }

    fun resetLoginCodeAttempts() {
        // hasLoginCodeAttemptsLeft stays true until two decrements have run. reset() sets the count to 0
        // instead.
        stateFlow.update { currentState ->
            currentState.copy(loginCodeAttemptsLeft = 2)
        }
    }

    /**
     * Client id, session id, the login code count and the flags set elsewhere are left as they
     * were; the marketplace window flag is set back to true.
     */
    fun signOut() {
        AnalyticLogger.setIsUserLoggedIn(false)
        stateFlow.update { currentState ->
            currentState.copy(
                accounts = emptyMap(),
                authState = AuthState.Unauthenticated,
                accountsLoadedAtLeastOnce = false,
                selectedAccountId = null,
                user = null,
                showMarketplaceTile = false,
                showMarketplaceTileWindow = true
            )
        }
    }

    fun replaceState(state: SessionState) {
        stateFlow.update { state }
    }

    /**
     * require throws IllegalArgumentException unless the account's id is already a key in the map.
     * The id is passed to the SDK analytics as the account alias. The account's names are copied
     * into the user only when a user exists.
     */
    fun selectAccount(account: Account) {
        require(stateFlow.value.accounts.containsKey(account.accountId))

        val accountDetails = AccountDetails().apply {
            setAccountAlias(account.accountId)
        }
        AnalyticLogger.setAccount(accountDetails)
        stateFlow.update { currentState ->
            currentState.copy(selectedAccountId = account.accountId, user = currentState.user?.copy(
                firstName = account.firstName,
                lastName = account.lastName
            ))
        }
    }

    /**
     * Also raises accountUpdated, which setCardActivation and renameAccount don't touch; an
     * unknown id changes nothing.
     */
    fun setAutoPay(accountId: String, atpay: AutoPay) {
        publicState.value.accounts[accountId]?.let { account ->
            val updatedAccount = account.copy(autoPay = atpay)
            val accounts = publicState.value.accounts.toMutableMap()
            accounts[accountId] = updatedAccount
            stateFlow.update { currentState ->
                currentState.copy(accounts = accounts, accountUpdated = true)
            }
        }
    }

    fun setLoginFlag(value: Boolean) {
        stateFlow.update { currentState ->
            currentState.copy(loginAddVariance = value)
        }
    }

    /**
     * An unknown id leaves the state unchanged.
     */
    fun setCardActivation(accountId: String, cardActivationModel: CardActivationModel) {
        publicState.value.accounts[accountId]?.let { account ->
            val updatedAccount = account.copy(cardActivationModel = cardActivationModel)
            val accounts = publicState.value.accounts.toMutableMap()
            accounts[accountId] = updatedAccount
            stateFlow.update { currentState ->
                currentState.copy(accounts = accounts)
            }
        }
    }

    fun setRefreshFlag(value: Boolean) {
        stateFlow.update { currentState ->
            currentState.copy(isRefreshingAccount = value)
        }
    }

    fun setTimestamp(timestamp: Long) {
        stateFlow.update { currentState ->
            currentState.copy(lastSavedTimestamp = timestamp)
        }
    }
}
