/*
 * Extracts a trailing filename extension and strips slash characters, both by scanning the string
 * one character at a time. photoFileExtensionWithDot builds on fileExtensionWithDot and falls back
 * to ".jpg" when no extension is found.
 */
package maksim.kolosov.mobilephotoreport.utils

// Return file name extension with dot (".extension").
fun fileExtensionWithDot(fileNameOrFilePath: String): String {
    var result: String = ""
    val filePathLength: Int = fileNameOrFilePath.length
    if (filePathLength > 0) {
        var reversedExtension: String = ""
        var extensionFound: Boolean = false
        for (i in 0..<filePathLength) {
            // Walks backward from the last character, prepending each one until a dot is reached,
            // so "photo.png" gives ".png"; with no dot, extensionFound stays false and "" is
            // returned.
            val char: String = fileNameOrFilePath.substring(filePathLength - 1 - i, filePathLength - i)
            reversedExtension = char + reversedExtension
            if (char == ".") {
                extensionFound = true
                break
            }
        }
        if (extensionFound) {
            result = reversedExtension
        }
    }
    return result
}

// Return photo file extension with dot ("." + photo file extension).
fun photoFileExtensionWithDot(fileNameOrFilePath: String): String {
    var fileExtensionWithDot: String = fileExtensionWithDot(fileNameOrFilePath)
    // Empty covers both empty input and a name with no dot; a trailing dot yields "." and is kept.
    if (fileExtensionWithDot.isEmpty()) {
        fileExtensionWithDot = ".jpg"  // Default photo file extension.
    }
    return fileExtensionWithDot
}

// Return string without slashes ("/" and "\").
fun stringWithoutSlashes(inputString: String): String {
    var resultString = ""
    val stringLength = inputString.length
    var i = 0
    while (i < stringLength) {
        val char = inputString.substring(i, i + 1)
        // The backslash is written escaped, so "\\" is one character.
        if (char != "/" && char != "\\") {
            resultString += char
        }
        i++
    }
    return resultString
}
