/*
 * newInstance stores the request key, message and button labels in the arguments, which are kept
 * when the fragment is recreated. onCreateDialog reads them back and builds a two-button alert.
 * Positive posts true and negative posts false under RESULT_CONFIRMED to the parent fragment
 * manager, using the caller's key. Dismissing with back or an outside tap posts nothing, so a
 * listener must not wait on an answer.
 */
package maksim.kolosov.mobilephotoreport.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * Asks a question with a yes and a no answer and reports the answer to the parent fragment manager
 * under the request key that it was given.
 */
class ConfirmDialogFragment : DialogFragment() {

    companion object {
        const val RESULT_CONFIRMED = "ResultConfirmed"
        const val ARG_REQUEST_KEY = "ArgRequestKey"
        const val ARG_MESSAGE = "ArgMessage"
        const val ARG_POSITIVE = "ArgPositive"
        const val ARG_NEGATIVE = "ArgNegative"

        /**
         * ReportVer3Activity passes the same string as the request key and as the tag it shows the
         * dialog under.
         */
        fun newInstance(requestKey: String, message: String, positive: String, negative: String) =
            ConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_REQUEST_KEY, requestKey)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_POSITIVE, positive)
                    putString(ARG_NEGATIVE, negative)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! fails at once if the fragment was built without newInstance.
        val requestKey = requireArguments().getString(ARG_REQUEST_KEY)!!

        val builder = AlertDialog.Builder(requireContext()).apply {
            setMessage(requireArguments().getString(ARG_MESSAGE))
            // A null label from the arguments gives a button with no text.
            setPositiveButton(requireArguments().getString(ARG_POSITIVE)) { dialog, _ ->
                parentFragmentManager.setFragmentResult(requestKey, bundleOf(RESULT_CONFIRMED to true))
                dialog.dismiss()
            }
            setNegativeButton(requireArguments().getString(ARG_NEGATIVE)) { dialog, _ ->
                parentFragmentManager.setFragmentResult(requestKey, bundleOf(RESULT_CONFIRMED to false))
                dialog.dismiss()
            }
        }
        return builder.create()
    }
}
