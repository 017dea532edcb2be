/*
 * Checks the rate-app record store: loading creates a default record when none is stored or the
 * stored one can't be parsed, and a saved record reads back unchanged.
 */
package maksim.kolosov.mobilephotoreport.databases

import android.content.Context
import org.robolectric.RuntimeEnvironment
import maksim.kolosov.mobilephotoreport.models.RateApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RateApplicationDatabaseMasterTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val master = RateApplicationDatabaseMaster(context)
    /**
     * 14 × 24 × 60 × 60 × 1000 = 1 209 600 000 ms.
     */
    private val twoWeeks = 14L * 24 * 60 * 60 * 1000

    @Test
    fun missingOrUnreadableRecordIsCreatedTwoWeeksAhead() {
        val created = master.loadRateApplication()
        assertFalse(created.mRatePerformed)
        // A fresh record is unrated and reminds two weeks from now, within one minute.
        assertTrue(Math.abs(created.mTimeToRemindInMillis - System.currentTimeMillis() - twoWeeks) < 60_000)
        // An equal second load shows the created record was persisted, not rebuilt.
        assertEquals(created, master.loadRateApplication())

        // Corrupts the stored JSON so the next load has to recreate the record.
        File(context.getExternalFilesDir(null), "Databases/RateApplication.json").writeText("{not json\n")
        val recreated = master.loadRateApplication()
        // The recreated time is computed from a later "now", so it can't be earlier.
        assertTrue(recreated.mTimeToRemindInMillis >= created.mTimeToRemindInMillis)
    }

    @Test
    fun savedRecordIsReadBack() {
        master.saveRateApplication(RateApplication(true, 1234L))

        assertEquals(RateApplication(true, 1234L), master.loadRateApplication())
    }
}
