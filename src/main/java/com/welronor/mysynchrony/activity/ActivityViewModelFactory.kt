/*
 * Builds ActivityViewModel from values captured when the factory is constructed, passing them in
 * the order that the view model's constructor takes. create ignores modelClass and returns a new
 * ActivityViewModel cast to T.
 */
package com.welronor.mysynchrony.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.StatementsRepository
import com.welronor.mysynchrony.data.TransactionRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.mfe.MfeUrlBuilder
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.Session

/**
 * Holds per-screen values such as the tab position, both statement lists and the enrollment type
 * alongside shared services. Each model it creates receives these same instances.
 */
class ActivityViewModelFactory(
    private val initialTabPosition: Int,
    private val session: Session,
    private val transactionsRepository: TransactionRepository,
    private val statementsRepository: StatementsRepository,
    private val statements: List<Statement>?,
    private val filterTransactionsStatements: List<Statement>?,
    private val statementEnrollmentType: Account.StatementEnrollmentType,
    private val analyticsHelper: AnalyticsHelper,
    private val featureStore: FeatureStore,
    private val resourceProvider: ResourceProvider,
    private val mfeUrlBuilder: MfeUrlBuilder
) : ViewModelProvider.Factory {

    /**
     * ViewModelProvider calls this only when no model is stored yet under its key for the owner,
     * so these captured values apply to the first creation only.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ActivityViewModel(
            initialTabPosition,
            transactionsRepository,
            analyticsHelper,
            featureStore,
            session,
            statementsRepository,
            resourceProvider,
            mfeUrlBuilder,
            statements,
            filterTransactionsStatements,
            statementEnrollmentType
        ) as T
    }
}
