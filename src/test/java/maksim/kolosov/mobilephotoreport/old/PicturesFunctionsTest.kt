/*
 * Exercises the older picture helpers on files in a temporary folder: resizing real JPEGs in
 * place, and leaving non-image or missing inputs untouched.
 */
package maksim.kolosov.mobilephotoreport.old

import android.graphics.BitmapFactory
import maksim.kolosov.mobilephotoreport.writePicture
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PicturesFunctionsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun largePicturesAreResizedInPlace() {
        val landscape = writePicture(folder.root.resolve("landscape.jpg"), 400, 200)
        val portrait = writePicture(folder.root.resolve("portrait.jpg"), 200, 400)

        // With 100 as the size, 400×200 becomes 200×100 and 200×400 becomes 100×200; the shorter
        // side ends at 100 and the aspect ratio is kept.
        PicturesFunctions.ResizePicture(landscape.path, 100, 0)
        PicturesFunctions.ResizePicture(portrait.path, 100, 0)

        val resizedLandscape = BitmapFactory.decodeFile(landscape.path)
        assertEquals(200, resizedLandscape.width)
        assertEquals(100, resizedLandscape.height)
        val resizedPortrait = BitmapFactory.decodeFile(portrait.path)
        assertEquals(100, resizedPortrait.width)
        assertEquals(200, resizedPortrait.height)
        // Resizing in place leaves no extra files behind.
        assertEquals(listOf("landscape.jpg", "portrait.jpg"), folder.root.list()!!.sorted())
    }

    @Test
    fun filesThatAreNoPicturesAreLeftAlone() {
        val text = folder.root.resolve("notes.jpg")
        // 2000 bytes of 'a' are not decodable as an image.
        val content = ByteArray(2000) { 'a'.code.toByte() }
        text.writeBytes(content)
        val resized = folder.root.resolve("resized.jpg")
        val copy = folder.root.resolve("copy.jpg")

        PicturesFunctions.ResizePicture(text.path, 100, 1000)
        // Even with an output path given, a non-image input produces no output file.
        PicturesFunctions.ResizePicture(text.path, 100, 1000, resized.path)
        // Copying from a missing source creates nothing.
        IOfunctions.CopyPicture(folder.root.resolve("missing.jpg").path, copy.path)

        assertArrayEquals(content, text.readBytes())
        assertFalse(resized.exists())
        assertFalse(copy.exists())
    }
}
