/*
 * Supplies TransactionDetailViewModelV2 to the Android ViewModelProvider. It holds the account,
 * the repositories, the session helpers and the one transaction the screen shows, and it passes
 * them straight into the constructor.
 */
package com.welronor.mysynchrony.activity.transactiondetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.data.OneRingPaymentRepository
import com.welronor.mysynchrony.data.TransactionRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.mfe.MfeUrlBuilder
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.Session

class TransactionDetailViewModelFactory(
    private val account: Account,
    private val paymentRepository: OneRingPaymentRepository,
    private val transactionsRepository: TransactionRepository,
    private val transaction: Transaction,
    private val featureStore: FeatureStore,
    private val session: Session,
    private val resourceProvider: ResourceProvider,
    private val mfeUrlBuilder: MfeUrlBuilder,
) : ViewModelProvider.Factory {

    /**
     * The result is always a TransactionDetailViewModelV2 whatever modelClass asks for, and the
     * unchecked cast to T assumes the caller asked for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TransactionDetailViewModelV2(
            account = account,
            paymentRepository = paymentRepository,
            transactionsRepository = transactionsRepository,
            session = session,
            resourceProvider = resourceProvider,
            mfeUrlBuilder = mfeUrlBuilder,
            transaction = transaction,
            featureStore = featureStore,
        ) as T
    }
}
