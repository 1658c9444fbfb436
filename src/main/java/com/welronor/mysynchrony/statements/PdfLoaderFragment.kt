/*
 * Shows a statement or insert PDF by reading a title and a PDF type from the fragment arguments,
 * building a PdfLoaderViewModel through PdfViewModelFactory, and rendering whatever state that
 * view model publishes. The view model starts the download itself, so the fragment only observes
 * the result. Loading shows the spinner, an error shows a dialog that pops the fragment, and
 * success passes the saved file to StatementActivity and removes this fragment. newInstance is the
 * way to build it, because onCreateView throws when the PDF type argument is absent.
 */
package com.welronor.mysynchrony.statements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider

import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.activity.StatementPdfType
import com.welronor.mysynchrony.data.StatementsRepository
import com.welronor.mysynchrony.ui.ErrorDialog
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState

import java.io.File

import javax.inject.Inject

internal class PdfLoaderFragment : ComposeFragment() {
    private lateinit var appBarTitle: String

    @Inject
    lateinit var statementsRepository: StatementsRepository

    @Inject
    lateinit var resourceProvider: ResourceProvider

    private lateinit var viewModel: PdfLoaderViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the @Inject fields, which onCreateView passes to the factory, so this must run
        // before the view is created.
        BaseApplication.getDaggerComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // A missing title gives an empty app bar title rather than a failure.
        appBarTitle = arguments?.getString(ARG_TITLE, "") ?: ""
        // error throws IllegalStateException, so a fragment created without newInstance fails here
        // instead of showing an empty screen.
        val pdfType = arguments?.getParcelable<StatementPdfType>(ARG_PDF_TYPE)
            ?: error("Required value was null.")
        val pdfFileDirectory = requireContext().cacheDir
        // The file name is fixed inside the cache directory, so each load writes over the previous
        // download.
        val pdfFile = File(pdfFileDirectory, "statement.pdf")
        // This also throws when there is no session or no selected account.
        val account = session?.let { it.getSelectedAccount() }
            ?: error("Required value was null.")

        // ViewModelProvider keeps the view model across configuration changes, so the factory, and
        // the download it starts, run only on the first creation for this fragment.
        viewModel = ViewModelProvider(
            this,
            PdfViewModelFactory(
                account = account,
                pdfType = pdfType,
                pdfFileDirectory = pdfFile,
                statementsRepository = statementsRepository,
                resourceProvider = resourceProvider,
            ),
        ).get(PdfLoaderViewModel::class.java)

        // The parent builds the Compose view that calls Content.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Composable
    override fun Content() {
        val uiState by viewModel.state.collectAsState()

        when (val pdfResponse = uiState.serviceState) {
            ServiceState.NotStarted -> {}
            ServiceState.Loading -> {
                showLoading()
            }

            is ServiceState.Error -> {
                hideLoading()
                // Dismissing the dialog pops the back stack and leaves this screen.
                ErrorDialog(onDismiss = { closeFragment() })
            }

            is ServiceState.Success -> {
                hideLoading()
                // The title here comes from the view model state, not from appBarTitle.
                openStatementPdf(
                    title = uiState.pdfTitle,
                    pdfFile = pdfResponse.data,
                )
            }
        }
    }

    override fun getTitle() = appBarTitle

    private fun closeFragment() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun openStatementPdf(
        title: String,
        pdfFile: File,
    ) {
        val intent = Intent(requireActivity(), StatementActivity::class.java)
        val bundle =
            Bundle().apply {
                // Both values are placed in a nested bundle under the "bundle" extra with the keys
                // "title" and "pdf", so the receiving activity has to use the same keys.
                putSerializable("title", title)
                putSerializable("pdf", pdfFile)
            }
        intent.putExtra("bundle", bundle)
        startActivity(intent)
        // This loader is popped after the launch, so going back from the PDF does not return to
        // it.
        parentFragmentManager.popBackStack()
    }

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_PDF_TYPE = "pdf_type"

        /**
         * The title and the type are stored under the same keys that onCreateView reads.
         */
        fun newInstance(
            title: String,
            pdfType: StatementPdfType,
        ) = PdfLoaderFragment().apply {
            arguments =
                Bundle().apply {
                    putString(ARG_TITLE, title)
                    putParcelable(ARG_PDF_TYPE, pdfType)
                }
        }
    }
}
