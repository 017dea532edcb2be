/*
 * Checks picture turning through ExifUtilJava: JPEGs are turned by changing their EXIF
 * orientation, and Util.readBitmapFromFile applies that orientation. A PNG is turned by rewriting
 * its pixels.
 */
package maksim.kolosov.mobilephotoreport.utils

import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import maksim.kolosov.mobilephotoreport.writePicture
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExifUtilJavaTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun jpegIsTurnedThroughExif() {
        val jpeg = writePicture(folder.root.resolve("photo.jpg"), 40, 20)

        // true steps the orientation forward by 90 degrees: 90 on the first call, 180 on the
        // second. false steps it back to 90.
        ExifUtilJava.turnPicture(jpeg.path, true)
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, orientation(jpeg.path))
        ExifUtilJava.turnPicture(jpeg.path, true)
        assertEquals(ExifInterface.ORIENTATION_ROTATE_180, orientation(jpeg.path))
        ExifUtilJava.turnPicture(jpeg.path, false)
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, orientation(jpeg.path))

        // The pixels are still 40×20; reading applies the EXIF 90-degree turn, giving 20×40.
        val shown = Util.readBitmapFromFile(jpeg.path)
        assertEquals(20, shown.width)
        assertEquals(40, shown.height)
    }

    @Test
    fun pngIsTurnedByRewritingIt() {
        // No EXIF orientation is asserted for the PNG; only its decoded pixel size is checked.
        val png = writePicture(folder.root.resolve("photo.png"), 40, 20)

        ExifUtilJava.turnPicture(png.path, false)

        val turned = BitmapFactory.decodeFile(png.path)
        assertEquals(20, turned.width)
        assertEquals(40, turned.height)
    }

    /**
     * ORIENTATION_UNDEFINED is returned when the tag is missing.
     */
    private fun orientation(path: String) =
        ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
}
