package maksim.kolosov.mobilephotoreport.old;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

// класс, решающий функции с фотками
public class PicturesFunctions {

    // изменение размера картинки, только когда размер её файла больше порога,
    // данный способ не даёт сохранить большое качество изображения
	public static void ResizePicture(String pictureFilePath, int minSizeInPixels, int fileSizeThreshold) {
        // если размер в байтах данного файла больше порога,
        // то изменяем размер его изображения
        // в противном случае ничего не делаем
        if(IOfunctions.FileSize(pictureFilePath) > fileSizeThreshold) {
            // получаем соответствующую битовую карту
            Bitmap srcBitmap = BitmapFactory.decodeFile(pictureFilePath);
            // decodeFile returns null for a file that is not a readable image: nothing to resize.
            if (srcBitmap == null) return;
            // определяем ширину и высоту данной фотки
            int srcWidth = srcBitmap.getWidth();
            int srcHeight = srcBitmap.getHeight();
            // если ширина изображения больше высоты,
            // то ширина становится размером минимального промежутка,
            // а высота рассчитывается исходя из отношения исходных сторон изображения
            // в противном случае высота становится размером минимального промежутка,
            // а ширина рассчитывается исходя из отношения исходных сторон изображения
            FileOutputStream outstream = null;
            // The shorter side is scaled down to minSizeInPixels, and the longer side keeps the
            // aspect ratio using integer division. For example, 4000x3000 with min 1000 gives
            // 1333x1000. No scaling happens when the short side is already at or below the
            // minimum.
            if(srcWidth > srcHeight) {
                // Although the file was over the byte threshold, nothing is written if the image
                // is already small enough.
                if (srcHeight > minSizeInPixels) {
                    // получаем изменённую картинку данного файла
                    Bitmap newBitmap = Bitmap.createScaledBitmap(srcBitmap, (srcWidth * minSizeInPixels) / srcHeight, minSizeInPixels, true);
                    // The resized image is written beside the original and replaces it only when
                    // it is written whole, so a failed write leaves the original as it was.
                    File resizedFile = new File(pictureFilePath + ".tmp");
                    boolean written = false;
                    try {
                        // сохраняем изменённую картинку данного файла
                        outstream = new FileOutputStream(resizedFile);
                        // JPEG is always used at quality 100, whatever the source format was.
                        written = newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    } catch (Exception ignored) {
                    } finally {
                        // The stream is null only if opening it threw.
                        try {
                            if (outstream != null)
                                outstream.close();
                        } catch (Exception ignored) {
                            written = false;
                        }
                    }
                    if (!written || !resizedFile.renameTo(new File(pictureFilePath)))
                        resizedFile.delete();
                }
            }
            else
            if (srcWidth > minSizeInPixels) {
                // получаем изменённую картинку данного файла
                Bitmap newBitmap = Bitmap.createScaledBitmap(srcBitmap, minSizeInPixels, (srcHeight * minSizeInPixels) / srcWidth, true);
                File resizedFile = new File(pictureFilePath + ".tmp");
                boolean written = false;
                try {
                    // сохраняем изменённую картинку данного файла
                    outstream = new FileOutputStream(resizedFile);
                    written = newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                } catch (Exception ignored) {
                } finally {
                    try {
                        if (outstream != null)
                            outstream.close();
                    } catch (Exception ignored) {
                        written = false;
                    }
                }
                if (!written || !resizedFile.renameTo(new File(pictureFilePath)))
                    resizedFile.delete();
            }
        }
	}

    // изменение размера картинки, только когда размер её файла больше порога,
    // результат сохраняется в другой файл;
    // данный способ не даёт сохранить большое качество изображения
    public static void ResizePicture(String pictureFilePath, int minSizeInPixels, int fileSizeThreshold, String resizedPictureFilePath) {
        // если размер в байтах данного файла больше порога,
        // то изменяем размер его изображения
        // в противном случае ничего не делаем
        if(IOfunctions.FileSize(pictureFilePath) > fileSizeThreshold) {
            // получаем соответствующую битовую карту
            Bitmap srcBitmap = BitmapFactory.decodeFile(pictureFilePath);
            if (srcBitmap == null) return;
            // определяем ширину и высоту данной фотки
            int srcWidth = srcBitmap.getWidth();
            int srcHeight = srcBitmap.getHeight();
            // если ширина изображения больше высоты,
            // то ширина становится размером минимального промежутка,
            // а высота рассчитывается исходя из отношения исходных сторон изображения
            // в противном случае высота становится размером минимального промежутка,
            // а ширина рассчитывается исходя из отношения исходных сторон изображения
            FileOutputStream outstream = null;
            // This overload has the same scaling rule, but the output goes to
            // resizedPictureFilePath. When no resize happens, that file is not created at all.
            if(srcWidth > srcHeight) {
                if (srcHeight > minSizeInPixels) {
                    // получаем изменённую картинку данного файла
                    Bitmap newBitmap = Bitmap.createScaledBitmap(srcBitmap, (srcWidth * minSizeInPixels) / srcHeight, minSizeInPixels, true);
                    try {
                        // сохраняем изменённую картинку данного файла
                        outstream = new FileOutputStream(resizedPictureFilePath);
                        // The output is always JPEG at quality 100.
                        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    } catch (Exception ignored) {
                    } finally {
                        try {
                            if (outstream != null)
                                outstream.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            else
            if (srcWidth > minSizeInPixels) {
                // получаем изменённую картинку данного файла
                Bitmap newBitmap = Bitmap.createScaledBitmap(srcBitmap, minSizeInPixels, (srcHeight * minSizeInPixels) / srcWidth, true);
                try {
                    // сохраняем изменённую картинку данного файла
                    outstream = new FileOutputStream(resizedPictureFilePath);
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                } catch (Exception ignored) {
                } finally {
                    try {
                        if (outstream != null)
                            outstream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Works in memory with no byte threshold. It returns the same Bitmap object when no scaling is
     * needed, and the source is not recycled.
     */
    public static Bitmap ResizeBitmap(Bitmap srcBitmap, int minSizeInPixels)
    {
        // определяем ширину и высоту данной фотки;
        // если ширина изображения больше высоты,
        // то ширина становится размером минимального промежутка,
        // а высота рассчитывается исходя из отношения исходных сторон изображения
        // в противном случае высота становится размером минимального промежутка,
        // а ширина рассчитывается исходя из отношения исходных сторон изображения
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        if (srcWidth > srcHeight) {
            // The width*min product is an int. Very large dimensions combined with a large minimum
            // could overflow before the division.
            if (srcHeight > minSizeInPixels)
                srcBitmap = Bitmap.createScaledBitmap(srcBitmap, (srcWidth * minSizeInPixels) / srcHeight, minSizeInPixels, true);
        } else if (srcWidth > minSizeInPixels)
            srcBitmap = Bitmap.createScaledBitmap(srcBitmap, minSizeInPixels, (srcHeight * minSizeInPixels) / srcWidth, true);
        return srcBitmap;
    }

}
