/* Stand-in for iText 5 (com.itextpdf.text, AGPL): hands the members the app calls on to the served OpenPDF (com.lowagie.text). */
package com.itextpdf.text;

/** Something the document takes; also holds the alignment values the app reads. */
public interface Element {
    int ALIGN_LEFT = com.lowagie.text.Element.ALIGN_LEFT;
    int ALIGN_CENTER = com.lowagie.text.Element.ALIGN_CENTER;
    int ALIGN_RIGHT = com.lowagie.text.Element.ALIGN_RIGHT;
    int ALIGN_TOP = com.lowagie.text.Element.ALIGN_TOP;
    int ALIGN_MIDDLE = com.lowagie.text.Element.ALIGN_MIDDLE;
    int ALIGN_BOTTOM = com.lowagie.text.Element.ALIGN_BOTTOM;
}
