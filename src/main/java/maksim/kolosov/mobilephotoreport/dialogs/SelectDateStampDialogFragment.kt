/*
 * Shows a single-choice dialog with four text forms of one moment (slash or dot separators, four-
 * or two-digit year) and passes the chosen string to the parent fragment manager as a fragment
 * result. The moment arrives as epoch milliseconds through newInstance. The index of the checked
 * row is kept across recreation through the saved state bundle.
 */
package maksim.kolosov.mobilephotoreport.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import maksim.kolosov.mobilephotoreport.R

class SelectDateStampDialogFragment : DialogFragment() {
    /**
     * Position in items of the checked row; the Select button reads it and onSaveInstanceState
     * stores it.
     */
    private var indexOfSelectedItem = 0

    companion object {
        const val DIALOG_SELECT_DATE_STAMP = "DialogSelectDateStamp"
        const val REQUEST_DATE_STAMP = "RequestDateStamp"
        const val RESULT_DATE_STAMP = "ResultDateStamp"
        const val ARG_DATE = "ArgDate"
        const val INDEX_OF_SELECTED_ITEM = "IndexOfSelectedItem"

        /**
         * Creating the fragment here sets ARG_DATE; with no arguments at all, onCreateDialog
         * formats the current time instead.
         */
        fun newInstance(currentDateInMillis: Long) = SelectDateStampDialogFragment().apply {
            arguments = Bundle().apply { putLong(ARG_DATE, currentDateInMillis) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val date = arguments?.getLong(ARG_DATE)
        // Restores the row picked before recreation, or starts at the first format.
        indexOfSelectedItem = savedInstanceState?.getInt(INDEX_OF_SELECTED_ITEM) ?: 0

        val calendar = Calendar.getInstance()
        date?.let {calendar.timeInMillis = it }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        var day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        // Pads the day to two characters, e.g. 7 becomes "07".
        if (day.length == 1) day = "0${day}"
        // Calendar.MONTH counts from zero, so one is added before padding, e.g. 2 becomes "03".
        var month1 = (month + 1).toString()
        if (month1.length == 1) month1 = "0${month1}"
        val year1 = year.toString()
        // Takes the characters at positions 2 and 3, which assumes the year string has at least
        // four characters.
        val year2 = year1.substring(2, 4)

        val items = arrayOf(
            "$day/$month1/$year1",
            "$day/$month1/$year2",
            "$day.$month1.$year1",
            "$day.$month1.$year2"
        )

        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.select_date_stamp_format_colon))
            // Sends the string at the checked position under REQUEST_DATE_STAMP, with the text
            // stored under RESULT_DATE_STAMP.
            setPositiveButton(getString(R.string.select)) { dialog, _ ->
                val selectedDateStamp = items[indexOfSelectedItem]
                parentFragmentManager.setFragmentResult(REQUEST_DATE_STAMP,
                                                        bundleOf(RESULT_DATE_STAMP to selectedDateStamp))
                dialog.dismiss()
            }
            setNeutralButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
            }
            setSingleChoiceItems(items, 0) { _, position ->
                indexOfSelectedItem = position
            }
        }
        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreateDialog reads this value back after recreation.
        outState.putInt(INDEX_OF_SELECTED_ITEM, indexOfSelectedItem)
    }
}
