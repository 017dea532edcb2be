/*
 * Drives the report screen end to end under Robolectric. Each test builds a fresh activity, feeds
 * it camera, gallery and dialog results through shadows, and checks labels, visibility, toasts,
 * started intents and files on disk. Field initializers run top to bottom before each test, so the
 * rate-app record and the file-provider cache are reset before the activity is built and has
 * loaded "Report 1". After every action the helpers either idle the main looper or wait on visible
 * state, so the assertions that follow see settled UI.
 */
package maksim.kolosov.mobilephotoreport.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import maksim.kolosov.mobilephotoreport.R
import maksim.kolosov.mobilephotoreport.clearFileProviderCache
import maksim.kolosov.mobilephotoreport.databases.RateApplicationDatabaseMaster
import maksim.kolosov.mobilephotoreport.dialogs.SelectDateStampDialogFragment
import maksim.kolosov.mobilephotoreport.dialogs.SelectReportDialogFragment
import maksim.kolosov.mobilephotoreport.models.RateApplication
import maksim.kolosov.mobilephotoreport.pressDialogButton
import maksim.kolosov.mobilephotoreport.shownDialog
import maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel
import maksim.kolosov.mobilephotoreport.waitUntil
import maksim.kolosov.mobilephotoreport.writePicture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileInputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReportVer3ActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Directory the activity stores photo files in; takeCameraPhoto finds its empty output file
     * here, and pictureCount counts the non-empty ones.
     */
    private val pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
    /**
     * Kept only for the side effect: the record is written before the activity on the lines below
     * is built, because property initializers run in declaration order.
     */
    private val due = RateApplicationDatabaseMaster(context).saveRateApplication(RateApplication(false, 0L))
    /**
     * Also kept only for the side effect; it runs before the activity is created.
     */
    private val cleared = clearFileProviderCache()
    /**
     * Number of gallery photos the current report should hold. pickFromGallery waits for the label
     * to end with " of N", so tests reset it to 0 after switching to a new, empty report.
     */
    private var photos = 0
    /**
     * The activity loads its report asynchronously, so every test starts only once the title shows
     * the first report.
     */
    private val activity = Robolectric.buildActivity(ReportVer3Activity::class.java).setup().get()
        .also { activity -> waitUntil { activity.title == "Report 1" } }

    /**
     * The caller picks T; a wrong type fails with ClassCastException where the result is used.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    /**
     * Idling the main looper after the click lets posted work such as dialogs and LiveData updates
     * run before the caller asserts.
     */
    private fun click(id: Int) {
        view<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the position label, for example "Photo 2 of 3".
     */
    private fun label() = view<TextView>(R.id.textView).text.toString()
    /**
     * The nullable cast lets an empty ImageView yield null instead of throwing.
     */
    private fun shownPhoto() = (view<ImageView>(R.id.imageView3).drawable as BitmapDrawable?)?.bitmap

    /**
     * Taps the camera button and checks the capture intent targets a content URI on the app's file
     * provider. For RESULT_OK it first fills the waiting output file with a 40×20 blue picture, as
     * a camera would.
     */
    private fun takeCameraPhoto(resultCode: Int = Activity.RESULT_OK) {
        click(R.id.imageView)
        // The capture intent is started after asynchronous work, so a plain read could find
        // nothing yet.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        assertTrue(request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT).toString()
                       .startsWith("content://org.example.mobilephotoreport.fileprovider/"))
        if (resultCode == Activity.RESULT_OK) {
            // single fails unless exactly one empty file exists, which is the output file the
            // activity created for this capture.
            writePicture(pictures.listFiles()!!.single { it.length() == 0L }, 40, 20, Color.BLUE)
        }
        // The data is null because a camera writes to EXTRA_OUTPUT rather than returning a URI.
        shadowOf(activity).receiveResult(request, resultCode, null)
    }

    /**
     * A null color simulates a cancelled picker. Any other color delivers a new 40×20 picture of
     * that color.
     */
    private fun pickFromGallery(color: Int?) {
        click(R.id.imageView2)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        assertEquals("image/*", request.type)
        if (color == null) {
            shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null)
            return
        }
        // Keying the URI by color gives each pick a distinct source.
        val picked = Uri.parse("content://gallery/$color")
        val file = writePicture(File(context.cacheDir, "picked$color.jpg"), 40, 20, color)
        // Makes contentResolver.openInputStream on this URI return the written file's bytes.
        shadowOf(activity.contentResolver).registerInputStream(picked, FileInputStream(file))
        // Incremented before delivery so the wait below expects the new total; the third pick, for
        // example, waits for " of 3".
        photos++
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(picked))
        val model = ViewModelProvider(activity).get(ReportViewModel::class.java)
        // The label can change before the copy finishes, so the wait also needs pleaseWaitState to
        // turn false.
        waitUntil { label().endsWith(" of $photos") && model.pleaseWaitState.value == false }
    }

    /**
     * Empty placeholder files are not counted.
     */
    private fun pictureCount() = pictures.listFiles()!!.count { it.length() > 0 }

    /**
     * Opens the report action list and taps the entry at index. The tests use 0 to add a report, 1
     * to rename it and 2 to delete it.
     */
    private fun reportAction(index: Int) {
        click(R.id.imageView13)
        val list = shownDialog(activity, ReportVer3Activity.REQUEST_REPORT_ACTION).listView
        // performItemClick needs a row view, so one is built from the adapter.
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Fills the EditText of the dialog shown under tag and confirms it with the positive button.
     */
    private fun typeName(tag: String, name: String) {
        shownDialog(activity, tag).findViewById<EditText>(R.id.editText)!!.setText(name)
        pressDialogButton(activity, tag, AlertDialog.BUTTON_POSITIVE)
    }

    @Test
    fun cameraPhotoIsAddedAndShown() {
        // The label stays hidden until the report has a photo.
        assertEquals(View.GONE, view<View>(R.id.textView).visibility)

        takeCameraPhoto()

        waitUntil { label() == "Photo 1 of 1" }
        assertEquals(View.VISIBLE, view<View>(R.id.textView).visibility)
        // 40 is the width of the picture written in takeCameraPhoto.
        assertEquals(40, shownPhoto()!!.width)
    }

    @Test
    fun cancelledCameraAndGalleryAddNothing() {
        takeCameraPhoto(Activity.RESULT_CANCELED)
        pickFromGallery(null)

        // Both results are cancellations, so waiting for an idle looper is enough before asserting
        // that nothing was added.
        waitUntil { shadowOf(Looper.getMainLooper()).isIdle }
        assertEquals(View.GONE, view<View>(R.id.textView).visibility)
        assertNull(shownPhoto())
    }

    @Test
    fun galleryPhotosAreBrowsedWithTheArrows() {
        pickFromGallery(Color.RED)
        pickFromGallery(Color.GREEN)
        pickFromGallery(Color.BLUE)
        assertEquals("Photo 3 of 3", label())
        // On the last photo, imageView4 (back) shows and imageView5 (forward) is hidden.
        assertEquals(View.VISIBLE, view<View>(R.id.imageView4).visibility)
        assertEquals(View.GONE, view<View>(R.id.imageView5).visibility)

        click(R.id.imageView4)

        assertEquals("Photo 2 of 3", label())
        assertEquals(View.VISIBLE, view<View>(R.id.imageView5).visibility)
        val pixel = shownPhoto()!!.getPixel(5, 5)
        // Thresholds rather than exact equality, because JPEG compression shifts the pure green
        // slightly.
        assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 60 && Color.blue(pixel) < 60)
    }

    @Test
    fun rotateRightTurnsTheShownPhoto() {
        pickFromGallery(Color.RED)

        click(R.id.imageView7)

        // Turning right swaps the 40×20 picture to 20×40.
        waitUntil { shownPhoto()!!.width == 20 }
        assertEquals(40, shownPhoto()!!.height)
    }

    @Test
    fun descriptionIsTypedAndDateStamped() {
        pickFromGallery(Color.RED)

        click(R.id.textView2)
        assertEquals(View.VISIBLE, view<View>(R.id.photoDescriptionLayout).visibility)
        view<EditText>(R.id.editText).setText("Lake")
        // imageView15 confirms the typed description and closes the edit layout.
        click(R.id.imageView15)
        assertEquals("Lake", view<TextView>(R.id.textView2).text.toString())
        assertEquals(View.GONE, view<View>(R.id.photoDescriptionLayout).visibility)

        click(R.id.imageView8)
        pressDialogButton(activity, SelectDateStampDialogFragment.DIALOG_SELECT_DATE_STAMP, AlertDialog.BUTTON_POSITIVE)
        // The date stamp is appended after a space in two-digit/two-digit/four-digit form.
        assertTrue(view<TextView>(R.id.textView2).text.matches(Regex("Lake \\d\\d/\\d\\d/\\d{4}")))
    }

    @Test
    fun photoIsDeletedAfterConfirmWithOneMessage() {
        pickFromGallery(Color.RED)
        pickFromGallery(Color.GREEN)

        click(R.id.imageView12)
        pressDialogButton(activity, ReportVer3Activity.REQUEST_DELETE_PHOTO, AlertDialog.BUTTON_POSITIVE)

        assertEquals("Photo 1 of 1", label())
        waitUntil { pictureCount() == 1 }
        // Exactly one toast shows that deleting a photo reports it only once.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(activity.getString(R.string.photo_deleted), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anotherReportIsCreatedRenamedAndOpenedFromTheList() {
        pickFromGallery(Color.RED)
        reportAction(0)
        typeName(ReportVer3Activity.REQUEST_NEW_REPORT, "Second")
        waitUntil { activity.title == "Second" }
        // The new report is empty, so the expected photo total starts again.
        photos = 0
        assertEquals(View.GONE, view<View>(R.id.textView).visibility)
        reportAction(1)
        // The rename dialog opens pre-filled with the current name.
        assertEquals("Second", shownDialog(activity, ReportVer3Activity.REQUEST_RENAME_REPORT)
            .findViewById<EditText>(R.id.editText)!!.text.toString())
        typeName(ReportVer3Activity.REQUEST_RENAME_REPORT, "A trip")
        assertEquals("A trip", activity.title)

        click(R.id.imageView9)
        waitUntil { activity.supportFragmentManager.findFragmentByTag(SelectReportDialogFragment.DIALOG_SELECT_REPORT) != null }
        val dialog = shownDialog(activity, SelectReportDialogFragment.DIALOG_SELECT_REPORT)
        // The list is sorted by name, so "A trip" comes before "Report 1".
        assertEquals(listOf("A trip", "Report 1"), (0..1).map { dialog.listView.adapter.getItem(it).toString() })
        // Selects the second entry, "Report 1"; no row view is needed for this call.
        dialog.listView.performItemClick(null, 1, 1)
        pressDialogButton(activity, SelectReportDialogFragment.DIALOG_SELECT_REPORT, AlertDialog.BUTTON_POSITIVE)

        waitUntil { activity.title == "Report 1" }
        // The first report still has the red photo added at the start.
        assertEquals("Photo 1 of 1", label())
    }

    @Test
    fun reportIsDeletedWithOneMessageAndTheOtherStays() {
        pickFromGallery(Color.RED)
        reportAction(0)
        // An empty name is accepted, and the title becomes empty.
        typeName(ReportVer3Activity.REQUEST_NEW_REPORT, "")
        waitUntil { activity.title == "" }
        photos = 0
        pickFromGallery(Color.GREEN)

        reportAction(2)
        pressDialogButton(activity, ReportVer3Activity.REQUEST_DELETE_REPORT, AlertDialog.BUTTON_POSITIVE)

        // Deleting the current unnamed report removes its green photo file. "Report 1" and its red
        // picture remain.
        waitUntil { activity.title == "Report 1" && pictureCount() == 1 }
        assertEquals("Photo 1 of 1", label())
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(activity.getString(R.string.report_deleted), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pdfIsOpenedAndShared() {
        click(R.id.imageView11)
        // The viewer intent is started after asynchronous PDF creation, hence the wait.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)

        click(R.id.imageView10)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared URI's last segment names a file that really exists under PdfReports.
        assertTrue(File(context.getExternalFilesDir(null), "PdfReports/" + shared.lastPathSegment).exists())
    }

    @Test
    fun fourthArrowTapOffersRatingAndLaterRemindsInThreeDays() {
        pickFromGallery(Color.RED)
        pickFromGallery(Color.GREEN)
        // Three arrow taps leave the rating dialog closed; the fourth tap below opens it.
        listOf(R.id.imageView4, R.id.imageView5, R.id.imageView4).forEach { click(it) }
        assertNull(activity.supportFragmentManager.findFragmentByTag(ReportVer3Activity.REQUEST_RATE_APP))

        click(R.id.imageView5)
        // The negative button postpones the rating.
        pressDialogButton(activity, ReportVer3Activity.REQUEST_RATE_APP, AlertDialog.BUTTON_NEGATIVE)

        val threeDays = 3L * 24 * 60 * 60 * 1000
        waitUntil {
            val remind = RateApplicationDatabaseMaster(context).loadRateApplication().mTimeToRemindInMillis
            // 3 × 24 × 60 × 60 × 1000 = 259 200 000 ms ahead of now, allowing one minute of slack.
            Math.abs(remind - System.currentTimeMillis() - threeDays) < 60_000
        }
    }

    @Test
    fun promoCardShowsAfterTheTicksAndCloses() {
        val card = view<View>(R.id.cardViewCrossPromo)
        assertEquals(View.GONE, card.visibility)

        // Advancing the looper clock by two ticks lets the timer show the promo card without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ReportVer3Activity.TIMER_TICK_IN_MILLIS))

        assertEquals(View.VISIBLE, card.visibility)
        val statements = listOf(R.string.highlight_on_the_photo_app_statement, R.string.fishing_trips_app_statement,
                                R.string.app_rounded_corners_statement, R.string.app_advanced_photo_report_statement,
                                R.string.one_of_the_best_chess_apps_exclamation).map { activity.getString(it) }
        // The card shows one of these five statements; the test does not fix which one.
        assertTrue(view<TextView>(R.id.textView1CrossPromo).text.toString() in statements)
        // textView3CrossPromo closes the card.
        click(R.id.textView3CrossPromo)
        assertEquals(View.GONE, card.visibility)
    }
}
