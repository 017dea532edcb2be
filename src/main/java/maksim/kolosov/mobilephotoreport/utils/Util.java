package maksim.kolosov.mobilephotoreport.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;

import androidx.exifinterface.media.ExifInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for strings, lists, arrays and bitmaps.
 */
public class Util {

    /**
     *
     * Конвертация из List<String> в одну строку, содержащую переводы на новую строку для
     * разделения элементов списка.
     *
     * @param listString список строк
     * @return одна, результирующая строка
     */
    public static String convertFromListStringToString(List<String> listString) {
        // Returns null for both a null list and an empty list, not "".
        String result = null;
        if (listString != null) {
            int size = listString.size();
            if (size > 0) {
                StringBuilder stringBuilder = new StringBuilder("");
                for (int i=0; i<size; i++) {
                    if (i > 0)
                        stringBuilder.append("\n");
                    stringBuilder.append(listString.get(i));
                }
                result = stringBuilder.toString();
            }
        }
        return result;
    }

    /**
     * Конвертация списка строк в массив строк.
     *
     * @param listString список строк
     * @return массив строк
     */
    public static String[] convertFromListStringToStringMassiv(List<String> listString) {
        // A null list gives null, and an empty list gives a zero-length array.
        String[] result = null;
        if (listString != null) {
            int size = listString.size();
            result = new String[size];
            if (size > 0)
                for (int i=0; i<size; i++)
                    result[i] = listString.get(i);
        }
        return result;
    }

    /**
     *
     * Конвертация строки, разделённой переводами на новую строку для
     * разделения элементов списка, в List<String> строки.
     *
     * @param editableString - строка, переводы строк, в которой, разделяют элементы списка строк
     * @return итоговый список строк
     */
    public static List<String> convertFromEditableToListString(Editable editableString) {
        // Always returns at least one element. An empty input gives [""], and a trailing newline
        // gives a trailing "". For example, "a\nb\n" gives ["a","b",""].
        List<String> result = new ArrayList<>();
        String stringToBreak = editableString.toString();
        int lengthStringToBreak = stringToBreak.length();
        if (lengthStringToBreak > 0) {
            // создаём массив позиций переводов на новую строку
            List<Integer> positionsSeparators = new ArrayList<>();
            for (int i=0; i<lengthStringToBreak; i++)
                if (stringToBreak.substring(i, i + 1).equals("\n"))
                    positionsSeparators.add(i);
            // если переводы строки есть, то извлекаем из исходной строки нужные подстроки
            // с помощью уже сформированной карты позиций переводов, иначе возвращаем исходную строку
            int sizePositionsSeparators = positionsSeparators.size();
            if (sizePositionsSeparators > 0) {
                for(int i=0; i<sizePositionsSeparators; i++) {
                    if (i==0)
                        result.add(stringToBreak.substring(0, positionsSeparators.get(i)));
                    else
                        result.add(stringToBreak.substring(positionsSeparators.get(i-1) + 1, positionsSeparators.get(i)));
                }
                // The text after the last separator is added as its own element.
                result.add(stringToBreak.substring(positionsSeparators.get(sizePositionsSeparators - 1) + 1));
            } else {
                result.add(stringToBreak);
            }
        } else {
            result.add("");
        }
        return result;
    }

    /**
     *
     * Проверка, является ли элементом некоторого массива данная переменная типа long.
     *
     * @param x число, предположительно содержащее данным long массив
     * @param X массив long, в котором проверяется наличие данного числа
     * @return логическая переменная, отображающее наличие данного числа в массиве long
     */
    public static boolean itemExistsInLongMassiv(long x, long[] X) {
        // A null array throws here. An empty array returns false.
        int size = X.length;
        if (size > 0)
            for (int i=0; i<size; i++)
                if (X[i] == x)
                    return true;
        return false;
    }

    /**
     *
     * Проверка, является ли элементом некоторого массива данная переменная типа int.
     *
     * @param x число, предположительно содержащее данным int массив
     * @param X массив int, в котором проверяется наличие данного числа
     * @return логическая переменная, отображающее наличие данного числа в массиве int
     */
    public static boolean itemExistsInIntMassiv(int x, int[] X) {
        int size = X.length;
        if (size > 0)
            for (int i=0; i<size; i++)
                if (X[i] == x)
                    return true;
        return false;
    }

    /**
     *
     * Определить, содержит ли строка прямой или обратный слэш.
     *
     * @return логическая переменная, говорящая о наличии в строке прямых или обратных слэшей
     * @param key проверяемая строка
     */
    public static boolean stringContainsSlash(String key) {
        boolean result = false;
        int keyLenght = key.length();
        if (keyLenght > 0) {
            for(int i = 0; i < keyLenght; i++) {
                String symbol = key.substring(i, i+1);
                if (symbol.equals("/") || symbol.equals("\\"))
                    result = true;
            }
        }
        return result;
    }

