/*
 * Stores the request key and action labels in the arguments and shows them as a list. A tap posts
 * the tapped position under RESULT_ACTION with the given key. The caller maps each index back to
 * its action, so the order of the array is the contract between them.
 */
package maksim.kolosov.mobilephotoreport.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import maksim.kolosov.mobilephotoreport.R

/**
 * Lists actions and reports the index of the chosen one to the parent fragment manager under the
 * request key that it was given.
 */
class SelectActionDialogFragment : DialogFragment() {

    companion object {
        const val RESULT_ACTION = "ResultAction"
        const val ARG_REQUEST_KEY = "ArgRequestKey"
        const val ARG_ACTIONS = "ArgActions"

        fun newInstance(requestKey: String, actions: Array<String>) =
            SelectActionDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_REQUEST_KEY, requestKey)
                    putStringArray(ARG_ACTIONS, actions)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! fails at once if the fragment was built without newInstance.
        val requestKey = requireArguments().getString(ARG_REQUEST_KEY)!!

        val builder = AlertDialog.Builder(requireContext()).apply {
            // The position is zero-based: tapping the first label posts 0, the third posts 2.
            setItems(requireArguments().getStringArray(ARG_ACTIONS)) { dialog, position ->
                parentFragmentManager.setFragmentResult(requestKey, bundleOf(RESULT_ACTION to position))
                dialog.dismiss()
            }
            // Cancelling posts no result, so the caller's listener does not fire.
            setNeutralButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
            }
        }
        return builder.create()
    }
}
