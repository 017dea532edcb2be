/*
 * Checks the one-time data migration and the start-up cleanup by laying out old-format files in
 * the app's external storage, running DatabaseMigrationsMaster, and reading the result back
 * through ReportsDatabaseMaster. The tests cover the folder-per-report ver1 layout and the
 * line-per-report ver2 JSON file, and check that no old storage is left afterwards.
 */
package maksim.kolosov.mobilephotoreport.databases

import android.content.Context
import android.os.Environment
import androidx.exifinterface.media.ExifInterface
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import maksim.kolosov.mobilephotoreport.models.ReportVer2
import maksim.kolosov.mobilephotoreport.writePicture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DatabaseMigrationsMasterTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val filesDir = context.getExternalFilesDir(null)!!
    private val picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

    @Test
    fun ver1FoldersBecomeVer3Reports() {
        // Builds a ver1 layout: a current-report pointer plus a folder of parallel line lists
        // (photo names, comments, turns) and a selected index.
        File(filesDir, "Settings").mkdirs()
        File(filesDir, "Settings/CurrentReport.txt").writeText("Trip\n")
        val folder = File(filesDir, "Reports/Trip").apply { mkdirs() }
        File(folder, "Title.txt").writeText("Fishing trip\n")
        File(folder, "Photo.txt").writeText("a.jpg\nb.jpg\n")
        File(folder, "PhotoComments.txt").writeText("Lake\nBoat\n")
        File(folder, "PhotoTurns.txt").writeText("0\n90\n")
        File(folder, "IndexOfSelectedPhoto.txt").writeText("1\n")
        writePicture(File(picturesDir, "a.jpg"))
        // The second photo has a turn of 90 in PhotoTurns.txt, so this file should receive an EXIF
        // rotation.
        val turned = writePicture(File(picturesDir, "b.jpg"))

        DatabaseMigrationsMaster(context).performDatabaseMigrationsIfNecessary()

        val report = ReportsDatabaseMaster(context).loadReport()
        assertEquals("Fishing trip", report.name)
        assertEquals(listOf("a.jpg", "b.jpg"), report.reportElements.map { it.photoFileName })
        assertEquals(listOf("Lake", "Boat"), report.reportElements.map { it.description })
        assertEquals(1, report.indexOfSelectedElement)
        // The ver1 turn value ends up in EXIF orientation instead of being stored with the report.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90,
                     ExifInterface(turned.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0))
        // After migration the ver1 folder and any intermediate ver2 file are both gone.
        assertFalse(File(filesDir, "Reports").exists())
        assertFalse(File(filesDir, "Databases/Reports.json").exists())
    }

    @Test
    fun ver2FileWithNoSelectedReportSelectsTheFirst() {
        val gson = Gson()
        // Writes reports with ids 5 then 3, one JSON object per line, and no selection entry.
        val lines = listOf(5L, 3L).map { id ->
            gson.toJson(ReportVer2(id).apply { name = "Report $id" })
        }
        File(filesDir, "Databases").mkdirs()
        File(filesDir, "Databases/Reports.json").writeText(lines.joinToString("\n", postfix = "\n"))

        DatabaseMigrationsMaster(context).performDatabaseMigrationsIfNecessary()

        val master = ReportsDatabaseMaster(context)
        // Ids come back ascending, whatever their order in the file.
        assertEquals(listOf(3, 5), master.loadListOfReportIds())
        val report = master.loadReport()
        // Report 5 is selected because it is first in the file, not because of its id value.
        assertEquals(5, report.id)
        assertEquals("Report 5", report.name)
        // -1 marks a report with no selected element.
        assertEquals(-1, report.indexOfSelectedElement)
    }

    @Test
    fun startUpCleansEmptyPicturesAndPdfReports() {
        val empty = File(picturesDir, "empty.jpg").apply { writeBytes(ByteArray(0)) }
        val photo = writePicture(File(picturesDir, "photo.jpg"))
        // The PDF only needs to exist, so a four-byte stub is enough.
        val pdf = File(filesDir, "PdfReports/Report 1.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF") }
        val migrations = DatabaseMigrationsMaster(context)

        migrations.cleanPicturesDirectoryFromEmptyFiles()
        migrations.cleanPdfReportsDirectory()

        // Only empty pictures are removed; the real photo survives, and the PDF folder is emptied.
        assertFalse(empty.exists())
        assertTrue(photo.exists())
        assertFalse(pdf.exists())
    }
}
