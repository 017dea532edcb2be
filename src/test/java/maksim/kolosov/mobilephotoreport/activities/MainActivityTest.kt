package maksim.kolosov.mobilephotoreport.activities

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun opensReportScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        Thread.sleep(2000)
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ReportVer3Activity::class.java.name, next.component?.className)
        val report = Robolectric.buildActivity(ReportVer3Activity::class.java, next).setup().get()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        println(report.findViewById<android.widget.TextView>(maksim.kolosov.mobilephotoreport.R.id.textView).text)
    }
}
