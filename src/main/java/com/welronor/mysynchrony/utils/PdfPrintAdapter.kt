/*
 * Feeds an existing PDF file to the Android print framework by copying its bytes unchanged. The
 * framework calls onLayout for document info and then onWrite to stream the file into the
 * destination. Both stop early and report cancellation if the signal is already cancelled. The
 * page count is left unknown, and each write reports all pages as written, whatever range was
 * asked for.
 */
package com.welronor.mysynchrony.utils

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

class PdfPrintAdapter(private val pdfFile: File) : PrintDocumentAdapter() {
    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?
    ) {
        if (cancellationSignal?.isCanceled == true) {
            Timber.d("Print layout canceled")
            callback?.onLayoutCancelled()
            return
        }

        val info = PrintDocumentInfo.Builder(pdfFile.name)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()

        // The second argument reports a layout change whenever the two attribute objects differ by
        // equals, including when only one of them is null.
        callback?.onLayoutFinished(info, oldAttributes != newAttributes)
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
        if (cancellationSignal?.isCanceled == true) {
            Timber.d("Print write canceled")
            callback?.onWriteCancelled()
            return
        }

        // With no destination descriptor the method returns without calling any callback.
        val fileDescriptor = destination?.fileDescriptor ?: return

        try {
            FileOutputStream(fileDescriptor).use { output ->
                pdfFile.inputStream().use { input ->
                    input.copyTo(output)
                }
                // Runs after the input stream has closed but before the output closes. Any
                // exception from opening or copying is logged and reported as a write failure with
                // its text.
                callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (e: Exception) {
            Timber.e(e)
            callback?.onWriteFailed(e.toString())
        }
    }
}
