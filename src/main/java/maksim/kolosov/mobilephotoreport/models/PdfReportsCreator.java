/*
 * Renders a Report into a PDF with Android's PdfDocument, one page per report element. The
 * constructor fixes the page size, margins, text sizes, line limits and logotype options from
 * constant values, halved for the small file size, and every drawing step reads those fields.
 * createPdfReport then draws the optional logotype and the shortened report name on the first
 * page. On each page it draws the element's photo, scaled by getScaledPhotoBitmap into the space
 * left after its description lines, and below it the description, wrapped and capped by
 * formatDescriptionForPdfReport. The result is written to the path DatabaseMaster gives for the
 * report, after any old file there is deleted.
 */
package maksim.kolosov.mobilephotoreport.models;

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

import maksim.kolosov.mobilephotoreport.databases.DatabaseMaster;
import maksim.kolosov.mobilephotoreport.utils.Util;

public class PdfReportsCreator {
    private Context mContext;
    private Report mReport;
    private DatabaseMaster mDatabaseMaster;
    private List<ReportElement> mReportElements;
    private String mReportFileSize;
    private int mPageWidth;
    private int mPageHeight;
    private float mDescriptionTextSize;
    private float mReportNameTextSize;
    private int mPageMarginTop;
    private int mPageMarginLeft;
    private int mPageMarginBottom;
    private int mPageMarginRight;
    private int mSmallMargin;
    private String mReportName;
    private Date mReportDate;
    private String mReportDateFormatted;
    private String mLogotypeFileName;
    private boolean mPdfReportContainsLogotype;
    private String mLogotypeSizeFromSettings;
    private int mLogotypeMaximumHeight;
    private int mLogotypeMaximumWidth;
    private boolean mLogotypeIsOnTop;
    private int mMaximumNumberOfSymbolsInString; //if a string is longer then 52 symbols, we will split it
    private int mMaximumNumberOfSymbolsInReportName; //if a report name length is longer then this number we will truncate it
    /**
     * Added to a text size to get that text's line height; it is halved to 5 for the small file
     * size.
     */
    private float mTextHeightOffset;
    /**
     * Rough width of one character, used only to shift page numbers left by their length.
     */
    private int mApproximateSymbolWidth;
    private float mDescriptionLineHeight;
    private float mReportNameLineHeight;
    private boolean mDisplayNumbersOfPages;
    private int mNumberOfElementsPerPage;
    private boolean mDisplayNumbersOfElements;
    /**
     * Cap on description lines per element; the last line kept gets "..." appended.
     */
    private int mMaximumNumberOfLinesInDescription;
    /**
     * Drawn logotype size in page units, set by the logotype helper before the drawing code reads
     * it.
     */
    private int mLogotypeWidth;
    private int mLogotypeHeight;

