/*
 * Downloads a PDF over HTTP on a background thread and turns its first pages into one HTML string
 * for a WebView. The file is saved to the app cache, and each page is rendered to a bitmap. Each
 * bitmap is PNG-encoded and placed inline as a base64 data URI image. Any failure along the way is
 * logged and reported to the callback as null instead of being thrown.
 */
package com.welronor.mysynchrony.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

import timber.log.Timber

class PdfToWebViewHelper(private val context: Context) {

    /**
     * A new plain thread is started for each call, and the callback runs on that thread rather
     * than the caller's, so code in it that touches views has to switch threads itself.
     */
    fun generateHtmlFromPdfUrl(pdfUrl: String, onHtmlGenerated: (String?) -> Unit) {
        Thread {
            downloadAndRender(pdfUrl, onHtmlGenerated)
        }.start()
    }

    /**
     * Calls the callback exactly once: with the HTML, or with null if the download returned
     * nothing or rendering threw.
     */
    private fun downloadAndRender(pdfUrl: String, onHtmlGenerated: (String?) -> Unit) {
        val pdfFile = downloadPdf(pdfUrl)
        if (pdfFile != null) {
            val html = try {
                renderPdfToHtml(pdfFile)
            } catch (e: Exception) {
                Timber.e("Error rendering PDF: ${e.message}")
                null
            }
            onHtmlGenerated(html)
        } else {
            onHtmlGenerated(null)
        }
    }

    private fun downloadPdf(pdfUrl: String): File? {
        return try {
            // The cast only holds for http or https URLs; any other scheme throws here, and the
            // catch below turns that into null.
            val connection = URL(pdfUrl).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()

            // Only a 200 response is saved; every other status gives null without reading the
            // body.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                // The name is fixed, so each download overwrites the file left by the previous
                // one.
                val file = File(context.cacheDir, "downloaded.pdf")
                FileOutputStream(file).use { output ->
                    connection.inputStream.use { input ->
                        input.copyTo(output)
                    }
                }
                file
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e("Error downloading PDF: ${e.message}")
            null
        }
    }

    private fun renderPdfToHtml(pdfFile: File): String {
        val fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
        // If the renderer can't be built, for example because the file isn't a valid PDF, the
        // descriptor is closed here, because the finally block below only covers a renderer that
        // exists.
        val pdfRenderer = try {
            PdfRenderer(fileDescriptor)
        } catch (e: Exception) {
            fileDescriptor.close()
            throw e
        }
        val html = StringBuilder()

        try {
            val pageCount = pdfRenderer.pageCount

            // At most ten pages are rendered; a 25-page document yields indices 0 to 9.
            for (i in 0 until minOf(pageCount, 10)) { // Limit to 10 pages
                val bitmap = renderPage(pdfRenderer, i)
                // A page that failed to render is left out, so the HTML can hold fewer images than
                // pages, or an empty body.
                bitmap?.let {
                    val base64Image = Base64.encodeToString(bitmapToPngBytes(it), Base64.DEFAULT)
                    html.append("<img src='data:image/png;base64,$base64Image'/>")
                }
            }
        } finally {
            // Runs even if encoding throws; the exception still reaches downloadAndRender, which
            // logs it and passes null.
            pdfRenderer.close()
        }
        return wrapInHtml(html.toString())
    }

    /**
     * The page is closed in finally because PdfRenderer allows only one page open at a time, and
     * the next openPage would fail otherwise.
     */
    private fun renderPage(pdfRenderer: PdfRenderer, pageIndex: Int): Bitmap? {
        var page: PdfRenderer.Page? = null
        return try {
            page = pdfRenderer.openPage(pageIndex)
            val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmap
        } catch (e: Exception) {
            Timber.e("Error rendering page: ${e.message}")
            null
        } finally {
            page?.close()
        }
    }

    private fun bitmapToPngBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    /**
     * Images fill the screen width up to 420px, are centred, and are stacked with no margins
     * between them.
     */
    private fun wrapInHtml(imagesHtml: String): String {
        return """
            <html>
            <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0">
                <style>
                    * {
                        margin: 0;
                        padding: 0;
                        box-sizing: border-box;
                    }
                    body {
                        text-align: center;
                        padding: 0;
                        margin: 0;
                    }
                    img {
                        width: 100%;
                        max-width: 420px;
                        height: auto;
                        display: block;
                        margin: 0 auto;
                    }
                </style>
            </head>
            <body>$imagesHtml</body>
            </html>
            """.trimIndent()
    }
}
