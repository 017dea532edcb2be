/*
 * Starts the app under Robolectric from its launch intent, then builds the report screen from the
 * intent the start screen fires, running the main looper between steps. Once both screens are
 * ready, it draws each window into a bitmap and saves it as PNG. It then prints the button labels,
 * the report title, and the photo label when one shows.
 */
package maksim.kolosov.mobilephotoreport

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import maksim.kolosov.mobilephotoreport.activities.MainActivity
import maksim.kolosov.mobilephotoreport.activities.ReportVer3Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command: launches the app as the launcher does, runs it until the report
 * screen is up, saves a screenshot of each screen under target/screens and prints what each shows.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val start = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        // Robolectric records started activities without running them, so the report screen is
        // built by hand from the recorded intent.
        waitUntil { shadowOf(start).peekNextStartedActivity() != null }
        val report = Robolectric.buildActivity(ReportVer3Activity::class.java, shadowOf(start).nextStartedActivity)
            .setup().get()
        // An empty title means the view model's report name has not arrived yet.
        waitUntil { report.title.isNotEmpty() }
        // The start screen shows its buttons only after its background work ends.
        waitUntil { start.findViewById<View>(R.id.mainButtonsLayout).visibility == View.VISIBLE }

        val buttons = listOf(R.id.button, R.id.button2).map { start.findViewById<TextView>(it).text }
        println("Start screen (${screenshot(start, "start")}): buttons ${buttons.joinToString(" and ") { "\"$it\"" }}")
        val photo = report.findViewById<View>(R.id.textView).visibility == View.VISIBLE
        println("Report screen (${screenshot(report, "report")}): title \"${report.title}\", " +
                    if (photo) "photo label \"${report.findViewById<TextView>(R.id.textView).text}\"" else "no photo yet")
    }

    private fun screenshot(activity: Activity, name: String): String {
        val root = activity.window.decorView
        // Uses the decor view's laid-out size; a zero width or height would make createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").absoluteFile
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality value 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }
}