    /**
     * Fixes every layout value at construction; the file size and logotype size are constant
     * strings here, not read from settings. Values are derived in order, so the line heights and
     * the logotype width use sizes that are already scaled.
     */
    public PdfReportsCreator(Context context, Report report) {
        this.mContext = context;
        this.mReport = report;

        this.mDatabaseMaster = new DatabaseMaster(this.mContext);
        this.mReportElements = this.mReport.getReportElements();
        this.mReportFileSize = "small";
        this.mPageWidth = 1240;
        this.mPageHeight = 1754;
        this.mDescriptionTextSize = 40;
        this.mReportNameTextSize = 48;
        this.mPageMarginTop = 40;
        this.mPageMarginLeft = 40;
        this.mPageMarginBottom = 40;
        this.mPageMarginRight = 40;
        this.mSmallMargin = 10;

        // Only "large" doubles and only "small" halves; with "small" set above, the page becomes
        // 620 x 877, the text sizes 20 and 24, the margins 20 and the small margin 5 (integer
        // halving, so 1754 / 2 = 877).
        if (this.mReportFileSize.equals("large")) {
            this.mPageWidth *= 2;
            this.mPageHeight *= 2;
            this.mDescriptionTextSize *= 2;
            this.mReportNameTextSize *= 2;
            this.mPageMarginTop *= 2;
            this.mPageMarginLeft *= 2;
            this.mPageMarginBottom *= 2;
            this.mPageMarginRight *= 2;
            this.mSmallMargin *= 2;
        } else if (this.mReportFileSize.equals("small")) {
            this.mPageWidth /= 2;
            this.mPageHeight /= 2;
            this.mDescriptionTextSize /= 2;
            this.mReportNameTextSize /= 2;
            this.mPageMarginTop /= 2;
            this.mPageMarginLeft /= 2;
            this.mPageMarginBottom /= 2;
            this.mPageMarginRight /= 2;
            this.mSmallMargin /= 2;
        }

        this.mReportName = this.mReport.getName();
        this.mReportDate = this.mReport.getDate();
        // A report without a date gets the current time, so the formatted date string is always
        // built from a non-null Date.
        if (this.mReportDate == null) {
            this.mReportDate = new Date();
        }
        this.mReportDateFormatted = this.mDatabaseMaster.getFormattedDateString(this.mReportDate);

        this.mLogotypeFileName = null;
        this.mPdfReportContainsLogotype = false;
        this.mLogotypeSizeFromSettings = null;
        this.mLogotypeSizeFromSettings = "middle";

        // The logotype height cap picks 400, 200 or 100 by logotype size and is then scaled with
        // the file size, giving 100 for "middle" on the small file size.
        this.mLogotypeMaximumHeight = 200;
        if (this.mLogotypeSizeFromSettings.equals("large")) {
            this.mLogotypeMaximumHeight = 400;
        } else if (this.mLogotypeSizeFromSettings.equals("small")) {
            this.mLogotypeMaximumHeight = 100;
        }
        if (this.mReportFileSize.equals("large")) {
            this.mLogotypeMaximumHeight *= 2;
        } else if (this.mReportFileSize.equals("small")) {
            this.mLogotypeMaximumHeight /= 2;
        }

        // The logotype may span the text column: 620 - 20 - 20 = 580 on the small page.
        this.mLogotypeMaximumWidth = this.mPageWidth - this.mPageMarginLeft - this.mPageMarginRight;

        this.mLogotypeIsOnTop = true;

        this.mMaximumNumberOfSymbolsInString = 52;
        this.mMaximumNumberOfSymbolsInReportName = 25;

        // Scaled the same way as the page values, so the small file size gives an offset of 5 and
        // a symbol width of 12.
        this.mTextHeightOffset = 10;
        this.mApproximateSymbolWidth = 24;
        if (this.mReportFileSize.equals("large")) {
            this.mTextHeightOffset *= 2;
            this.mApproximateSymbolWidth *= 2;
        } else if (this.mReportFileSize.equals("small")) {
            this.mTextHeightOffset /= 2;
            this.mApproximateSymbolWidth /= 2;
        }

        // Baseline-to-baseline spacing: 20 + 5 = 25 for description lines and 24 + 5 = 29 for the
        // name line on the small page.
        this.mDescriptionLineHeight = this.mDescriptionTextSize + this.mTextHeightOffset;
        this.mReportNameLineHeight = this.mReportNameTextSize + this.mTextHeightOffset;

        this.mDisplayNumbersOfPages = false;

        this.mNumberOfElementsPerPage = 1;

        this.mDisplayNumbersOfElements = false;

        // A larger logotype leaves less page height, so fewer description lines are allowed;
        // "middle" allows 15, and any other value falls back to 12.
        if (this.mLogotypeSizeFromSettings.equals("small")) {
            this.mMaximumNumberOfLinesInDescription = 17;
        } else if (this.mLogotypeSizeFromSettings.equals("middle")) {
            this.mMaximumNumberOfLinesInDescription = 15;
        } else if (this.mLogotypeSizeFromSettings.equals("large")) {
            this.mMaximumNumberOfLinesInDescription = 12;
        } else {
            this.mMaximumNumberOfLinesInDescription = 12;
        }
    }

