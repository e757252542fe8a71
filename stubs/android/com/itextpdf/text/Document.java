/* Stand-in for iText 5 (com.itextpdf.text, AGPL): hands the members the app calls on to the served OpenPDF (com.lowagie.text). */
package com.itextpdf.text;

import com.itextpdf.text.pdf.PdfPTable;

public class Document {
    private final com.lowagie.text.Document document;

    public Document(Rectangle pageSize) {
        document = new com.lowagie.text.Document(pageSize);
    }

    /** The OpenPDF document this one stands for. */
    public com.lowagie.text.Document unwrap() {
        return document;
    }

    public void open() {
        document.open();
    }

    public void close() {
        document.close();
    }

    public boolean add(Element element) throws DocumentException {
        com.lowagie.text.Element target;
        if (element instanceof PdfPTable) {
            target = ((PdfPTable) element).unwrap();
        } else if (element instanceof Image) {
            target = ((Image) element).unwrap();
        } else {
            target = (com.lowagie.text.Element) element;
        }
        try {
            return document.add(target);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /**
     * Returns OpenPDF's Rectangle rather than this package's Rectangle, as iText 5 would, so the
     * result cannot go where a com.itextpdf.text.Rectangle is wanted.
     */
    public com.lowagie.text.Rectangle getPageSize() {
        return document.getPageSize();
    }

    public float left() {
        return document.left();
    }

    public float top() {
        return document.top();
    }

    public float bottom() {
        return document.bottom();
    }

    public float leftMargin() {
        return document.leftMargin();
    }

    public float rightMargin() {
        return document.rightMargin();
    }

    public float topMargin() {
        return document.topMargin();
    }

    public float bottomMargin() {
        return document.bottomMargin();
    }

    public boolean setMargins(float marginLeft, float marginRight, float marginTop, float marginBottom) {
        return document.setMargins(marginLeft, marginRight, marginTop, marginBottom);
    }
}
