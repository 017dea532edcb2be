/*
 * Runs the home screen: a row of main buttons, one button that opens the report screen and one
 * that shows the About dialog. Two LiveData events from the view model drive the screen. Each
 * handler acts, tells the view model the event was handled, then recomputes the row's visibility.
 * The About dialog sends its choice back as a fragment result, which opens a store page.
 */
package maksim.kolosov.mobilephotoreport.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import maksim.kolosov.mobilephotoreport.R
import maksim.kolosov.mobilephotoreport.dialogs.AboutAppDialogFragment
import maksim.kolosov.mobilephotoreport.utils.openLink
import maksim.kolosov.mobilephotoreport.viewmodels.MainViewModel
import java.util.Locale

class MainActivity : AppCompatActivity() {

    /**
     * Created on first use. ViewModelProvider returns the same instance for this activity across
     * configuration changes.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    private lateinit var mainButtonsLayout: LinearLayout
    private lateinit var button: Button
    private lateinit var button2: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Order matters: updateUI and setViewsListeners read the lateinit views, which throw if
        // read before initializeUI assigns them.
        initializeUI()
        updateUI()
        setViewsListeners()

        mainViewModel.launchReportEvent.observe(this) { launchEvent ->
            if (launchEvent == true) {
                openReportActivity()
                // Completion is reported before updateUI so that the new flag values decide
                // visibility.
                mainViewModel.onLaunchReportCompleted()
                updateUI()
            }
        }

        mainViewModel.showButtonsEvent.observe(this) { showButtonsEvent ->
            if (showButtonsEvent == true) {
                mainViewModel.onShowButtonsEventCompleted()
                updateUI()
            }
        }

        // Handles the choice made in the About dialog.
        supportFragmentManager.setFragmentResultListener("RequestAboutApp", this) { key, bundle ->
            val result = bundle.getString("ResultAboutApp")
            // A missing result, or any string other than the two checked, does nothing.
            if (result != null) {
                if (result == "RateApplication") {
                    openLink(
                        this,
                        "https://play.google.com/store/apps/details?id=com.example.photoreport"
                    )

                } else if (result == "ProVersion") {
                    openLink(
                        this,
                        "https://play.google.com/store/apps/details?id=com.example.photoreportpro"
                    )
                }
            }
        }
    }

    private fun initializeUI() {
        supportActionBar?.hide()
        mainButtonsLayout = findViewById(R.id.mainButtonsLayout)
        button = findViewById(R.id.button)
        button2 = findViewById(R.id.button2)
    }



    private fun updateUI() {
        // The row is visible only when both completion flags are true. A false or null flag hides
        // it; for example, launch true and show-buttons null gives GONE.
        if (mainViewModel.launchReportCompleted.value == true && mainViewModel.showButtonsEventCompleted.value == true) mainButtonsLayout.visibility = View.VISIBLE
        else if (mainViewModel.launchReportCompleted.value == true && mainViewModel.showButtonsEventCompleted.value == false) mainButtonsLayout.visibility = View.GONE
        else mainButtonsLayout.visibility = View.GONE
    }

    private fun setViewsListeners() {
        button.setOnClickListener {
            openReportActivity()
        }
        button2.setOnClickListener {
            // The dialog reports its choice through the "RequestAboutApp" result that onCreate
            // listens for.
            AboutAppDialogFragment.newInstance()
                .show(supportFragmentManager, "DialogAboutApp")
        }
    }

    private fun openReportActivity() {
        startActivity(Intent(applicationContext, ReportVer3Activity::class.java))
    }

    private fun openMyWebsite() {
        if (Locale.getDefault().language == "ru") openLink(
            this,
            "https://author-site.example"
        )
        else openLink(this, "https://author-site.example/en")
    }


}
