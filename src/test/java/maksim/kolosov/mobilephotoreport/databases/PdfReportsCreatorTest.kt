/*
 * Renders reports through PdfReportsCreator and checks the output file as text: its name, a valid
 * header and trailer, and the number and size of its page objects. One case covers a named report
 * with two photos, the other an empty, unnamed report.
 */
package maksim.kolosov.mobilephotoreport.databases

import android.content.Context
import android.graphics.Color
import android.os.Environment
import maksim.kolosov.mobilephotoreport.models.Report
import maksim.kolosov.mobilephotoreport.models.ReportElement
import maksim.kolosov.mobilephotoreport.utils.DateUtilJava
import maksim.kolosov.mobilephotoreport.writePicture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PdfReportsCreatorTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val creator = PdfReportsCreator(context)
    private val pdfReports = File(context.getExternalFilesDir(null), "PdfReports")

    /**
     * ISO-8859-1 maps every byte to one character, so binary image streams decode without errors
     * and page dictionaries stay searchable. Each match is one page object ending in its MediaBox
     * size.
     */
    private fun pages(pdf: File): List<String> {
        val text = String(pdf.readBytes(), Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF-1.4") && text.trimEnd().endsWith("%%EOF"))
        return Regex("/Type /Page /Parent.*?/MediaBox \\[0 0 (\\d+) (\\d+)]").findAll(text).map { it.value }.toList()
    }

    @Test
    fun reportWithTwoPhotosMakesTwoPages() {
        val pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        writePicture(File(pictures, "a.jpg"), 300, 200, Color.BLUE)
        writePicture(File(pictures, "b.jpg"), 200, 300, Color.GREEN)
        val report = Report(0, "Trip/2026", mutableListOf(
            ReportElement("a.jpg", "A description long enough to be wrapped onto a second line of the page"),
            ReportElement("b.jpg", "Boat")), 0)

        val pdf = creator.createPdfReport(report)

        // The slash in "Trip/2026" is removed from the file name.
        assertEquals(File(pdfReports, "Trip2026.pdf"), pdf)
        val pages = pages(pdf)
        assertEquals(2, pages.size)
        // Both the landscape and the portrait photo get the same 620×877 page.
        assertTrue(pages.all { it.endsWith("[0 0 620 877]") })
    }

    @Test
    fun emptyReportWithNoNameMakesOnePageNamedByDate() {
        // A report with no name is saved under the current formatted date, and still gets one page
        // although it has no elements.
        val pdf = creator.createPdfReport(Report(0, ""))

        assertEquals(DateUtilJava.getFormattedDateString(context, Date()) + ".pdf", pdf.name)
        assertEquals(1, pages(pdf).size)
    }
}
