/*
 * Wraps java.io.File operations for the app's external files area: building paths, checking
 * existence, creating, renaming and deleting folders, reading and writing line-based text files,
 * listing folder contents and copying streams into files. The directory fields are resolved once
 * from the Context at construction and kept protected for subclasses of this open class. Apart
 * from those paths the methods keep no state and do not depend on one another, except that the
 * deletion helpers recurse through deleteFolderIfExists.
 */
package maksim.kolosov.mobilephotoreport.databases

import android.content.Context
import android.os.Environment
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream

open class DatabaseMaster(context: Context) {
    /**
     * If getExternalFilesDir returns null, the safe call yields null and toString turns it into
     * the literal text "null", so the field is never null.
     */
    protected val programFilesDirectory = context.getExternalFilesDir(null)?.path.toString()
    protected val picturesDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path.toString()
    /**
     * Must stay below programFilesDirectory, because property initializers run top to bottom and
     * this one reads that value.
     */
    protected val databasesDirectory = pathCombine(programFilesDirectory, "Databases")
    protected val gson = Gson()

    fun photoFilePath(photoFileName: String): String{
        return pathCombine(picturesDirectory, photoFileName)
    }

    /**
     * A null parent makes File treat fileName as a path on its own. A directory with that name
     * gives false.
     */
    fun fileExists(parentDirectoryPath:String?, fileName: String): Boolean{
        val file = File(parentDirectoryPath, fileName)
        return file.exists() && file.isFile
    }

    fun fileExists(filePath:String): Boolean{
        val file = File(filePath)
        return file.exists() && file.isFile
    }

    fun folderExists(parentDirectoryPath:String?, folderName: String): Boolean{
        val file = File(parentDirectoryPath, folderName)
        return file.exists() && file.isDirectory
    }

    fun folderExists(folderPath: String): Boolean{
        val file = File(folderPath)
        return file.exists() && file.isDirectory
    }

    fun pathCombine(parentDirectory: String?, fileOrFolderName: String): String{
        val file = File(parentDirectory, fileOrFolderName)
        return file.path
    }

    /**
     * Uses mkdir, so only the last level is created and the parent must already exist. The path is
     * returned whether or not creation succeeded.
     */
    fun createFolderIfNotExistsString(parentDirectoryPath: String?, folderName: String): String{
        val file = File(parentDirectoryPath, folderName)

        if(!file.exists())
            file.mkdir()

        return file.path
    }

    fun createFolderIfNotExistsString(folderPath: String): String{
        val file = File(folderPath)

        if(!file.exists())
            file.mkdir()

        return file.path
    }

    /**
     * The Boolean from renameTo is discarded. Callers that need confirmation can check
     * folderExists or fileExists afterwards.
     */
    fun renameFolder(oldFolderPath: String, newFolderPath: String){
        File(oldFolderPath).renameTo(File(newFolderPath))
    }

    fun renameFile(oldFilePath: String, newFilePath: String){
        File(oldFilePath).renameTo(File(newFilePath))
    }

    @Throws(IOException::class)
    fun readListFromFile(filePath: String): MutableList<String>{
        val result = mutableListOf<String>()

        // Pairs with writeListToFile. For example, writing ["a","b"] stores "a\nb\n", and reading
        // it back gives ["a","b"]. An item that contains a newline comes back as two items.
        val reader = BufferedReader(FileReader(filePath))
        var line = reader.readLine()

        while(line != null) {
            result.add(line)
            line = reader.readLine()
        }
        reader.close()

        return result
    }

    /**
     * Returns only the first line, which matches writeStringToFile writing a single string
     * followed by one newline.
     */
    fun readStringFromFile(filePath: String): String{
        val reader = BufferedReader(FileReader(filePath))

        val result = reader.readLine()

        reader.close()

        return result
    }

    fun writeListToFile(list: List<String>, filePath: String){
        // Passing false opens the file in overwrite mode, so any earlier content is replaced
        // rather than appended to.
        val file = FileWriter(filePath, false)

        list.forEach(){
            file.write(it + "\n")
        }

        file.close()
    }

    fun writeStringToFile(str: String, filePath: String){
        val file = FileWriter(filePath, false)

        file.write(str + "\n")

        file.close()
    }

    fun listOfFilesInFolder(folderPath: String): MutableList<String>{
        val result = mutableListOf<String>()

        val parentFolder = File(folderPath)
        // listFiles returns null when the path is not a directory or cannot be read. Each lister
        // then returns an empty list instead of failing.
        val filesList = parentFolder.listFiles()

        if(filesList != null) {
            for (file in filesList) {
                if (file.isFile) {
                    result.add(file.name)
                }
            }
        }

        return result
    }

