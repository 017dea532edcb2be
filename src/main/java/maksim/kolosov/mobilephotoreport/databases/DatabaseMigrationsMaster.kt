/*
 * Upgrades stored reports from older on-disk layouts to the current one, one step at a time. In
 * the first layout each report is a folder of text files. The second keeps all reports as a list
 * of JSON strings in one file. The third, inherited from ReportsDatabaseMaster, keeps one JSON
 * file per report id plus a file holding the selected id. performDatabaseMigrationsIfNecessary
 * runs the first step before the second, so a first-layout store reaches the third layout in one
 * call. Each step reads the older data, builds the newer model objects, writes them and then
 * removes the older data.
 */
package maksim.kolosov.mobilephotoreport.databases

import android.content.Context
import maksim.kolosov.mobilephotoreport.R
import maksim.kolosov.mobilephotoreport.models.Report
import maksim.kolosov.mobilephotoreport.models.ReportElement
import maksim.kolosov.mobilephotoreport.models.ReportElementVer2
import maksim.kolosov.mobilephotoreport.models.ReportVer2
import maksim.kolosov.mobilephotoreport.utils.ExifUtilJava

/**
 * Inherits reportsBaseDirectory and idOfSelectedReportFilePath from ReportsDatabaseMaster, so
 * migrated reports land in the files that loadReport reads.
 */
