package maksim.kolosov.mobilephotoreport

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/** Runs the main looper, and lets the background threads work, until the condition holds. */
fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        // This runs the tasks posted to the main looper. The sleep below gives background threads
        // time to post more.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The condition is checked before the deadline, so the last idle still gets a chance to
        // meet it.
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        Thread.sleep(10)
    }
}

/** Writes a picture of one colour, as a JPEG or, for a ".png" name, a PNG. */
fun writePicture(file: File, width: Int = 40, height: Int = 20, color: Int = Color.RED): File {
    file.parentFile?.mkdirs()
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(color)
    // For a PNG, the quality of 90 is ignored.
    val format = if (file.name.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    FileOutputStream(file).use { bitmap.compress(format, 90, it) }
    return file
}

/** The AlertDialog of the dialog fragment shown under the tag. */
fun shownDialog(activity: FragmentActivity, tag: String): AlertDialog {
    shadowOf(Looper.getMainLooper()).idle()
    // The cast throws if no dialog fragment is shown under the tag.
    val fragment = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    return fragment.dialog as AlertDialog
}

/** Presses a button (AlertDialog.BUTTON_POSITIVE and so on) of the dialog shown under the tag. */
fun pressDialogButton(activity: FragmentActivity, tag: String, which: Int) {
    shownDialog(activity, tag).getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** FileProvider keeps each authority's roots in a static cache, which would point at an earlier test's folders. */
fun clearFileProviderCache() {
    // This reads a private field by name through reflection, so it depends on the library keeping
    // that field.
    val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    (cache.get(null) as MutableMap<*, *>).clear()
}
