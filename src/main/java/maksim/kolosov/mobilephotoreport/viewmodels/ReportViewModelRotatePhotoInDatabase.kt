/*
 * Passes the photo path and rotation direction straight to ExifUtilJava.turnPicture; this function
 * itself makes no database call.
 */
package maksim.kolosov.mobilephotoreport.viewmodels

import maksim.kolosov.mobilephotoreport.utils.ExifUtilJava

// Rotate the photo file.
internal fun rotatePhotoInDatabase(photoFilePath: String, rotateRight: Boolean) {
    ExifUtilJava.turnPicture(
        photoFilePath,
        rotateRight
    )
}
