/*
 * Lists report names in a single-choice dialog and returns the id of the picked report to the
 * parent fragment manager. newInstance packs the current id plus an id array and a name array. The
 * names label the rows, and the id at the same index is what gets sent. On first creation the
 * checked row is the current report's position, and after that the index is carried across
 * recreation through the saved state bundle.
 */
package maksim.kolosov.mobilephotoreport.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import maksim.kolosov.mobilephotoreport.R

class SelectReportDialogFragment : DialogFragment() {
    /**
     * Index into both reportsIds and reportsNames; stays 0 when the current id is not found.
     */
    private var indexOfSelectedItem = 0

    companion object {
        const val DIALOG_SELECT_REPORT = "DialogSelectReport"
        const val REQUEST_REPORT = "RequestReport"
        const val RESULT_REPORT = "ResultReport"
        const val ARG_CURRENT_REPORT_ID = "ArgCurrentReportId"
        const val ARG_REPORTS_IDS = "ArgReportsIds"
        const val ARG_REPORTS_NAMES = "ArgReportsNames"
        const val INDEX_OF_SELECTED_ITEM = "IndexOfSelectedItem"

        /**
         * reportsIds and reportsNames are read as parallel arrays: the name at a position labels
         * the id at the same position.
         */
        fun newInstance(currentReportId: Int, reportsIds: IntArray, reportsNames: Array<String>) =
            SelectReportDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CURRENT_REPORT_ID, currentReportId)
                    putIntArray(ARG_REPORTS_IDS, reportsIds)
                    putStringArray(ARG_REPORTS_NAMES, reportsNames)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val currentReportId = arguments?.getInt(ARG_CURRENT_REPORT_ID)
        val reportsIds = arguments?.getIntArray(ARG_REPORTS_IDS)
        val reportsNames = arguments?.getStringArray(ARG_REPORTS_NAMES)

        // The current report's position is searched only on first creation; after recreation the
        // saved index is used so the user's change is kept.
        if (savedInstanceState == null) {
            reportsIds?.let { array ->
                currentReportId?.let { current ->
                    for (index in array.indices) {
                        // Linear scan that stops at the first match, so with duplicate ids the
                        // earliest wins; e.g. ids [4, 9, 12] and current 9 give index 1.
                        if (array[index] == current) {
                            indexOfSelectedItem = index
                            break
                        }
                    }
                }
            }
        } else {
            indexOfSelectedItem = savedInstanceState.getInt(INDEX_OF_SELECTED_ITEM)
        }

        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.open_report))
            // Sends reportsIds at the checked index under REQUEST_REPORT; if the id array is
            // absent, the value stored under RESULT_REPORT is null.
            setPositiveButton(getString(R.string.select)) { dialog, _ ->
                val selectedReportId = reportsIds?.get(indexOfSelectedItem)
                parentFragmentManager.setFragmentResult(REQUEST_REPORT,
                                                        bundleOf(RESULT_REPORT to selectedReportId))
                dialog.dismiss()
            }
            setNeutralButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
            }
            // The row checked at start matches indexOfSelectedItem, so the found or restored
            // position is shown.
            setSingleChoiceItems(reportsNames, indexOfSelectedItem) { _, position ->
                indexOfSelectedItem = position
            }
        }

        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(INDEX_OF_SELECTED_ITEM, indexOfSelectedItem)
    }
}
