/*
 * Models a report as a named, ordered, mutable list of elements with an optional selected index,
 * plus a comparator that orders reports by name.
 */
package maksim.kolosov.mobilephotoreport.models

data class Report(
    val id: Int,
    var name: String = "",
    var reportElements: MutableList<ReportElement> = ArrayList(),
    var indexOfSelectedElement: Int = -1 //  Значение -1 значит, что нет выбранного по умолчанию элемента
) {
    /**
     * Null when the index is -1 or otherwise outside the list, e.g. after elements were removed.
     */
    val selectedElement: ReportElement?
        get() = if (indexOfSelectedElement in reportElements.indices) reportElements[indexOfSelectedElement] else null

    val numberOfElements: Int
        get() = reportElements.size

    val reportIsNotEmpty
        get() = reportElements.isNotEmpty()
}

/**
 * Uses String.compareTo, which is case-sensitive, so uppercase names sort before lowercase ones.
 */
fun comparatorOfReportsByName() = Comparator { lhs: Report, rhs: Report ->
            lhs.name.compareTo(rhs.name)
        }
