/*
 * Shows a statement PDF from the fragment arguments as a vertical list. initViews turns the "pdf"
 * File into a PdfRenderer, hands it to StatementPdfAdapter and keeps it so that onDestroyView can
 * close it.
 */
package com.welronor.mysynchrony.statements

import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.R
import com.welronor.synchronysdk.utils.ServiceHelpers
import java.io.File
import kotlin.jvm.JvmField

class StatementFragment : BaseFragment() {

    @BindView(R.id.pdf_recycler)
    @JvmField
    var pdfRecycler: RecyclerView? = null

    private var title: String? = null

    private var pdfRenderer: PdfRenderer? = null

    override fun getLayoutId(): Int = R.layout.fragment_shared_pdf

    override fun initViews() {
        arguments?.apply {
            val renderer = ServiceHelpers.convertFileToPdf(getSerializable("pdf") as File?)
            pdfRenderer = renderer
            title = getString("title")
            // The !! requires the bound RecyclerView to be present when initViews runs.
            pdfRecycler!!.layoutManager = LinearLayoutManager(context)
            val adapter = StatementPdfAdapter(context, renderer)
            pdfRecycler!!.adapter = adapter
        }
    }

    override fun getTitle() = title

    override fun onDestroyView() {
        // Closing releases the renderer the adapter draws from. Clearing the field prevents a
        // second close, which PdfRenderer rejects with an exception.
        pdfRenderer?.close()
        pdfRenderer = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(bundle: Bundle) = StatementFragment().apply { arguments = bundle }
    }
}