    fun listOfFilesPathsInFolder(folderPath: String): MutableList<String>{
        val result = mutableListOf<String>()

        val parentFolder = File(folderPath)
        val filesList = parentFolder.listFiles()

        if(filesList != null){
            for (file in filesList) {
                if(file.isFile){
                    result.add(file.path)
                }
            }
        }

        return result
    }

    fun listOfFoldersInFolder(folderPath: String): MutableList<String>{
        val result = mutableListOf<String>()

        val parentFolder = File(folderPath)
        val filesList = parentFolder.listFiles()

        if(filesList != null) {
            for (file in filesList) {
                if (file.isDirectory) {
                    result.add(file.name)
                }
            }
        }

        return result
    }

    fun listOfFoldersPathsInFolder(folderPath: String): MutableList<String>{
        val result = mutableListOf<String>()

        val parentFolder = File(folderPath)
        val filesList = parentFolder.listFiles()

        if(filesList != null) {
            for (file in filesList) {
                if (file.isDirectory) {
                    result.add(file.path)
                }
            }
        }

        return result
    }

    fun deleteFileIfExists(parentDirectoryPath:String?, fileName: String){
        val file = File(parentDirectoryPath, fileName)

        if(file.exists() && file.isFile){
            file.delete()
        }
    }

    fun deleteFileIfExists(filePath:String){
        val file = File(filePath)

        if(file.exists() && file.isFile){
            file.delete()
        }
    }

    /**
     * Recursion is depth-first: every child is removed before the folder itself, because
     * File.delete fails on a non-empty directory. If folderPath names a plain file, listFiles is
     * null and that file is deleted directly.
     */
    fun deleteFolderIfExists(folderPath: String){
        val folder = File(folderPath)

        if(folder.exists()) {
            val list = folder.listFiles()

            if(list != null){
                if (list.isNotEmpty()) {
                    for (subFolder in list) {
                        if(subFolder.isDirectory){
                            deleteFolderIfExists(subFolder.path)
                        }
                        else{
                            subFolder.delete()
                        }
                    }
                }
            }

            folder.delete()
        }
    }

    /**
     * Only removes the files directly inside the folder. Subfolders and their contents are left as
     * they are.
     */
    fun deleteAllFilesInsideFolder(folderPath: String){
        val folder = File(folderPath)

        if(folder.exists()){
            val fileList = folder.listFiles()

            if(fileList != null){
                for (file in fileList) {
                    if(file.isFile){
                        file.delete()
                    }
                }
            }
        }
    }

    /**
     * Direct files are kept. Each subfolder is removed along with everything beneath it.
     */
    fun deleteAllFoldersInsideFolder(folderPath: String){
        val folder = File(folderPath)

        if(folder.exists()){
            val folderList = folder.listFiles()

            if(folderList != null) {
                for (subFolder in folderList) {
                    if(subFolder.isDirectory){
                        deleteFolderIfExists(subFolder.path)
                    }
                }
            }
        }
    }

    /**
     * Empties the folder completely but keeps the folder itself. Anything that is not a plain file
     * goes through the recursive delete.
     */
    fun deleteAllFilesAndFoldersInsideFolder(folderPath: String){
        val folder = File(folderPath)

        if(folder.exists()) {
            val list = folder.listFiles()

            if(list != null) {
                for (subFolder in list) {
                    if (subFolder.isFile) {
                        subFolder.delete()
                    }
                    else {
                        deleteFolderIfExists(subFolder.path)
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    fun copyFile(sourcePath: String, destPath: String) {
        // The use blocks close both streams even when a read or write throws. FileOutputStream
        // truncates an existing destination, so the file is overwritten.
        FileInputStream(File(sourcePath)).use { input ->
            FileOutputStream(File(destPath)).use { output ->
                val buffer = ByteArray(1024)
                while (true) {
                    val read = input.read(buffer)
                    // read returns -1 at end of stream. For example, a 2500-byte file copies as
                    // 1024, 1024 and 452 bytes, and then the next read returns -1.
                    if (read <= 0) break
                    output.write(buffer, 0, read)
                }
            }
        }
    }

    @Throws(IOException::class)
    fun copyFile(inputStream: InputStream, destPath: String) {
        // The caller's stream is closed here by use, so it must not be reused after this call.
        inputStream.use { input ->
            FileOutputStream(File(destPath)).use { output ->
                val buffer = ByteArray(1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read <= 0) break
                    output.write(buffer, 0, read)
                }
            }
        }
    }
}
