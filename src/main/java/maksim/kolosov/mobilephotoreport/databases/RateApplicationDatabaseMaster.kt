/*
 * Keeps the rate-the-app state in one JSON file under the databases folder. loadRateApplication
 * reads that file. If the folder or file is missing, or the JSON can't be read, it builds a fresh
 * state through generateAndSaveRateApplication, which writes the state at once so later loads find
 * it.
 */
package maksim.kolosov.mobilephotoreport.databases

import android.content.Context
import maksim.kolosov.mobilephotoreport.models.RateApplication
import java.util.Calendar

class RateApplicationDatabaseMaster(context: Context) : DatabaseMaster(context) {
    private val rateApplicationFilePath = pathCombine(databasesDirectory, "RateApplication.json")

    fun loadRateApplication(): RateApplication {
        var rateApplication: RateApplication

        if (folderExists(databasesDirectory)) {
            if (fileExists(rateApplicationFilePath)) {
                try {
                    val rateApplicationJson = readStringFromFile(rateApplicationFilePath)
                    rateApplication = gson.fromJson(rateApplicationJson, RateApplication::class.java)
                } catch (ex: Exception) {
                    rateApplication = generateAndSaveRateApplication()
                }
            } else {
                rateApplication = generateAndSaveRateApplication()
            }
        } else {
            rateApplication = generateAndSaveRateApplication()
        }

        return rateApplication
    }

    fun saveRateApplication(rateApplication: RateApplication) {
        val rateApplicationJson = gson.toJson(rateApplication)

        // Creates the folder first so the write has a parent directory.
        createFolderIfNotExistsString(databasesDirectory)
        writeStringToFile(rateApplicationJson, rateApplicationFilePath)
    }

    private fun generateAndSaveRateApplication(): RateApplication {
        // The product is computed in Int: 14*24*60*60*1000 = 1,209,600,000, which is below
        // Int.MAX_VALUE, so it does not overflow before toLong.
        val rateLaterInMilliseconds = (14 * 24 * 60 * 60 * 1000).toLong() // two weeks

        val rateLaterDateTime = Calendar.getInstance().timeInMillis + rateLaterInMilliseconds
        // The new state is false plus a time two weeks after now, in epoch milliseconds.
        val rateApplication = RateApplication(false, rateLaterDateTime)

        saveRateApplication(rateApplication)

        return rateApplication
    }
}
