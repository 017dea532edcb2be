/*
 * Drives the report screen. onCreate inflates the bound layout and hands it the ReportViewModel.
 * It then wires LiveData observers, view click listeners and fragment-result listeners, in that
 * order. Observers copy view-model state onto views and turn one-shot events (camera launch,
 * deletions, PDF open and share, dialogs) into actions, each followed by a call that reports back
 * to the view model. Taps either start another app through an activity-result launcher or open a
 * dialog fragment. Dialog answers come back through the fragment manager under the companion's
 * request keys and go on to the view model, while a main-thread handler ticks the view model every
 * 20 seconds while the screen is started.
 */
package maksim.kolosov.mobilephotoreport.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import maksim.kolosov.mobilephotoreport.BuildConfig
import maksim.kolosov.mobilephotoreport.R
import maksim.kolosov.mobilephotoreport.databinding.ActivityReportBinding
import maksim.kolosov.mobilephotoreport.dialogs.ConfirmDialogFragment
import maksim.kolosov.mobilephotoreport.dialogs.SelectActionDialogFragment
import maksim.kolosov.mobilephotoreport.dialogs.SelectDateStampDialogFragment
import maksim.kolosov.mobilephotoreport.dialogs.SelectReportDialogFragment
import maksim.kolosov.mobilephotoreport.dialogs.TextInputDialogFragment
import maksim.kolosov.mobilephotoreport.utils.Util
import maksim.kolosov.mobilephotoreport.utils.openLink
import maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel
import java.io.File
import java.util.Date

/**
 * Shows one report. All state is in ReportViewModel; the screen shows its LiveData and hands the
 * user's taps and other apps' results back to it.
 */
class ReportVer3Activity : AppCompatActivity() {

    /**
     * Each request key is also the fragment tag its dialog is shown under, and it must equal the
     * key its listener registers in setDialogsResultListeners. FILE_PROVIDER_AUTHORITY must match
     * the provider the app declares, or FileProvider.getUriForFile cannot resolve it.
     */
    companion object {
        const val FILE_PROVIDER_AUTHORITY = BuildConfig.APPLICATION_ID + ".fileprovider"
        const val REQUEST_DELETE_PHOTO = "RequestDeletePhoto"
        const val REQUEST_REPORT_ACTION = "RequestReportAction"
        const val REQUEST_NEW_REPORT = "RequestNewReport"
        const val REQUEST_RENAME_REPORT = "RequestRenameReport"
        const val REQUEST_DELETE_REPORT = "RequestDeleteReport"
        const val REQUEST_RATE_APP = "RequestRateApp"
        /**
         * 20_000 ms, so one tick every 20 seconds.
         */
        const val TIMER_TICK_IN_MILLIS = 20_000L
    }

    /**
     * Lazy, so the ViewModelProvider lookup waits until first use after the activity exists; the
     * same ReportViewModel comes back after a configuration change, so state survives rotation.
     */
    private val reportViewModel: ReportViewModel by lazy {
        ViewModelProvider(this).get(ReportViewModel::class.java)
    }

    /**
     * Assigned in onCreate before any observer or listener is set up, since all of them read it.
     */
    private lateinit var binding: ActivityReportBinding

    /**
     * The runnable re-posts itself after each tick, so one post in onStart keeps ticks coming
     * until onStop removes it; without that removal, ticks would go on while the screen is not
     * visible.
     */
    private val timerHandler = Handler(Looper.getMainLooper())
    private val timerTick = object : Runnable {
        override fun run() {
            reportViewModel.onTimerTick()
            timerHandler.postDelayed(this, TIMER_TICK_IN_MILLIS)
        }
    }

