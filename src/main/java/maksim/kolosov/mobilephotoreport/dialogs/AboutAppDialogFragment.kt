/*
 * Builds an alert whose title is the about text and whose message is the version name. The
 * positive button posts RESULT_RATE_APPLICATION and the negative posts RESULT_PRO_VERSION under
 * RESULT_ABOUT_APP to the parent fragment manager. The neutral button cancels without a result. A
 * listener registered under REQUEST_ABOUT_APP receives the choice.
 */
package maksim.kolosov.mobilephotoreport.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import maksim.kolosov.mobilephotoreport.BuildConfig
import maksim.kolosov.mobilephotoreport.R

/**
 * Shows the app's version and offers to rate the app or to get the pro version; the choice goes
 * to the parent fragment manager under REQUEST_ABOUT_APP.
 */
class AboutAppDialogFragment : DialogFragment() {

    companion object {
        const val REQUEST_ABOUT_APP = "RequestAboutApp"
        const val RESULT_ABOUT_APP = "ResultAboutApp"
        const val RESULT_RATE_APPLICATION = "RateApplication"
        const val RESULT_PRO_VERSION = "ProVersion"

        /**
         * Takes no arguments, so recreation has nothing to restore.
         */
        fun newInstance() = AboutAppDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.about_app))
            setMessage(BuildConfig.VERSION_NAME)
            // Posts the result before dismissing, so the listener gets it while the fragment is
            // still attached.
            setPositiveButton(getString(R.string.rate_application)) { dialog, _ ->
                sendResult(RESULT_RATE_APPLICATION)
                dialog.dismiss()
            }
            setNegativeButton(getString(R.string.pro_version)) { dialog, _ ->
                sendResult(RESULT_PRO_VERSION)
                dialog.dismiss()
            }
            setNeutralButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
            }
        }
        return builder.create()
    }

    /**
     * The listener tells the two choices apart by their string values, so these constants must
     * stay in step with it.
     */
    private fun sendResult(result: String) {
        parentFragmentManager.setFragmentResult(REQUEST_ABOUT_APP, bundleOf(RESULT_ABOUT_APP to result))
    }
}