    /**
     * Public entry point; builds the PDF and writes it to the path DatabaseMaster gives for this
     * report.
     */
    public void createPdfReport() {
        createSimplePdfReport();
    }

    /**
     * Draws one page per element. The first page carries the optional logotype and the report
     * name. Every page has the photo at the top of its content area, the description lines below
     * it and, if enabled, a page number.
     */
    private void createSimplePdfReport() {
        String pdfFilePath = this.mDatabaseMaster.getPathForPdfReportFile(this.mReport);
        // Clears any file left at this path from an earlier run before the new document is built.
        this.mDatabaseMaster.deleteFileIfExists(pdfFilePath);

        PdfDocument document = new PdfDocument();

        int pageNumber = 1;
        // The first page is opened before the loop. Each later element finishes the open page and
        // starts a new one, and the last page is finished after the loop, so an empty element list
        // still yields one blank page.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(this.mPageWidth, this.mPageHeight, pageNumber).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();

        Paint plainTextPaint = new Paint();
        plainTextPaint.setColor(Color.BLACK);
        plainTextPaint.setTextSize(this.mDescriptionTextSize);

        // The gray paint is used only for page numbers.
        Paint numbersPaint = new Paint();
        numbersPaint.setColor(Color.GRAY);
        numbersPaint.setTextSize(this.mDescriptionTextSize);

        Paint boldTextPaint = new Paint();
        boldTextPaint.setColor(Color.BLACK);
        boldTextPaint.setTextSize(this.mReportNameTextSize);

        Bitmap logotypeBitmap = null;
        // mPdfReportContainsLogotype is set false in the constructor, so this block runs only if
        // that value changes. A source more than five times the drawn size in both dimensions is
        // reduced to exactly five times; otherwise the full bitmap is kept and drawBitmap scales
        // it into its rectangle.
        if (this.mPdfReportContainsLogotype) {
            Bitmap fullLogotypeBitmap = calculateLogotypeDimensionsInPdfReportAndGetFullLogotypeBitmap();

            if (mLogotypeWidth * 5 < fullLogotypeBitmap.getWidth()
                    && mLogotypeHeight * 5 < fullLogotypeBitmap.getHeight()) {
                logotypeBitmap = Bitmap.createScaledBitmap(fullLogotypeBitmap, mLogotypeWidth * 5, mLogotypeHeight * 5, true);
            } else {
                logotypeBitmap = fullLogotypeBitmap;
            }
        }

        for(int i = 0; i < this.mReportElements.size(); i++) {
            ReportElement element = this.mReportElements.get(i);

            // x stays at the left margin for everything drawn on the page; y is the running
            // vertical position.
            float x = this.mPageMarginLeft;
            float y = 0;

            // PdfDocument allows only one open page at a time, so the previous page must be
            // finished before this one starts.
            if (i > 0) {
                document.finishPage(page);
                pageNumber += 1;
                pageInfo = new PdfDocument.PageInfo.Builder(this.mPageWidth, this.mPageHeight, pageNumber).create();
                page = document.startPage(pageInfo);
                canvas = page.getCanvas();
            }

            // The logotype goes on the first page only. When it is at the bottom, its lower edge
            // sits on the bottom margin, raised by one line plus the small margin when page
            // numbers are shown so that the two do not overlap.
            if (this.mPdfReportContainsLogotype && pageNumber == 1) {
                if (this.mLogotypeIsOnTop) {
                    y = this.mPageMarginTop;
                } else {
                    y = (this.mPageHeight - this.mPageMarginBottom)
                            - this.mLogotypeHeight;
                    if (this.mDisplayNumbersOfPages) {
                        y -= ((int)this.mDescriptionLineHeight + this.mSmallMargin);
                    }
                }

                if (logotypeBitmap != null) {
                    canvas.drawBitmap(logotypeBitmap, null,
                            new RectF(x, y, x + this.mLogotypeWidth, y + this.mLogotypeHeight),
                            plainTextPaint);
                }

                // A separator line runs half a description line below a top logotype or half a
                // line above a bottom one.
                if (this.mLogotypeIsOnTop) {
                    canvas.drawLine(this.mPageMarginLeft, y + this.mLogotypeHeight + this.mDescriptionLineHeight / 2,
                            this.mPageWidth - this.mPageMarginRight, y + this.mLogotypeHeight + this.mDescriptionLineHeight / 2,
                            plainTextPaint);
                } else {
                    canvas.drawLine(this.mPageMarginLeft, y - this.mDescriptionLineHeight / 2,
                            this.mPageWidth - this.mPageMarginRight, y - this.mDescriptionLineHeight / 2,
                            plainTextPaint);
                }

                // y becomes the report name's baseline: drawText places text by its baseline, so
                // one name line height is added below the logotype block or below the top margin.
                if (this.mLogotypeIsOnTop) {
                    y = this.mPageMarginTop + this.mLogotypeHeight + (int)this.mDescriptionLineHeight;
                    if (pageNumber == 1) {
                        y += this.mReportNameLineHeight;
                    }
                } else {
                    y = this.mPageMarginTop;
                    if (pageNumber == 1) {
                        y += this.mReportNameLineHeight;
                    }
                }

            } else {
                // Without a logotype, the first page's name baseline is 20 + 29 = 49 on the small
                // page; later pages start at the top margin, 20.
                y = this.mPageMarginTop;
                if (pageNumber == 1) {
                    y += this.mReportNameLineHeight;
                }
            }

            // A name longer than 25 characters keeps its first 25 and gets "...", so a
            // 30-character name is drawn as 28 characters. Afterwards y moves one description line
            // down and becomes the photo's top edge.
            if (pageNumber == 1) {
                String reportNameForPdf = this.mReportName;
                if (reportNameForPdf.length() > this.mMaximumNumberOfSymbolsInReportName) {
                    reportNameForPdf = reportNameForPdf.substring(0, this.mMaximumNumberOfSymbolsInReportName);
                    reportNameForPdf += "...";
                }
                canvas.drawText(reportNameForPdf, x, y, boldTextPaint);

                y += this.mDescriptionLineHeight;
            }

            // The description goes through the wrapper as a one-item list. A null description
            // becomes empty, and the checks below keep at least one line, so the height reserved
            // for text is never zero lines.
            List<String> descriptionStrings = new ArrayList<String>();
            String description = element.getDescription();
            if (description == null) {
                description = "";
            }
            descriptionStrings.add(description);
            List<String> formattedDescriptionStrings = formatDescriptionForPdfReport(descriptionStrings, element.getIndex());

            if (formattedDescriptionStrings == null) {
                formattedDescriptionStrings = new ArrayList<String>();
                formattedDescriptionStrings.add("");
            } else if (formattedDescriptionStrings.size() == 0) {
                formattedDescriptionStrings.add("");
            }
            int numberOfLinesInDescription = formattedDescriptionStrings.size();

            // The photo box is as wide as the text column, 580 on the small page.
            int maximumImageWidth = this.mPageWidth - this.mPageMarginLeft - this.mPageMarginRight;

            // The photo height is what remains after the margins and the description lines. On the
            // small first page, with no logotype or page numbers and one line: 877 - 20 - 25 - 20
            // = 812, minus 29 + 25 for the name gives 758, and minus the small margin gives 753.
            int maximumImageHeight =
                    (this.mPageHeight - this.mPageMarginTop)
                            - ((int)this.mDescriptionLineHeight * numberOfLinesInDescription)
                            - this.mPageMarginBottom;

            // Reserves the logotype height plus the gap line that y skipped below it on the first
            // page.
            if (this.mPdfReportContainsLogotype && pageNumber == 1) {
                maximumImageHeight -= (this.mLogotypeHeight
                        + (int)this.mDescriptionLineHeight);
            }

            if (pageNumber == 1) {
                maximumImageHeight -= ((int)this.mReportNameLineHeight
                        + (int)this.mDescriptionLineHeight);
            }

            if (this.mDisplayNumbersOfPages) {
                maximumImageHeight -= (int)this.mDescriptionLineHeight;
            }

            maximumImageHeight -= this.mSmallMargin;

            // The photo's top-left corner is at (x, y). Without a photo, the full reserved height
            // stays blank, so the description lands where it would under a full-height photo.
            Bitmap photoBitmap = getScaledPhotoBitmap(element, maximumImageWidth, maximumImageHeight);
            float imageHeight;
            if (photoBitmap != null) {
                canvas.drawBitmap(photoBitmap, x, y, plainTextPaint);
                imageHeight = photoBitmap.getHeight();
            } else {
                imageHeight = maximumImageHeight;
            }

            // The description starts one line height below the photo's bottom, because every y
            // here is a baseline; each following line is one line height lower.
            float textY = y + imageHeight;

            for(int j = 0; j < numberOfLinesInDescription; j++) {
                String descriptionString = formattedDescriptionStrings.get(j);
                textY += this.mDescriptionLineHeight;
                canvas.drawText(descriptionString, this.mPageMarginLeft, textY, plainTextPaint);
            }

            // Page numbers are right-aligned by estimate: on the small page, "3" gets x = 600 - 12
            // - 10 = 578 and a baseline of 877 - 20 - 10 = 847. i + 1 matches the page number
            // because each element has its own page.
            if (this.mDisplayNumbersOfPages) {
                String pageNumberString = String.valueOf(i+1);
                int numberX = (this.mPageWidth - this.mPageMarginRight)
                        - (pageNumberString.length() * this.mApproximateSymbolWidth)
                        - (this.mSmallMargin * 2);
                canvas.drawText(pageNumberString, numberX,
                        (this.mPageHeight - this.mPageMarginBottom) - (this.mSmallMargin * 2),
                        numbersPaint);
            }
        }

        // Finishes the page opened last, whether the loop opened it or it was opened before the
        // loop for an empty list.
        document.finishPage(page);

        // write the document content
        String pdfFileName = this.mDatabaseMaster.getPathForPdfReportFile(this.mReport);
        File pdfFile = new File(pdfFileName);
        // try-with-resources closes the stream whether writeTo succeeds or throws.
        try (FileOutputStream outputStream = new FileOutputStream(pdfFile)) {
            document.writeTo(outputStream);
        } catch (IOException e) {
            // A partial file is removed if the write fails.
            this.mDatabaseMaster.deleteFileIfExists(pdfFileName);
        }

        // close the document
        document.close();
    }

