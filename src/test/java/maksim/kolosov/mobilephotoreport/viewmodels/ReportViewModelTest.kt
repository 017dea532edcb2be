/*
 * Drives ReportViewModel directly, without an activity: photo add, browse, describe and delete, a
 * failing gallery copy, and report add, rename, select and delete. Work runs asynchronously, so
 * steps wait on LiveData values. Photo bytes are arbitrary, which shows they are copied as they
 * are rather than decoded.
 */
package maksim.kolosov.mobilephotoreport.viewmodels

import android.app.Application
import maksim.kolosov.mobilephotoreport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
class ReportViewModelTest {
    /**
     * The model loads its report asynchronously, so every test begins after report is set.
     */
    private val model = ReportViewModel(RuntimeEnvironment.getApplication() as Application).also { model ->
        waitUntil { model.report.value != null }
    }

    /**
     * Records the element count, feeds the bytes as a gallery stream, then waits for one more
     * element and for the wait indicator to clear.
     */
    private fun addPhoto(bytes: ByteArray) {
        val count = model.report.value!!.numberOfElements
        model.onResultFromGalleryReceive(ByteArrayInputStream(bytes))
        waitUntil { model.report.value!!.numberOfElements == count + 1 && model.pleaseWaitState.value == false }
    }

    @Test
    fun photosAreAddedBrowsedDescribedAndDeleted() {
        addPhoto(byteArrayOf(1))
        addPhoto(byteArrayOf(2))
        assertEquals("Photo 2 of 2", model.elementNumberLabel.value)
        assertEquals(true, model.showArrowBack.value)
        assertEquals(false, model.showArrowForward.value)
        // The newest photo becomes selected, and its file holds exactly the bytes given.
        assertArrayEqualsFile(byteArrayOf(2), model.selectedElementPhotoFile()!!)

        model.onArrowBackClick()
        assertEquals("Photo 1 of 2", model.elementNumberLabel.value)
        assertEquals(false, model.showArrowBack.value)
        assertEquals(true, model.showArrowForward.value)

        model.onPhotoDescriptionClick()
        assertEquals(true, model.photoDescriptionEditMode.value)
        model.onPhotoDescriptionConfirmClick("Lake")
        // The stamp is appended to the confirmed description after a space.
        model.onResultFromSelectDateStampDialogReceive("01/02/2026")
        assertEquals("Lake 01/02/2026", model.photoDescription.value)
        assertEquals(false, model.photoDescriptionEditMode.value)

        // Forward to photo 2, so the deletion below removes the second photo and keeps photo 1.
        model.onArrowForwardClick()
        val lastPhoto = model.selectedElementPhotoFile()!!
        model.onResultFromDeletePhotoDialogReceive()
        assertEquals("Photo 1 of 1", model.elementNumberLabel.value)
        assertEquals("Lake 01/02/2026", model.photoDescription.value)
        // deletePhotoEvent is the one-shot signal the screen uses to show its deletion message.
        assertEquals(true, model.deletePhotoEvent.value)
        // The file is removed asynchronously after the element leaves the report.
        waitUntil { !lastPhoto.exists() }
    }

    @Test
    fun failedCopyAddsNothing() {
        val failing = object : InputStream() {
            // Each read throws, so the copy fails on its first byte.
            override fun read(): Int = throw IOException("unreadable")
        }

        model.onResultFromGalleryReceive(failing)
        // A failed copy still clears the wait indicator, and no element is added.
        waitUntil { model.pleaseWaitState.value == false }

        assertEquals(0, model.report.value!!.numberOfElements)
        assertEquals(false, model.reportIsNotEmpty.value)
    }

    @Test
    fun reportsAreAddedRenamedSelectedAndDeleted() {
        model.onResultFromAddNewReportDialogReceive("Second")
        waitUntil { model.reportName.value == "Second" }
        // The second report takes id 1.
        assertEquals(1, model.report.value!!.id)
        model.onResultFromRenameReportDialogReceive("Renamed")
        assertEquals("Renamed", model.reportName.value)

        model.onListImageClick()
        waitUntil { model.listOfPreReports.value != null }
        // The names list is sorted, so "Renamed" comes before "Report 1".
        assertEquals(listOf("Renamed", "Report 1"), model.arrayOfPreReportsNames!!.toList())
        model.onSelectReportDialogLaunch()
        // 0 leads to "Report 1", whose id is 0, although "Report 1" is second in the names list.
        model.onResultFromSelectReportDialogReceive(0)
        waitUntil { model.reportName.value == "Report 1" }

        model.onResultFromDeleteReportDialogReceive()
        waitUntil { model.deleteReportEvent.value == true }
        // Deleting the current report moves to the one that remains, "Renamed", which has no
        // photos.
        assertEquals("Renamed", model.reportName.value)
        assertFalse(model.reportIsNotEmpty.value!!)
    }

    /**
     * Compares as lists so that a mismatch shows the actual bytes.
     */
    private fun assertArrayEqualsFile(expected: ByteArray, file: File) {
        assertTrue(file.exists())
        assertEquals(expected.toList(), file.readBytes().toList())
    }
}
