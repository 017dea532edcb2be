/*
 * Renders a Report into a PDF file with one page per report element and saves it through helpers
 * of the ReportsDatabaseMaster base class. The constructor fixes all layout sizes once, scaling
 * base values by the file-size mode. createPdfReport then walks the elements in order: it opens a
 * page, draws the report name on page one, wraps the description into lines, fits the photo into
 * the height those lines leave, and draws the lines under the photo. mReport, mReportElements and
 * mReportName are overwritten on each call, so concurrent calls on one instance would share them.
 */
package maksim.kolosov.mobilephotoreport.databases;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import maksim.kolosov.mobilephotoreport.models.Report;
import maksim.kolosov.mobilephotoreport.models.ReportElement;
import maksim.kolosov.mobilephotoreport.utils.Util;
import maksim.kolosov.mobilephotoreport.utils.DateUtilJava;
import maksim.kolosov.mobilephotoreport.utils.TextUtilKt;

/**
 * Class for creating PDF report from object {@link Report}.
 */
public class PdfReportsCreator extends ReportsDatabaseMaster {

    /**
     * Used to format the date that serves as the fallback file name.
     */
    private final Context mContext;
    /**
     * Selects the scaling of all page metrics: "large" doubles the base values and "small" halves
     * them.
     */
    private final String mReportFileSize;

    /**
     * Set from the report passed in at the start of each createSimplePdfReport call.
     */
    private List<ReportElement> mReportElements;
    private Report mReport;
    private String mReportName;

    // Parameters of text elements
    private int mPageWidth = 1240;
    /**
     * Base size; after halving in small mode the page is 620 by 877.
     */
    private int mPageHeight = 1754;
    private float mDescriptionTextSize = 40;
    private float mReportNameTextSize = 48;
    private int mPageMarginTop = 40;
    private int mPageMarginLeft = 40;
    private int mPageMarginBottom = 40;
    private int mPageMarginRight = 40;
    private int mSmallMargin = 10;

    private final String mLogotypeFileName;
    /**
     * Left false by the constructor, so no logotype drawing or space reservation takes place.
     */
    private final boolean mPdfReportContainsLogotype;
    private String mLogotypeSizeFromSettings;
    /**
     * Base 200 for the "middle" setting, halved to 100 in small mode.
     */
    private int mLogotypeMaximumHeight;
    /**
     * Usable width between the margins, 620 - 20 - 20 = 580 in small mode.
     */
    private final int mLogotypeMaximumWidth;
    private int mLogotypeWidth;
    private int mLogotypeHeight;
    private final boolean mLogotypeIsOnTop;

    /**
     * Description lines longer than this are wrapped at the last space within their first 52
     * characters.
     */
    private final int mMaximumNumberOfSymbolsInString = 52;
    /**
     * Longer report names are cut to 25 characters followed by "...".
     */
    private final int mMaximumNumberOfSymbolsInReportName = 25;
    /**
     * Extra vertical gap added to a text size to get its line height.
     */
    private float mTextHeightOffset = 10;
    /**
     * Estimated width of one character, used to right-align the page number.
     */
    private int mApproximateSymbolWidth = 24;
    @SuppressWarnings("FieldCanBeLocal")
    private final float mDescriptionLineHeight;
    @SuppressWarnings("FieldCanBeLocal")
    private final float mReportNameLineHeight;

    private final boolean mDisplayNumbersOfPages;
    private final int mNumberOfElementsPerPage;
    private final boolean mDisplayNumbersOfElements;
    /**
     * Cap on wrapped description lines: 17 for the "small" logotype size, 15 for "middle" and 12
     * otherwise.
     */
    private final int mMaximumNumberOfLinesInDescription;




