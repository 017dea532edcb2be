package maksim.kolosov.mobilephotoreport.models

/**
 * One photo of a report: the photo's file name in the pictures folder and its description.
 */
data class ReportElement(
    var photoFileName: String,
    var description: String = ""
)