class DatabaseMigrationsMaster(private val context: Context)
    : ReportsDatabaseMaster(context) {
    private val reportsDatabaseVer1Directory =
        pathCombine(programFilesDirectory, "Reports")

    /**
     * This is the same folder ReportsDatabaseMaster reads and writes, so if it exists the third
     * layout is treated as already present.
     */
    private val reportsDatabaseVer3Directory = reportsBaseDirectory

    private val reportsDatabaseVer2FilePath =
        pathCombine(databasesDirectory, "Reports.json")

    /**
     * Order matters: the first step writes the ver2 file, which then satisfies the second check in
     * the same call. After both steps succeed, the ver1 folder and the ver2 file are gone or the
     * ver3 folder exists, so a repeat call does nothing.
     */
    fun performDatabaseMigrationsIfNecessary() {
        if (folderExists(reportsDatabaseVer1Directory) && !fileExists(reportsDatabaseVer2FilePath)) {
            migrateDatabaseFromVer1ToVer2()
        }

        // Requires the ver3 folder to be absent, so reports already in the third layout are not
        // overwritten here.
        if (fileExists(reportsDatabaseVer2FilePath) && !folderExists(reportsDatabaseVer3Directory)) {
            migrateDatabaseFromVer2ToVer3()
        }
    }

    private fun migrateDatabaseFromVer2ToVer3() {
        // An unreadable ver2 file is left as it is, unmigrated, so its reports are not deleted.
        val allReportVer2Elements = try {
            // Each entry holds one report as JSON, in the form written by
            // migrateDatabaseFromVer1ToVer2.
            readListFromFile(reportsDatabaseVer2FilePath)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }

        val reportsVer2 = mutableListOf<ReportVer2>()
        // -1 means no report was marked selected; if several are marked, the last one wins.
        var idOfSelectedReportVer2 = -1

        for (reportVer2String in allReportVer2Elements) {
            try {
                val reportVer2 = gson.fromJson(reportVer2String, ReportVer2::class.java)

                reportsVer2.add(reportVer2)

                if (reportVer2.isSelected) {
                    idOfSelectedReportVer2 = reportVer2.id.toInt()
                }
            } catch (ex: Exception) {
                // An entry that fails to parse is skipped, and the other entries still migrate.
                ex.printStackTrace()
            }
        }

        // If nothing parsed, one selected default report with id 0 is created, so the new store
        // gets at least one report.
        if (reportsVer2.count() == 0) {
            val defaultReport = ReportVer2(0L)
            defaultReport.name = context.getString(R.string.report) + " 1"
            defaultReport.isSelected = true

            reportsVer2.add(defaultReport)

            idOfSelectedReportVer2 = 0
        }

        // If no report is selected, the first parsed one is used: ids 3 and 7 with none selected
        // give 3.
        if (idOfSelectedReportVer2 < 0) { idOfSelectedReportVer2 = reportsVer2[0].id.toInt() }

        val reportsVer3 = mutableListOf<Report>()

        for (reportVer2 in reportsVer2) {
            try {
                // The Long id is narrowed to Int, and the ver3 file name is built from it.
                val report = Report(reportVer2.id.toInt())
                report.name = reportVer2.name

                val allReportElementsVer2 = reportVer2.reportElements
                val allReportElements = mutableListOf<ReportElement>()

                // Stays 0 when no element is marked selected; otherwise the last marked element
                // wins.
                var indexOfSelectedElement = 0

                if (allReportElementsVer2.count() > 0) {
                    for (indexOfReportElement in allReportElementsVer2.indices) {
                        try {
                            val reportElementVer2 = allReportElementsVer2[indexOfReportElement]

                            val reportElement = ReportElement(reportElementVer2.photoFileName)
                            reportElement.description = reportElementVer2.description

                            allReportElements.add(reportElement)

                            if (reportElementVer2.isSelected) {
                                indexOfSelectedElement = indexOfReportElement
                            }
                        } catch (ex: Exception) {
                            // A failing element is dropped, which shifts the positions of the
                            // elements after it.
                            ex.printStackTrace()
                        }
                    }
                }

                report.reportElements = allReportElements

                // Clamps to the last kept element. A selected index of 4 with only 3 elements kept
                // becomes 2, and with no elements it becomes -1.
                if (indexOfSelectedElement > (allReportElements.count() - 1)) {
                    indexOfSelectedElement = allReportElements.count() - 1
                }

                report.indexOfSelectedElement = indexOfSelectedElement

                reportsVer3.add(report)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Stays true unless a report fails to write, including when there is nothing to write.
        var allReportsWritten = true
        if (reportsVer3.count() > 0) {
            // Creating this folder also makes the ver2-to-ver3 check fail on later runs.
            createFolderIfNotExistsString(reportsDatabaseVer3Directory)

            for (report in reportsVer3) {
                try {
                    val reportJson = gson.toJson(report)
                    // Uses the same id.json naming that loadListOfReportIds parses back into ids.
                    val fileName = "${report.id}.json"
                    val reportFilePath = pathCombine(reportsDatabaseVer3Directory, fileName)
                    writeStringToFile(reportJson, reportFilePath)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    allReportsWritten = false
                }
            }

            val content = idOfSelectedReportVer2.toString()
            // Stored as decimal text, which loadIdOfSelectedReport reads back with toInt.
            writeStringToFile(content, idOfSelectedReportFilePath)
        }

        // The ver2 file is kept when a report file failed to write, so no report is lost.
        if (allReportsWritten) deleteFileIfExists(reportsDatabaseVer2FilePath)
    }

    /**
     * Treats each subfolder of the ver1 Reports folder as one report and turns its parallel text
     * files (photo names, comments, turns) into elements. Report ids are the subfolders' positions
     * in the listing, starting at 0.
     */
    private fun migrateDatabaseFromVer1ToVer2() {
        val reportsPath = reportsDatabaseVer1Directory

        var currentReportName = ""

        // A failure here only means that no report is marked selected.
        try {
            // The Settings folder holds the name of the current report folder. It is deleted once
            // checked, even if the name file is absent.
            val settingsPath = pathCombine(programFilesDirectory, "Settings")

            if (folderExists(settingsPath)) {
                val currentReportPath = pathCombine(settingsPath, "CurrentReport.txt")

                if (fileExists(currentReportPath)) {
                    currentReportName = readStringFromFile(currentReportPath)
                }

                deleteFolderIfExists(settingsPath)
            }
        } catch (ex: Exception) { ex.printStackTrace() }

        val subFolderNames = listOfFoldersInFolder(reportsPath)
        if (subFolderNames.isNotEmpty()) {

            val reportsVer2 = mutableListOf<ReportVer2>()

            for (reportIndex in subFolderNames.indices) {
                val folderName = subFolderNames[reportIndex]

                try {
                    val reportFolderPath = pathCombine(reportsPath, folderName)

                    val titleFilePath = pathCombine(reportFolderPath, "Title.txt")
                    val indexOfSelectedPhotoFilePath = pathCombine(reportFolderPath, "IndexOfSelectedPhoto.txt")
                    val photosFilePath = pathCombine(reportFolderPath, "Photo.txt")
                    val commentsFilePath = pathCombine(reportFolderPath, "PhotoComments.txt")
                    val turnsFilePath = pathCombine(reportFolderPath, "PhotoTurns.txt")

                    val reportVer2 = ReportVer2(reportIndex.toLong())

                    // Matches on the folder name, not on the title.
                    if (folderName == currentReportName) {
                        reportVer2.isSelected = true
                    }

                    if (fileExists(titleFilePath)) {
                        reportVer2.name = readStringFromFile(titleFilePath)
                    }

                    // -1 matches no element index, so no element is selected when the file is
                    // missing. toInt throws on non-numeric text, which drops this report through
                    // the outer catch.
                    var indexOfSelectedPhoto = -1
                    if (fileExists(indexOfSelectedPhotoFilePath)) {
                        val indexOfSelectedPhotoString = readStringFromFile(indexOfSelectedPhotoFilePath)
                        indexOfSelectedPhoto = indexOfSelectedPhotoString.toInt()
                    }

                    // Photos and comments are paired by line position. Without both files, the
                    // report migrates with no elements.
                    if (fileExists(photosFilePath) && fileExists(commentsFilePath)) {
                        val allPhotoFileNames = readListFromFile(photosFilePath)
                        val allComments = readListFromFile(commentsFilePath)

                        val allPhotosTurns: List<String>

                        if (fileExists(turnsFilePath)) {
                            allPhotosTurns = readListFromFile(turnsFilePath)
                        } else {
                            // Without a turns file every photo keeps its orientation
                            val zeroTurns = mutableListOf<String>()
                            repeat(allPhotoFileNames.size) {
                                zeroTurns.add("0")
                            }
                            allPhotosTurns = zeroTurns
                        }

                        val reportElementsVer2 = mutableListOf<ReportElementVer2>()

                        for (elementIndex in allPhotoFileNames.indices) {
                            // The element id is its line position in the photo list.
                            val reportElementVer2 = ReportElementVer2(elementIndex)

                            if (elementIndex == indexOfSelectedPhoto) {
                                reportElementVer2.isSelected = true
                            }

                            reportElementVer2.photoFileName = allPhotoFileNames[elementIndex]
                            reportElementVer2.description = allComments[elementIndex]

                            try {
                                // "0" means no turn. Any other value is parsed as Int and applied
                                // to the picture file itself, but only when that file exists.
                                if (allPhotosTurns[elementIndex] != "0") {
                                    if (fileExists(photoFilePath(allPhotoFileNames[elementIndex]))) {
                                        ExifUtilJava.turnPicture(
                                            photoFilePath(allPhotoFileNames[elementIndex]),
                                            allPhotosTurns[elementIndex].toInt()
                                        )
                                    }
                                }
                            } catch (ex: Exception) {
                                // A failed turn still keeps the element, with its picture
                                // unchanged.
                                ex.printStackTrace()
                            }

                            reportElementsVer2.add(reportElementVer2)
                        }

                        // Otherwise reportElements keeps whatever ReportVer2 sets by default.
                        if (reportElementsVer2.count() > 0) {
                            reportVer2.reportElements = reportElementsVer2
                        }
                    }

                    reportsVer2.add(reportVer2)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // Reached only when every folder threw. A default selected report keeps the ver2 file
            // from being empty.
            if (reportsVer2.count() == 0) {
                val defaultReport = ReportVer2(0L)
                defaultReport.name = context.getString(R.string.report) + " 1"
                defaultReport.isSelected = true

                reportsVer2.add(defaultReport)
            }

            val allReportVer2Elements = mutableListOf<String>()
            for (reportVer2 in reportsVer2) {
                val reportJson = gson.toJson(reportVer2)
                allReportVer2Elements.add(reportJson)
            }

            createFolderIfNotExistsString(databasesDirectory)
            // Writes one JSON string per report, the list form that migrateDatabaseFromVer2ToVer3
            // reads back with readListFromFile.
            writeListToFile(allReportVer2Elements, reportsDatabaseVer2FilePath)
        }

        // Runs even when there were no subfolders and no ver2 file was written, so the first check
        // in performDatabaseMigrationsIfNecessary fails on the next run.
        deleteFolderIfExists(reportsDatabaseVer1Directory)
    }
}