    /**
     * Activity-result launchers must be registered before the activity is created, hence field
     * initializers. The view model is told only when the camera reports success; false or null is
     * dropped.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken == true) reportViewModel.onResultFromCameraReceive()
    }

    /**
     * A null uri (picker dismissed) or a null stream from openInputStream ends the chain quietly;
     * otherwise the open stream goes to the view model.
     */
    private val getImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { contentResolver.openInputStream(it) }?.let {
            reportViewModel.onResultFromGalleryReceive(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates activity_report and returns the binding class for the current layout variant.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report)
        binding.setReportViewModel(reportViewModel)
        // Lets layout expressions observe LiveData on this activity's lifecycle.
        binding.setLifecycleOwner(this)

        observeViewModel()
        setViewsListeners()
        // Registered on every create, including after recreation, so answers from dialogs the
        // fragment manager restores still reach a listener.
        setDialogsResultListeners()
    }

    override fun onStart() {
        super.onStart()
        // The first tick comes 20 s after the screen starts, not at once.
        timerHandler.postDelayed(timerTick, TIMER_TICK_IN_MILLIS)
    }

    override fun onStop() {
        super.onStop()
        timerHandler.removeCallbacks(timerTick)
    }

    private fun observeViewModel() {
        reportViewModel.reportName.observe(this) { title = it }
        // Each change of file name reloads the bitmap from the selected element's path; a null
        // path sets a null bitmap, clearing the image.
        reportViewModel.photoFileName.observe(this) {
            binding.imageView3.setImageBitmap(
                reportViewModel.selectedElementPhotoFilePath()?.let { Util.readBitmapFromFile(it) })
        }
        reportViewModel.photoDescription.observe(this) { binding.textView2.text = it }
        // Entering edit mode copies the current description into the edit field; leaving it keeps
        // whatever was typed. Both cases recompute visibility.
        reportViewModel.photoDescriptionEditMode.observe(this) { editMode ->
            if (editMode == true) binding.editText.setText(reportViewModel.photoDescription.value)
            updatePhotoViewsVisibility()
        }
        reportViewModel.reportIsNotEmpty.observe(this) { updatePhotoViewsVisibility() }
        reportViewModel.showArrowBack.observe(this) { binding.imageView4.visibility = visibleIf(it) }
        reportViewModel.showArrowForward.observe(this) { binding.imageView5.visibility = visibleIf(it) }

        // Acts only on true. It then reports completion whether or not a temp file was set, so a
        // null file skips the camera but still answers the view model.
        reportViewModel.launchCameraEvent.observe(this) { launch ->
            if (launch == true) {
                reportViewModel.tempFileForCameraResult.value?.let { takePicture.launch(uriOf(it)) }
                reportViewModel.onLaunchCameraComplete()
            }
        }
        reportViewModel.deletePhotoEvent.observe(this) { deleted ->
            if (deleted == true) {
                Toast.makeText(this, R.string.photo_deleted, Toast.LENGTH_SHORT).show()
                reportViewModel.onPhotoDeletedMessageShow()
            }
        }

        // A non-null list with a loaded report opens the report picker with the current id and
        // parallel arrays of ids and names. The arrays are read with !!, so the view model must
        // set them before it posts the list.
        reportViewModel.listOfPreReports.observe(this) { list ->
            val report = reportViewModel.report.value
            if (list != null && report != null) {
                SelectReportDialogFragment.newInstance(report.id,
                                                       reportViewModel.arrayOfPreReportsIds!!,
                                                       reportViewModel.arrayOfPreReportsNames!!)
                    .show(supportFragmentManager, SelectReportDialogFragment.DIALOG_SELECT_REPORT)
                reportViewModel.onSelectReportDialogLaunch()
            }
        }
        reportViewModel.deleteReportEvent.observe(this) { deleted ->
            if (deleted == true) {
                Toast.makeText(this, R.string.report_deleted, Toast.LENGTH_SHORT).show()
                reportViewModel.onReportDeletedMessageShow()
            }
        }

        // The PDF is passed as a FileProvider content URI with a read grant, because the viewer
        // app cannot read the app's own file path; a null file does nothing.
        reportViewModel.pdfReportFileToOpen.observe(this) { file ->
            file?.let {
                startActivity(Intent(Intent.ACTION_VIEW)
                                  .setDataAndType(uriOf(it), "application/pdf")
                                  .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                reportViewModel.onOpenPdfReportComplete()
            }
        }
        // A chooser with a null title lets the user pick the receiving app each time.
        reportViewModel.pdfReportFileToShare.observe(this) { file ->
            file?.let {
                val send = Intent(Intent.ACTION_SEND)
                    .setType("application/pdf")
                    .putExtra(Intent.EXTRA_STREAM, uriOf(it))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(send, null))
                reportViewModel.onSharePdfReportComplete()
            }
        }

        reportViewModel.rateAppOfferEvent.observe(this) { offer ->
            if (offer == true) {
                ConfirmDialogFragment.newInstance(REQUEST_RATE_APP, getString(R.string.rate_app_offer),
                                                  getString(R.string.rate_now), getString(R.string.later))
                    .show(supportFragmentManager, REQUEST_RATE_APP)
                reportViewModel.onRateAppOfferShow()
            }
        }

        // The card is hidden when there is no app to promote. A null icon leaves the earlier image
        // in place.
        reportViewModel.myOtherAppForPromo.observe(this) { app ->
            binding.cardViewCrossPromo.visibility = visibleIf(app != null)
            app?.let {
                it.iconResource?.let { icon -> binding.imageViewCrossPromo.setImageResource(icon) }
                binding.textView1CrossPromo.text = it.statement
            }
        }
    }