    /**
     * Resets the logotype width and height fields, which the drawing code reads after this call,
     * and returns the source bitmap whose size is then compared against them.
     */
    private Bitmap calculateLogotypeDimensionsInPdfReportAndGetFullLogotypeBitmap() {
        Bitmap resultBitmap = null;

        this.mLogotypeWidth = 0;
        this.mLogotypeHeight = 0;

        return resultBitmap;
    }

    /**
     * Wraps each input line into chunks of at most 52 characters, breaking after the last space in
     * each window. It then optionally numbers the first line and caps the line count. It returns
     * null for a null list and an empty list for an empty one. Example: a 60-character line with a
     * space at index 40 becomes a 41-character chunk ending in that space, followed by the
     * remaining 19 characters.
     */
    private List<String> formatDescriptionForPdfReport(List<String> description, int reportElementIndex) {
        List<String> formattedDescription = new ArrayList<String>();
        if (description != null) {
            if (description.size() > 0) {

                for(String line : description) {
                    if (line.length() > this.mMaximumNumberOfSymbolsInString) {
                        while(line.length() > this.mMaximumNumberOfSymbolsInString) {
                            String lineSubstring = line.substring(0, this.mMaximumNumberOfSymbolsInString);
                            // The default of 51 gives a hard cut after 52 characters when the
                            // window has no space.
                            int indexOfSpace = this.mMaximumNumberOfSymbolsInString - 1;
                            // Scans the 52-character window backward, from index 51 down to 0, for
                            // the last space; the break falls after that space, which stays at the
                            // end of the emitted chunk. Each pass removes at least one character,
                            // so the loop ends.
                            for (int i = 0; i < this.mMaximumNumberOfSymbolsInString; i++) {
                                String letter = lineSubstring.substring(
                                        this.mMaximumNumberOfSymbolsInString - 1 - i,
                                        this.mMaximumNumberOfSymbolsInString - i);
                                if (letter.equals(" ")) {
                                    indexOfSpace = this.mMaximumNumberOfSymbolsInString - 1 - i;
                                    break;
                                }
                            }
                            lineSubstring = line.substring(0, indexOfSpace + 1);
                            formattedDescription.add(lineSubstring);

                            line = line.substring(indexOfSpace + 1);
                        }

                        // The remainder, now 52 characters or fewer, becomes the final line unless
                        // the cuts used up every character.
                        if (line.length() > 0) {
                            formattedDescription.add(line);
                        }
                    } else {
                        formattedDescription.add(line);
                    }
                }

                // With numbering on, index 0 gives a "1. " prefix. It is added after wrapping, so
                // the first line can exceed 52 characters.
                if (formattedDescription.size() > 0 && this.mDisplayNumbersOfElements) {
                    String firstString = formattedDescription.get(0);
                    firstString = String.valueOf(reportElementIndex+1) + ". " + firstString;
                    formattedDescription.set(0, firstString);
                } else if (formattedDescription.size() == 0 && this.mDisplayNumbersOfElements) {
                    String firstString = String.valueOf(reportElementIndex+1) + ". ";
                    formattedDescription.add(firstString);
                }

                if (formattedDescription.size() > this.mMaximumNumberOfLinesInDescription) {
                    List<String> descriptionForReport = new ArrayList<String>();
                    for(int i = 0; i < this.mMaximumNumberOfLinesInDescription - 1; i++) {
                        descriptionForReport.add(formattedDescription.get(i));
                    }
                    String descriptionString = formattedDescription.get(this.mMaximumNumberOfLinesInDescription - 1);
                    descriptionString += "...";
                    descriptionForReport.add(descriptionString);
                    formattedDescription = descriptionForReport;
                }
            }
        } else {
            formattedDescription = null;
        }

        return formattedDescription;
    }

