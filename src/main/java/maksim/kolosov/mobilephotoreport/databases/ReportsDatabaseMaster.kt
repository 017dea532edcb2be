/*
 * Stores each report as a JSON file named by its id in the ReportsBase folder, along with a text
 * file holding the selected report's id, and manages the photo files the reports use. loadReport
 * with no argument uses the selected id if it is valid, otherwise falls back to the lowest
 * existing id or creates report 0, and saves that choice. loadReport(id) creates and saves a
 * default report when its file is missing. Ids come from file names, so saveReport, deleteReport
 * and loadListOfReportIds must all keep the id.json naming.
 */
package maksim.kolosov.mobilephotoreport.databases

import android.content.Context
import maksim.kolosov.mobilephotoreport.R
import maksim.kolosov.mobilephotoreport.models.Report
import maksim.kolosov.mobilephotoreport.models.comparatorOfReportsByName
import maksim.kolosov.mobilephotoreport.utils.DateUtilJava
import maksim.kolosov.mobilephotoreport.viewmodels.rotatePhotoInDatabase
import java.io.File
import java.util.Date
import java.util.Locale

open class ReportsDatabaseMaster(private val context: Context) : DatabaseMaster(context) {
    protected val reportsBaseDirectory =
        pathCombine(programFilesDirectory, "ReportsBase")

    protected val idOfSelectedReportFilePath =
        pathCombine(reportsBaseDirectory, "IdOfSelectedReport.txt")

    protected val pdfReportsDirectory =
        pathCombine(programFilesDirectory, "PdfReports")

    /**
     * Example: ids [2, 5] with a stored id of 7 load report 2 and save 2. An empty folder saves 0,
     * and loadReport(0) creates report 0.
     */
    fun loadReport(): Report {
        val allReportIds = loadListOfReportIds()

        var idOfSelectedReport: Int
        var isIdOfSelectedReportNormalValue = false

        try {
            // A missing id file returns -1 without throwing, so the check below marks it invalid
            // rather than the catch. Non-numeric content throws and lands in the catch.
            idOfSelectedReport = loadIdOfSelectedReport()
            isIdOfSelectedReportNormalValue = true
        } catch (ex: Exception) { idOfSelectedReport = -1 }

        if (idOfSelectedReport < 0) { isIdOfSelectedReportNormalValue = false }

        return if (allReportIds.contains(idOfSelectedReport) && isIdOfSelectedReportNormalValue) {
            loadReport(idOfSelectedReport)
        } else if (allReportIds.isNotEmpty()) {
            // The ids are sorted ascending, so this is the lowest id.
            val selectedReportId = allReportIds[0]
            saveIdOfSelectedReport(selectedReportId)

            loadReport(selectedReportId)
        } else {
            saveIdOfSelectedReport(0)
            loadReport(0)
        }
    }

    fun loadReport(id: Int): Report {
        val reportFileName = "$id.json"
        val reportFilePath = pathCombine(reportsBaseDirectory, reportFileName)

        return if (fileExists(reportFilePath)) {
            val reportJson = readStringFromFile(reportFilePath)
            gson.fromJson(reportJson, Report::class.java)
        } else {
            // A missing file yields a default report that is saved right away, so its id then
            // appears in loadListOfReportIds.
            val dummyReport = dummyReport(id)
            saveReport(dummyReport)

            dummyReport
        }
    }

    private fun loadListOfReports(): List<Report> {
        val allReports = mutableListOf<Report>()
        val allReportIds = loadListOfReportIds()

        for (reportId in allReportIds) {
            val report = loadReport(reportId)
            allReports.add(report)
        }

        // Sorted by name for display, so the result is not in id order.
        allReports.sortWith(comparatorOfReportsByName())

        return allReports
    }

    fun loadListOfPreReports(): List<Report> {
        val allReports = loadListOfReports()
        val allPreReports = mutableListOf<Report>()

        for (report in allReports) {
            // Copies only the id and name into a new Report.
            val preReport = Report(report.id, report.name)
            allPreReports.add(preReport)
        }

        return allPreReports
    }

    fun saveReport(report: Report) {
        val reportJson = gson.toJson(report)

        val reportFileName = "${report.id}.json"
        val reportFilePath = pathCombine(reportsBaseDirectory, reportFileName)

        createFolderIfNotExistsString(reportsBaseDirectory)
        writeStringToFile(reportJson, reportFilePath)
    }

    /**
     * Written as decimal text, which loadIdOfSelectedReport parses with toInt.
     */
    fun saveIdOfSelectedReport(id: Int) {
        val content = "$id"
        createFolderIfNotExistsString(reportsBaseDirectory)
        writeStringToFile(content, idOfSelectedReportFilePath)
    }

