/* Stand-in for iText 5 (com.itextpdf.text, AGPL): hands the members the app calls on to the served OpenPDF (com.lowagie.text). */
package com.itextpdf.text;

public class Phrase extends com.lowagie.text.Phrase implements Element {

    public Phrase(String text) {
        super(text);
    }

    public Phrase(String text, Font font) {
        super(text, font);
    }
}