    private fun setViewsListeners() {
        binding.imageView2.setOnClickListener { getImage.launch("image/*") }
        binding.imageView8.setOnClickListener {
            // The dialog starts from the current time in milliseconds.
            SelectDateStampDialogFragment.newInstance(Date().time)
                .show(supportFragmentManager, SelectDateStampDialogFragment.DIALOG_SELECT_DATE_STAMP)
        }
        binding.imageView12.setOnClickListener {
            ConfirmDialogFragment.newInstance(REQUEST_DELETE_PHOTO, getString(R.string.delete_photo_question),
                                              getString(R.string.delete), getString(R.string.cancel))
                .show(supportFragmentManager, REQUEST_DELETE_PHOTO)
        }
        binding.imageView13.setOnClickListener {
            // The order of this array sets indices 0, 1 and 2, which the REQUEST_REPORT_ACTION
            // listener maps to new, rename and delete; reordering one without the other swaps the
            // actions.
            SelectActionDialogFragment.newInstance(REQUEST_REPORT_ACTION, arrayOf(
                getString(R.string.new_report), getString(R.string.rename_report), getString(R.string.delete_report)))
                .show(supportFragmentManager, REQUEST_REPORT_ACTION)
        }
        binding.imageView15.setOnClickListener {
            // Sends the typed text; which of the description views shows follows from
            // photoDescriptionEditMode, not from this click.
            reportViewModel.onPhotoDescriptionConfirmClick(binding.editText.text.toString())
        }
        binding.cardViewCrossPromo.setOnClickListener {
            // The promo app is read at tap time; null means nothing opens.
            reportViewModel.myOtherAppForPromo.value?.let { openLink(this, it.link) }
        }
    }

