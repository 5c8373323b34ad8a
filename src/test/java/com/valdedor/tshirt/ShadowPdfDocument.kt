// Plain stand-in for the host's PDF renderer, which Robolectric lacks: PdfDocument's native methods.
// A page gets a canvas that draws nowhere, and writeTo writes a one-page PDF of the page's size.
package com.valdedor.tshirt

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.OutputStream

@Implements(PdfDocument::class)
class ShadowPdfDocument {

    @Implementation
    fun nativeCreateDocument() = 1L

    @Implementation
    fun nativeFinishPage(document: Long) {}

    @Implementation
    fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        out.write(
            ("%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n" +
                "2 0 obj <</Type /Pages /Kids [3 0 R] /Count 1>> endobj\n" +
                "3 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 $pageWidth $pageHeight]>> endobj\n" +
                "trailer <</Root 1 0 R>>\n%%EOF\n").toByteArray()
        )
    }

    @Implementation
    fun nativeClose(document: Long) {}

    companion object {
        private var pageWidth = 0
        private var pageHeight = 0

        @JvmStatic
        @Implementation
        fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            pageWidth = width
            pageHeight = height
            return ReflectionHelpers.callStaticMethod(Canvas::class.java, "nInitRaster", ClassParameter.from(Long::class.javaPrimitiveType, 0L))
        }
    }
}
