/* Stand-in for iText 5 (com.itextpdf.text, AGPL): hands the members the app calls on to the served OpenPDF (com.lowagie.text). */
package com.itextpdf.text.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;

/**
 * Unlike iText 5's PdfPCell, which extends Rectangle, this one only wraps an OpenPDF cell and
 * offers none of Rectangle's getters.
 */
public class PdfPCell implements Element {
    private final com.lowagie.text.pdf.PdfPCell cell;

    PdfPCell(com.lowagie.text.pdf.PdfPCell cell) {
        this.cell = cell;
    }

    public PdfPCell() {
        this(new com.lowagie.text.pdf.PdfPCell());
    }

    public PdfPCell(Phrase phrase) {
        this(new com.lowagie.text.pdf.PdfPCell(phrase));
    }

    public PdfPCell(Image image, boolean fit) {
        this(new com.lowagie.text.pdf.PdfPCell(image == null ? null : image.unwrap(), fit));
    }

    public PdfPCell(PdfPTable table) {
        this(new com.lowagie.text.pdf.PdfPCell(table.unwrap()));
    }

    com.lowagie.text.pdf.PdfPCell unwrap() {
        return cell;
    }

    public void setBorder(int border) {
        cell.setBorder(border);
    }

    public void setBorderWidthBottom(float width) {
        cell.setBorderWidthBottom(width);
    }

    public void setBorderColorBottom(BaseColor color) {
        cell.setBorderColorBottom(color);
    }

    public void setBackgroundColor(BaseColor color) {
        cell.setBackgroundColor(color);
    }

    public void setHorizontalAlignment(int alignment) {
        cell.setHorizontalAlignment(alignment);
    }

    public void setVerticalAlignment(int alignment) {
        cell.setVerticalAlignment(alignment);
    }

    public void setPadding(float padding) {
        cell.setPadding(padding);
    }

    public void setPaddingTop(float padding) {
        cell.setPaddingTop(padding);
    }

    public void setPaddingBottom(float padding) {
        cell.setPaddingBottom(padding);
    }
}