    /**
     * Each listener lives with this activity's lifecycle and is keyed by the request key its
     * dialog was built with. ConfirmDialogFragment answers both yes and no, so each confirm
     * listener checks RESULT_CONFIRMED.
     */
    private fun setDialogsResultListeners() {
        supportFragmentManager.setFragmentResultListener(SelectDateStampDialogFragment.REQUEST_DATE_STAMP, this) { _, bundle ->
            bundle.getString(SelectDateStampDialogFragment.RESULT_DATE_STAMP)?.let {
                reportViewModel.onResultFromSelectDateStampDialogReceive(it)
            }
        }
        supportFragmentManager.setFragmentResultListener(SelectReportDialogFragment.REQUEST_REPORT, this) { _, bundle ->
            reportViewModel.onResultFromSelectReportDialogReceive(bundle.getInt(SelectReportDialogFragment.RESULT_REPORT))
        }
        supportFragmentManager.setFragmentResultListener(REQUEST_DELETE_PHOTO, this) { _, bundle ->
            if (bundle.getBoolean(ConfirmDialogFragment.RESULT_CONFIRMED)) reportViewModel.onResultFromDeletePhotoDialogReceive()
        }
        supportFragmentManager.setFragmentResultListener(REQUEST_REPORT_ACTION, this) { _, bundle ->
            when (bundle.getInt(SelectActionDialogFragment.RESULT_ACTION)) {
                0 -> TextInputDialogFragment.newInstance(REQUEST_NEW_REPORT, getString(R.string.new_report), "")
                    .show(supportFragmentManager, REQUEST_NEW_REPORT)
                // Rename starts from the current name, or from an empty field when there is none.
                1 -> TextInputDialogFragment.newInstance(REQUEST_RENAME_REPORT, getString(R.string.rename_report),
                                                         reportViewModel.reportName.value ?: "")
                    .show(supportFragmentManager, REQUEST_RENAME_REPORT)
                2 -> ConfirmDialogFragment.newInstance(REQUEST_DELETE_REPORT, getString(R.string.delete_report_question),
                                                       getString(R.string.delete), getString(R.string.cancel))
                    .show(supportFragmentManager, REQUEST_DELETE_REPORT)
            }
        }
        // A missing text is passed on as an empty string.
        supportFragmentManager.setFragmentResultListener(REQUEST_NEW_REPORT, this) { _, bundle ->
            reportViewModel.onResultFromAddNewReportDialogReceive(bundle.getString(TextInputDialogFragment.RESULT_TEXT) ?: "")
        }
        supportFragmentManager.setFragmentResultListener(REQUEST_RENAME_REPORT, this) { _, bundle ->
            reportViewModel.onResultFromRenameReportDialogReceive(bundle.getString(TextInputDialogFragment.RESULT_TEXT) ?: "")
        }
        supportFragmentManager.setFragmentResultListener(REQUEST_DELETE_REPORT, this) { _, bundle ->
            if (bundle.getBoolean(ConfirmDialogFragment.RESULT_CONFIRMED)) reportViewModel.onResultFromDeleteReportDialogReceive()
        }
        // Yes records the rating in the view model before opening the store page; no asks to be
        // reminded later.
        supportFragmentManager.setFragmentResultListener(REQUEST_RATE_APP, this) { _, bundle ->
            if (bundle.getBoolean(ConfirmDialogFragment.RESULT_CONFIRMED)) {
                reportViewModel.onRateAppPerform()
                openLink(this, "https://play.google.com/store/apps/details?id=com.example.photoreport")
            } else {
                reportViewModel.onRemindLaterAboutRateAppSelect()
            }
        }
    }

    /**
     * The photo's controls show only while the report has photos, and editing swaps the
     * description for its edit field.
     */
    private fun updatePhotoViewsVisibility() {
        // Comparing with true turns null into false. Example: notEmpty true and editMode false
        // show textView2 and hide photoDescriptionLayout. With notEmpty false, all of them hide
        // whatever editMode is.
        val notEmpty = reportViewModel.reportIsNotEmpty.value == true
        val editMode = reportViewModel.photoDescriptionEditMode.value == true
        listOf(binding.textView, binding.imageView6, binding.imageView7, binding.imageView8,
               binding.imageView12, binding.imageView16).forEach { it.visibility = visibleIf(notEmpty) }
        binding.textView2.visibility = visibleIf(notEmpty && !editMode)
        binding.photoDescriptionLayout.visibility = visibleIf(notEmpty && editMode)
    }

    /**
     * Null counts as hidden, and hidden views use GONE, so they take no space.
     */
    private fun visibleIf(visible: Boolean?) = if (visible == true) View.VISIBLE else View.GONE

    /**
     * Gives a content URI for a file under the provider's configured roots; getUriForFile throws
     * for a file outside them.
     */
    private fun uriOf(file: File): Uri = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, file)
}
