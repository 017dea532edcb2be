// Stand-in for the native part of android.graphics.pdf.PdfDocument, which Robolectric 4.18.1 lacks
// (there, a new PdfDocument is born closed). A Robolectric shadow, registered in
// robolectric.properties: each page is drawn into a bitmap of the page's size, and writeTo writes a
// PDF with one page per finished page, each page that bitmap as a JPEG image.
package standins;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject
    private PdfDocument mRealDocument;
    private final Map<PdfDocument.Page, Bitmap> mPageBitmaps = new HashMap<>();
    private final List<Bitmap> mFinishedPages = new ArrayList<>();
    private PdfDocument.Page mCurrentPage;
    private boolean mClosed;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) throws ReflectiveOperationException {
        throwIfClosed();
        if (mCurrentPage != null) {
            throw new IllegalStateException("Previous page not finished!");
        }
        Bitmap bitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Constructor<PdfDocument.Page> constructor =
                PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        constructor.setAccessible(true);
        mCurrentPage = constructor.newInstance(canvas, pageInfo);
        mPageBitmaps.put(mCurrentPage, bitmap);
        return mCurrentPage;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        throwIfClosed();
        // A null page gives IllegalStateException here, where Android's PdfDocument throws
        // IllegalArgumentException, and the page's own finish is never called, so its canvas stays
        // usable afterwards.
        if (page == null || page != mCurrentPage) {
            throw new IllegalStateException("invalid page");
        }
        mFinishedPages.add(mPageBitmaps.remove(page));
        mCurrentPage = null;
    }

    /** Writes a PDF 1.4 file: a catalog, a page tree, and per page its image and content. */
    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        throwIfClosed();
        if (mCurrentPage != null) {
            throw new IllegalStateException("Current page not finished!");
        }
        // A null stream fails only at the first write, with a NullPointerException, whereas
        // Android checks it first and throws IllegalArgumentException.
        PdfWriter writer = new PdfWriter(out);
        int pageCount = mFinishedPages.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pageCount; i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        writer.header();
        writer.object(1, "<< /Type /Catalog /Pages 2 0 R >>");
        writer.object(2, "<< /Type /Pages /Kids [" + kids + "] /Count " + pageCount + " >>");
        for (int i = 0; i < pageCount; i++) {
            Bitmap bitmap = mFinishedPages.get(i);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int pageObject = 3 + 3 * i;
            writer.object(pageObject, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height
                    + "] /Resources << /XObject << /Im0 " + (pageObject + 1) + " 0 R >> >> /Contents "
                    + (pageObject + 2) + " 0 R >>");
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            writer.stream(pageObject + 1, "/Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode", jpeg.toByteArray());
            String content = "q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q";
            writer.stream(pageObject + 2, "", content.getBytes(StandardCharsets.US_ASCII));
        }
        writer.end(1);
        out.flush();
    }

    /** Also closes the document's CloseGuard, which the real constructor opened. */
    @Implementation
    protected void close() throws ReflectiveOperationException {
        Field closeGuard = PdfDocument.class.getDeclaredField("mCloseGuard");
        closeGuard.setAccessible(true);
        Object guard = closeGuard.get(mRealDocument);
        guard.getClass().getMethod("close").invoke(guard);
        mClosed = true;
        mPageBitmaps.clear();
        mFinishedPages.clear();
        // An unfinished page is simply dropped here, while Android's close throws
        // IllegalStateException when a page is still open.
        mCurrentPage = null;
    }

    private void throwIfClosed() {
        if (mClosed) {
            throw new IllegalStateException("document is closed!");
        }
    }

    /** Writes numbered objects in order and keeps their offsets for the cross-reference table. */
    private static class PdfWriter {
        private final OutputStream mOut;
        private final List<Integer> mOffsets = new ArrayList<>();
        private int mPosition;

        PdfWriter(OutputStream out) {
            mOut = out;
        }

        void header() throws IOException {
            write("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
            write(new byte[]{'%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3, '\n'});
        }

        void object(int number, String body) throws IOException {
            begin(number);
            text(body + "\nendobj\n");
        }

        void stream(int number, String dictionary, byte[] data) throws IOException {
            begin(number);
            text("<< " + dictionary + " /Length " + data.length + " >>\nstream\n");
            write(data);
            text("\nendstream\nendobj\n");
        }

        void end(int root) throws IOException {
            int xref = mPosition;
            StringBuilder table = new StringBuilder("xref\n0 " + (mOffsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int offset : mOffsets) {
                table.append(String.format("%010d 00000 n \n", offset));
            }
            table.append("trailer\n<< /Size ").append(mOffsets.size() + 1).append(" /Root ").append(root)
                    .append(" 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            text(table.toString());
        }

        private void begin(int number) throws IOException {
            if (number != mOffsets.size() + 1) {
                throw new IllegalStateException("objects must be written in order");
            }
            mOffsets.add(mPosition);
            text(number + " 0 obj\n");
        }

        private void text(String text) throws IOException {
            write(text.getBytes(StandardCharsets.US_ASCII));
        }

        private void write(byte[] bytes) throws IOException {
            mOut.write(bytes);
            mPosition += bytes.length;
        }
    }
}