    /**
     *
     * Определить расширение файла.
     *
     * @param pathFile относительный путь файла
     * @return расширение файла вместе с точкой при этом, если оно имеется,
     * в противном случае метод возвращает пустую строку
     */
    public static String getExtension(String pathFile) {
        // The scan runs from the end to the first dot, so "a.tar.gz" gives ".gz". A result over 5
        // characters including the dot is treated as no extension, so ".jpeg" is kept but
        // ".backup" becomes "".
        String extension = "";
        if (pathFile != null) {
            int pathFileLenght = pathFile.length();
            if (pathFileLenght > 0) {
                boolean dotExists = false;
                int counter = 0;
                while( ( counter < pathFileLenght ) && !dotExists ) {
                    // A dot in a directory name counts too. For example, "dir.x/file" gives ""
                    // because "x/file" is too long.
                    String symbol = pathFile.substring(pathFileLenght - 1 - counter, pathFileLenght - counter);
                    extension = symbol + extension;
                    if( symbol.equals(".") )
                        dotExists = true;
                    counter++;
                }
                if(!dotExists || (extension.length() > 5))
                    extension = "";
            }
        }
        return extension;
    }

    /**
     *
     * Нарезать последовательно целые числа, начиная с firstNumber и заканчивая lastNumber,
     * при этом если lastNumber < firstNumber, то возвращаем, естественно, пустой список.
     *
     * @param firstNumber первое число, от которого идёт нарезка всех последущих чисел
     * @param lastNumber последнее число, которым замыкается нарезка всех чисел
     * @return нарезанный список чисел
     */
    public static List<String> stringListOfNumbers(int firstNumber, int lastNumber) {
        List<String> mainList = new ArrayList<>();
        // Both ends are inclusive, so (3,5) gives ["3","4","5"]. If firstNumber is
        // Integer.MAX_VALUE, the counter would overflow and the loop would not stop.
        if (lastNumber >= firstNumber) {
            int counter = firstNumber;
            while (counter <= lastNumber) {
                mainList.add(String.valueOf(counter));
                counter++;
            }
        }
        return mainList;
    }

    /**
     *
     * Удалить первый найденный часть текста из главного текста.
     *
     * @param mainText основной текст, из которого хотим иногда удалить некоторую часть данного текста
     * @param partOfText часть основного текста, которую в исходном основном тексте нужно удалить
     * @return преобразованный текст, в котором удалена первая встреча partOfText из mainText, в противном
     *      случае возвращённый текст прежний, как и mainText
     */
    public static String cutPartOfTextOnce(String mainText, String partOfText) {
        String mainText_copy = mainText;
        int mainLength = mainText.length(), partLength = partOfText.length();
        // An empty part or an empty main text returns mainText unchanged.
        if( ( mainLength > 0 ) && ( partLength > 0 ) && ( mainLength >= partLength ) ) {
            int leftLeterIndex = 0;
            boolean letterFound = false;
            while ((letterFound == false) && (leftLeterIndex <= (mainText.length() - partOfText.length()))) {
                String substring = mainText.substring(leftLeterIndex, leftLeterIndex + partOfText.length());
                if( substring.equals(partOfText) )
                    letterFound = true;
                else
                    leftLeterIndex++;
            }
            if(letterFound) {
                if(leftLeterIndex == 0)
                    mainText_copy = mainText.substring(partOfText.length(), mainText.length());
                else {
                    String leftPart = mainText.substring(0, leftLeterIndex);
                    // A match that ends exactly at the end of the text keeps only the left part.
                    if(leftLeterIndex < mainText.length() - partOfText.length()) {
                        String rightPart = mainText.substring(leftLeterIndex + partOfText.length(), mainText.length());
                        mainText_copy = leftPart + rightPart;
                    } else
                        mainText_copy = leftPart;
                }
            }
        }
        return mainText_copy;
    }

    /**
     *
     * Поворот битовой карты относительно её центра.
     *
     * @param bitmap битовая карта, которую нужно повернуть
     * @param degrees угол, величина поворота битовой карты
     * @return повёрнутая битовая карта, при этом если degrees равен 0 или bitmap равна null,
     *      то метод возвращает исходное значение карты
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees){
        // The input bitmap is recycled when a new one is produced, so callers must use only the
        // returned bitmap afterwards.
        Bitmap resultBitmap = bitmap;
        if ((degrees != 0) && (resultBitmap != null)){
            Matrix matrix = new Matrix();
            float pivotX = (float) resultBitmap.getWidth() / 2;
            float pivotY = (float) resultBitmap.getHeight() / 2;
            matrix.setRotate(degrees, pivotX, pivotY);
            // Rotation by 90 or -90 swaps width and height. The filter flag smooths the result.
            resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight(), matrix, true);
            if(bitmap != resultBitmap) {
                bitmap.recycle();
                bitmap = resultBitmap;
            }
        }
        return resultBitmap;
    }

    /**
     *
     * Прочитать из файла его битовую карту.
     *
     * @param filePhotoPath путь к файлу, из которого читают битовую карту
     * @return битовая карта, прочитанная из файла, а при error возвращается null
     */
    public static Bitmap readBitmapFromFile(String filePhotoPath) {
        Bitmap resultBitmap;
        try {
            // decodeFile returns null on failure. rotateBitmap passes null through, so a null
            // result can come either from here or from the catch.
            resultBitmap = BitmapFactory.decodeFile(filePhotoPath);
            ExifInterface ei = new ExifInterface(filePhotoPath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    resultBitmap = rotateBitmap(resultBitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    resultBitmap = rotateBitmap(resultBitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    // EXIF 270 is applied as -90, which is the same as rotating 270 degrees
                    // clockwise.
                    resultBitmap = rotateBitmap(resultBitmap, -90);
                    break;
            }
        } catch (Exception error) {
            // Any failure, including reading the EXIF data, discards the decoded bitmap and
            // returns null.
            resultBitmap = null;
        }
        return resultBitmap;
    }

}
