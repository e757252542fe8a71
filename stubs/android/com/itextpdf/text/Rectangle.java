/* Stand-in for iText 5 (com.itextpdf.text, AGPL): hands the members the app calls on to the served OpenPDF (com.lowagie.text). */
package com.itextpdf.text;

/** A page size; the border values (NO_BORDER, BOTTOM) come from OpenPDF's Rectangle. */
public class Rectangle extends com.lowagie.text.Rectangle {

    public Rectangle(float width, float height) {
        super(width, height);
    }
}
