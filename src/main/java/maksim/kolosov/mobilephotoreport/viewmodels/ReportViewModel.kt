/*
 * Holds the editing state of one photo report: the current report, its selected photo and
 * description, the visibility of the navigation arrows, a please-wait flag and several one-shot UI
 * events. The screen calls the on*Click and onResultFrom* handlers, which change the in-memory
 * Report, refresh the derived LiveData through the update*DataForUI helpers and then persist the
 * change. Blocking storage, photo and PDF work runs in suspend wrappers on Dispatchers.IO,
 * launched from uiScope on the main thread. Event values are raised to true or non-null, and the
 * screen must call the matching on*Show or on*Complete method to reset them.
 */
package maksim.kolosov.mobilephotoreport.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import maksim.kolosov.mobilephotoreport.R
import maksim.kolosov.mobilephotoreport.databases.MyOtherAppsMaster
import maksim.kolosov.mobilephotoreport.databases.PdfReportsCreator
import maksim.kolosov.mobilephotoreport.databases.RateApplicationDatabaseMaster
import maksim.kolosov.mobilephotoreport.databases.ReportsDatabaseMaster
import maksim.kolosov.mobilephotoreport.models.MyOtherApp
import maksim.kolosov.mobilephotoreport.models.RateApplication
import maksim.kolosov.mobilephotoreport.models.Report
import maksim.kolosov.mobilephotoreport.models.ReportElement
import java.io.File
import java.io.InputStream
import java.util.Date

class ReportViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * All collaborators are built from the application context rather than an activity context,
     * since this object is tied to the Application.
     */
    private val reportsDatabaseMaster = ReportsDatabaseMaster(application.applicationContext)
    private val rateApplicationDatabaseMaster =
            RateApplicationDatabaseMaster(application.applicationContext)
    private val pdfReportsCreator = PdfReportsCreator(application.applicationContext)
    private val myOtherAppsMaster = MyOtherAppsMaster(application.applicationContext)

    /**
     * Localized words are read once at construction, and buildElementNumberLabel joins them with
     * numbers as "<photo> 2 <of> 5".
     */
    private val photoStringRes = application.applicationContext.getString(
            R.string.photo)
    private val ofStringRes = application.applicationContext.getString(
            R.string.of)

    /**
     * Handlers change fields of this Report in place (selected index, elements, name). That does
     * not notify observers of report, so each visible field has its own LiveData, which the update
     * helpers refresh by hand.
     */
    private val reportMutable = MutableLiveData<Report?>()
    private val reportIsNotEmptyMutable = MutableLiveData<Boolean>()
    private val photoDescriptionEditModeMutable = MutableLiveData<Boolean>()
    private val showArrowBackMutable = MutableLiveData<Boolean>()
    private val showArrowForwardMutable = MutableLiveData<Boolean>()

    private val reportNameMutable = MutableLiveData<String>()
    private val photoFileNameMutable = MutableLiveData<String?>()
    private val photoDescriptionMutable = MutableLiveData<String?>()
    private val elementNumberLabelMutable = MutableLiveData<String>()
    /**
     * One-shot event: set to true after a photo is deleted and reset by onPhotoDeletedMessageShow.
     */
    private val deletePhotoEventMutable = MutableLiveData<Boolean>()
    /**
     * While true, the click handlers that check it with == false return without doing anything.
     */
    private val pleaseWaitStateMutable = MutableLiveData<Boolean>()

    /**
     * Created before the camera is launched; onResultFromCameraReceive turns its name into a new
     * report element and then clears it.
     */
    private val tempFileForCameraResultMutable = MutableLiveData<File?>()
    private val launchCameraEventMutable = MutableLiveData<Boolean>()
    /**
     * Filled by onListImageClick and cleared by onSelectReportDialogLaunch; the two array getters
     * below read from it.
     */
    private val listOfPreReportsMutable = MutableLiveData<List<Report>?>()
    private val deleteReportEventMutable = MutableLiveData<Boolean>()

    private val rateApplicationMutable = MutableLiveData<RateApplication?>()
    /**
     * Set once a PDF has been generated and reset to null by onOpenPdfReportComplete; the share
     * file below follows the same pattern.
     */
    private val pdfReportFileToOpenMutable = MutableLiveData<File?>()
    private val pdfReportFileToShareMutable = MutableLiveData<File?>()

    private val myOtherAppForPromoMutable = MutableLiveData<MyOtherApp?>()
    /**
     * Countdown of timer ticks before a promo is picked: 2 at start and 3 after each promo is
     * closed.
     */
    private val numberOfTimerTicksRemainsBeforeMyOtherAppShowMutable = MutableLiveData<Int>()

    /**
     * Arrow clicks counted since construction; the rate-app check runs only when the count reaches
     * exactly 4.
     */
    private val numberOfBackAndForwardArrowsClicksMutable = MutableLiveData<Int>()
    private val rateAppOfferEventMutable = MutableLiveData<Boolean>()

    /**
     * Reset to false by onProVersionPromoDialogShow.
     */
    private val pendingLaunchProVersionPromoDialogMutable = MutableLiveData<Boolean>()

    /**
     * Parent of every coroutine launched in uiScope, so cancelling it in onCleared stops all of
     * them.
     */
    private var viewModelJob = Job()
    /**
     * uiScope runs on Main, so LiveData.value can be set directly inside launched blocks; blocking
     * work is moved off Main with withContext(Dispatchers.IO).
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    val report: LiveData<Report?>
        get() = reportMutable
    val reportIsNotEmpty: LiveData<Boolean>
        get() = reportIsNotEmptyMutable
    val photoDescriptionEditMode: LiveData<Boolean>
        get() = photoDescriptionEditModeMutable
    val showArrowBack: LiveData<Boolean>
        get() = showArrowBackMutable
    val showArrowForward: LiveData<Boolean>
        get() = showArrowForwardMutable

    val reportName: LiveData<String>
        get() = reportNameMutable
    val photoFileName: LiveData<String?>
        get() = photoFileNameMutable
    val photoDescription: LiveData<String?>
        get() = photoDescriptionMutable
    val elementNumberLabel: LiveData<String>
        get() = elementNumberLabelMutable
    val deletePhotoEvent: LiveData<Boolean>
        get() = deletePhotoEventMutable
    val pleaseWaitState: LiveData<Boolean>
        get() = pleaseWaitStateMutable

    val tempFileForCameraResult: LiveData<File?>
        get() = tempFileForCameraResultMutable
    val launchCameraEvent: LiveData<Boolean>
        get() = launchCameraEventMutable
    val listOfPreReports: LiveData<List<Report>?>
        get() = listOfPreReportsMutable
    /**
     * Has the same order as listOfPreReports, so index i matches arrayOfPreReportsNames[i]; it is
     * null until a list is loaded.
     */
    val arrayOfPreReportsIds: IntArray?
        get() {
            val list = listOfPreReports.value
            list?.let {
                return IntArray(it.size) { i -> it[i].id }
            }
            return null
        }
    /**
     * A names array parallel to arrayOfPreReportsIds, built from the same list in the same order.
     */
    val arrayOfPreReportsNames: Array<String>?
        get() {
            val list = listOfPreReports.value
            list?.let {
                val list = ArrayList<String>()
                it.indices.forEach { i ->
                    list.add(it[i].name)
                }
                return list.toTypedArray()
            }
            return null
        }
    val deleteReportEvent: LiveData<Boolean>
        get() = deleteReportEventMutable

    val rateApplication: LiveData<RateApplication?>
        get() = rateApplicationMutable
    val pdfReportFileToOpen: LiveData<File?>
        get() = pdfReportFileToOpenMutable
    val pdfReportFileToShare: LiveData<File?>
        get() = pdfReportFileToShareMutable

    val myOtherAppForPromo: LiveData<MyOtherApp?>
        get() = myOtherAppForPromoMutable

    val rateAppOfferEvent: LiveData<Boolean>
        get() = rateAppOfferEventMutable

    val pendingLaunchProVersionPromoDialog: LiveData<Boolean>
        get() = pendingLaunchProVersionPromoDialogMutable

    /**
     * Each LiveData gets a non-null default first. This matters because handlers test
     * pleaseWaitState == false, which a null value would fail. The two loads only launch
     * coroutines, so report and rateApplication stay null until they finish, and handlers guarded
     * by ?. do nothing in the meantime.
     */
    init {
        reportIsNotEmptyMutable.value = false
        photoDescriptionEditModeMutable.value = false
        showArrowBackMutable.value = false
        showArrowForwardMutable.value = false
        reportNameMutable.value = ""
        photoFileNameMutable.value = ""
        photoDescriptionMutable.value = ""
        elementNumberLabelMutable.value = ""
        deletePhotoEventMutable.value = false
        pleaseWaitStateMutable.value = false
        tempFileForCameraResultMutable.value = null
        launchCameraEventMutable.value = false
        listOfPreReportsMutable.value = null
        deleteReportEventMutable.value = false
        pdfReportFileToOpenMutable.value = null
        pdfReportFileToShareMutable.value = null
        myOtherAppForPromoMutable.value = null
        numberOfTimerTicksRemainsBeforeMyOtherAppShowMutable.value = 2
        numberOfBackAndForwardArrowsClicksMutable.value = 0
        rateAppOfferEventMutable.value = false
        pendingLaunchProVersionPromoDialogMutable.value = false
        loadReport()
        loadRateApplication()
    }

    /**
     * Each update helper copies one value out of the current report into its own LiveData; with no
     * report or no selected element the value becomes null.
     */
    private fun updatePhotoFileNameDataForUI() {
        photoFileNameMutable.value = reportMutable.value?.selectedElement?.photoFileName
    }

    private fun updatePhotoDescriptionDataForUI() {
        photoDescriptionMutable.value = reportMutable.value?.selectedElement?.description
    }

    private fun updateElementNumberLabelDataForUI() {
        // Gives an empty label when there is no report; see buildElementNumberLabel.
        elementNumberLabelMutable.value = buildElementNumberLabel()
    }

    private fun updateReportNameDataForUI() {
        reportNameMutable.value = reportMutable.value?.name
    }

    private fun updateReportIsNotEmptyDataForUI() {
        // Becomes null when there is no report, which updateArrowsDataForUI treats as empty.
        reportIsNotEmptyMutable.value = reportMutable.value?.reportIsNotEmpty
    }

    /**
     * Reads reportIsNotEmpty, so callers refresh that value first. Example: with 3 elements, index
     * 0 shows only the forward arrow, index 1 shows both and index 2 shows only the back arrow.
     */
    private fun updateArrowsDataForUI() {
        if (reportIsNotEmptyMutable.value == true) {
            reportMutable.value?.indexOfSelectedElement?.let { index ->
                showArrowBackMutable.value = index > 0
                reportMutable.value?.numberOfElements?.let { numberOfElements ->
                    showArrowForwardMutable.value = index < numberOfElements - 1
                } ?: kotlin.run {
                    showArrowForwardMutable.value = false
                }
            } ?: kotlin.run {
                showArrowBackMutable.value = false
                showArrowForwardMutable.value = false
            }
        } else {
            showArrowBackMutable.value = false
            showArrowForwardMutable.value = false
        }
    }

    private fun switchPhotoDescriptionEditMode(isOn: Boolean) {
        photoDescriptionEditModeMutable.value = isOn
    }

    /**
     * Moves the selection one element back unless the first element is selected. It then refreshes
     * the photo, description, label and arrows, leaves edit mode, counts the click for the rate
     * offer and persists the new selected index.
     */
    fun onArrowBackClick() {
        if (pleaseWaitStateMutable.value == false) {
            reportMutable.value?.indexOfSelectedElement?.also { index ->
                if (index > 0) {
                    reportMutable.value?.indexOfSelectedElement = index - 1
                    updatePhotoFileNameDataForUI()
                    updatePhotoDescriptionDataForUI()
                    updateElementNumberLabelDataForUI()
                    updateArrowsDataForUI()
                    if (photoDescriptionEditModeMutable.value == true)
                        switchPhotoDescriptionEditMode(false)
                    incrementNumberOfArrowsClicksAndCheckIfRateAppOfferEventRequired()
                    saveReport()
                }
            }
        }
    }

    /**
     * Moves forward only while index < numberOfElements - 1. With 5 elements the selection can
     * advance from index 3 to 4, but not past 4.
     */
    fun onArrowForwardClick() {
        if (pleaseWaitStateMutable.value == false) {
            reportMutable.value?.indexOfSelectedElement?.let { index ->
                reportMutable.value?.numberOfElements?.let { numberOfElements ->
                    if (index < numberOfElements - 1) {
                        reportMutable.value?.indexOfSelectedElement = index + 1
                        updatePhotoFileNameDataForUI()
                        updatePhotoDescriptionDataForUI()
                        updateElementNumberLabelDataForUI()
                        updateArrowsDataForUI()
                        if (photoDescriptionEditModeMutable.value == true)
                            switchPhotoDescriptionEditMode(false)
                        incrementNumberOfArrowsClicksAndCheckIfRateAppOfferEventRequired()
                        saveReport()
                    }
                }
            }
        }
    }

    /**
     * Only the mode flag changes; the description itself is written on confirm.
     */
    fun onPhotoDescriptionClick() {
        if (pleaseWaitStateMutable.value == false) {
            switchPhotoDescriptionEditMode(true)
        }
    }

    /**
     * The confirmed text replaces the selected element's description. With no selected element
     * nothing is stored, yet edit mode is still left and a save is launched.
     */
    fun onPhotoDescriptionConfirmClick(editTextText: String) {
        if (pleaseWaitStateMutable.value == false) {
            reportMutable.value?.selectedElement?.description = editTextText
            updatePhotoDescriptionDataForUI()
            switchPhotoDescriptionEditMode(false)
            saveReport()
        }
    }

    /**
     * Appends to the stored description, read from photoDescription rather than from any text the
     * view has not yet confirmed, with one space between them. Example: "Kitchen" becomes "Kitchen
     * <stamp>", and an empty or null description becomes just the stamp.
     */
    fun onResultFromSelectDateStampDialogReceive(dateStamp: String) {
        val editTextContent = photoDescriptionMutable.value
        val photoData = reportMutable.value?.selectedElement
        if (editTextContent.isNullOrEmpty()) {
            photoData?.description = dateStamp
        } else {
            photoData?.description = "$editTextContent $dateStamp"
        }
        updatePhotoDescriptionDataForUI()
        if (photoDescriptionEditModeMutable.value == true) switchPhotoDescriptionEditMode(false)
        saveReport()
    }

    /**
     * Uses the same append rule as the date stamp: the recognized text is added after the stored
     * description, separated by a space, or stands alone when the description is empty.
     */
    fun onResultFromTextRecognizerReceive(textFromRecognizer: String) {
        val editTextContent = photoDescriptionMutable.value
        val photoData = reportMutable.value?.selectedElement
        if (editTextContent.isNullOrEmpty()) {
            photoData?.description = textFromRecognizer
        } else {
            photoData?.description = "$editTextContent $textFromRecognizer"
        }
        updatePhotoDescriptionDataForUI()
        if (photoDescriptionEditModeMutable.value == true) switchPhotoDescriptionEditMode(false)
        saveReport()
    }

    /**
     * The left and right handlers differ only in the direction flag passed to rotatePhoto.
     */
    fun onRotatePhotoLeftClick() {
        if (pleaseWaitStateMutable.value == false) {
            rotatePhoto(false)
        }
    }

    fun onRotatePhotoRightClick() {
        if (pleaseWaitStateMutable.value == false) {
            rotatePhoto(true)
        }
    }

    /**
     * Removes the selected element and chooses the next selection.
     */
    fun onResultFromDeletePhotoDialogReceive() {
        reportMutable.value?.indexOfSelectedElement?.let { deletedIndex ->
            reportMutable.value?.reportElements?.let { reportElements ->
                val filePath = selectedElementPhotoFilePath()
                reportElements.removeAt(deletedIndex)
                val size = reportElements.size
                // Example: deleting index 2 of 3 leaves size 2, so index 1 is selected; deleting
                // index 0 keeps index 0, which is now the former second photo; deleting the only
                // photo sets the index to -1.
                reportMutable.value?.indexOfSelectedElement = if (size > 0) {
                    if (deletedIndex < size) deletedIndex
                    else deletedIndex - 1
                } else -1
                updatePhotoFileNameDataForUI()
                updatePhotoDescriptionDataForUI()
                updateReportIsNotEmptyDataForUI()
                updateArrowsDataForUI()
                updateElementNumberLabelDataForUI()
                if (photoDescriptionEditModeMutable.value == true)
                    switchPhotoDescriptionEditMode(false)
                // The report without the element is saved before the file is deleted; both are
                // launched as separate coroutines.
                saveReport()
                filePath?.let { deletePhotoFile(it) }
                deletePhotoEventMutable.value = true
            }
        }
    }

    fun onPhotoDeletedMessageShow() {
        deletePhotoEventMutable.value = false
    }

    /**
     * Imports a picked image while the please-wait flag is up. The file is copied under a new
     * unique .jpg name, and only a successful copy adds a new selected element. Saving here uses
     * the suspend call directly, so the flag stays on until the report is stored. If the copy
     * fails, nothing is added, but the flag is still cleared.
     */
    fun onResultFromGalleryReceive(inputStream: InputStream) {
        uiScope.launch {
            pleaseWaitStateMutable.value = true
            val photoFileName = reportsDatabaseMaster.uniqueFileNameForNewPhoto(".jpg")
            val destPhotoFilePath = reportsDatabaseMaster.photoFilePath(photoFileName)
            if (savePhotoFileInDatabase(inputStream, destPhotoFilePath)) {
                val newElement = ReportElement(photoFileName)
                reportMutable.value?.reportElements?.let { reportElements ->
                    reportElements.add(newElement)
                    reportMutable.value?.indexOfSelectedElement = reportElements.size - 1
                    updatePhotoFileNameDataForUI()
                    updatePhotoDescriptionDataForUI()
                    updateReportIsNotEmptyDataForUI()
                    updateArrowsDataForUI()
                    updateElementNumberLabelDataForUI()
                    if (photoDescriptionEditModeMutable.value == true)
                        switchPhotoDescriptionEditMode(false)
                    reportMutable.value?.let {
                        saveReportToDatabase(it)
                    }
                }
            }
            pleaseWaitStateMutable.value = false
        }
    }

    /**
     * The temp file is created on IO before the launch event is raised, so an observer of
     * launchCameraEvent can already read tempFileForCameraResult. The screen must call
     * onLaunchCameraComplete afterwards.
     */
    fun onCameraImageClick() {
        if (pleaseWaitStateMutable.value == false) {
            uiScope.launch {
                tempFileForCameraResultMutable.value = createTempFileForCameraResultInDatabase()
                launchCameraEventMutable.value = true
            }
        }
    }

    /**
     * Only the temp file's name goes into the element; the photo is later found again through
     * reportsDatabaseMaster.photoFilePath with that name. Clearing the temp file makes a repeated
     * call do nothing.
     */
    fun onResultFromCameraReceive() {
        val photoFileName = tempFileForCameraResultMutable.value?.name
        photoFileName?.let {
            val newElement = ReportElement(it)
            reportMutable.value?.reportElements?.let { reportElements ->
                reportElements.add(newElement)
                reportMutable.value?.indexOfSelectedElement = reportElements.size - 1
                tempFileForCameraResultMutable.value = null
                updatePhotoFileNameDataForUI()
                updatePhotoDescriptionDataForUI()
                updateReportIsNotEmptyDataForUI()
                updateArrowsDataForUI()
                updateElementNumberLabelDataForUI()
                if (photoDescriptionEditModeMutable.value == true)
                    switchPhotoDescriptionEditMode(false)
                saveReport()
            }
        }
    }

    /**
     * Loads the saved reports on IO; a non-null list is the signal to open the select dialog.
     */
    fun onListImageClick() {
        if (pleaseWaitStateMutable.value == false) {
            uiScope.launch {
                listOfPreReportsMutable.value = loadListOfPreReportsFromDatabase()
            }
        }
    }

    /**
     * Clears the list once the dialog opens, so it is not shown again for the same value.
     */
    fun onSelectReportDialogLaunch() {
        listOfPreReportsMutable.value = null
    }

    /**
     * Replaces the current report with the one loaded by id, refreshes every derived value
     * (emptiness before arrows) and persists the id as the selected report. A null result leaves
     * the fields null or empty.
     */
    fun onResultFromSelectReportDialogReceive(selectedReportId: Int) {
        uiScope.launch {
            reportMutable.value = loadReportFromDatabase(selectedReportId)
            updateReportIsNotEmptyDataForUI()
            updateReportNameDataForUI()
            updatePhotoFileNameDataForUI()
            updatePhotoDescriptionDataForUI()
            updateElementNumberLabelDataForUI()
            updateArrowsDataForUI()
            if (photoDescriptionEditModeMutable.value == true)
                switchPhotoDescriptionEditMode(false)
            saveIdOfSelectedReportToDatabase(selectedReportId)
        }
    }

    /**
     * Creates and stores the new report on IO, then shows it. The selected-report id is saved only
     * if creation returned a report.
     */
    fun onResultFromAddNewReportDialogReceive(nameOfNewReport: String) {
        uiScope.launch {
            reportMutable.value = createAndSaveNewReportInDatabase(nameOfNewReport)
            updateReportIsNotEmptyDataForUI()
            updateReportNameDataForUI()
            updatePhotoFileNameDataForUI()
            updatePhotoDescriptionDataForUI()
            updateElementNumberLabelDataForUI()
            updateArrowsDataForUI()
            if (photoDescriptionEditModeMutable.value == true)
                switchPhotoDescriptionEditMode(false)
            reportMutable.value?.let {
                saveIdOfSelectedReportToDatabase(it.id)
            }
        }
    }

    /**
     * Only the name changes, so no other derived value needs refreshing.
     */
    fun onResultFromRenameReportDialogReceive(newNameOfReport: String) {
        reportMutable.value?.name = newNameOfReport
        updateReportNameDataForUI()
        saveReport()
    }

    /**
     * File names are collected before deletion, because the current report is replaced right
     * afterwards. They are collected only when the report is non-empty. After deletion,
     * loadReportFromDatabase without an id supplies the report to show. The picture files are
     * removed last, after the UI and the event have been updated.
     */
    fun onResultFromDeleteReportDialogReceive() {
        uiScope.launch {
            val report: Report = reportMutable.value ?: return@launch
            val reportId = report.id
            val pictures = ArrayList<String>()
            if (reportIsNotEmptyMutable.value == true) {
                report.reportElements.forEach {
                    pictures.add(it.photoFileName)
                }
            }
            deleteReportFromDatabase(reportId)
            reportMutable.value = loadReportFromDatabase()
            updateReportIsNotEmptyDataForUI()
            updateReportNameDataForUI()
            updatePhotoFileNameDataForUI()
            updatePhotoDescriptionDataForUI()
            updateElementNumberLabelDataForUI()
            updateArrowsDataForUI()
            if (photoDescriptionEditModeMutable.value == true)
                switchPhotoDescriptionEditMode(false)
            deleteReportEventMutable.value = true
            deletePicturesFromDatabase(pictures)
        }
    }

    fun onReportDeletedMessageShow() {
        deleteReportEventMutable.value = false
    }

    /**
     * The flag is saved only if rate state has been loaded; once it is set, the arrow-click check
     * never raises the offer again.
     */
    fun onRateAppPerform() {
        uiScope.launch {
            rateApplicationMutable.value?.mRatePerformed = true
            rateApplicationMutable.value?.let {
                saveRateApplicationInDatabase(it)
            }
        }
    }

    /**
     * The wait flag is raised only when a report exists, and it blocks other actions while the PDF
     * is built on IO. The share handler below does the same but feeds a different LiveData.
     */
    fun onOpenPdfReportClick() {
        if (pleaseWaitStateMutable.value == false) {
            uiScope.launch {
                reportMutable.value?.let {
                    pleaseWaitStateMutable.value = true
                    pdfReportFileToOpenMutable.value = createPdfReportInDatabase(it)
                    pleaseWaitStateMutable.value = false
                }
            }
        }
    }

    fun onOpenPdfReportComplete() {
        pdfReportFileToOpenMutable.value = null
    }

    fun onSharePdfReportClick() {
        if (pleaseWaitStateMutable.value == false) {
            uiScope.launch {
                reportMutable.value?.let {
                    pleaseWaitStateMutable.value = true
                    pdfReportFileToShareMutable.value = createPdfReportInDatabase(it)
                    pleaseWaitStateMutable.value = false
                }
            }
        }
    }

    fun onSharePdfReportComplete() {
        pdfReportFileToShareMutable.value = null
    }

    /**
     * Called by the screen's timer. Counts down while no promo is shown, and at zero picks the
     * app to promote.
     */
    fun onTimerTick() {
        // Example from the initial value of 2: the first tick gives 1 and the second tick gives 0,
        // picking an app. Later ticks do nothing until the promo is closed, which resets the count
        // to 3.
        numberOfTimerTicksRemainsBeforeMyOtherAppShowMutable.value?.let { ticks ->
            if (ticks > 0) {
                numberOfTimerTicksRemainsBeforeMyOtherAppShowMutable.value = ticks - 1
                // The app is picked on the tick that moves the count from 1 to 0.
                if (ticks == 1) myOtherAppForPromoMutable.value = myOtherAppsMaster.selectRandomApp()
            }
        }
    }

    fun onMyOtherAppPromoCloseClick() {
        numberOfTimerTicksRemainsBeforeMyOtherAppShowMutable.value = 3
        myOtherAppForPromoMutable.value = null
    }

    fun onRateAppOfferShow() {
        rateAppOfferEventMutable.value = false
    }

    /**
     * 1000*60*60*24*3 = 259,200,000 ms, which fits in an Int. It is added to the current epoch
     * time in milliseconds, and the offer check compares the result with the current time.
     */
    fun onRemindLaterAboutRateAppSelect() {
        uiScope.launch {
            val threeDaysInMillis = 1000 * 60 * 60 * 24 * 3
            val timeToRemind = Date().time + threeDaysInMillis
            rateApplicationMutable.value?.mTimeToRemindInMillis = timeToRemind
            rateApplicationMutable.value?.let {
                saveRateApplicationInDatabase(it)
            }
        }
    }

    fun onLaunchCameraComplete() {
        launchCameraEventMutable.value = false
    }

    fun onProVersionPromoDialogShow() {
        pendingLaunchProVersionPromoDialogMutable.value = false
    }

    /**
     * Loads the report chosen by reportsDatabaseMaster when no id is given, then refreshes every
     * derived value, with emptiness set before the arrows.
     */
    private fun loadReport() {
        uiScope.launch {
            reportMutable.value = loadReportFromDatabase()
            updateReportIsNotEmptyDataForUI()
            updateReportNameDataForUI()
            updatePhotoFileNameDataForUI()
            updatePhotoDescriptionDataForUI()
            updateElementNumberLabelDataForUI()
            updateArrowsDataForUI()
        }
    }

    /**
     * Shows a 1-based position. Example: index 1 of 4 gives "<photo> 2 <of> 4". It is empty when
     * there is no report or index.
     */
    private fun buildElementNumberLabel(): String {
        val elementNumber = reportMutable.value?.indexOfSelectedElement?.plus(1)
        elementNumber?.also {
            reportMutable.value?.numberOfElements?.also {
                return "$photoStringRes $elementNumber $ofStringRes $it"
            }
        }
        return ""
    }

    /**
     * Returns null when there is no report or no selected element; otherwise it resolves the
     * element's file name to a full path.
     */
    fun selectedElementPhotoFilePath(): String? {
        reportMutable.value?.selectedElement?.let {
            return reportsDatabaseMaster.photoFilePath(it.photoFileName)
        }
        return null
    }

    /**
     * Builds a File from the same path as selectedElementPhotoFilePath, and is null in the same
     * cases.
     */
    fun selectedElementPhotoFile(): File? {
        reportMutable.value?.selectedElement?.let {
            return File(reportsDatabaseMaster.photoFilePath(it.photoFileName))
        }
        return null
    }

    /**
     * Fire-and-forget: the caller goes on at once, and each call stores whatever the report holds
     * when its coroutine runs.
     */
    private fun saveReport() {
        uiScope.launch {
            reportMutable.value?.let {
                saveReportToDatabase(it)
            }
        }
    }

    /**
     * After rotating on IO, the file name is assigned to itself. This notifies observers again, so
     * the view reloads the image, which still has the same name.
     */
    private fun rotatePhoto(rotateRight: Boolean) {
        uiScope.launch {
            val path = selectedElementPhotoFilePath()
            if (!path.isNullOrEmpty()) {
                rotatePhotoInDatabase(path, rotateRight)
                photoFileNameMutable.value = photoFileNameMutable.value
            }
        }
    }

    /**
     * Runs without waiting; deleteFileIfExists is given the full path, not the file name.
     */
    private fun deletePhotoFile(photoFilePath: String) {
        uiScope.launch {
            deletePhotoFileFromDatabase(photoFilePath)
        }
    }

    /**
     * Until this finishes, rateApplication is null and the rate-related handlers do nothing.
     */
    private fun loadRateApplication() {
        uiScope.launch {
            rateApplicationMutable.value = loadRateApplicationFromDatabase()
        }
    }

    /**
     * Counts one arrow click. Only the fourth click checks the offer, which is raised when the app
     * is not yet rated and the reminder time is at or before now; later clicks only keep counting.
     */
    private fun incrementNumberOfArrowsClicksAndCheckIfRateAppOfferEventRequired() {
        numberOfBackAndForwardArrowsClicksMutable.value?.let {
            val increased = it + 1
            numberOfBackAndForwardArrowsClicksMutable.value = increased
            when (increased) {
                4 -> {
                    rateApplicationMutable.value?.also { rateApplication ->
                        if (!rateApplication.mRatePerformed) {
                            val timeNow = Date().time
                            if (rateApplication.mTimeToRemindInMillis <= timeNow) {
                                rateAppOfferEventMutable.value = true
                            }
                        }
                    }
                }
            }
        }
    }

    private fun testMethod1() {
        uiScope.launch {
            testSuspendMethod1()
        }
    }

    private fun testMethod2() {
        uiScope.launch {
            testSuspendMethod2()
        }
    }

    /**
     * Each suspend wrapper below moves one blocking call onto Dispatchers.IO and resumes the
     * caller on Main with its result.
     */
    private suspend fun loadReportFromDatabase(): Report? = withContext(Dispatchers.IO) {
        return@withContext reportsDatabaseMaster.loadReport()
    }

    private suspend fun loadReportFromDatabase(reportId: Int): Report? = withContext(Dispatchers.IO) {
        return@withContext reportsDatabaseMaster.loadReport(reportId)
    }

    private suspend fun saveReportToDatabase(report: Report) {
        withContext(Dispatchers.IO) {
            reportsDatabaseMaster.saveReport(report)
        }
    }

    private suspend fun saveIdOfSelectedReportToDatabase(id: Int) {
        withContext(Dispatchers.IO) {
            reportsDatabaseMaster.saveIdOfSelectedReport(id)
        }
    }

    private suspend fun rotatePhotoInDatabase(photoFilePath: String, rotateRight: Boolean) {
        withContext(Dispatchers.IO) {
            reportsDatabaseMaster.rotatePhoto(photoFilePath, rotateRight)
        }
    }

    private suspend fun deletePhotoFileFromDatabase(photoFilePath: String) {
        withContext(Dispatchers.IO) {
            reportsDatabaseMaster.deleteFileIfExists(photoFilePath)
        }
    }

    /**
     * Any Exception thrown while copying is turned into false, so onResultFromGalleryReceive adds
     * no element.
     */
    private suspend fun savePhotoFileInDatabase(inputStream: InputStream, destPhotoFilePath: String): Boolean = withContext(Dispatchers.IO) {
        try {
            reportsDatabaseMaster.copyFile(inputStream, destPhotoFilePath)
            return@withContext true
        } catch (e: Exception) {
            return@withContext false
        }
    }

    private suspend fun createTempFileForCameraResultInDatabase(): File = withContext(Dispatchers.IO) {
        return@withContext reportsDatabaseMaster.createTempImageFile()
    }

    private suspend fun loadListOfPreReportsFromDatabase(): List<Report> = withContext(Dispatchers.IO) {
        return@withContext reportsDatabaseMaster.loadListOfPreReports()
    }

    private suspend fun createAndSaveNewReportInDatabase(nameOfNewReport: String): Report? = withContext(Dispatchers.IO) {
        return@withContext reportsDatabaseMaster.createAndSaveNewReport(nameOfNewReport)
    }

    private suspend fun deleteReportFromDatabase(reportId: Int) {
        withContext(Dispatchers.IO) {
            reportsDatabaseMaster.deleteReport(reportId)
        }
    }

    /**
     * Takes photo file names, unlike deletePhotoFileFromDatabase, which takes a full path.
     */
    private suspend fun deletePicturesFromDatabase(pictureFileNames: List<String>) {
        withContext(Dispatchers.IO) {
            reportsDatabaseMaster.deletePictures(pictureFileNames)
        }
    }

    private suspend fun loadRateApplicationFromDatabase(): RateApplication? = withContext(Dispatchers.IO) {
        return@withContext rateApplicationDatabaseMaster.loadRateApplication()
    }

    private suspend fun saveRateApplicationInDatabase(rateApplication: RateApplication) {
        withContext(Dispatchers.IO) {
            rateApplicationDatabaseMaster.saveRateApplication(rateApplication)
        }
    }

    /**
     * Builds the PDF on IO and returns the file that the open or share handler places into its
     * LiveData.
     */
    private suspend fun createPdfReportInDatabase(report: Report): File = withContext(Dispatchers.IO) {
        return@withContext pdfReportsCreator.createPdfReport(report)
    }

    private suspend fun testSuspendMethod1() {
        withContext(Dispatchers.Default) {
        }
    }

    private suspend fun testSuspendMethod2() {
        withContext(Dispatchers.Default) {
        }
    }

    /**
     * Cancelling the job cancels every coroutine still running in uiScope, including pending saves
     * and loads.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

}