    public PdfReportsCreator(Context context) {
        super(context);

        mContext = context;

        // Parameters of text elements
        // With "small", the page becomes 620 by 877, text sizes 20 and 24, margins 20 and the
        // small margin 5.
        mReportFileSize = "small";
        if (mReportFileSize.equals("large")) {
            mPageWidth *= 2;
            mPageHeight *= 2;

            mDescriptionTextSize *= 2;
            mReportNameTextSize *= 2;

            mPageMarginTop *= 2;
            mPageMarginLeft *= 2;
            mPageMarginBottom *= 2;
            mPageMarginRight *= 2;
            mSmallMargin *= 2;
        }
        else if (mReportFileSize.equals("small")) {
            mPageWidth /= 2;
            mPageHeight /= 2;

            mDescriptionTextSize /= 2;
            mReportNameTextSize /= 2;

            mPageMarginTop /= 2;
            mPageMarginLeft /= 2;
            mPageMarginBottom /= 2;
            mPageMarginRight /= 2;
            mSmallMargin /= 2;
        }

        mLogotypeFileName = null;
        mPdfReportContainsLogotype = false;
        mLogotypeSizeFromSettings = null;

        mLogotypeSizeFromSettings = "middle";
        mLogotypeMaximumHeight = 200;
        if (mLogotypeSizeFromSettings.equals("large")) {
            mLogotypeMaximumHeight = 400;
        } else if (mLogotypeSizeFromSettings.equals("small")) {
            mLogotypeMaximumHeight = 100;
        }
        // The logotype height is first picked by the size setting, then scaled by the file-size
        // mode, e.g. middle in small mode gives 200 / 2 = 100.
        if (mReportFileSize.equals("large")) {
            mLogotypeMaximumHeight *= 2;
        } else if (mReportFileSize.equals("small")) {
            mLogotypeMaximumHeight /= 2;
        }
        // Computed after the width and margins were scaled, so it follows the file-size mode.
        mLogotypeMaximumWidth = mPageWidth - mPageMarginLeft - mPageMarginRight;

        mLogotypeIsOnTop = true;

        // The offset and symbol width are scaled here, apart from the other sizes, but by the same
        // rule.
        if (mReportFileSize.equals("large")) {
            // Parameters of text elements
            mTextHeightOffset *= 2;
            mApproximateSymbolWidth *= 2;
        } else if (mReportFileSize.equals("small")) {
            // Parameters of text elements
            mTextHeightOffset /= 2;
            mApproximateSymbolWidth /= 2;
        }

        // Calculating lines height based on text sizes
        mDescriptionLineHeight = mDescriptionTextSize + mTextHeightOffset;
        mReportNameLineHeight = mReportNameTextSize + mTextHeightOffset;

        mDisplayNumbersOfPages = false;
        mNumberOfElementsPerPage = 1;
        mDisplayNumbersOfElements = false;
        // With the setting fixed at "middle", the limit is 15 lines.
        if (mLogotypeSizeFromSettings.equals("small")) {
            mMaximumNumberOfLinesInDescription = 17;
        } else if (mLogotypeSizeFromSettings.equals("middle")) {
            mMaximumNumberOfLinesInDescription = 15;
        } else {
            mMaximumNumberOfLinesInDescription = 12;
        }
    }

    /**
     * Returns the written file, or null when writing to it fails.
     */
    public File createPdfReport(Report report) {
        return createSimplePdfReport(report);
    }


    /**
     * Pages are opened and finished in pairs, so only one page is open at any moment, and every
     * page reuses the same three paints.
     */
    private File createSimplePdfReport(Report report) {

        mReport = report;
        mReportElements = report.getReportElements();
        mReportName = report.getName();

        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(mPageWidth, mPageHeight, 1).create();
        // The first page is opened before the loop, so an empty element list still yields a PDF
        // with one blank page.
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        Paint blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);

        blackPaint.setTextSize(mDescriptionTextSize);
        Paint grayPaint = new Paint();
        grayPaint.setColor(Color.GRAY);
        grayPaint.setTextSize(mDescriptionTextSize);
        Paint boldPaint = new Paint();
        boldPaint.setColor(Color.BLACK);
        // Larger text size, used only for the report name.
        boldPaint.setTextSize(mReportNameTextSize);

        Bitmap logotypeBitmap = null;
        // Runs only when logotypes are enabled; the full bitmap is downscaled only if it exceeds
        // five times the target size in both dimensions.
        if (mPdfReportContainsLogotype) {
            logotypeBitmap = calculateLogotypeDimensionsInPdfReportAndGetFullLogotypeBitmap();
            // Logotype image is increased 5 times to have better resolution
            if (mLogotypeWidth * 5 < logotypeBitmap.getWidth() && mLogotypeHeight * 5 < logotypeBitmap.getHeight()) {
                logotypeBitmap = Bitmap.createScaledBitmap(logotypeBitmap, mLogotypeWidth * 5, mLogotypeHeight * 5, true);
            }
        }

