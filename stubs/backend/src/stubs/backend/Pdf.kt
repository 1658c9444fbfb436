// Backend stand-in: writes the small one-page PDF documents (statements, inserts, disclosures) the server sends.
package stubs.backend

import java.io.ByteArrayOutputStream

object Pdf {
    /** A valid one-page PDF showing [lines] in Helvetica. */
    fun make(lines: List<String>): ByteArray {
        val text = StringBuilder("BT /F1 11 Tf 50 790 Td 14 TL\n")
        lines.forEach { line ->
            val safe = line.map { if (it.code in 32..126) it else '?' }.joinToString("")
                .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            text.append("($safe) '\n")
        }
        text.append("ET")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = ByteArrayOutputStream()
        fun w(s: String) = out.write(s.toByteArray(Charsets.ISO_8859_1))
        w("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.size().also { w("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.size()
        w("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { w(String.format("%010d 00000 n \n", it)) }
        w("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toByteArray()
    }
}
