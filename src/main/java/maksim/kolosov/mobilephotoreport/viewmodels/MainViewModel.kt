/*
 * Runs startup work and then tells the view when to move on, through pairs of LiveData flags. On
 * creation, migrations and directory cleanup run on the IO dispatcher, then launchReportEvent
 * turns true. The view acknowledges with onLaunchReportCompleted, which after one second raises
 * showButtonsEvent, acknowledged in turn by onShowButtonsEventCompleted. Each acknowledgement
 * resets its event to false and sets its matching "completed" flag to true. All coroutines run in
 * uiScope, whose job is cancelled when the view model is cleared.
 */
package maksim.kolosov.mobilephotoreport.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import maksim.kolosov.mobilephotoreport.databases.DatabaseMigrationsMaster

class MainViewModel(application: Application): AndroidViewModel(application) {

	// Navigation

    private val launchReportEventMutable = MutableLiveData<Boolean>()  // Event property.

    val launchReportEvent: LiveData<Boolean>
        get() = launchReportEventMutable  // Event getter.

    private val showButtonsEventMutable = MutableLiveData<Boolean>()  // Event property.

    val showButtonsEvent: LiveData<Boolean>
        get() = showButtonsEventMutable  // Event getter.

    private val launchReportCompletedMutable = MutableLiveData<Boolean>()  // Event property.

    val launchReportCompleted: LiveData<Boolean>
        get() = launchReportCompletedMutable  // Event getter.

    private val showButtonsEventCompletedMutable = MutableLiveData<Boolean>()  // Event property.

    val showButtonsEventCompleted: LiveData<Boolean>
        get() = showButtonsEventCompletedMutable  // Event getter.

    private val databaseMigrationsMaster: DatabaseMigrationsMaster

    /**
     * Cancelling this job in onCleared also cancels any pending launch, so no event is raised
     * after the view model is gone.
     */
    private var viewModelJob = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    init {
        databaseMigrationsMaster =
            DatabaseMigrationsMaster(
                application.applicationContext
            )
        // All four flags start false so the first observed value is never a stale true.
        launchReportEventMutable.value = false
        showButtonsEventMutable.value = false
        launchReportCompletedMutable.value = false
        showButtonsEventCompletedMutable.value = false
        performOperations()
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }


    // Private methods

    private fun performOperations() {
        uiScope.launch {
            performDatabaseMigrationsAndOtherWork()
            // Runs back on the main dispatcher after withContext returns, which setting
            // MutableLiveData.value requires.
            launchReportEventMutable.value = true  // Raise the launch report event.
        }
    }

    private suspend fun performDatabaseMigrationsAndOtherWork() {
        // The cleanup calls run in order on IO, and the 1500 ms delay runs after them, so the
        // startup screen lasts the work time plus 1.5 seconds.
        withContext(Dispatchers.IO) {
            databaseMigrationsMaster.performDatabaseMigrationsIfNecessary()
            databaseMigrationsMaster.cleanPicturesDirectoryFromEmptyFiles()
            databaseMigrationsMaster.cleanPdfReportsDirectory()
            delay(1500L)
        }
    }


    // Event methods

    fun onLaunchReportCompleted() {
        // Resetting to false stops a newly attached observer, which gets the latest value, from
        // launching the report again.
        launchReportEventMutable.value = false
        launchReportCompletedMutable.value = true
        performDelayAndShowButtonsEvent()
    }

    private fun performDelayAndShowButtonsEvent() {
        uiScope.launch {
            performDelay()
            // Set on the main dispatcher after the one-second wait suspends without blocking it.
            showButtonsEventMutable.value = true
        }
    }

    private suspend fun performDelay() {
        withContext(Dispatchers.Default) {
            delay(1000L)
        }
    }

    fun onShowButtonsEventCompleted() {
        // Reset as for the launch event, so the buttons are not re-shown to a later observer.
        showButtonsEventMutable.value = false
        showButtonsEventCompletedMutable.value = true
    }
}