        RectF rectF = null;
        float x, y;
        int pageNumber = 1;
        for (int i = 0; i < mReportElements.size(); i++) {
            ReportElement reportElement = mReportElements.get(i);
            x = mPageMarginLeft;
            // Every element after the first gets a fresh page: the previous page is finished
            // first, and the page number equals i + 1.
            if (i > 0) {
                document.finishPage(page);
                pageNumber++;
                pageInfo = new PdfDocument.PageInfo.Builder(mPageWidth, mPageHeight, pageNumber).create();
                page = document.startPage(pageInfo);
                canvas = page.getCanvas();
            }

            // The logotype appears only on page one, at the top margin or above the bottom margin,
            // and a separator line is drawn half a description line from it.
            if (mPdfReportContainsLogotype && pageNumber == 1) {
                if (mLogotypeIsOnTop) {
                    y = mPageMarginTop;
                } else {
                    if (mDisplayNumbersOfPages) {
                        // A bottom logotype is raised by one text line plus the small margin to
                        // leave room for the page number.
                        y = mPageHeight - mPageMarginBottom - mLogotypeHeight - (int)mDescriptionLineHeight - mSmallMargin;
                    } else {
                        y = mPageHeight - mPageMarginBottom - mLogotypeHeight;
                    }
                }
                if (logotypeBitmap != null) {
                    rectF = new RectF(x, y, x + mLogotypeWidth, y + mLogotypeHeight);
                    canvas.drawBitmap(logotypeBitmap, null, rectF, blackPaint);
                }
                if (mLogotypeIsOnTop) {
                    canvas.drawLine(mPageMarginLeft, y + mLogotypeHeight + mDescriptionLineHeight / 2, mPageWidth - mPageMarginRight, y + mLogotypeHeight + mDescriptionLineHeight / 2, blackPaint);
                } else {
                    canvas.drawLine(mPageMarginLeft, y - mDescriptionLineHeight / 2, mPageWidth - mPageMarginRight, y - mDescriptionLineHeight / 2, blackPaint);
                }
                if (mLogotypeIsOnTop) {
                    // Moves y past the logotype and its separator, then past the name line, which
                    // is drawn at this baseline.
                    y += mLogotypeHeight + (int)mDescriptionLineHeight;
                    if (pageNumber == 1) {
                        y += mReportNameLineHeight; // This is for report name string
                    }
                } else {
                    y = mPageMarginTop;
                    if (pageNumber == 1) {
                        y += mReportNameLineHeight; // This is for report name string
                    }
                }
            } else {
                // Without a logotype, y becomes the baseline of the name: 20 + 29 = 49 in small
                // mode.
                y = mPageMarginTop;
                if (pageNumber == 1) {
                    y += mReportNameLineHeight; // This is for report name string
                }
            }

            // Printing report name on the first page
            if (pageNumber == 1) {
                String reportNameString = mReportName;
                // Example: a 30-character name becomes its first 25 characters plus "...".
                if (reportNameString.length() > mMaximumNumberOfSymbolsInReportName) {
                    reportNameString = reportNameString.substring(0, mMaximumNumberOfSymbolsInReportName) + "...";
                }
                canvas.drawText(reportNameString, x, y, boldPaint);
                // After the name, y is 74 in small mode, the top edge of the photo; drawBitmap
                // places bitmaps by their top-left corner, while drawText places text by its
                // baseline.
                y += mDescriptionLineHeight;
            }

            // Description
            String descriptionString = reportElement.getDescription();

            // A null description is treated as empty, so one blank line still takes up space.
            if (descriptionString == null) {
                descriptionString = "";
            }

            List<String> descriptionList = new ArrayList<>();
            descriptionList.add(descriptionString);

            // indexOf supplies the element number for the optional numbering prefix.
            descriptionList = formatDescriptionForPdfReport(descriptionList, mReportElements.indexOf(reportElement));
            // Guarantees at least one line, so the height reserved below never drops to zero
            // lines.
            if (descriptionList == null) {
                descriptionList = new ArrayList<>();
                descriptionList.add("");
            } else if (descriptionList.size() == 0) {
                descriptionList.add("");
            }

            int numberOfLines = descriptionList.size();

            // Size of photo depends on description size
            int maxPhotoWidth = mPageWidth - mPageMarginLeft - mPageMarginRight;
            // Page one in small mode with 3 lines: 877 - 20 - 25 * 3 - 20 = 762, minus 29 + 25 for
            // the name gives 708, and minus the small margin below gives 703.
            int maxPhotoHeight = mPageHeight - mPageMarginTop - (int) mDescriptionLineHeight * numberOfLines - mPageMarginBottom;
            if (mPdfReportContainsLogotype && pageNumber == 1) {
                maxPhotoHeight -= mLogotypeHeight + (int)mDescriptionLineHeight; // Logotype
            }
            if (pageNumber == 1) {
                maxPhotoHeight -= (int)mReportNameLineHeight + (int)mDescriptionLineHeight; // Report name
            }
            if (mDisplayNumbersOfPages) {
                maxPhotoHeight -= (int)mDescriptionLineHeight; // Number of page
            }
            // Keeps a small gap between the photo and the first description line.
            maxPhotoHeight -= mSmallMargin;
            Bitmap scaledPhotoBitmap = getScaledPhotoBitmap(reportElement, maxPhotoWidth, maxPhotoHeight);

            int actualPhotoHeight = 0;
            if (scaledPhotoBitmap != null) {
                actualPhotoHeight = scaledPhotoBitmap.getHeight();
                // Drawing photo
                canvas.drawBitmap(scaledPhotoBitmap, x, y, blackPaint);
            } else {
                // With no readable photo the full height is still reserved, so the description
                // lands at the same place it would under a full-height photo.
                actualPhotoHeight = maxPhotoHeight;
            }

            // Drawing description below photo
            y += actualPhotoHeight;
            // y is advanced before each line because drawText uses the baseline, so the first line
            // sits one line height below the photo.
            for (String line : descriptionList) {
                y += mDescriptionLineHeight;
                canvas.drawText(line, mPageMarginLeft, y, blackPaint);
            }

            // Printing number of page
            if (mDisplayNumbersOfPages) {
                // Example in small mode for "3": x = 620 - 20 - 12 * 1 - 2 * 5 = 578 and y = 877 -
                // 20 - 10 = 847.
                String pageNumberString = String.valueOf(i + 1);
                x = mPageWidth - mPageMarginRight - mApproximateSymbolWidth * pageNumberString.length() - 2 * mSmallMargin;
                y = mPageHeight - mPageMarginBottom - 2 * mSmallMargin;
                canvas.drawText(pageNumberString, x, y, grayPaint);
            }

        }

