/*
 * Checks the report store under ReportsBase: creation of the first report, id allocation on new
 * reports, name-sorted listing, and recovery when the stored selection points to a deleted report.
 * The selection is verified by reading IdOfSelectedReport.txt directly.
 */
package maksim.kolosov.mobilephotoreport.databases

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReportsDatabaseMasterTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val master = ReportsDatabaseMaster(context)
    private val reportsBase = File(context.getExternalFilesDir(null), "ReportsBase")

    @Test
    fun firstLoadCreatesAndSelectsReport1() {
        // On empty storage this creates "Report 1" with id 0 and records it as selected.
        val report = master.loadReport()

        assertEquals(0, report.id)
        assertEquals("Report 1", report.name)
        assertEquals(listOf(0), master.loadListOfReportIds())
        assertEquals("0", File(reportsBase, "IdOfSelectedReport.txt").readText().trim())
    }

    @Test
    fun newReportTakesSmallestFreeIdAndListIsSortedByName() {
        master.loadReport()
        // Ids go 1 and 2 after the initial 0; deleting 1 leaves a gap in {0, 2}.
        assertEquals(1, master.createAndSaveNewReport("b").id)
        assertEquals(2, master.createAndSaveNewReport("A").id)
        master.deleteReport(1)
        assertEquals(listOf(0, 2), master.loadListOfReportIds())

        // The gap is reused: the new report gets 1, not 3.
        assertEquals(1, master.createAndSaveNewReport("Z").id)
        // Sorted by name: "A" < "Report 1" < "Z".
        assertEquals(listOf("A", "Report 1", "Z"), master.loadListOfPreReports().map { it.name })
    }

    @Test
    fun storedSelectionThatIsGoneFallsBackToLowestId() {
        master.loadReport()
        master.createAndSaveNewReport("first")
        master.createAndSaveNewReport("second")
        master.deleteReport(0)
        // Stores a selection for the deleted id 0.
        master.saveIdOfSelectedReport(0)

        val report = master.loadReport()

        // Loading falls back to the lowest existing id, 1, and writes that back as the selection.
        assertEquals(1, report.id)
        assertEquals("first", report.name)
        assertEquals("1", File(reportsBase, "IdOfSelectedReport.txt").readText().trim())
        assertFalse(File(reportsBase, "0.json").exists())
    }
}
