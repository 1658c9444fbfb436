/*
 * Wraps the saved PDF file and its open renderer as a disclosure fetch's success result.
 */
package com.welronor.synchronysdk.statements.disclosure

import android.graphics.pdf.PdfRenderer
import android.util.Pair
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import java.io.File

class FetchDisclosuresPdfResponse(val pdfPair: Pair<File, PdfRenderer>)
    : BaseSyfResponse()
