/*
 * Robolectric tests of the start screen. The first checks that it opens the report screen once
 * background work ends, only then shows its buttons, and that the first button opens the report
 * screen again. The second opens About and checks that each dialog choice starts a view intent for
 * the matching store link. JUnit makes a new instance for each test, so each gets a fresh
 * activity.
 */
package maksim.kolosov.mobilephotoreport.activities

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import maksim.kolosov.mobilephotoreport.R
import maksim.kolosov.mobilephotoreport.pressDialogButton
import maksim.kolosov.mobilephotoreport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val buttons = activity.findViewById<View>(R.id.mainButtonsLayout)

    @Test
    fun opensReportScreenAfterBackgroundWorkThenShowsButtons() {
        // The buttons start hidden and are still hidden right after the report screen starts, so
        // the start comes before they show.
        assertEquals(View.GONE, buttons.visibility)

        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ReportVer3Activity::class.java.name,
                     shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, buttons.visibility)

        waitUntil { buttons.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.button).performClick()
        assertEquals(ReportVer3Activity::class.java.name,
                     shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aboutChoicesOpenTheStoreLinks() {
        activity.findViewById<View>(R.id.button2).performClick()
        // "DialogAboutApp" must be the tag the start screen uses when it shows the about dialog.
        pressDialogButton(activity, "DialogAboutApp", AlertDialog.BUTTON_POSITIVE)
        assertStarted("https://play.google.com/store/apps/details?id=com.example.photoreport")

        activity.findViewById<View>(R.id.button2).performClick()
        pressDialogButton(activity, "DialogAboutApp", AlertDialog.BUTTON_NEGATIVE)
        assertStarted("https://play.google.com/store/apps/details?id=com.example.photoreportpro")
    }

    /**
     * nextStartedActivity takes the intent off the queue, so each call checks the next start.
     */
    private fun assertStarted(link: String) {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(link, intent.dataString)
    }
}
