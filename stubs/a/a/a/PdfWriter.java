/*
 * Stand-in for the small PDF writer library the export uses (not served): pages of a given size,
 * a current Type1 font, text at a position, bitmaps as deflated RGB images, and toPdfString() returning the
 * whole document as an ISO-8859-1 string.
 */
package a.a.a;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;

public final class PdfWriter {

    private final int width;
    private final int height;
    private final List<String> objects = new ArrayList<>();
    private final List<Integer> pageIds = new ArrayList<>();
    private final List<String> fonts = new ArrayList<>();
    private final List<Integer> images = new ArrayList<>();
    private StringBuilder content = new StringBuilder();
    private int font = -1;

    public PdfWriter(final int pageWidth, final int pageHeight) {
        width = pageWidth;
        height = pageHeight;
    }

    /** Selects the font for the following text, adding it the first time. */
    public void setFont(final String subtype, final String baseFont, final String encoding) {
        final String dictionary = "<< /Type /Font /Subtype /" + subtype + " /BaseFont /" + baseFont
                + " /Encoding /" + encoding + " >>";
        font = fonts.indexOf(dictionary);
        if (font < 0) {
            fonts.add(dictionary);
            font = fonts.size() - 1;
        }
    }

    public void addText(final int x, final int y, final int size, final String text) {
        if (font < 0) {
            setFont("Type1", "Helvetica", "WinAnsiEncoding");
        }
        final String escaped = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
                .replace("\r", "").replace("\n", " ");
        content.append("BT /F").append(font).append(' ').append(size).append(" Tf ")
                .append(x).append(' ').append(y).append(" Td (").append(escaped).append(") Tj ET\n");
    }

    public void addImage(final int x, final int y, final Bitmap bitmap) {
        addImage(x, y, bitmap.getWidth(), bitmap.getHeight(), bitmap);
    }

    public void addImage(final int x, final int y, final int w, final int h, final Bitmap bitmap) {
        final int bw = bitmap.getWidth();
        final int bh = bitmap.getHeight();
        final byte[] rgb = new byte[bw * bh * 3];
        int i = 0;
        for (int row = 0; row < bh; row++) {
            for (int col = 0; col < bw; col++) {
                final int pixel = bitmap.getPixel(col, row);
                rgb[i++] = (byte) (pixel >> 16);
                rgb[i++] = (byte) (pixel >> 8);
                rgb[i++] = (byte) pixel;
            }
        }
        final String data = deflate(rgb);
        images.add(add("<< /Type /XObject /Subtype /Image /Width " + bw + " /Height " + bh
                + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length "
                + data.length() + " >>\nstream\n" + data + "\nendstream"));
        content.append("q ").append(w).append(" 0 0 ").append(h).append(' ').append(x).append(' ')
                .append(y).append(" cm /Im").append(images.size() - 1).append(" Do Q\n");
    }

    /** Ends the current page and starts a new one. */
    public void newPage() {
        final String stream = content.toString();
        final int contentId = add("<< /Length " + stream.length() + " >>\nstream\n" + stream
                + "endstream");
        pageIds.add(add("<< /Type /Page /Parent 1 0 R /MediaBox [0 0 " + width + " " + height
                + "] /Resources 2 0 R /Contents " + contentId + " 0 R >>"));
        content = new StringBuilder();
    }

    /** The finished document; a page with pending content is closed first. */
    public String toPdfString() {
        if (content.length() > 0 || pageIds.isEmpty()) {
            newPage();
        }
        final List<String> all = new ArrayList<>();
        final StringBuilder kids = new StringBuilder();
        for (final int id : pageIds) {
            kids.append(id).append(" 0 R ");
        }
        all.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pageIds.size() + " >>");
        final StringBuilder resources = new StringBuilder("<< /Font << ");
        final int fontBase = 4 + objects.size();
        for (int f = 0; f < fonts.size(); f++) {
            resources.append("/F").append(f).append(' ').append(fontBase + f).append(" 0 R ");
        }
        resources.append(">> /XObject << ");
        for (int m = 0; m < images.size(); m++) {
            resources.append("/Im").append(m).append(' ').append(images.get(m)).append(" 0 R ");
        }
        all.add(resources.append(">> >>").toString());
        all.add("<< /Type /Catalog /Pages 1 0 R >>");
        all.addAll(objects);
        all.addAll(fonts);

        final StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        final List<Integer> offsets = new ArrayList<>();
        for (int o = 0; o < all.size(); o++) {
            offsets.add(pdf.length());
            pdf.append(o + 1).append(" 0 obj\n").append(all.get(o)).append("\nendobj\n");
        }
        final int xref = pdf.length();
        pdf.append("xref\n0 ").append(all.size() + 1).append("\n0000000000 65535 f \n");
        for (final int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(all.size() + 1).append(" /Root 3 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString();
    }

    /** Adds an object after the three fixed ones (pages, resources, catalog); returns its id. */
    private int add(final String object) {
        objects.add(object);
        return 3 + objects.size();
    }

    private static String deflate(final byte[] data) {
        final Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
