package maksim.kolosov.mobilephotoreport.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import maksim.kolosov.mobilephotoreport.R
import maksim.kolosov.mobilephotoreport.databinding.ActivityReportBinding
import maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel

/**
 * Shows one report. All state is in ReportViewModel; the screen shows its LiveData and hands the
 * user's taps and other apps' results back to it.
 */
class ReportVer3Activity : AppCompatActivity() {

    private val reportViewModel: ReportViewModel by lazy {
        ViewModelProvider(this).get(ReportViewModel::class.java)
    }

    private lateinit var binding: ActivityReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report)
        binding.setReportViewModel(reportViewModel)
        binding.setLifecycleOwner(this)
    }
}
