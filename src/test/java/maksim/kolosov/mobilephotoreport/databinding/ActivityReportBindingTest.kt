/*
 * Builds the report activity and pulls its binding from the content view, checking that the
 * generated binding class matches the active resource qualifiers and that the portrait binding
 * forwards a camera tap to a capture request.
 */
package maksim.kolosov.mobilephotoreport.databinding

import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import maksim.kolosov.mobilephotoreport.R
import maksim.kolosov.mobilephotoreport.activities.ReportVer3Activity
import maksim.kolosov.mobilephotoreport.clearFileProviderCache
import maksim.kolosov.mobilephotoreport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ActivityReportBindingTest {

    /**
     * Kept only for the side effect, which runs before any activity is built.
     */
    private val cleared = clearFileProviderCache()

    /**
     * Expects the binding object as the tag of the first child of the content view.
     */
    private fun bindingOfReportScreen(): ViewDataBinding {
        val activity = Robolectric.buildActivity(ReportVer3Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return content.getChildAt(0).tag as ViewDataBinding
    }

    @Test
    fun portraitLayoutBindsAndItsCameraClickReachesTheModel() {
        val binding = bindingOfReportScreen()
        // Without qualifiers the plain portrait binding class is used.
        assertEquals(ActivityReportBindingImpl::class.java, binding.javaClass)
        val activity = binding.root.context as ReportVer3Activity
        waitUntil { activity.title == "Report 1" }

        // Clicking through the binding's root reaches the same camera handler the activity uses.
        binding.root.findViewById<View>(R.id.imageView).performClick()

        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE,
                     shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun eachLayoutVariantHasItsOwnBindingClass() {
        mapOf("land" to ActivityReportBindingLandImpl::class.java,
              "xlarge" to ActivityReportBindingXlargeImpl::class.java,
              "xlarge-land" to ActivityReportBindingXlargeLandImpl::class.java).forEach { (qualifiers, bindingClass) ->
            RuntimeEnvironment.setQualifiers(qualifiers)
            val binding = bindingOfReportScreen()
            assertEquals(bindingClass, binding.javaClass)
            // A non-empty textView shows that this variant's binding was filled with data.
            waitUntil { (binding as ActivityReportBinding).textView.text.isNotEmpty() }
        }
    }
}
