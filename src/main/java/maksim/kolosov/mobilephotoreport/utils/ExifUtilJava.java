/*
 * Rotates a picture file in place by 90-degree steps, either clockwise or counter-clockwise, or by
 * a given angle. Files whose extension is ".jpg" are rotated only by changing the EXIF orientation
 * tag, so their pixels stay untouched. Any other file is decoded, rotated as a bitmap and written
 * back to the same path as JPEG. Errors are caught and printed, so callers never learn of a
 * failure.
 */
package maksim.kolosov.mobilephotoreport.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;

public class ExifUtilJava {
    public static void turnPicture(String pathToFile, boolean clockwise) {
        try {
            // Only an exact ".jpg" match takes the EXIF route; any other extension string goes to
            // the re-encoding branch.
            if (TextUtilKt.fileExtensionWithDot(pathToFile).equals(".jpg")) {
                ExifInterface ei = new ExifInterface(pathToFile);

                int orientation = ei.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);

                // When the tag already holds a rotation, rotate() turns it further, so 90
                // clockwise becomes 180. Otherwise, for undefined, normal or flipped values, the
                // tag is replaced with an absolute 90 or 270.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180 ||
                        orientation == ExifInterface.ORIENTATION_ROTATE_270 ||
                        orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    if (clockwise) {
                        ei.rotate(90);
                    } else {
                        ei.rotate(-90);
                    }
                } else {
                    if (clockwise) {
                        ei.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
                    } else {
                        ei.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
                    }
                }
                // Writes the changed tag back into the file; without this call the rotation exists
                // only in memory.
                ei.saveAttributes();
            } else {
                // The file keeps its name but will afterwards hold JPEG data at quality 100,
                // whatever its earlier format.
                Bitmap bitmap = BitmapFactory.decodeFile(pathToFile);
                Bitmap newBitmap = null;
                if (clockwise) {
                    newBitmap = Util.rotateBitmap(bitmap, 90);
                } else {
                    newBitmap = Util.rotateBitmap(bitmap, -90);
                }

                try (FileOutputStream outputStream = new FileOutputStream(pathToFile)) {
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }
            }

        } catch (Exception e) {
            // Any exception ends up here, including I/O errors and a failed decode, and leaves the
            // file as far as it got.
            e.printStackTrace();
        }
    }

    public static void turnPicture(String pathToFile, int angle) {
        try {
            if (TextUtilKt.fileExtensionWithDot(pathToFile).equals(".jpg")) {
                ExifInterface ei = new ExifInterface(pathToFile);

                int orientation = ei.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);

                if (orientation == ExifInterface.ORIENTATION_ROTATE_180 ||
                        orientation == ExifInterface.ORIENTATION_ROTATE_270 ||
                        orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    ei.rotate(angle);
                } else {
                    // Only 90, 180, 270 and -90 map to a tag; any other angle, such as 45, leaves
                    // the tag unchanged, yet it is still saved.
                    if (angle == 90) {
                        ei.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
                    } else if (angle == 270 || angle == -90) {
                        ei.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
                    } else if (angle == 180) {
                        ei.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
                    }
                }
                ei.saveAttributes();
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(pathToFile);
                // The angle goes to the bitmap rotation unchecked, so any value reaches it, not
                // just multiples of 90.
                Bitmap newBitmap = Util.rotateBitmap(bitmap, angle);

                try (FileOutputStream outputStream = new FileOutputStream(pathToFile)) {
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