    private fun loadIdOfSelectedReport(): Int {
        return if (fileExists(idOfSelectedReportFilePath)) {
            val content = readStringFromFile(idOfSelectedReportFilePath)

            content.toInt()
        } else {
            -1
        }
    }

    private fun dummyReport(): Report {
        return dummyReport(0)
    }

    private fun dummyReport(reportId: Int): Report {
        // Every default report gets the same name, whatever its id.
        val reportName = context.getString(R.string.report) + " 1"
        return Report(reportId, reportName)
    }

    fun loadListOfReportIds(): List<Int> {
        val reportIds = mutableListOf<Int>()

        for (fileName in listOfFilesInFolder(reportsBaseDirectory)) {
            // Requires at least one character before ".json". "12.json" gives 12, while ".json"
            // and "IdOfSelectedReport.txt" are skipped, and "a.json" fails toInt and is skipped.
            if (fileName.count() > 5) {
                val fileExtension = fileName.substring(fileName.count() - 5).lowercase(Locale.ROOT)

                if (fileExtension == ".json") {
                    val fileNameWithoutExtension = fileName.substring(0, fileName.count() - 5)

                    try {
                        val reportId = fileNameWithoutExtension.toInt()
                        reportIds.add(reportId)
                    } catch (ex: Exception) { ex.printStackTrace() }
                }
            }
        }

        reportIds.sort()

        return reportIds
    }

    fun createAndSaveNewReport(nameOfNewReport: String): Report {
        val existingReportIds = loadListOfReportIds()

        var newReportId = -1
        // Picks the smallest non-negative id not in use: [0, 1, 3] gives 2.
        do {
            newReportId += 1
        } while (existingReportIds.contains(newReportId))

        val newReport = Report(newReportId, nameOfNewReport)
        saveReport(newReport)

        return newReport
    }

    /**
     * Removes only the JSON file; the pictures are removed separately through deletePictures.
     */
    fun deleteReport(reportId: Int) {
        val reportFileName = "$reportId.json"
        val reportFilePath = pathCombine(reportsBaseDirectory, reportFileName)

        deleteFileIfExists(reportFilePath)
    }

    fun deletePictures(pictureFileNames: List<String>) {
        for (pictureFileName in pictureFileNames) {
            // Each name is turned into a full path with photoFilePath before deletion.
            val photoFilePath = photoFilePath(pictureFileName)

            deleteFileIfExists(photoFilePath)
        }
    }

    /**
     * If the name is taken, numbered suffixes are tried: IMG_<stamp>.jpg taken gives
     * IMG_<stamp>_1.jpg, then _2, until a free name is found. The stamp has only seconds
     * precision, so photos taken in the same second need the suffix.
     */
    fun uniqueFileNameForNewPhoto(photoFileExtension: String): String {
        val date = Date()

        val fileName = DateUtilJava.getFormattedDateString(context, date, "yyyyMMdd_HHmmss")

        val fileNameWithExtension = "IMG_" + fileName + photoFileExtension

        return if (!fileExists(picturesDirectory, fileNameWithExtension)) {
            fileNameWithExtension
        } else {
            var number = 1

            while (fileExists(picturesDirectory, "IMG_" + fileName + "_" + number + photoFileExtension)) {
                number += 1
            }

            "IMG_" + fileName + "_" + number + photoFileExtension
        }
    }

    fun rotatePhoto(photoFilePath: String, rotateRight: Boolean) {
        rotatePhotoInDatabase(photoFilePath, rotateRight)
    }

    fun createTempImageFile(): File {
        val uniqueFileName = uniqueFileNameForNewPhoto(".jpg")
        // Drops the 4-character ".jpg" and adds "_". createTempFile then appends random digits and
        // ".jpg" inside the pictures folder.
        val fileName = uniqueFileName.substring(0, uniqueFileName.length - 4) + "_"

        return File.createTempFile(fileName, ".jpg", File(picturesDirectory))
    }

    fun cleanPicturesDirectoryFromEmptyFiles() {
        val picturesFileNames = listOfFilesInFolder(picturesDirectory)

        for (pictureFileName in picturesFileNames) {
            val file = File(picturesDirectory, pictureFileName)

            // Deletes zero-byte files, such as temp image files that were never written to.
            if (file.length() < 1){
                file.delete()
            }
        }
    }

    /**
     * Deletes every file listed in the PDF folder but leaves the folder itself.
     */
    fun cleanPdfReportsDirectory() {
        if (folderExists(pdfReportsDirectory)) {
            val pdfFileNames = listOfFilesInFolder(pdfReportsDirectory)
            for (fileName in pdfFileNames) {
                val file = File(pdfReportsDirectory, fileName)
                file.delete()
            }
        }
    }
}
