/*
 * Wires the view models for seven screens (support, connect-with-us, OTP initiate, enter code, SSN
 * auth, and the credit-limit-increase request and result) through Dagger. For each screen the
 * chain is: an initial state and a reducer feed a store, and the store feeds an MVVMViewModel made
 * by createViewModel. The login and credit-limit-increase stores also need a middleware array of
 * the matching state type, which Dagger must find as its own binding. The credit-limit-increase
 * states are seeded from a nullable Account the graph supplies.
 */
package com.welronor.mysynchrony.di

import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestReducer
import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestState
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultReducer
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultState
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.login.code.EnterCodeReducer
import com.welronor.mysynchrony.login.code.EnterCodeState
import com.welronor.mysynchrony.login.initiate.OtpInitiateReducer
import com.welronor.mysynchrony.login.initiate.OtpInitiateState
import com.welronor.mysynchrony.login.ssn.AuthSsnReducer
import com.welronor.mysynchrony.login.ssn.AuthSsnState
import com.welronor.mysynchrony.support.SupportReducer
import com.welronor.mysynchrony.support.SupportState
import com.welronor.mysynchrony.support.connect.ConnectWithUsReducer
import com.welronor.mysynchrony.support.connect.ConnectWithUsState
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Store
import com.welronor.synchronysdk.architecture.applyMiddleware
import com.welronor.synchronysdk.architecture.createStore
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import dagger.Module
import dagger.Provides

@Module
class ViewModelModule
{
    // This provider has no scope annotation, so Dagger builds a new default state on every
    // injection. The other state and store providers behave the same way.
    @Provides fun provideSupportState() = SupportState()
    // The reducer is referenced as a value, not called, so the provided instance is that object
    // itself.
    @Provides fun provideSupportReducer() = SupportReducer
    // This store is built with no middleware, so events go straight to the reducer function
    // returned by reducer().
    @Provides fun provideSupportStore(initialState: SupportState, reducer: SupportReducer) = createStore(initialState, reducer.reducer())
    // The view model receives the store unchanged, so it shares the store's state and dispatch.
    @Provides fun provideSupportViewModel(store: Store<SupportState>): MVVMViewModel<SupportState> = createViewModel(store)

    @Provides fun provideConnectWithUsState() = ConnectWithUsState()
    @Provides fun provideConnectWithUsReducer() = ConnectWithUsReducer
    @Provides fun provideConnectWithUsStore(initialState: ConnectWithUsState, reducer: ConnectWithUsReducer) = createStore(initialState, reducer.reducer())
    @Provides fun provideConnectWithUsViewModel(store: Store<ConnectWithUsState>): MVVMViewModel<ConnectWithUsState> = createViewModel(store)

    @Provides fun provideOtpInitiateState() = OtpInitiateState()
    @Provides fun provideOtpInitiateReducer() = OtpInitiateReducer
    // Each middleware gets a state getter, then the next dispatch function, and returns a new
    // dispatch function. The spread operator passes the injected array to applyMiddleware as
    // varargs. Reducers are reached differently across screens: a reducer property here,
    // reducer(), getReducer() and asReducer() elsewhere.
    @Provides fun provideOtpInitiateStore(initialState: OtpInitiateState, reducer: OtpInitiateReducer, middleware: Array<(() -> OtpInitiateState) -> ((Event) -> Event) -> (Event) -> Event>) = createStore(initialState, reducer.reducer, applyMiddleware(*middleware))
    @Provides fun provideOtpInitiateViewModel(store: Store<OtpInitiateState>): MVVMViewModel<OtpInitiateState> = createViewModel(store)

    @Provides fun provideEnterCodeState() = EnterCodeState()
    @Provides fun provideEnterCodeReducer() = EnterCodeReducer
    @Provides fun provideEnterCodeStore(initialState: EnterCodeState, reducer: EnterCodeReducer, middleware: Array<(() -> EnterCodeState) -> ((Event) -> Event) -> (Event) -> Event>) = createStore(initialState, reducer.reducer, applyMiddleware(*middleware))
    @Provides fun provideEnterCodeViewModel(store: Store<EnterCodeState>): MVVMViewModel<EnterCodeState> = createViewModel(store)

    @Provides fun provideAuthSsnState() = AuthSsnState()
    @Provides fun provideAuthSsnReducer() = AuthSsnReducer
    @Provides fun provideAuthSsnStore(initialState: AuthSsnState, reducer: AuthSsnReducer, middleware: Array<(() -> AuthSsnState) -> ((Event) -> Event) -> (Event) -> Event>) = createStore(initialState, reducer.getReducer(), applyMiddleware(*middleware))
    @Provides fun provideAuthSsnViewModel(store: Store<AuthSsnState>): MVVMViewModel<AuthSsnState> = createViewModel(store)

    // The account is force-unwrapped, so a null Account in the graph throws NullPointerException
    // when this state is requested. The three validation flags start as true, and the current
    // limit is kept in its string form.
    @Provides fun provideCliRequestState(account: Account?) = CliRequestState(
        cardArtUri = account!!.cardArtUri,
        programName = account.productName,
        last4Account = account.last4,
        currentLimit = account.creditLimit.toString(),
        isDesiredLimitNotEmpty = true,
        isDesiredLimitGreater = true,
        isAnnualNetIncomeValid = true)
    @Provides fun provideCliRequestReducer() = CliRequestReducer
    @Provides fun provideCliRequestStore(initialState: CliRequestState, reducer: CliRequestReducer, middleware: Array<(() -> CliRequestState) -> ((Event) -> Event) -> (Event) -> Event>) = createStore(initialState, reducer.asReducer(), applyMiddleware(*middleware))
    @Provides fun provideCliRequestViewModel(store: Store<CliRequestState>): MVVMViewModel<CliRequestState> = createViewModel(store)

    // This state also force-unwraps the account, but it copies only the card art, product name and
    // last four digits.
    @Provides fun provideCliResultState(account: Account?) = CliResultState(
        cardArtUri = account!!.cardArtUri,
        programName = account.productName,
        last4Account = account.last4
    )
    @Provides fun provideCliResultReducer() = CliResultReducer
    @Provides fun provideCliResultStore(initialState: CliResultState, reducer: CliResultReducer, middleware: Array<(() -> CliResultState) -> ((Event) -> Event) -> (Event) -> Event>) = createStore(initialState, reducer.reducer(), applyMiddleware(*middleware))
    @Provides fun provideCliResultViewModel(store: Store<CliResultState>): MVVMViewModel<CliResultState> = createViewModel(store)
}