        // Closes the last open page; the document cannot be written while a page is still open.
        document.finishPage(page);

        File pdfReportFile;
        createFolderIfNotExistsString(getPdfReportsDirectory());
        String reportFilePath = getPathForPdfReportFile(mReport);
        // Any file already at this path is removed, so exporting a report with the same name
        // replaces the earlier file.
        deleteFileIfExists(reportFilePath);
        pdfReportFile = new File(reportFilePath);
        try (FileOutputStream outputStream = new FileOutputStream(pdfReportFile)) {
            document.writeTo(outputStream);
        } catch (IOException e) {
            // On a write error the partial file is removed and null is returned; the document is
            // closed in both cases.
            deleteFileIfExists(reportFilePath);
            pdfReportFile = null;
        }

        document.close();
        return pdfReportFile;
    }

    /**
     * The report name without slashes is used as the file name; the formatted current date is used
     * only when that name is empty.
     */
    private String getPathForPdfReportFile(Report report) {
        Date date = new Date();
        String fileName = DateUtilJava.getFormattedDateString(mContext, date);
        String reportName = TextUtilKt.stringWithoutSlashes(report.getName());
        if (reportName.length() > 0) {
            fileName = reportName;
        }
        fileName += ".pdf";

        return pathCombine(getPdfReportsDirectory(), fileName);
    }

    /**
     * Sets both logotype dimensions to 0 and returns no bitmap.
     */
    private Bitmap calculateLogotypeDimensionsInPdfReportAndGetFullLogotypeBitmap() {
        mLogotypeWidth = 0;
        mLogotypeHeight = 0;
        return null;
    }

    /**
     * Wraps each input line, optionally prefixes the element number, and caps the line count;
     * returns null only for null input, and an empty list for an empty one.
     */
    private List<String> formatDescriptionForPdfReport(List<String> descriptionList, int reportElementNumber) {
        String descriptionString;
        List<String> updatedDescriptionList = new ArrayList<>();

        // Splitting too long strings into several lines at spaces
        if (descriptionList != null && descriptionList.size() > 0) {
            for (String line : descriptionList) {
                descriptionString = line;

                if (descriptionString.length() > mMaximumNumberOfSymbolsInString) {
                    // Example: a 120-character text with spaces at indexes 45 and 98 yields lines
                    // of 46 and 53 - 1 = 52 characters, then the 22-character remainder is added
                    // after the loop.
                    while (descriptionString.length() > mMaximumNumberOfSymbolsInString) {
                        String updatedLineString = descriptionString.substring(0, mMaximumNumberOfSymbolsInString);
                        // Finding last space symbol in string
                        int symbolNumber = mMaximumNumberOfSymbolsInString - 1;
                        for (int j = 0; j < mMaximumNumberOfSymbolsInString; j++) {
                            // Scans backward from index 51 down to 0, one character at a time, so
                            // the last space in the first 52 characters wins.
                            if (updatedLineString.substring(mMaximumNumberOfSymbolsInString - 1 - j, mMaximumNumberOfSymbolsInString - j).equals(" ")) {
                                symbolNumber = mMaximumNumberOfSymbolsInString - 1 - j;
                                break;
                            }
                        }
                        // The kept line includes its trailing space, and the next line starts
                        // right after it.
                        updatedLineString = descriptionString.substring(0, symbolNumber + 1);
                        updatedDescriptionList.add(updatedLineString);
                        descriptionString = descriptionString.substring(symbolNumber + 1); // Go to next symbol after the last space for this line
                    }
                    if (descriptionString.length() > 0) {
                        updatedDescriptionList.add(descriptionString);
                    }

                } else {
                    updatedDescriptionList.add(line);
                }
            }

            // Adding number of element
            if (updatedDescriptionList.size() > 0 && mDisplayNumbersOfElements) {
                updatedDescriptionList.set(0, reportElementNumber + 1 + ". " + updatedDescriptionList.get(0));
            } else if (updatedDescriptionList.size() == 0 && mDisplayNumbersOfElements) {
                updatedDescriptionList.add(reportElementNumber + 1 + ". ");
            }

            // Descriptions exceeding the line limit are cut and end with "..."
            if (updatedDescriptionList.size() > mMaximumNumberOfLinesInDescription) {
                // Example with a limit of 15: 20 wrapped lines become the first 14 plus the 15th
                // with "..." appended.
                List<String> shortenedDescriptionList = new ArrayList<>();
                for (int i = 0; i < mMaximumNumberOfLinesInDescription - 1; i++) {
                    shortenedDescriptionList.add(updatedDescriptionList.get(i));
                }
                shortenedDescriptionList.add(updatedDescriptionList.get(mMaximumNumberOfLinesInDescription - 1) + "...");
                updatedDescriptionList = shortenedDescriptionList;
            }

            return updatedDescriptionList;
        }

        return descriptionList == null ? null : updatedDescriptionList;
    }

    // Returning bitmap scaled down to fit in allocated space, or null if the photo cannot be read
    private Bitmap getScaledPhotoBitmap(ReportElement reportElement, int maxPhotoWidth, int maxPhotoHeight) {
        // Height is fitted first and width second, so the result fits both limits at the original
        // aspect ratio; integer division rounds each dimension down.
        Bitmap scaledPhotoBitmap;
        Bitmap bitmap = null;
        String photoFilePath = photoFilePath(reportElement.getPhotoFileName());
        // The file is read only when it exists; otherwise the method returns null.
        if (fileExists(photoFilePath)) {
            bitmap = Util.readBitmapFromFile(photoFilePath);
        }
        if (bitmap != null) {
            boolean bitmapWasScaled = false;
            int scaledBitmapWidth = bitmap.getWidth();
            int scaledBitmapHeight = bitmap.getHeight();

            // Height check
            if (scaledBitmapHeight > maxPhotoHeight) {
                // Example: 4000x3000 into 580x703 gives a width of 4000 * 703 / 3000 = 937 at
                // height 703.
                scaledBitmapWidth = scaledBitmapWidth * maxPhotoHeight / scaledBitmapHeight;
                scaledBitmapHeight = maxPhotoHeight;

                bitmapWasScaled = true;
            }
            // Width check
            if (scaledBitmapWidth > maxPhotoWidth) {
                // Continuing the example: 703 * 580 / 937 = 435, so the final size is 580x435.
                scaledBitmapHeight = scaledBitmapHeight * maxPhotoWidth / scaledBitmapWidth;
                scaledBitmapWidth = maxPhotoWidth;

                bitmapWasScaled = true;
            }

            // A photo that already fits is returned as read, without a copy.
            if (bitmapWasScaled) {
                scaledPhotoBitmap = Bitmap.createScaledBitmap(bitmap, scaledBitmapWidth, scaledBitmapHeight, true);
            } else {
                scaledPhotoBitmap = bitmap;
            }

            return scaledPhotoBitmap;
        } else {
            return null;
        }
    }
}
