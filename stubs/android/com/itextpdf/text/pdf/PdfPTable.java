/* Stand-in for iText 5 (com.itextpdf.text, AGPL): hands the members the app calls on to the served OpenPDF (com.lowagie.text). */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Element;

public class PdfPTable implements Element {
    private final com.lowagie.text.pdf.PdfPTable table;

    public PdfPTable(int columns) {
        table = new com.lowagie.text.pdf.PdfPTable(columns);
    }

    public PdfPTable(float[] relativeWidths) {
        table = new com.lowagie.text.pdf.PdfPTable(relativeWidths);
    }

    /** The OpenPDF table this one stands for. */
    public com.lowagie.text.pdf.PdfPTable unwrap() {
        return table;
    }

    /**
     * Each call wraps the same OpenPDF default cell in a new object, where iText 5 returns one
     * instance; setters still apply, but two results are not ==.
     */
    public PdfPCell getDefaultCell() {
        return new PdfPCell(table.getDefaultCell());
    }

    public void addCell(String text) {
        table.addCell(text);
    }

    public void addCell(PdfPCell cell) {
        table.addCell(cell.unwrap());
    }

    public PdfPRow getRow(int index) {
        return new PdfPRow(table.getRow(index));
    }

    public void setHeaderRows(int rows) {
        table.setHeaderRows(rows);
    }

    public void setWidthPercentage(float percentage) {
        table.setWidthPercentage(percentage);
    }

    public void setHorizontalAlignment(int alignment) {
        table.setHorizontalAlignment(alignment);
    }

    public void setSpacingAfter(float spacing) {
        table.setSpacingAfter(spacing);
    }

    public void setTotalWidth(float width) {
        table.setTotalWidth(width);
    }

    public void setLockedWidth(boolean locked) {
        table.setLockedWidth(locked);
    }

    public float getTotalHeight() {
        return table.getTotalHeight();
    }

    public float writeSelectedRows(int rowStart, int rowEnd, float x, float y, com.lowagie.text.pdf.PdfContentByte canvas) {
        return table.writeSelectedRows(rowStart, rowEnd, x, y, canvas);
    }
}
