/*
 * Downloads a statement or insert PDF for one account, writes it to a given file and publishes
 * progress as a StateFlow of UiState. The title is set once at construction from the PDF type. The
 * download starts in init, so creating the view model is enough to begin loading. serviceState
 * goes from NotStarted to Loading and then to either Success with the file or Error with the
 * cause.
 */
package com.welronor.mysynchrony.statements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.StatementPdfType
import com.welronor.mysynchrony.data.StatementsRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.utils.isoToMonthDayYear
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PdfLoaderViewModel(
    pdfType: StatementPdfType,
    resourceProvider: ResourceProvider,
    private val pdfFile: File,
    private val account: Account,
    private val statementsRepository: StatementsRepository,
) : ViewModel() {
    /**
     * This is an immutable snapshot, and every change is made by copy, so collectors always
     * receive a whole state.
     */
    data class UiState(
        val serviceState: ServiceState<File> = ServiceState.NotStarted,
        val pdfTitle: String = "",
    )

    /**
     * A Statement title is its formatted date, a space and the statement label, while an Insert
     * uses only the e-bill reminder string.
     */
    private val _uiState =
        MutableStateFlow(
            UiState(
                pdfTitle =
                    when (pdfType) {
                        is StatementPdfType.Insert -> resourceProvider.getString(R.string.ebill_reminder)
                        is StatementPdfType.Statement ->
                            "${pdfType.date.isoToMonthDayYear()} " + resourceProvider.getString(R.string.statement_label)
                    },
            ),
        )
    val state: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Properties and init blocks run in declaration order, so this must stay below _uiState, which
     * fetchPdf updates.
     */
    init {
        fetchPdf(pdfType)
    }

    private fun fetchPdf(pdfType: StatementPdfType) {
        // Loading is set synchronously, so it is visible before the coroutine runs.
        _uiState.update { it.copy(serviceState = ServiceState.Loading) }
        // viewModelScope cancels the request when the view model is cleared.
        viewModelScope.launch {
            statementsRepository.downloadStatementPdf(account.accountId, account.idType, pdfType)
                .onSuccess { bytes ->
                    _uiState.update {
                        it.copy(
                            serviceState =
                                try {
                                    // A failed write becomes Error here instead of escaping the
                                    // coroutine.
                                    ServiceState.Success(savePdf(bytes, pdfFile))
                                } catch (e: Exception) {
                                    ServiceState.Error(e)
                                },
                        )
                    }
                }.onFailure { error ->
                    _uiState.update { it.copy(serviceState = ServiceState.Error(error)) }
                }
        }
    }

    private fun savePdf(
        bytes: ByteArray,
        pdfFile: File,
    ): File {
        // Replaces any existing contents of the file; a failed write throws to fetchPdf.
        pdfFile.writeBytes(bytes)
        return pdfFile
    }
}
