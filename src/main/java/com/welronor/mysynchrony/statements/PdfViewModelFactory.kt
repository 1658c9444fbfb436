/*
 * Builds PdfLoaderViewModel from the account, PDF type, file, repository and resource provider it
 * holds. create ignores modelClass and always returns that view model.
 */
package com.welronor.mysynchrony.statements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.welronor.mysynchrony.activity.StatementPdfType
import com.welronor.mysynchrony.data.StatementsRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.utils.ResourceProvider

import java.io.File

class PdfViewModelFactory(
    private val account: Account,
    private val pdfType: StatementPdfType,
    private val pdfFileDirectory: File,
    private val statementsRepository: StatementsRepository,
    private val resourceProvider: ResourceProvider,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only requests for PdfLoaderViewModel fit, because the cast is unchecked and any other
        // class would fail where the result is used.
        return PdfLoaderViewModel(
            pdfType = pdfType,
            resourceProvider = resourceProvider,
            statementsRepository = statementsRepository,
            account = account,
            pdfFile = pdfFileDirectory,
        ) as T
    }
}
