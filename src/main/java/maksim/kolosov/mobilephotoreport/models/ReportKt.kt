@file:JvmName("ReportKt")

package maksim.kolosov.mobilephotoreport.models

/**
 * Orders reports by name with case-sensitive String.compareTo.
 */
fun comparatorOfReportsByName() = Comparator { lhs: Report, rhs: Report ->
            lhs.name.compareTo(rhs.name)
        }
