package maksim.kolosov.mobilephotoreport.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import maksim.kolosov.mobilephotoreport.R

/**
 * Asks for a line of text, starting from the given one, and reports it to the parent fragment
 * manager under the request key that it was given.
 */
class TextInputDialogFragment : DialogFragment() {

    companion object {
        const val RESULT_TEXT = "ResultText"
        const val ARG_REQUEST_KEY = "ArgRequestKey"
        const val ARG_TITLE = "ArgTitle"
        const val ARG_TEXT = "ArgText"

        fun newInstance(requestKey: String, title: String, text: String) =
            TextInputDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_REQUEST_KEY, requestKey)
                    putString(ARG_TITLE, title)
                    putString(ARG_TEXT, text)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog created without newInstance has no key and throws here.
        val requestKey = requireArguments().getString(ARG_REQUEST_KEY)!!
        // The id lets the field keep what was typed when the dialog is recreated.
        val editText = EditText(requireContext()).apply {
            id = R.id.editText
            // A single line keeps Enter from putting a newline into the text.
            isSingleLine = true
            setText(requireArguments().getString(ARG_TEXT))
        }

        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle(requireArguments().getString(ARG_TITLE))
            setView(editText)
            // The text is sent as typed, untrimmed, and may be empty.
            setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                parentFragmentManager.setFragmentResult(requestKey,
                                                        bundleOf(RESULT_TEXT to editText.text.toString()))
                dialog.dismiss()
            }
            // Cancelling sends no result, so the caller keeps its current state.
            setNeutralButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
            }
        }
        return builder.create()
    }
}