    /**
     * Loads the element's photo and shrinks it to fit the box, keeping the aspect ratio with
     * integer division; it never enlarges a photo. Returns null when there is no file name, the
     * file is missing, or reading the file yields null.
     */
    private Bitmap getScaledPhotoBitmap(ReportElement element, int maximumWidth, int maximumHeight) {
        Bitmap resultBitmap = null;

        String photoFileName = element.getPhotoFileName();
        if (photoFileName != null) {
            String photoFilePath = this.mDatabaseMaster.getPhotoFilePath(photoFileName);
            if (this.mDatabaseMaster.fileExists(photoFilePath)) {
                resultBitmap = Util.readBitmapFromFile(photoFilePath);

                if (resultBitmap != null) {
                    int photoWidth = resultBitmap.getWidth();
                    int photoHeight = resultBitmap.getHeight();

                    boolean needToScale = false;

                    int scaledWidth = photoWidth;
                    int scaledHeight = photoHeight;

                    // Height is fitted first, then width: a 2000x1500 photo in a 580x753 box
                    // becomes 1004x753, then 580x435.
                    if (scaledHeight > maximumHeight) {
                        scaledHeight = maximumHeight;
                        scaledWidth = photoWidth * maximumHeight / photoHeight;
                        needToScale = true;
                    }

                    if (scaledWidth > maximumWidth) {
                        scaledHeight = scaledHeight * maximumWidth / scaledWidth;
                        scaledWidth = maximumWidth;
                        needToScale = true;
                    }

                    if (needToScale) {
                        resultBitmap = Bitmap.createScaledBitmap(resultBitmap, scaledWidth, scaledHeight, true);
                    }
                }
            }
        }

        return resultBitmap;
    }
}
